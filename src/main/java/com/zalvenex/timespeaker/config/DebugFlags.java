/*
 * Holds a single app-wide debug switch, here set to false.
 */
package com.zalvenex.timespeaker.config;

public class DebugFlags {
  public static final Boolean DEBUG = false;
}
