/*
 * A plain Dialog built on the given Context, adding nothing of its own.
 */
package com.zalvenex.timespeaker.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Common base of the app's dialogs. Each subclass builds its content in onCreate.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }
}
