/*
 * Holds the options for speaking a time: the Language, raw hour-format and formality codes, and
 * three flags. Formatters read the codes only through is24Hour and getFormality, which turn them
 * into a boolean and a Formality.
 */
package com.zalvenex.timespeaker.settings;

import com.zalvenex.timespeaker.language.Formality;
import com.zalvenex.timespeaker.language.Language;

public class SpeechSettings {

    private Language language;
    private int hourFormat;
    private int formalityCode;
    private boolean sayAmPm;
    private boolean saySentence;
    private boolean withSeconds;

    /**
     * Copies field by field, so both copies share the same Language object.
     */
    public SpeechSettings copy() {
        return new SpeechSettings(getLanguage(), getHourFormat(), getFormalityCode(), isSayAmPm(), isSaySentence(), isWithSeconds());
    }

    /**
     * Leaves language null, both codes 0 and every flag false, so is24Hour is false and
     * getFormality gives COMMON.
     */
    public SpeechSettings() {
    }

    public SpeechSettings(Language language, int hourFormat, int formalityCode, boolean sayAmPm, boolean saySentence, boolean withSeconds) {
        this.language = language;
        this.hourFormat = hourFormat;
        this.formalityCode = formalityCode;
        this.sayAmPm = sayAmPm;
        this.saySentence = saySentence;
        this.withSeconds = withSeconds;
    }

    public Language getLanguage() {
        return this.language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public int getHourFormat() {
        return hourFormat;
    }

    /**
     * Only hour format 2 is the 24-hour clock; every other value, including unknown ones, is not.
     */
    public boolean is24Hour() {
        return hourFormat == 2;
    }

    public void setHourFormat(int hourFormat) {
        this.hourFormat = hourFormat;
    }

    public int getFormalityCode() {
        return formalityCode;
    }

    /**
     * Only formality code 1 counts as formal; 0 or any other value does not.
     */
    public boolean isFormal() {
        return formalityCode == 1;
    }

    /**
     * Maps the int code to the enum: 1 gives FORMAL, anything else COMMON.
     */
    public Formality getFormality() {
        return isFormal() ? Formality.FORMAL : Formality.COMMON;
    }

    public void setFormalityCode(int formalityCode) {
        this.formalityCode = formalityCode;
    }

    public boolean isSayAmPm() {
        return sayAmPm;
    }

    public void setSayAmPm(boolean sayAmPm) {
        this.sayAmPm = sayAmPm;
    }

    public boolean isSaySentence() {
        return saySentence;
    }

    public void setSaySentence(boolean saySentence) {
        this.saySentence = saySentence;
    }

    public boolean isWithSeconds() {
        return withSeconds;
    }

}
