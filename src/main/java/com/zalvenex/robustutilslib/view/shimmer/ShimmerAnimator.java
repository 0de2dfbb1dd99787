/*
 * Drives a ShimmerTextView's band with a ValueAnimator that start builds fresh from the settings
 * held here. Every frame pushes the animated value into setProgress, which redraws the view. start
 * also switches the view into shimmer mode with the band reset off-screen, and the end of the
 * animation switches it back. The setters affect only the next start.
 */
package com.zalvenex.robustutilslib.view.shimmer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Runs the reflection sweep of a ShimmerTextView. Each repeat is one pass from left to right.
 */
public class ShimmerAnimator {

    /**
     * Defaults: the animation repeats without end, each pass takes one second, there is no delay,
     * and every repeat starts again on the left.
     */
    private int repeatCount = ValueAnimator.INFINITE;
    private long duration = 1000L;
    private long startDelay;
    private int repeatMode = ValueAnimator.RESTART;
    private Animator.AnimatorListener listener;

    private ValueAnimator animator;

    public ShimmerAnimator setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public ShimmerAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ShimmerAnimator setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public ShimmerAnimator setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    /**
     * Only one listener is kept; it is attached at each start.
     */
    public void addListener(Animator.AnimatorListener listener) {
        this.listener = listener;
    }

    /**
     * Each pass moves the band from just outside the left edge to just outside the right edge, so
     * nothing of it shows during the start delay. When the animation ends or is stopped, the text
     * is drawn plain again.
     */
    public void start(final ShimmerTextView view) {
        // The range from -0.5 to 1.5 gives two view widths of band travel per pass.
        animator = ValueAnimator.ofFloat(-0.5f, 1.5f);
        animator.setRepeatCount(repeatCount);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setRepeatMode(repeatMode);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // With an infinite repeat count, this runs only through stop.
                view.setShimmering(false);
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        // Set before the flag, so the first frame, drawn during any start delay, already has the
        // band off-screen.
        view.setProgress(-0.5f);
        view.setShimmering(true);
        animator.start();
    }

    /**
     * Cancelling also ends the animation, so the listener hears onAnimationEnd.
     */
    public void stop() {
        // Before any start there is no animator, and stop does nothing.
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * True from start (including the start delay) until the animation ends or is stopped.
     */
    public boolean isStarted() {
        return animator != null && animator.isStarted();
    }
}
