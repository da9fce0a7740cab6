/*
 * Carries out the age dialog's actions for the splash activity. Choosing an age writes it as
 * "user_age" to the "user_data" preferences, then takes the same path as skipping. The dialog is
 * dismissed and, when a callback with a SplashActivityHolder is set, that holder's activity
 * schedules the main launch. The info action parses the dialog's HTML text for links, and closing
 * finishes the activity.
 */
package agegate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.style.URLSpan;

import app.splash.SplashActivityHolder;
import app.startup.SplashController;

import cib.org.splashexpansion.R;
import cib.org.splashexpansion.SplashActivity;

/**
 * Does what the age dialog's buttons ask for. The splash hands its holder in through callback, and
 * a stored age leads on to the main screen through it.
 */
public final class AgeDialogHelper {

    public final SplashActivity activity;
    /**
     * Must be set before a button is tapped. While it is null, chooseAge and skip still dismiss
     * the dialog but nothing moves on.
     */
    public Callback callback;

    public AgeDialogHelper(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the chosen age, closes the dialog and sends the splash on to the main screen.
     */
    public final void chooseAge(int age, Dialog dialog) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit();
        editor.putInt("user_age", age);
        // apply updates the in-memory preferences at once and writes to disk later, so the age can
        // be read right after this call.
        editor.apply();
        skip(dialog);
    }

    /**
     * Closes the dialog and goes on without storing an age, so the dialog shows again next start.
     */
    public final void skip(Dialog dialog) {
        dialog.dismiss();
        // A holder of any other Listener type is ignored, so no launch is scheduled in that case.
        if (callback != null && callback.holder instanceof SplashActivityHolder) {
            ((SplashActivityHolder) callback.holder).activity.scheduleMainLaunch();
        }
    }

    /**
     * Opens the first link of the info text, if it has one.
     */
    public final void openInfo() {
        Spanned info = Html.fromHtml(activity.getString(R.string.age_dialog_info));
        // An info string without an anchor yields an empty array, and no activity is started.
        URLSpan[] links = info.getSpans(0, info.length(), URLSpan.class);
        if (links.length > 0) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links[0].getURL())));
        }
    }

    /**
     * Closes the app without choosing.
     */
    public final void close() {
        activity.finish();
    }

    public static final class Callback {
        public SplashController.Listener holder;
    }
}
