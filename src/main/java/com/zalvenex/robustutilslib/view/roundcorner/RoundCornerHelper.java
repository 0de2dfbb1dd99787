/*
 * Rounds the corners of a host view by drawing its content into an offscreen layer and masking it
 * with a rounded-rectangle alpha bitmap, then stroking an optional border. The host implements
 * RoundCornerView, forwards onSizeChanged and draw here, and supplies drawContent as its plain
 * drawing path. makeMask rebuilds the mask and the border rect whenever the size, radius or border
 * changes. While no mask exists, drawing falls through unmasked.
 */
package com.zalvenex.robustutilslib.view.roundcorner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.view.View;

public class RoundCornerHelper {

    /**
     * Always also a View; the constructor rejects any other implementation.
     */
    private RoundCornerView view;

    //base
    private Paint maskPaint;

    private Xfermode maskMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private Bitmap mask;

    private final Paint layerPaint = new Paint();

    private float radius;


    //for border
    private RectF borderRect;

    private int borderColor;

    private float borderWidth;

    private Paint borderPaint;

    public RoundCornerHelper(RoundCornerView view) {
        if (View.class.isInstance(view)) {
            this.view = view;
        } else {
            throw new IllegalArgumentException("view is not a View - -b, you know what I mean, don't you?");
        }
        getView().setWillNotDraw(false);
        initBase();
    }

    private void initBase() {
        // init maskPaint
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setFilterBitmap(true);
        maskPaint.setColor(Color.WHITE);
        float defaultRadius = 10;
        // The default radius is 10 dp converted to pixels, for example 20 px at density 2.
        radius = defaultRadius * getView().getResources().getDisplayMetrics().density;
        // init borderPaint
        this.borderColor = 0;
        this.borderWidth = 0;
        this.borderPaint = new Paint();
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setColor(borderColor);
        this.borderPaint.setStrokeWidth(borderWidth);
        this.borderPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Recycles the old mask first. With zero size or a non-positive radius, it leaves mask null,
     * so a radius set before layout takes effect only when onSizeChanged calls this again. The
     * mask is at least the view's size, widened to twice the radius where that is larger: a 100 x
     * 40 view with radius 30 gets a 100 x 60 mask.
     */
    private void makeMask() {
        View host = getView();
        if (mask != null && !mask.isRecycled()) {
            mask.recycle();
            mask = null;
        }
        if (host.getWidth() == 0 || host.getHeight() == 0)
            return;

        if (radius <= 0)
            return;
        try {
            mask = Bitmap.createBitmap((int) Math.max(host.getWidth(), radius * 2), (int) Math.max(host.getHeight(), radius * 2),
                    Bitmap.Config.ALPHA_8);//遮罩只需要 alpha 通道
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (mask != null) {
            Canvas tmpCanvas = new Canvas(mask);
            tmpCanvas.drawRoundRect(new RectF(0, 0, mask.getWidth(), mask.getHeight()), radius, radius,
                    maskPaint);
            // A stroke is centered on its path. Insetting by half its width keeps the whole border
            // inside the mask, and the border radius shrinks by the same amount. The rect is then
            // moved by the mask's centring offset that drawWithMask uses.
            float offset = borderWidth / 2;
            borderRect = new RectF(offset, offset, mask.getWidth() - offset, mask.getHeight() - offset);
            // Example: borderWidth 4 on a 100 x 60 mask in a 100 x 40 view gives the rect (2, 2,
            // 98, 58), shifted by (0, -10).
            borderRect.offset(host.getWidth() / 2 - mask.getWidth() / 2, host.getHeight() / 2 - mask.getHeight() / 2);
        }

    }


    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        makeMask();
    }


    public void drawWithMask(Canvas canvas) {
        if (mask != null) {
            View host = getView();
            // DST_IN keeps the layer's content only where the mask is opaque, cutting the corners
            // away. The border is drawn afterwards, so the mask does not clip it.
            int saved = canvas.saveLayer(0, 0, host.getWidth(), host.getHeight(), layerPaint, Canvas.ALL_SAVE_FLAG);
            view.drawContent(canvas);

            maskPaint.setXfermode(maskMode);
            canvas.drawBitmap(mask, host.getWidth() / 2 - mask.getWidth() / 2, host.getHeight() / 2 - mask.getHeight() / 2,
                    maskPaint);
            maskPaint.setXfermode(null);
            if (borderRect != null) {
                // Shrunk by half the stroke width so the stroke's outer edge follows the mask's
                // curve.
                float borderRadius = radius - borderWidth / 2;
                canvas.drawRoundRect(borderRect, borderRadius, borderRadius, borderPaint);
            }
            canvas.restoreToCount(saved);
        } else {
            view.drawContent(canvas);
        }
    }

    private View getView() {
        return (View) view;
    }


    public void setRadius(float r) {
        // Unchanged values return early and skip the mask rebuild.
        if(radius == r) return;
        this.radius = r;
        makeMask();
        getView().invalidate();
    }

    public void setBorder(float w, int c) {
        if (this.borderWidth == w && this.borderColor == c)
            return;
        this.borderWidth = w;
        this.borderColor = c;
        this.borderPaint.setStrokeWidth(w);
        this.borderPaint.setColor(c);
        // The mask is rebuilt as well, because borderRect depends on the stroke width.
        makeMask();
        getView().invalidate();
    }

    /**
     * Implemented by the host view. The two setters forward to the helper, and drawContent must
     * run the view's own drawing, not draw, or the helper would call itself.
     */
    public interface RoundCornerView {
        void setRoundRadius(float radius);

        void setBorder(float width, int color);

        void drawContent(Canvas canvas);
    }
}
