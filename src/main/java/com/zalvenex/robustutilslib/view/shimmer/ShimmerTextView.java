/*
 * Draws a TextView's text through a horizontal gradient whose position follows a progress value.
 * ShimmerAnimator sets the shimmering flag and the progress, and each progress change invalidates
 * the view. onDraw then shifts the gradient's local matrix by progress times the width and
 * installs it as the paint's shader, or removes the shader when not shimmering. The gradient is
 * rebuilt whenever the size or either color changes, because its coordinates and colors are fixed
 * when it is made.
 */
package com.zalvenex.robustutilslib.view.shimmer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn in primaryColor; while shimmering, a band of reflectionColor sweeps across the
 * text from left to right.
 */
@SuppressLint("AppCompatCustomView")
public class ShimmerTextView extends TextView {

    private int primaryColor;
    private int reflectionColor = Color.WHITE;

    /**
     * The gradient spans one view width: primary, reflection in the middle, primary. CLAMP keeps
     * the text outside the band in primaryColor.
     */
    private LinearGradient gradient;
    private Matrix gradientMatrix = new Matrix();

    /**
     * 0 puts the band's center on the left edge, 1 on the right edge; at -0.5 and 1.5 the band is
     * just outside the view.
     */
    private float progress;
    private boolean shimmering;

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read after super has applied the XML attributes, so the XML text color becomes the
        // default primary color.
        primaryColor = getCurrentTextColor();
    }

    /**
     * The text color when not shimmering, and the color outside the band while shimmering.
     */
    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
        applyTextColor();
        // Rebuilt because the gradient's colors cannot be changed after it is made.
        resetGradient();
    }

    public void setReflectionColor(int reflectionColor) {
        this.reflectionColor = reflectionColor;
        resetGradient();
    }

    void setShimmering(boolean shimmering) {
        this.shimmering = shimmering;
        applyTextColor();
    }

    void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * The paint's alpha scales the shader, so while shimmering the text color is opaque and the
     * gradient alone gives the colors. A nearly transparent primaryColor still shows the band.
     */
    private void applyTextColor() {
        setTextColor(shimmering ? Color.BLACK : primaryColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetGradient();
    }

    private void resetGradient() {
        // Before the first layout the width is 0, so this gradient has zero length until
        // onSizeChanged replaces it.
        gradient = new LinearGradient(-getWidth() / 2f, 0, getWidth() / 2f, 0,
                new int[]{primaryColor, reflectionColor, primaryColor},
                new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shimmering) {
            // Example: on a 400 px wide view, progress 0.25 centers the band at x = 100.
            gradientMatrix.setTranslate(progress * getWidth(), 0);
            gradient.setLocalMatrix(gradientMatrix);
            getPaint().setShader(gradient);
        } else {
            // Cleared so that plain drawing uses the text color again.
            getPaint().setShader(null);
        }
        // TextView draws the text with this paint, so the shader set above colors the glyphs.
        super.onDraw(canvas);
    }
}
