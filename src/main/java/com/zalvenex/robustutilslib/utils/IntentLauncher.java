/*
 * Builds and starts ACTION_VIEW intents from ApplicationContextHolder's context, and asks the
 * package manager about installed apps or matching activities. openPlayStore and openGooglePlus
 * pin their intent to a native app when isPackageInstalled finds it, and otherwise leave any
 * handler to open the link.
 */
package com.zalvenex.robustutilslib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zalvenex.robustutilslib.ApplicationContextHolder;

import java.util.List;

public class IntentLauncher {
    public static Intent buildViewIntent(Uri uri) {
        Context context = ApplicationContextHolder.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // ApplicationContextHolder refuses Activity contexts, so this adds FLAG_ACTIVITY_NEW_TASK,
        // which a non-Activity context needs to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.setData(uri);
        return intent;
    }

    public static void openUri(String uri) {
        // startActivity throws ActivityNotFoundException when nothing handles the URI; canResolve
        // can test an intent first.
        ApplicationContextHolder.getContext().startActivity(
                buildViewIntent(Uri.parse(uri))
        );
    }

    public static boolean isPackageInstalled(String packageName) {
        PackageManager pm = ApplicationContextHolder.getContext().getPackageManager();
        ApplicationInfo info;
        try {
            // A missing package throws NameNotFoundException, which is printed and turned into
            // false.
            info = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            info = null;
        }

        return info != null;
    }

    public static void openPlayStore(String packageId) {
        Context context = ApplicationContextHolder.getContext();
        Intent intent;
        if (isPackageInstalled("com.android.vending")) {
            intent = buildViewIntent(Uri.parse("market://details?id=" + packageId));
            intent.setPackage("com.android.vending");
        } else {
            intent = buildViewIntent(Uri.parse("https://play.google.com/store/apps/details?id=" + packageId));
        }

        context.startActivity(intent);
    }

    public static void openGooglePlus(String uri) {
        Context context = ApplicationContextHolder.getContext();
        Intent intent = buildViewIntent(Uri.parse(uri));

        if (isPackageInstalled("com.google.android.apps.plus")) {
            intent.setPackage("com.google.android.apps.plus");
        }

        context.startActivity(intent);
    }

    public static boolean canResolve(Intent intent) {
        PackageManager pm = ApplicationContextHolder.getContext().getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, the ones
        // startActivity could launch.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list != null && !list.isEmpty();
    }
}
