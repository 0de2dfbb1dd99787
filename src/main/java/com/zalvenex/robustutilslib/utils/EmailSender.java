/*
 * Opens a compose screen for one recipient and fills an empty subject or body from string
 * resources. The intent goes straight to Gmail when that package is installed and otherwise
 * through a chooser. A toast shows if nothing can handle it.
 */
package com.zalvenex.robustutilslib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalvenex.robustutilslib.ApplicationContextHolder;
import com.zalvenex.robustutilslib.ResIds;

public class EmailSender {
    public static void sendEmail(String mailTo, String emailSubject, String emailText) {
        Context context = ApplicationContextHolder.getContext();

        if (TextUtils.isEmpty(emailSubject)) {
            emailSubject = context.getString(ResIds.ResourceStrings.robust_email_subject);
        }

        if (TextUtils.isEmpty(emailText)) {
            emailText = context.getString(ResIds.ResourceStrings.robust_email_text);
        }

        String chooserTitle = context.getString(ResIds.ResourceStrings.robust_email_choose_app);

        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, and
        // since ApplicationContextHolder refuses Activity contexts, the flag is added here in
        // practice.
        if (!(context instanceof Activity)) {
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The message/rfc822 type narrows handlers to email apps, and EXTRA_EMAIL must be an
        // array, here of one address.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailText);

        boolean gmailInstalled = IntentLauncher.isPackageInstalled("com.google.android.gm");
        if (gmailInstalled) {
            emailIntent.setPackage("com.google.android.gm");
        }

        try {
            if (gmailInstalled) {
                context.startActivity(emailIntent);
            } else {
                Intent chooser = Intent.createChooser(emailIntent, chooserTitle);
                // The chooser does not copy FLAG_ACTIVITY_NEW_TASK from the intent it wraps.
                chooser.addFlags(emailIntent.getFlags());
                context.startActivity(chooser);
            }
        } catch (ActivityNotFoundException e) {
            // Shown when no installed activity accepts the intent, including when the Gmail
            // package cannot take it.
            Toast.makeText(context, ResIds.ResourceStrings.robust_email_no_mail_app, Toast.LENGTH_LONG).show();
        }
    }
}
