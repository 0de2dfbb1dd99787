/*
 * A RelativeLayout that forces a fixed width-to-height ratio. Layout attributes give the ratio and
 * which side is taken from the parent. onMeasure derives the other side and measures the children
 * with both sides set to exact sizes. Without attributes the ratio is 1 and the orientation 0,
 * giving a square as wide as the space offered.
 */
package com.zalvenex.robustutilslib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zalvenex.robustutilslib.ResIds;

public class FixRateRelativeLayout  extends RelativeLayout {

    /**
     * Width divided by height.
     */
    private float fixRate = 1f;
    private int fixOrientation;

    public FixRateRelativeLayout(Context context) {
        super(context);
        init(context,null);
    }


    public FixRateRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public FixRateRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, ResIds.Styleable.RobustFixRateView);
            fixRate = typedArray.getFloat(ResIds.Styleable.RobustFixRateView_fixRate, 1f);
            fixOrientation = typedArray.getInt(ResIds.Styleable.RobustFixRateView_fixOrientation, 0);
            // Only 0 or 1 is accepted; any other value throws during inflation.
            validateOrientation(fixOrientation);
            typedArray.recycle();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newWidthMeasureSpec;
        int newHeightMeasureSpec;
        // Orientation 0 keeps the offered width and derives the height: width 300 at rate 1.5
        // gives height 200. Orientation 1 keeps the height, so a height of 200 gives width 300.
        // The incoming spec modes are replaced by EXACTLY, and the int cast drops any fraction.
        if (fixOrientation == 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / fixRate), MeasureSpec.EXACTLY);
            newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        } else {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            newWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (height * fixRate), MeasureSpec.EXACTLY);
        }
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    private void validateOrientation(int fixOrientation) {
        if (fixOrientation != 0 && fixOrientation != 1)
            throw new IllegalArgumentException("wrong fixOrientation");
    }

}
