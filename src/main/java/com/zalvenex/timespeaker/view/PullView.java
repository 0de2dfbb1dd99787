/*
 * Lets the user resize this layout's height by dragging vertically between openHeight and
 * closedHeight, then animates it to one of those two heights. Each touch event goes to a
 * GestureDetector first. A fling animates toward the side its velocity points to; otherwise, moves
 * resize the view live and a release snaps it to the nearer end. isOpen chooses the base height
 * that drag deltas are added to, and it is recomputed when each animation ends. Both heights start
 * at -1 and must be set before use. A PanelStateListener receives slide offsets and open or closed
 * notices.
 */
package com.zalvenex.timespeaker.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.zalvenex.robustutilslib.utils.ScreenUtils;
import com.zalvenex.timespeaker.ResourceIds;

public class PullView extends RelativeLayout {
    private GestureDetector gestureDetector;

    /**
     * The direction logic tests only for 1, so any XML value other than 1 behaves like 2.
     */
    private int gravity;
    private int openHeight = -1;
    private int closedHeight = -1;
    private int viewWidth = -1;

    private float touchStartY = 0;
    /**
     * Starts true, so the first drag is measured from openHeight.
     */
    private boolean isOpen = true;
    private int screenHeight;


    private PanelStateListener panelListener;

    public PullView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        final Resources resources = getResources();
        int defaultGravity = 1;
        TypedArray a = resources.obtainAttributes(attrs, ResourceIds.Styleable.PullView);


        // Gravity is read from pullGravity and defaults to 1. Unlike setViewGravity, the value is
        // not checked here.
        int styledGravity = a.getInteger(ResourceIds.Styleable.PullView_pullGravity, defaultGravity);

        // The gravity value is read before recycle; the TypedArray must not be used after that
        // call.
        a.recycle();

        this.gravity = styledGravity;

        // Captured once at construction and exposed to subclasses through getScreenHeight.
        screenHeight = ScreenUtils.getScreenSize().y;

