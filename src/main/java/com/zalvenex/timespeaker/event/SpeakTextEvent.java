/*
 * Carries the text to speak; VoiceSelectDialog posts one holding the chosen string.
 */
package com.zalvenex.timespeaker.event;

public class SpeakTextEvent {
    private String text;

    public SpeakTextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
