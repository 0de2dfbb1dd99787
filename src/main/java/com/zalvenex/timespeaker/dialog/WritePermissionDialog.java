/*
 * Shows a prompt about write permission and records analytics for it. It logs a show event when
 * created, and a cancel event when the eo button closes it. It logs an ok event when the ep button
 * asks DeviceUtils to request the permission and then closes it.
 */
package com.zalvenex.timespeaker.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zalvenex.analytics.AnalyticsLogger;
import com.zalvenex.robustutilslib.utils.DeviceUtils;
import com.zalvenex.timespeaker.R;

public class WritePermissionDialog extends BaseDialog {


    public WritePermissionDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ah);
        findViewById(R.id.eo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AnalyticsLogger.logEvent("event_dialog_write_permission_cancel");
            }
        });
        findViewById(R.id.ep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request uses the dialog's context and runs before dismiss.
                DeviceUtils.requestWritePermission(getContext());
                dismiss();
                AnalyticsLogger.logEvent("event_dialog_write_permission_ok");
            }
        });

        AnalyticsLogger.logEvent("event_dialog_write_permission_show");

    }
}
