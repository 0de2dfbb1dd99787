package com.zalvenex.timespeaker.language;

/**
 * NEUTER has ordinal 2, the same gender code that SpeechSettings.isNeuter checks.
 */
public enum Gender {

    FEMALE,

    MALE,

    NEUTER;

}
