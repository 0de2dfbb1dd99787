/*
 * Re-exports the library's generated resource ids under fixed names, so code can refer to the view
 * attributes and email strings without R. Each array lists one view's attributes. Each index
 * constant picks one entry from its array when values are read from a TypedArray.
 */
package com.zalvenex.robustutilslib;

/**
 * The library's resource ids, from the R generated for this package (attrs and strings in
 * res/values/robust.xml).
 */
public final class ResIds {

    public static final class Styleable {
        /**
         * Passed to obtainStyledAttributes; the matching index constants below read values from
         * the result.
         */
        public static final int[] RobustRoundView = R.styleable.RobustRoundView;
        public static final int RobustRoundView_radius = R.styleable.RobustRoundView_radius;
        public static final int RobustRoundView_borderWidth = R.styleable.RobustRoundView_borderWidth;
        public static final int RobustRoundView_borderColor = R.styleable.RobustRoundView_borderColor;

        public static final int[] RobustClickImageView = R.styleable.RobustClickImageView;
        public static final int RobustClickImageView_clickColor = R.styleable.RobustClickImageView_clickColor;

        public static final int[] RobustFixRateView = R.styleable.RobustFixRateView;
        public static final int RobustFixRateView_fixRate = R.styleable.RobustFixRateView_fixRate;
        public static final int RobustFixRateView_fixOrientation = R.styleable.RobustFixRateView_fixOrientation;
    }

    public static final class ResourceStrings {
        /**
         * These are ids only; the text comes from the resources at run time.
         */
        public static final int robust_email_subject = R.string.robust_email_subject;
        public static final int robust_email_text = R.string.robust_email_text;
        public static final int robust_email_choose_app = R.string.robust_email_choose_app;
        public static final int robust_email_no_mail_app = R.string.robust_email_no_mail_app;
    }
}