        gestureDetector = new GestureDetector(getContext(), new FlingListener());
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When the detector reports a fling on ACTION_UP, FlingListener has already started an
        // animation, so the manual snap is skipped for that event.
        if (!gestureDetector.onTouchEvent(ev)) {
            final int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used so the reference point does not move as the
                    // view's own height changes.
                    touchStartY = ev.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    dragTo(ev.getRawY());

                    break;

                case MotionEvent.ACTION_UP:
                    snapToNearest(ev.getRawY());
                    break;
            }
        }
        // Always consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Screen Y grows downward, so with gravity 1 a downward fling, which has positive velocity,
     * closes the panel.
     */
    private boolean isFlingTowardClosed(float velocity) {
        if (this.gravity == 1)
            return velocity > 0;
        else
            return velocity < 0;
    }

    private int getFromHeight() {
        return isOpen ? openHeight : closedHeight;
    }

    private void snapToNearest(float touchY) {
        int releaseHeight = heightFromDrag(touchY);
        // Compares against the midpoint of the two heights. With openHeight 100 and closedHeight
        // 500, a release at 301 animates to closedHeight and a release at 300 animates to openHeight.
        if (releaseHeight > (openHeight + closedHeight) / 2)
            animateHeight(releaseHeight, closedHeight);
        else
            animateHeight(releaseHeight, openHeight);
    }

    /**
     * For example, a start of 200 and a current position of 260 give +60 with gravity 1 and -60
     * with any other gravity.
     */
    private float dragDelta(float touchY) {
        float delta = touchY - touchStartY;
        if (this.gravity != 1)
            delta = -delta;
        return delta;
    }

    /**
     * The delta is added to the resting height for the current state, not to the live layout
     * height. The cast truncates, so 100 + 60.7 gives 160.
     */
    private int heightFromDrag(float touchY) {
        float delta = dragDelta(touchY);
        return (int) (getFromHeight() + delta);
    }

    private void animateToClosed(float touchY) {
        int fromHeight = heightFromDrag(touchY);
        animateHeight(fromHeight, closedHeight);
    }

    private void animateToOpen(float touchY) {
        int fromHeight = heightFromDrag(touchY);
        animateHeight(fromHeight, openHeight);
    }

    private void dragTo(float touchY) {
        int toHeight = heightFromDrag(touchY);
        setHeightClamped(toHeight);
    }

    /**
     * Every frame goes through setHeightClamped. The open state is recomputed from the final
     * layout height only when the 500 ms animation ends.
     */
    protected void animateHeight(int fromHeight, int toHeight) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(fromHeight, toHeight);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new DecelerateInterpolator());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                setHeightClamped(value);
            }

        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                updateOpenState();
            }
        });
        valueAnimator.start();
    }

    /**
     * Clamps the height to openHeight..closedHeight, assuming openHeight is the smaller of the
     * two. With 100 and 500, a value of 600 becomes 500 and 50 becomes 100. Because max is applied
     * last, openHeight wins if the two heights are swapped.
     */
    private void setHeightClamped(int toHeight) {
        toHeight = Math.min(toHeight, closedHeight);
        toHeight = Math.max(toHeight, openHeight);
        applyHeight(toHeight);
    }

    private void applyHeight(int toHeight) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = toHeight;

        setLayoutParams(lp);
        // The offset runs from 0 at openHeight to 1 at closedHeight; with 100 and 500, a height of
        // 300 gives 0.5.
        float slideOffset = ((toHeight - openHeight) * 1.0f) / (closedHeight - openHeight);
        notifySlide(slideOffset);
        invalidate();
    }

    private void updateOpenState() {

        ViewGroup.LayoutParams lp = getLayoutParams();
        int height = lp.height;

        // True when the height is nearer openHeight, and an exact midpoint counts as closed. With
        // 100 and 500, a height of 300 gives 200 > 200, which is false.
        isOpen = (closedHeight - height) > (height - openHeight);
        notifyState(isOpen);
    }

    private void notifyState(boolean isOpen) {
        // With no listener set, the state change is not reported.
        if (panelListener == null)
            return;
        if (isOpen)
            panelListener.onPanelOpened();
        else
            panelListener.onPanelClosed();
    }

    private void notifySlide(float slideOffset) {
        if (panelListener != null) {
            {
                panelListener.onPanelSlide(slideOffset);
            }
        }
    }

    /**
     * Set a listener to be notified of panel events.
     */
    public void setOnPanelStateChangedListener(PanelStateListener listener) {
        this.panelListener = listener;
    }

    private class FlingListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The animation starts from the fling's final touch point e2, and the first event is
            // not used.
            if (isFlingTowardClosed(velocityY))
                animateToClosed(e2.getRawY());
            else
                animateToOpen(e2.getRawY());
            // Returning true makes the detector report the event as handled, which skips
            // onTouchEvent's own handling of that ACTION_UP.
            return true;
        }
    }

    public interface PanelStateListener {
        void onPanelOpened();

        void onPanelSlide(float slideOffset);

        void onPanelClosed();
    }

    protected int getScreenHeight() {
        return screenHeight;
    }

    public int getOpenHeight() {
        return openHeight;

    }

    public void setOpenHeight(int openHeight) {
        this.openHeight = openHeight;
    }

    public int getClosedHeight() {
        return closedHeight;
    }

    public void setClosedHeight(int closedHeight) {
        this.closedHeight = closedHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    private void checkGravity(int gravity) {
        if (gravity == 1 || gravity == 2)
            return;
        throw new IllegalArgumentException(
                "gravity must be GRAVITY_TOP or GRAVITY_BOTTOM");
    }

    public void setViewGravity(int gravity) {
        // Only 1 and 2 pass; any other value throws before the field changes.
        checkGravity(gravity);
        this.gravity = gravity;
    }

    /**
     * The change is posted and applied later on the view's message queue. isOpen is set directly
     * and applyHeight is called, so the listener gets onPanelSlide but neither onPanelOpened nor
     * onPanelClosed.
     */
    public void setClosed(final boolean closed) {
        post(new Runnable() {
            public void run() {
                if (closed) {
                    isOpen = false;
                    applyHeight(getClosedHeight());
                } else {
                    isOpen = true;
                    applyHeight(getOpenHeight());
                }
            }
        });
    }

}
