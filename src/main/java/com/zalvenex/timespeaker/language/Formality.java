/*
 * Two formality levels; SpeechSettings maps code 1 to FORMAL, others COMMON.
 */
package com.zalvenex.timespeaker.language;

public enum Formality {

    FORMAL,

    COMMON;

}
