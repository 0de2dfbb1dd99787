/*
 * A FrameLayout that paints a full-size background, red unless one is set, and cuts a transparent
 * circle out of it around the view's centre. The circle radius is the shared state. Drags change
 * it when touch is enabled, showAnimated grows it to maxRadius, and hideAnimated or
 * hideImmediately shrink it to minRadius. Each change is reported to the optional listener before
 * a redraw. The shown flag makes show and hide alternate, and because it starts false, a hide does
 * nothing until a show has run.
 */
package com.zalvenex.robustutilslib.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.zalvenex.log.Logger;
import com.zalvenex.robustutilslib.utils.ScreenUtils;

public class HoleView extends FrameLayout {//设置的是圆圈大小的变化

    /* render */
    private Drawable background;
    private Paint holePaint;



    /**
     * Set only at the first size change, to the centre of the view; later resizes keep the first
     * point.
     */
    private Point center;

    private Point touchDown = new Point();
    private boolean touchEnabled;


    /* circle radius */
    private int minRadius = -1, maxRadius = -1;
    /**
     * radius is the drawn size. radiusBase is the size a drag starts from; it is updated on
     * release and on every animation or immediate-hide step.
     */
    private int radius, radiusBase;

    Xfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    private Paint layerPaint = new Paint();
    private boolean shown;
    private boolean animating;

    private OnRadiusSizeChangedListener radiusListener;

    public interface OnRadiusSizeChangedListener {
        void onRadiusSizeChanged(int currentRadius, int maxRadius);
    }

    public HoleView(Context context) {
        super(context);
        init();
    }

    public HoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Without this, FrameLayout would skip onDraw, which is where the hole is drawn.
        setWillNotDraw(false);
        minRadius=ScreenUtils.dpToPx(0);
        holePaint = new Paint();
        holePaint.setColor(Color.WHITE);
        clampRadius();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }

        final int action = event.getAction();
        final int ex = (int) event.getX();
        final int ey = (int) event.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            touchDown.set(ex, ey);

        } else if (action == MotionEvent.ACTION_MOVE) {
            // The radius follows the change in the finger's distance from the centre, tripled. For
            // example, with the touch going down 50 px from the centre, the finger now 70 px away,
            // and radiusBase 100: radius = 100 + 20 * 3 = 160, then clamped. Moving toward the
            // centre shrinks the hole.
            double toDownDistance = Math.hypot(touchDown.x - center.x, touchDown.y - center.y);
            double toMoveDistance = Math.hypot(ex - center.x, ey - center.y);
            radius = (int) (radiusBase + (toMoveDistance - toDownDistance) * 3);
        } else if (action == MotionEvent.ACTION_UP) {
            // Saving the result lets the next drag continue from the current size instead of
            // jumping back.
            radiusBase = radius;
        }

        clampRadius();
        notifyRadiusChanged();
        invalidate();
        // Consuming every event while enabled keeps the gesture's later move and up events
        // arriving here.
        return true;
    }


    private void clampRadius() {
        if (radius < minRadius) {
            radius = minRadius;

        } else if (radius > maxRadius) {
            radius = maxRadius;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (center == null) {
            center = new Point(w / 2, h / 2);
        }
        if (maxRadius == -1) {
            // Half the diagonal plus one, so a circle from the centre reaches past every corner:
            // 300 x 400 gives 500 / 2 + 1 = 251. This is skipped if setMaxRadius was called before
            // the first size change.
            maxRadius = ((int) Math.hypot(w, h)) / 2 + 1;//根据对角线的长度 得到最大半径
        }
        if (w * h == 0) return;
        if (background == null) {
            background = new ColorDrawable(Color.RED);
        }
        // Bounds are applied only here, to whichever background is current when the size changes.
        background.setBounds(0, 0, w, h);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // draw background
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), layerPaint, Canvas.ALL_SAVE_FLAG);
        // The offscreen layer makes DST_OUT clear only the background pixels drawn into it. The
        // circle's area is left transparent once the layer is restored.
        background.draw(canvas);
        //draw hole on the background
        holePaint.setXfermode(clearMode);
        canvas.drawCircle(center.x, center.y, radius, holePaint);
        holePaint.setXfermode(null);

        canvas.restoreToCount(saved);
    }


    private void notifyRadiusChanged() {
        if (radiusListener != null) {
            radiusListener.onRadiusSizeChanged(radius, maxRadius);
        }
    }

    public void setOnRadiusSizeChangedListener(OnRadiusSizeChangedListener listener) {
        this.radiusListener = listener;
    }


    /**
     * A color resource becomes a ColorDrawable. A drawable resource is loaded directly; if the
     * lookup fails, the failure is logged and the old background is kept. Other resource types are
     * ignored.
     */
    public void setBgResId(int resId) {
        String typeName = getResources().getResourceTypeName(resId);
        if (TextUtils.equals("color", typeName)) {
            int color = getResources().getColor(resId);
            background = new ColorDrawable(color);
        } else if (TextUtils.equals("drawable", typeName)) {
            try {
                background = getResources().getDrawable(resId);
            } catch (Resources.NotFoundException e) {
               Logger.log(e.toString());
            }
        }
    }


    /**
     * Takes effect at the next clamp; the current radius is not adjusted here.
     */
    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setMinRadius(int minRadius) {
        this.minRadius = minRadius;
    }



    /**
     * Animates linearly over 500 ms from the current radius to minRadius. Each frame writes both
     * radius and radiusBase, so a later drag starts from the animated size. endAction runs when
     * the animation ends.
     */
    public void hideAnimated(final Runnable endAction) {
        if (!shown) return;
        shown = false;
        ValueAnimator animator = ValueAnimator.ofInt(radius, minRadius);
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animating = true;
                radiusBase = radius = ((int) animation.getAnimatedValue());
                notifyRadiusChanged();
                HoleView.this.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                if (endAction != null) {
                    endAction.run();
                }
            }
        });
        animator.start();

    }

    public void hideImmediately(final Runnable endAction) {
        if (!shown)
            return;
        shown = false;
        radiusBase = radius = minRadius;
        notifyRadiusChanged();
        HoleView.this.invalidate();
        if (endAction != null) {
            // Posting runs endAction on a later pass of the view's message queue, not inside this
            // call.
            post(endAction);
        }
    }

    public void showAnimated(final Runnable endAction) {
        if (shown) return;
        shown = true;
        // Mirrors hideAnimated, ending at maxRadius instead.
        ValueAnimator animator = ValueAnimator.ofInt(radius, maxRadius);
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animating = true;
                animating = true;
                radiusBase = radius = ((int) animation.getAnimatedValue());
                notifyRadiusChanged();
                HoleView.this.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                if (endAction != null) {
                    endAction.run();
                }
            }
        });
        animator.start();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void hideThenShow(final Runnable onHide,
                             final Runnable onShow) {
        // onHide runs, and the show starts, only after the hide animation finishes. If the hole is
        // not shown, hideAnimated returns at once and neither callback runs.
        hideAnimated(new Runnable() {

            @Override
            public void run() {
                onHide.run();
                showAnimated(onShow);
            }
        });
    }


}
