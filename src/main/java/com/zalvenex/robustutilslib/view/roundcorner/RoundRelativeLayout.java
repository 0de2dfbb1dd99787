/*
 * A RelativeLayout clipped to rounded corners, with an optional border, by a RoundCornerHelper.
 * The helper wraps every draw call and calls back drawContent for the ordinary drawing.
 */
package com.zalvenex.robustutilslib.view.roundcorner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout implements RoundCornerHelper.RoundCornerView {

    private RoundCornerHelper helper;

    private RoundViewAttrs attrs;


    public RoundRelativeLayout(final Context context) {
        super(context);
        // With no attributes, loading is skipped, leaving the helper's 10 dp radius and no border.
        initHelper(null);

    }

    public RoundRelativeLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(attrs);
    }

    public RoundRelativeLayout(final Context context, AttributeSet attrs, int defStyle) {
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
        helper.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void draw(Canvas canvas) {
        helper.drawWithMask(canvas);
    }

    @Override
    public void drawContent(Canvas canvas) {
        // Calling super.draw here, not draw, keeps the helper from calling itself again.
        super.draw(canvas);
    }

    @Override
    public void setRoundRadius(float r) {
        // A radius set before the first layout is kept and applied once the size is known.
        helper.setRadius(r);
    }

    @Override
    public void setBorder(float w, int c) {
        helper.setBorder(w, c);
    }


}
