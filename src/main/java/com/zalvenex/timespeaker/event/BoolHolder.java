/*
 * Carries one boolean fixed at construction; getFlag returns it.
 */
package com.zalvenex.timespeaker.event;

public class BoolHolder {

    private boolean flag;

    public BoolHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
