/*
 * Detects a back-and-forth motion from a stream of single-axis readings. Each feed call tries to
 * advance one step through four alternating thresholds, and the clock starts at the first matched
 * step. A gesture that takes longer than the timeout is reset and starts over.
 */
package com.zalvenex.timespeaker;

public class ShakeGesture {

  private float thresholds[];
  private long timeoutMillis;
  private int step;
  private long gestureStartTime;
  /**
   * Field initializers run before the constructor body, so the thresholds array is built from 9 as
   * {-9, 9, -8, 8}.
   */
  private float threshold = 9.f;

  public ShakeGesture(long timeoutMillis) {
    this.thresholds = new float[] { -threshold, threshold, -threshold + 1, threshold - 1 };
    this.step = -1;
    this.timeoutMillis = timeoutMillis;
  }

  // The value has to cross every threshold in turn before the timeout runs out.
  public boolean feed(float z) {
    if (step != -1 && isTimedOut()) {
      gestureStartTime = 0;
      step = -1;
    }
    // The step advances tentatively, and an unmatched reading undoes it below, so between calls
    // step is -1 to 2. Example: readings -10, 10, -8.5, 8.5 match all four thresholds and the last
    // returns true.
    step = step + 1;

    if (isStepMatched(z, step)) {
      if (isLastStep(step)) {
        step = -1;
        gestureStartTime = 0;
        return true;
      } else {
        startTimerIfNeeded();
        return false;
      }
    }

    step = step - 1;
    return false;
  }

  private void startTimerIfNeeded() {
    if (gestureStartTime == 0) {
      gestureStartTime = System.currentTimeMillis();
    }
  }

  private boolean isTimedOut() {
    return Math.abs(System.currentTimeMillis() - gestureStartTime) > timeoutMillis;
  }

  private boolean isStepMatched(float z, int step) {
    float trigger = thresholds[step];

    // Comparisons are strict, so a reading exactly on a threshold does not count.
    if ((trigger > 0) && (z > trigger)) {
      return true;
    }

    if ((trigger < 0) && (z < trigger)) {
      return true;
    }

    return false;
  }

  private boolean isLastStep(int step) {
    return step == thresholds.length - 1;
  }
}
