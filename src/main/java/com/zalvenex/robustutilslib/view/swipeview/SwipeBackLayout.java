/*
 * A frame layout inserted between the window's decor and its content, so a horizontal drag can
 * move the content. Touches pass first through onInterceptTouchEvent, which records the down point
 * and whether it hit the slider, then decides on each move whether a drag has begun. Once it has,
 * onTouchEvent receives the rest of the gesture, shifts the content's translationX with the finger
 * and, on up or cancel, hands over to release to animate the content out or back. downX, downY,
 * downOnSlider and dragging carry one gesture's state between these calls.
 */
package com.zalvenex.robustutilslib.view.swipeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalvenex.robustutilslib.utils.ScreenUtils;

/**
 * Wraps the activity's content. A sideways drag that starts on the slider view moves the content
 * with the finger; on release it slides out (and the activity finishes) or back.
 */
@SuppressLint("ViewConstructor")
public class SwipeBackLayout extends FrameLayout {

    /**
     * Share of the width the content must be dragged for the release to finish the activity.
     * Example: on a 1080 px wide screen, a drag beyond 324 px finishes it.
     */
    private static final float FINISH_THRESHOLD = 0.3f;

    private SwipeBackHelper helper;
    private View contentView;
    private View sliderView;
    /**
     * The minimum finger travel before a move counts as a drag, scaled for the display density.
     */
    private int touchSlop;

    private float downX, downY;
    private boolean downOnSlider;
    private boolean dragging;

    SwipeBackLayout(Context context, SwipeBackHelper helper) {
        super(context);
        this.helper = helper;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Without a slider view no drag starts.
     */
    public void setSliderView(View sliderView) {
        this.sliderView = sliderView;
    }

    /**
     * Moves the decor's first child (the title and content) into this layout, and this layout into
     * the decor in its place.
     */
    void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /**
     * Takes the gesture from the children once it has moved past the touch slop, mostly sideways,
     * having started on the slider view.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the content itself moves during the
                // drag, and view-relative values would shift with it.
                downX = ev.getRawX();
                downY = ev.getRawY();
                downOnSlider = sliderView != null
                        && ScreenUtils.isPointInView(sliderView, (int) downX, (int) downY);
                // A new gesture always starts undecided.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
        }
        // Returning true sends the children a cancel and routes the rest of the gesture to
        // onTouchEvent.
        return dragging;
    }

    /**
     * Also gets the gesture when no child took the down event (e.g. the slider is not clickable);
     * it keeps it only if the down was on the slider.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Declining the down means no later events of that gesture reach this layout.
                return downOnSlider;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                if (dragging) {
                    // The offset is measured from the down point, so the content follows the
                    // finger and can move either way.
                    contentView.setTranslationX(ev.getRawX() - downX);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                break;
        }
        return true;
    }

    private void checkDragStart(MotionEvent ev) {
        if (downOnSlider && !dragging) {
            float dx = Math.abs(ev.getRawX() - downX);
            float dy = Math.abs(ev.getRawY() - downY);
            // Example: with a touch slop of 16 px, dx 20 and dy 12 starts a drag; dx 20 and dy 25
            // does not, and the next move is checked again because downOnSlider stays true.
            dragging = dx > touchSlop && dx > dy;
        }
    }

    /**
     * Past the threshold the content slides out on the side it was dragged to, and the helper
     * finishes the activity; otherwise it slides back to 0.
     */
    private void release() {
        float x = contentView.getTranslationX();
        if (Math.abs(x) > getWidth() * FINISH_THRESHOLD) {
            // The content slides a full width toward the side it was dragged to.
            contentView.animate().translationX(x > 0 ? getWidth() : -getWidth())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            helper.onSwipedOut();
                        }
                    }).start();
        } else {
            // The listener is cleared so that one left from an earlier slide-out cannot finish the
            // activity.
            contentView.animate().translationX(0).setListener(null).start();
        }
    }
}
