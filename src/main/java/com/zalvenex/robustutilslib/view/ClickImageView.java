/*
 * An ImageView that tints its background with a configured color while a finger is down or moving
 * on it, and clears the tint on release or cancel. The color comes from the clickColor layout
 * attribute and is read once at construction. onTouchEvent then applies or clears the tint for
 * each event before handing the event to the normal ImageView handling.
 */
package com.zalvenex.robustutilslib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zalvenex.robustutilslib.ResIds;

/**
 * Description：按下时给背景加上 clickColor 颜色滤镜，松开后去掉
 *
 */
@SuppressLint("AppCompatCustomView")
public class ClickImageView extends ImageView {

    /**
     * Stays 0 when the view is built without attributes; 0 is transparent, and as a SRC_ATOP
     * filter it leaves the background looking unchanged.
     */
    private int clickColor;

    public ClickImageView(Context context) {
        super(context);
        initAttrs(null);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);

    }

    public ClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);

    }


    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedValue value = new TypedValue();
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResIds.Styleable.RobustClickImageView);
            typedArray.getValue(ResIds.Styleable.RobustClickImageView_clickColor, value);
            // Accepts an inline color literal or a color resource reference. Any other type,
            // including an attribute left unset (TYPE_NULL), throws, so a layout that passes
            // attributes must set clickColor.
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                clickColor = value.data;
            } else if (value.type == TypedValue.TYPE_REFERENCE) {
                clickColor = getResources().getColor(value.data);
            } else {
                throw new IllegalArgumentException("attr clickColor wrong");
            }
            typedArray.recycle();
        }
    }





    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        boolean clicked = false;

        Drawable bg = getBackground();
        switch(action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                clicked = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                clicked = false;
                break;
        }
        if(bg != null) {
            int color = clicked ? clickColor : Color.TRANSPARENT;
            // mutate() gives this view its own drawable state, so the filter does not tint other
            // views that share the same background resource. SRC_ATOP with TRANSPARENT draws
            // nothing over the background, which removes the visible tint.
            bg.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        invalidate();
        // Returns the parent's result so click and long-click handling still run.
        return super.onTouchEvent(event);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


}
