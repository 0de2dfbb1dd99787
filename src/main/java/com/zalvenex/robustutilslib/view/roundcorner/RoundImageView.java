/*
 * An ImageView drawn through a RoundCornerHelper, so its image and background are clipped to
 * rounded corners and framed by an optional border. The helper is created first; then the layout
 * attributes apply the radius and border through the setters.
 */
package com.zalvenex.robustutilslib.view.roundcorner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView implements RoundCornerHelper.RoundCornerView {

    private RoundCornerHelper helper;

    private RoundViewAttrs attrs;


    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper(attrs);

    }

    private void initHelper(AttributeSet attrs) {
        helper = new RoundCornerHelper(this);
        this.attrs = new RoundViewAttrs(this);
        this.attrs.loadAttributes(getContext(), attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forwarded after the superclass so the helper can rebuild its mask for the new size.
        helper.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void draw(Canvas canvas) {
        helper.drawWithMask(canvas);
    }

    @Override
    public void drawContent(Canvas canvas) {
        // Plain ImageView drawing; the helper calls this inside its masked layer.
        super.draw(canvas);
    }

    @Override
    public void setRoundRadius(float r) {
        helper.setRadius(r);
    }

    @Override
    public void setBorder(float w, int c) {
        helper.setBorder(w, c);
    }


}
