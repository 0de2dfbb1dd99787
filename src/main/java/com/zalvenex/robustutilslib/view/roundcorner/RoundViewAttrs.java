/*
 * Reads radius and border attributes from a layout and pushes them into a round-corner view
 * through its setters. A dimension radius applies at once. A fraction radius scales with the
 * view's height, so it is deferred until after layout.
 */
package com.zalvenex.robustutilslib.view.roundcorner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zalvenex.robustutilslib.ResIds;

public class RoundViewAttrs {

    private RoundCornerHelper.RoundCornerView view;

    public RoundViewAttrs(RoundCornerHelper.RoundCornerView view) {
        this.view = view;
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            //radius
            TypedValue tvRadius = new TypedValue();
            TypedArray typedArray = context.obtainStyledAttributes(attrs, ResIds.Styleable.RobustRoundView);
            typedArray.getValue(ResIds.Styleable.RobustRoundView_radius, tvRadius);
            if (tvRadius.type == TypedValue.TYPE_DIMENSION) {
                float radius = tvRadius.getDimension(context.getResources().getDisplayMetrics());
                this.view.setRoundRadius(radius);
            } else if (tvRadius.type == TypedValue.TYPE_FRACTION) {
                final float fraction = tvRadius.getFraction(1f, 1f);
                // Posted so the height is read after layout. The fraction is capped at 0.5: 0.8 on
                // a 40 px tall view gives 0.5 * 40 = 20 px, which is fully rounded.
                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        float radius = Math.min(fraction, 0.5f) * getView().getHeight();
                        RoundViewAttrs.this.view.setRoundRadius(radius);
                    }
                });
            }

            // border params
            float borderWidth = typedArray.getDimension(ResIds.Styleable.RobustRoundView_borderWidth, 0);
            int borderColor = typedArray.getColor(ResIds.Styleable.RobustRoundView_borderColor, 0);
            // Unset border values default to width 0 and color 0. These match the helper's
            // starting border, so the helper returns early.
            this.view.setBorder(borderWidth, borderColor);
            typedArray.recycle();
        }
    }

    private View getView() {
        return (View) view;
    }

}
