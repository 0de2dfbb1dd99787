/*
 * Extends TextView with a single constructor that passes its attributes and default style
 * attribute to TextView and then runs initView, which has an empty body.
 */
package com.zalvenex.timespeaker.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 滑动解锁控件
 */
@SuppressLint("AppCompatCustomView")
public class SlideUnlockView extends TextView {


    public SlideUnlockView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
    }
}
