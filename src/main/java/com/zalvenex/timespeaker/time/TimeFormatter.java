/*
 * Gives 12-hour or 24-hour readings of a Calendar: hour, minute, an AM/PM marker and a full-style
 * date string. One instance of each format is kept, and getFormat returns the one matching the
 * flag. The two formats share minute and date behaviour and differ only in hour range and marker.
 */
package com.zalvenex.timespeaker.time;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatter {

  private TwelveHourFormat twelveHour;
  private TwentyFourHourFormat twentyFourHour;

  public TimeFormatter() {
    initFormats();
  }

  /**
   * DateFormat.getDateInstance uses the default locale at call time, so calling this again
   * rebuilds both formats for the locale in effect then.
   */
  public void initFormats() {
    twelveHour = new TwelveHourFormat();
    twentyFourHour = new TwentyFourHourFormat();
  }

  public TimeFormat getFormat(boolean is24HourFormat) {
    return is24HourFormat ? twentyFourHour : twelveHour;
  }

  public abstract static class TimeFormat {

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    TimeFormat() {
    }

    public abstract int getHour(Calendar time);

    public abstract String formatDate(Date date);

    public abstract int getMinute(Calendar time);

    public abstract AmPm getAmPm(Calendar time);
  }

  public static class TwentyFourHourFormat extends TimeFormat {

    private final DateFormat dateFormat;

    public TwentyFourHourFormat() {
      this.dateFormat = DateFormat.getDateInstance(DateFormat.FULL);
    }

    @Override public int getHour(Calendar time) {
      // HOUR_OF_DAY gives 0 to 23, so 24-hour readings need no marker.
      return time.get(Calendar.HOUR_OF_DAY);
    }

    @Override public int getMinute(Calendar time) {
      return time.get(Calendar.MINUTE);
    }

    @Override public AmPm getAmPm(Calendar time) {
      return AmPm.EMPTY;
    }

    @Override public String formatDate(Date date) {
      return dateFormat.format(date);
    }
  }

  public static class TwelveHourFormat extends TimeFormat {

    private final DateFormat dateFormat;

    public TwelveHourFormat() {
      this.dateFormat = DateFormat.getDateInstance(DateFormat.FULL);
    }

    @Override public int getHour(Calendar time) {
      // Calendar.HOUR gives 0 to 11; its 0 is shown as 12. Example: 12:30 PM gives hour 12,
      // minute 30, PM.
      int hour = time.get(Calendar.HOUR);
      return hour == 0 ? 12 : hour;
    }

    @Override public int getMinute(Calendar time) {
      return time.get(Calendar.MINUTE);
    }

    @Override public AmPm getAmPm(Calendar time) {
      // AM_PM holds either Calendar.AM or Calendar.PM, which map to the matching enum constants.
      int ampm = time.get(Calendar.AM_PM);
      if (ampm == Calendar.AM) {
        return AmPm.AM;
      } else if (ampm == Calendar.PM) {
        return AmPm.PM;
      } else {
        return AmPm.EMPTY;
      }
    }

    @Override public String formatDate(Date date) {
      return dateFormat.format(date);
    }
  }
}
