package com.zalvenex.timespeaker.settings;

/**
 * Plain mutable holder of four independent booleans fixed by the constructor; only the first three
 * can be read and changed afterwards.
 */
public class Toggles {

    private boolean flagOne;
    private boolean flagTwo;
    private boolean flagThree;
    private boolean flagFour;

    public Toggles(boolean flagOne, boolean flagTwo, boolean flagThree, boolean flagFour) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
    }

    public boolean isFlagOne() {
        return flagOne;
    }

    public void setFlagOne(boolean flagOne) {
        this.flagOne = flagOne;
    }

    public boolean isFlagTwo() {
        return flagTwo;
    }

    public void setFlagTwo(boolean flagTwo) {
        this.flagTwo = flagTwo;
    }

    public boolean isFlagThree() {
        return flagThree;
    }

    public void setFlagThree(boolean flagThree) {
        this.flagThree = flagThree;
    }

}
