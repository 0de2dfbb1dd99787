package com.zalvenex.timespeaker.settings;

import com.zalvenex.timespeaker.language.Formality;
import com.zalvenex.timespeaker.language.Language;

/**
 * Mutable speech options. The no-argument constructor leaves language null, both codes 0 and every
 * flag false.
 */
public class SpeechSettings {

    private Language language;
    private int genderCode;
    private int formalityCode;
    private boolean abbreviated;
    private boolean withDate;
    private boolean withSeconds;

    /**
     * Copies field by field. The new object shares the same Language reference.
     */
    public SpeechSettings copy() {
        return new SpeechSettings(getLanguage(), getGenderCode(), getFormalityCode(), isAbbreviated(), isWithDate(), isWithSeconds());
    }

    public SpeechSettings() {
    }

    public SpeechSettings(Language language, int genderCode, int formalityCode, boolean abbreviated, boolean dateFlag, boolean secondsFlag) {
        this.language = language;
        this.genderCode = genderCode;
        this.formalityCode = formalityCode;
        this.abbreviated = abbreviated;
        this.withDate = dateFlag;
        this.withSeconds = secondsFlag;
    }

    public Language getLanguage() {
        return this.language;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public int getGenderCode() {
        return genderCode;
    }

    /**
     * Only gender code 2 counts as neuter; every other value, including unknown ones, does not.
     */
    public boolean isNeuter() {
        return genderCode == 2;
    }

    public void setGenderCode(int genderCode) {
        this.genderCode = genderCode;
    }

    public int getFormalityCode() {
        return formalityCode;
    }

    /**
     * Only code 1 is formal; any other value falls back to Formality.COMMON below.
     */
    public boolean isFormal() {
        return formalityCode == 1;
    }

    public Formality getFormality() {
        return isFormal() ? Formality.FORMAL : Formality.COMMON;
    }

    public void setFormalityCode(int formalityCode) {
        this.formalityCode = formalityCode;
    }

    public boolean isAbbreviated() {
        return abbreviated;
    }

    public void setAbbreviated(boolean abbreviated) {
        this.abbreviated = abbreviated;
    }

    public boolean isWithDate() {
        return withDate;
    }

    public void setWithDate(boolean withDate) {
        this.withDate = withDate;
    }

    public boolean isWithSeconds() {
        return withSeconds;
    }

}
