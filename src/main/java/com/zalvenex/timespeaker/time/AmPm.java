/*
 * Time-of-day marker; EMPTY is what the 24-hour format always reports.
 */
package com.zalvenex.timespeaker.time;

public enum AmPm {
  AM,
  PM,
  EMPTY
}
