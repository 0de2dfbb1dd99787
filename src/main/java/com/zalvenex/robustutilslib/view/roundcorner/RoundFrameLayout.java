/*
 * A FrameLayout whose drawing is clipped to rounded corners, with an optional border, by a
 * RoundCornerHelper. draw hands the canvas to the helper, which calls back drawContent for the
 * normal FrameLayout drawing. Size changes and the radius and border setters are forwarded to the
 * helper.
 */
package com.zalvenex.robustutilslib.view.roundcorner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout implements RoundCornerHelper.RoundCornerView {

    private RoundCornerHelper helper;

    private RoundViewAttrs attrs;

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(attrs);
    }

    public RoundFrameLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper(attrs);
    }



    private void initHelper(AttributeSet attrs) {
        // The helper must exist before attributes are loaded, because loading calls setRoundRadius
        // and setBorder, which use it.
        helper = new RoundCornerHelper(this);
        this.attrs = new RoundViewAttrs(this);
        this.attrs.loadAttributes(getContext(), attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        helper.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void draw(Canvas canvas) {
        helper.drawWithMask(canvas);
    }

    @Override
    public void drawContent(Canvas canvas) {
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
