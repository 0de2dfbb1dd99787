/*
 * Carries one Android Intent fixed at construction and hands it back through getIntent.
 */
package com.zalvenex.timespeaker.event;

import android.content.Intent;

public class IntentHolder {

    private Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
