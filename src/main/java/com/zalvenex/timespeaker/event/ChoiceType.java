/*
 * Wraps an int id, with shared instances for ids 1, 2 and 3.
 */
package com.zalvenex.timespeaker.event;

public class ChoiceType {
    public static final ChoiceType TWO=new ChoiceType(2);
    public static final ChoiceType ONE=new ChoiceType(1);
    public static final ChoiceType THREE=new ChoiceType(3);

    private int id;

    public ChoiceType(int id) {
        this.id = id;
    }

    /**
     * Returns the shared instance rather than a new one, so two calls with the same id give the
     * same object; any other id, such as 0, throws IllegalArgumentException.
     */
    public static ChoiceType fromId(int id){
        if(2==id){
            return TWO;
        }else if(1==id){
            return ONE;
        }else if(3==id){
            return THREE;
        }else {
            throw new IllegalArgumentException("do not know id "+id+" this should not happen");
        }
    }
}
