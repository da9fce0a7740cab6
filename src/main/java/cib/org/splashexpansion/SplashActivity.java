/*
 * On each resume, unpacks the bundled default levels from an asset zip into the app's files
 * directory when the stored levels version is below 2 or 1.json is missing, then checks the stored
 * user age. With no age stored, it shows a full-screen age-choice dialog whose controls report to
 * one AgeDialogHelper. With an age stored, scheduleMainLaunch posts a delayed start of
 * MainActivity and starts a reward-ad loader alongside it, and launchAborted is checked before
 * that start runs.
 */
package cib.org.splashexpansion;

import app.splash.SplashActivityHolder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import agegate.AgeDialogHelper;
import agegate.CloseListener;
import agegate.DialogDismissListener;
import agegate.InfoListener;
import agegate.OptionFourListener;
import agegate.OptionOneListener;
import agegate.OptionThreeListener;
import agegate.OptionTwoListener;
import agegate.SkipListener;

import app.ads.RewardLoader;
import app.ads.SplashAdCoordinator;

import archive.ZipArchive;

import ballgame.ButtonTouchListener;

import errors.ArchiveException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SplashActivity extends AppCompatActivity
{
    /**
     * Set once the reward-ad loader has started MainActivity; the delayed launch then does not
     * start it again.
     */
    public boolean launchAborted = false;
    /**
     * Holds the delayed launch of the main screen.
     */
    public final Handler launchHandler = new Handler();
    /**
     * Called only when an age is already stored. Each call drops a launch still pending from an
     * earlier call, so a second resume inside the delay does not start the main screen twice.
     */
    public final void scheduleMainLaunch()
    {
        // A null token matches every callback and message on this handler, so anything else posted
        // to launchHandler is dropped too.
        launchHandler.removeCallbacksAndMessages(null);
        // After 2000 ms, and only if launchAborted is still false at that moment, opens
        // MainActivity with CLEAR_TOP and NO_ANIMATION, then finishes the splash.
        launchHandler.postDelayed(new Runnable() {@Override public void run() {if (!launchAborted){Intent intent = new Intent(SplashActivity.this, MainActivity.class);intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);try{startActivity(intent);}catch (Exception e) {startActivity(intent);}finish();}}}, 2000);
        SplashAdCoordinator coordinator = new SplashAdCoordinator(this);
        SplashAdCoordinator.SplashTarget listener = new RewardCallback();
        SplashAdCoordinator.Slots adSlots = coordinator.adState;
        // The coordinator's slot holder is created here if absent, and activityRef is set on it
        // before start() is called.
        if (adSlots == null) {
            adSlots = new SplashAdCoordinator.Slots();
            coordinator.adState = adSlots;
        }
        adSlots.activityRef = listener;
        new RewardLoader(coordinator).start();
    }
    /**
     * The splash as the reward-ad loader's target: the loader sends it on to MainActivity.
     */
    public final class RewardCallback implements SplashAdCoordinator.SplashTarget {
        public final SplashActivity outer = SplashActivity.this;
    }
    /**
     * The age dialog last shown; a resume while it still shows builds no second one.
     */
    public Dialog ageDialog;
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // setSystemUiVisibility replaces the whole flag set, so the second call's value is what
        // remains: status and navigation bars both hidden, reapplied after each configuration
        // change.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        setContentView(R.layout.activity_splash);
    }
    @Override
    public final void onResume()
    {
        super.onResume();
        // Levels live in a 'default' subfolder of the private files directory; the path ends in a
        // slash, so file names are appended directly.
        String levelDir = getFilesDir().getAbsolutePath() + "/default/";
        SharedPreferences settings = getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        // A missing key reads as 1, which is below 2, so a fresh install unpacks.
        int levelsVersion = (settings != null) ? settings.getInt("levels_version", 1) : 1;
        // Unpack the bundled default levels on first run or after a levels update
        if (levelsVersion < 2 || !(new File(levelDir + "1.json")).exists()) {
            // Example: version 2 with 1.json present skips all of this; version 2 with 1.json
            // deleted, or version 1, copies and extracts again.
            InputStream in = null;
            OutputStream out = null;
            final byte[] buffer = new byte[1024];
            AssetManager assetManager = getAssets();
            try {
                in = assetManager.open("default.zip");
                File file = new File(levelDir);
                if (!file.isDirectory()) {
                    file.mkdirs();
                }
                File outFile = new File(levelDir, "default.zip");
                out = new FileOutputStream(outFile);
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
            } finally {
                // An IOException during the copy is dropped and the steps below still run. Each
                // stream is closed in its own try, so a failed close does not stop the other.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ioe) {
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ioe) {
                    }
                }
            }
            // Starts true and is cleared by any failure below; only a true value records version
            // 2.
            boolean unpacked = true;
            try {
                String path = levelDir + "//" + "default.zip";
                Uri uri = Uri.parse(path);
                String zipPath = uri.getPath();
                File zipFile = new File(zipPath);
                // An ArchiveException that escapes the inner catches goes to the outer catch,
                // which also clears unpacked.
                ZipArchive zipArchive = new ZipArchive(zipFile);
                try {
                    // Any exception from validate() skips extraction; the zip is still deleted, but
                    // the version is not written below.
                    zipArchive.validate();
                } catch (Exception e) {
                    unpacked = false;
                }
                if (unpacked) {
                    try {
                        // Runs only after validate() passed; the files land in levelDir, where the
                        // 1.json check above looks.
                        zipArchive.extractAll(levelDir);
                    } catch (ArchiveException e) {
                        unpacked = false;
                    }
                }
            } catch (ArchiveException e) {
                unpacked = false;
            }
            // levelDir already ends in '/', so this path holds repeated slashes, which
            // java.io.File collapses into one.
            File fileToDel = new File(levelDir + "//default.zip");
            if (fileToDel.exists()) {
                fileToDel.delete();
            }
            settings = getSharedPreferences("app_settings", Context.MODE_PRIVATE);
            if (settings != null && unpacked) {
                SharedPreferences.Editor editor = settings.edit();
                if (editor != null) {
                    // Written only when extraction worked, so a failed one is tried again on the
                    // next resume.
                    editor.putInt("levels_version", 2);
                    editor.apply();
                }
            }
        }
        // An age of 0, or a missing key or preference object, means no age has been chosen yet.
        SharedPreferences data = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        if ((data != null ? data.getInt("user_age", 0) : 0) == 0)
        {
            // A new helper is built on every resume that finds no age; the dialog's listeners and
            // the callback set below share this one instance.
            AgeDialogHelper dialogHelper = new AgeDialogHelper(SplashActivity.this);
            // No dialog is shown for a finishing activity or over the one still showing; the
            // helper callback below is wired either way.
            if (!isFinishing() && (ageDialog == null || !ageDialog.isShowing()))
            {
                final Dialog dialog = ageDialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_age_choice);
                // Outside touches do not close the dialog, but Back cancels it, which goes to the
                // DialogDismissListener set below.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                // Transparent window background, a scale animation and a full-screen layout, so
                // the dialog's own layout fills the screen.
                if (dialog.getWindow() != null){dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));dialog.getWindow().getAttributes().windowAnimations = R.style.Animations_SplashScale;dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);}
                View optionOne     = dialog.findViewById (R.id.one);
                View optionTwo     = dialog.findViewById (R.id.two);
                View optionThree   = dialog.findViewById (R.id.three);
                View optionFour    = dialog.findViewById (R.id.four);
                View closeAction   = dialog.findViewById (R.id.action_close);
                View skipButton    = dialog.findViewById (R.id.dialog_skip);
                // The generic findViewById returns TextViewCustom directly; setTextHtml swaps
                // '#000000' in the string for the text_color resource.
                TextViewCustom info = dialog.findViewById (R.id.info);
                info.setTextHtml(getResources().getString(R.string.age_dialog_info));
                skipButton.setAlpha(0.6F);
                // Each control is wrapped in a ButtonTouchListener; the four options and Skip also
                // get the dialog, while Info and Close get only the helper.
                new ButtonTouchListener(optionOne)    .setCallback(new OptionOneListener    (dialogHelper, dialog));
                new ButtonTouchListener(optionTwo)    .setCallback(new OptionTwoListener    (dialogHelper, dialog));
                new ButtonTouchListener(optionThree)  .setCallback(new OptionThreeListener  (dialogHelper, dialog));
                new ButtonTouchListener(optionFour)   .setCallback(new OptionFourListener   (dialogHelper, dialog));
                new ButtonTouchListener(info)          .setCallback(new InfoListener         (dialogHelper)         );
                new ButtonTouchListener(closeAction)  .setCallback(new CloseListener        (dialogHelper)         );
                new ButtonTouchListener(skipButton)   .setCallback(new SkipListener         (dialogHelper, dialog) );
                dialog.setOnCancelListener(new DialogDismissListener(dialog));
                dialog.show();
            }
            // Taps are delivered on the main thread after onResume returns, so the holder is set
            // on the callback before any listener above can run.
            SplashActivityHolder holder = new SplashActivityHolder(SplashActivity.this);
            AgeDialogHelper.Callback callback = dialogHelper.callback;
            // The helper's callback is created here only if it has none, then pointed at a holder
            // for this activity.
            if (callback == null) {
                callback = new AgeDialogHelper.Callback();
                dialogHelper.callback = callback;
            }
            callback.holder = holder;
        }
        else {scheduleMainLaunch();}
    }
}
