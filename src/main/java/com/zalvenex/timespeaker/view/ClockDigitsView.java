package com.zalvenex.timespeaker.view;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvenex.timespeaker.R;
import com.zalvenex.timespeaker.time.AmPm;

/**
 * Shows hours and minutes as digit images, with an AM/PM mark.
 */
public class ClockDigitsView {
	private ImageView hourTensImage;
	private ImageView hourUnitsImage;
	private ImageView colonImage;
	private ImageView minuteTensImage;
	private ImageView minuteUnitsImage;
	private ImageView amPmImage;

	/**
	 * Must run before showTime, which uses the images bound here.
	 */
	public void bindViews(ViewGroup rootView) {

		hourTensImage = rootView.findViewById(R.id.ch);

		hourUnitsImage = rootView.findViewById(R.id.ci);

		colonImage = rootView.findViewById(R.id.cl);

		minuteTensImage = rootView.findViewById(R.id.cj);
		minuteUnitsImage = rootView.findViewById(R.id.ck);

		amPmImage = rootView.findViewById(R.id.cf);

	}

	/**
	 * Draws the values as given, with no 12-hour conversion. Each number is split into tens and
	 * units, e.g. 9:05 gives 0,9 and 0,5. Each value must be 0 to 99, or digitResource throws. A
	 * bad minute throws after the hour and AM/PM images are already set.
	 */
	public void showTime(int hour, int minute, AmPm amPm) {
		int hourTens = hour / 10;
		int hourUnits = hour % 10;
		int minuteTens = minute / 10;
		int minuteUnits = minute % 10;

		hourTensImage.setImageResource(digitResource(hourTens));

		hourUnitsImage.setImageResource(digitResource(hourUnits));

		int amPmResId = amPmResource(amPm);
		if (amPmResId != 0) {
			amPmImage.setImageResource(amPmResId);
		} else {
			amPmImage.setImageDrawable(null);
		}

		minuteTensImage.setImageResource(digitResource(minuteTens));

		minuteUnitsImage.setImageResource(digitResource(minuteUnits));

	}

	/**
	 * Any value other than AM or PM, including null, returns 0, and showTime then clears the
	 * image.
	 */
	private static int amPmResource(AmPm amPm) {
		if (amPm == AmPm.AM) {
			return R.drawable.dr;
		}
		if (amPm == AmPm.PM) {
			return R.drawable.dt;
		}
		return 0;
	}

    private static int digitResource(int num) {
        if (num == 0) {
            return R.drawable.et;
        } else if (num == 1) {
            return R.drawable.ev;
        } else if (num == 2) {
            return R.drawable.ex;
        } else if (num == 3) {
            return R.drawable.ez;
        } else if (num == 4) {
            return R.drawable.f1;
        } else if (num == 5) {
            return R.drawable.f3;
        } else if (num == 6) {
            return R.drawable.f5;
        } else if (num == 7) {
            return R.drawable.f7;
        } else if (num == 8) {
            return R.drawable.f9;
        } else if (num == 9) {
            return R.drawable.fa;
        } else {
            throw new IllegalArgumentException("num: " + num + " has no mapped resources");
        }
    }

}
