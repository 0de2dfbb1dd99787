/*
 * Three gender constants with no fields or methods of their own.
 */
package com.zalvenex.timespeaker.language;

public enum Gender {

    FEMALE,

    MALE,

    NEUTER;

}
