/*
 * Shows the settings overlay: it loads four on/off flags, draws their icons, and wires each button
 * so a tap flips its flag, redraws the icon and writes the flag back to preferences. Other buttons
 * open an email chooser, a share chooser, the store page and, after a delay, the tutorial through
 * InstructionsLauncher. Once laid out, the page slides up and fades in; the back key or close
 * button runs animateOut, whose OutAnimationListener dismisses it. While the view lives, an
 * OrientationTracker turns the settings container to follow the device unless the rotation
 * preference is 0. A static helper also fills the store screen's coin and price labels.
 */
package app.settings;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.billing.BillingManager;
import ballgame.BoardManager;
import ballgame.ButtonTouchListener;
import ballgame.OrientationTracker;

import cib.org.splashexpansion.MainActivity;
import cib.org.splashexpansion.TextViewCustom;

import cib.org.splashexpansion.R;

/**
 * Extends OverlayFragment, whose showFragment and dismissFragment the tutorial launcher and the
 * slide-out listener call.
 */
public class SettingsFragment extends OverlayFragment{

    /**
     * The store's price labels, which BillingManager.refreshPrices fills with each product's
     * price.
     */
    public static final class PriceLabels implements BillingManager.ProductCallback {
        /**
         * Public so the billing callback can set them directly; each stays null until assigned.
         */
        public TextView removeAdsLabel, pack1Label, pack2Label;
    }

    /**
     * Shows the store's coin balance and the prices stored in "user_data" under each product id,
     * "-" for a product without a price. Runs when the store opens and after each purchase.
     */
    public static void notifyChanged(StoreFragment store) {
        View root = store.rootView;
        // Without a created view or an attached context, no label can be found and no preference
        // read, so the refresh is skipped.
        if (root == null || store.getContext() == null)
            return;
        ((TextView) root.findViewById(R.id.storeCoinsTxt)).setText(String.valueOf(store.boardManager.getCoins()));
        SharedPreferences preferences = BoardManager.getPrefs(store.getContext());
        ((TextView) root.findViewById(R.id.adsPriceTxt)).setText(preferences.getString("remove_ads", "-"));
        ((TextView) root.findViewById(R.id.pack1PriceTxt)).setText(preferences.getString("coins_pack_1", "-"));
        ((TextView) root.findViewById(R.id.pack2PriceTxt)).setText(preferences.getString("coins_pack_2", "-"));
    }

    /**
     * Each flag is 1 for on and 0 for off and mirrors the preference keys music, effects, rotation
     * and rotation_enabled; onViewCreated replaces the initial zeros. orientation holds the code
     * 1, 2 or 3 that the orientation callback uses, where 1 leaves the container unrotated.
     */
    public int musicEnabled = 0, effectsEnabled = 0, rotationLocked = 0, rotationEnabled = 0, orientation;

    /**
     * Set in onViewCreated and read by animateOut and the layout listener; it is null until
     * onViewCreated sets it.
     */
    public View rootView;
    public OrientationTracker orientationTracker;

    @Override
    public final View onCreateView(@NonNull  LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public final void onDestroyView() {
        // The sensor updates stop with the view; the next view starts its own tracker.
        orientationTracker.orientationListener.disable();
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(getView() != null){
            // Key events reach only the focused view, so the root must be focusable in touch mode
            // and take focus for the back key to arrive here.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Reacting only to ACTION_UP keeps one press from firing twice, once for down
                    // and once for up. Returning true consumes the key, so the default back
                    // handling does not also run.
                    if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                        animateOut(SettingsFragment.this);
                        return true;
                    }
                    return false;
                }
            } );
        }
    }

    // Slides the settings page down and fades it out, then dismisses the fragment
    public static void animateOut(final SettingsFragment settingsFragment) {
        // When no view was created, no animation runs and the fragment is not dismissed.
        final View root = settingsFragment.rootView;
        if(root != null) {
            final View slidingPage = root.findViewById(R.id.SlidingPage);
            final View settingsContainer = settingsFragment.rootView.findViewById(R.id.settingsContainer);

            // The fade waits 150 ms and lasts 350 ms, ending about 500 ms after the call, while
            // the slide below ends at 350 ms.
            slidingPage.animate().alpha(0).setStartDelay(150).setDuration(350).start();

            // Moves the container from 0 down by the page's measured height so it leaves the
            // screen fully. setFillAfter holds it at the end position until the fragment is
            // dismissed.
            final Animation animation = new TranslateAnimation(0, 0, 0, slidingPage.getMeasuredHeight());
            animation.setDuration(350);
            animation.setFillAfter(true);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            settingsContainer.startAnimation(animation);

            // The listener is attached right after startAnimation. The animation only begins on a
            // later frame, so its end is still reported and dismissFragment runs then.
            animation.setAnimationListener(new OutAnimationListener(settingsFragment));
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a context there are no preferences or resources to load. rootView stays null, so
        // animateOut then does nothing.
        if(getContext() == null)
            return;

        rootView = view;

        if(getArguments() != null){
            // Without the argument the page assumes code 1. With no arguments at all, orientation
            // keeps its current field value.
            orientation = getArguments().getInt("lastOrientation", 1);
        }

        final View settingsContainer = rootView.findViewById(R.id.settingsContainer);

        final View closeButton = view.findViewById(R.id.SettingsCloseLayout);
        final ImageView musicIcon = view.findViewById(R.id.sfx);
        final ImageView effectsIcon = view.findViewById(R.id.fx);
        final ImageView rotationIcon = view.findViewById(R.id.rotationLock);
        final ImageView rotationToggleImage = view.findViewById(R.id.rotationToggle);
        final ImageView supportMessage = view.findViewById(R.id.support);
        final View instructions = view.findViewById(R.id.instructionsLayout);
        final View share = view.findViewById(R.id.shareLayout);
        final View rate = view.findViewById(R.id.rateLayout);
        TextViewCustom version = view.findViewById(R.id.version);

        // Built per view; its context field is what every toggle callback passes to getPrefs.
        final BoardManager boardManager = new BoardManager(getContext());

        // The music flag comes from BoardManager, while the other three are read straight from
        // preferences below.
        musicEnabled = boardManager.getMusicSetting();

        SharedPreferences sharedPreference = BoardManager.getPrefs(getContext());
        // A missing key and missing preferences both count as 1, so these three toggles start on
        // the first time they are read.
        effectsEnabled = sharedPreference != null ? sharedPreference.getInt("effects", 1) : 1;

        sharedPreference = BoardManager.getPrefs(getContext());
        rotationLocked = sharedPreference != null ? sharedPreference.getInt("rotation",1) : 1;

        sharedPreference = BoardManager.getPrefs(getContext());
        rotationEnabled = sharedPreference != null ? sharedPreference.getInt("rotation_enabled", 1) : 1;

        // Each icon shows the on drawable only for the exact value 1; any other stored number
        // shows as off.
        musicIcon.setImageResource(musicEnabled == 1 ? R.drawable.music_on_icon : R.drawable.music_off_icon);
        effectsIcon.setImageResource(effectsEnabled == 1 ? R.drawable.fx_on_icon : R.drawable.fx_off_icon);
        rotationIcon.setImageResource(rotationLocked == 1 ? R.drawable.rotation_lock_on_icon : R.drawable.rotation_lock_off_icon);
        rotationToggleImage.setImageResource(rotationEnabled == 1 ? R.drawable.rotation_enabled_on_icon : R.drawable.rotation_enabled_off_icon);

        new ButtonTouchListener(closeButton)
                .setCallback(new ButtonTouchListener.TapCallback() {
                    @Override
                    public void onTap() {
                        if(getContext() instanceof MainActivity){
                            ((MainActivity) getContext()).playEffect();
                        }
                        // Plays the tap sound, then starts the same slide-out as the back key.
                        animateOut(SettingsFragment.this);
                    }
                });

        new ButtonTouchListener(musicIcon)
                .setCallback(new ButtonTouchListener.TapCallback() {
                    @Override
                    public void onTap() {
                        if(getContext() == null)
                            return;
                        if(getContext() instanceof MainActivity){
                            ((MainActivity) getContext()).playEffect();
                        }
                        // Flips 1 to 0 and any other value to 1.
                        musicEnabled = musicEnabled == 1? 0 : 1;
                        musicIcon.setImageResource(musicEnabled == 1 ? R.drawable.music_on_icon : R.drawable.music_off_icon);
                        SharedPreferences preferences = BoardManager.getPrefs(boardManager.context);
                        if(preferences != null){
                            SharedPreferences.Editor editor = preferences.edit();
                            if(editor != null){
                                editor.putInt("music", musicEnabled);
                                // apply writes to disk later but updates the in-memory preferences
                                // at once, so later reads see the new value immediately.
                                editor.apply();
                            }
                        }
                        if(getContext() instanceof MainActivity){
                            // Playback follows the new flag right away.
                            if(musicEnabled == 1){
                                ((MainActivity) getContext()).playMusic();
                            }
                            else{
                                ((MainActivity) getContext()).pauseMusic();
                            }
                        }
                    }
                });

        new ButtonTouchListener(effectsIcon)
                .setCallback(new ButtonTouchListener.TapCallback() {
                    @Override
                    public void onTap() {
                        if(getContext() == null)
                            return;
                        if(getContext() instanceof MainActivity){
                            ((MainActivity) getContext()).playEffect();
                        }
                        // Unlike music, no playback call follows; only the icon and the stored
                        // effects value change.
                        effectsEnabled = effectsEnabled == 1? 0 : 1;
                        effectsIcon.setImageResource(effectsEnabled == 1 ? R.drawable.fx_on_icon : R.drawable.fx_off_icon);
                        SharedPreferences preferences = BoardManager.getPrefs(boardManager.context);
                        if(preferences != null){
                            SharedPreferences.Editor editor = preferences.edit();
                            if(editor != null){
                                editor.putInt("effects", effectsEnabled);
                                editor.apply();
                            }
                        }
                    }
                });

        new ButtonTouchListener(rotationIcon)
                .setCallback(new ButtonTouchListener.TapCallback() {
                    @Override
                    public void onTap() {
                        if(getContext() == null)
                            return;
                        if(getContext() instanceof MainActivity){
                            ((MainActivity) getContext()).playEffect();
                        }
                        rotationLocked = rotationLocked == 1? 0 : 1;
                        rotationIcon.setImageResource(rotationLocked == 1 ? R.drawable.rotation_lock_on_icon : R.drawable.rotation_lock_off_icon);
                        SharedPreferences preferences = BoardManager.getPrefs(boardManager.context);
                        if(preferences != null){
                            SharedPreferences.Editor editor = preferences.edit();
                            if(editor != null){
                                editor.putInt("rotation", rotationLocked);
                                editor.apply();
                            }
                        }
                        if(getContext() instanceof MainActivity){
                            SharedPreferences sharedPreferences = BoardManager.getPrefs(boardManager.context);
                            // The value just applied is read back. With 0, the activity gets code
                            // 1 and the container is set back to 0 degrees, and the orientation
                            // callback also stops turning it.
                            if((sharedPreferences != null? sharedPreferences.getInt("rotation",1) : 1) == 0){
                                ((MainActivity) getContext()).applyOrientation(1);
                                settingsContainer.setRotation(0);
                            }
                            else{
                                MainActivity mainActivity = (MainActivity) getContext();
                                // With 1, the activity returns to its own recorded orientation and
                                // the container takes this page's last code: 2 gives 90 degrees, 3
                                // gives -90, and 1 leaves the current rotation unchanged.
                                mainActivity.applyOrientation(mainActivity.orientation);
                                if(orientation == 2)
                                    settingsContainer.setRotation(90);
                                else if(orientation == 3)
                                    settingsContainer.setRotation(-90);
                            }

                        }
                    }
                });

        new ButtonTouchListener(rotationToggleImage)
                .setCallback(new ButtonTouchListener.TapCallback() {
                    @Override
                    public void onTap() {
                        if(getContext() instanceof MainActivity){
                            ((MainActivity) getContext()).playEffect();
                        }
                        if(getContext() == null)
                            return;
                        // The flag is only stored; nothing on this page reads rotation_enabled
                        // again after onViewCreated.
                        rotationEnabled = rotationEnabled == 1? 0 : 1;
                        rotationToggleImage.setImageResource(rotationEnabled == 1 ? R.drawable.rotation_enabled_on_icon : R.drawable.rotation_enabled_off_icon);
                        SharedPreferences preferences = BoardManager.getPrefs(boardManager.context);
                        if(preferences != null){
                            SharedPreferences.Editor editor = preferences.edit();
                            if(editor != null){
                                editor.putInt("rotation_enabled", rotationEnabled);
                                editor.apply();
                            }
                        }
                    }
                });

        new ButtonTouchListener(supportMessage)
                .setCallback(new ButtonTouchListener.TapCallback() {
                    @Override
                    public void onTap() {
                        if(getContext() == null)
                            return;

                        Intent email = new Intent(Intent.ACTION_SEND);
                        // The message/rfc822 type steers the chooser toward email apps; the body
                        // is left empty for the user to write.
                        email.setType("message/rfc822");
                        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                        email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " Support");
                        email.putExtra(Intent.EXTRA_TEXT, "");

                        try {
                            // If startActivity throws ActivityNotFoundException, a short toast is
                            // shown instead.
                            getContext().startActivity(Intent.createChooser(email, "Select your email client"));
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        new ButtonTouchListener(instructions)
                .setCallback(new ButtonTouchListener.TapCallback() {
                    @Override
                    public void onTap() {
                        if(getContext() instanceof MainActivity){
                            ((MainActivity) getContext()).playEffect();
                        }
                        // The launch runs 500 ms later on the current thread's looper.
                        // InstructionsLauncher rechecks the context then, since the page may be
                        // gone.
                        new Handler().postDelayed(new InstructionsLauncher(SettingsFragment.this), 500);
                    }
                });

        new ButtonTouchListener(share)
                .setCallback(new ButtonTouchListener.TapCallback() {
                    @Override
                    public void onTap() {
                        if(getContext() == null)
                            return;
                        if(getContext() instanceof MainActivity){
                            ((MainActivity) getContext()).playEffect();
                        }
                        // Any failure while building or starting the share intent is dropped, so a
                        // tap that cannot share does nothing.
                        try{
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            String subject = getContext().getResources().getString(R.string.activity_fab_share_bubble);
                            // The store link is built from this app's package name and passed as
                            // the format argument of the share text resource.
                            String body = getContext().getResources().getString(R.string.activity_fab_share_bubble_switch, "https://play.google.com/store/apps/details?id=" + getContext().getPackageName());

                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, body);
                            getContext().startActivity(Intent.createChooser(sendIntent, getContext().getResources().getString(R.string.activity_fab_share_title)));
                        }
                        catch (Exception e){
                        }
                    }
                });

        new ButtonTouchListener(rate)
                .setCallback(new ButtonTouchListener.TapCallback() {
                    @Override
                    public void onTap() {
                        if(getContext() == null)
                            return;
                        if(getContext() instanceof MainActivity){
                            ((MainActivity) getContext()).playEffect();
                        }

                        try {
                            // ACTION_VIEW on the web store address lets the system open it in any
                            // app that handles the link; if none does, the tap does nothing.
                            getContext().startActivity(
                                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName()))
                            );
                        }
                        catch (ActivityNotFoundException ignored){

                        }
                    }
                });

        PackageManager packageManager = getContext().getPackageManager();
        String versionName;
        String packageName = getContext().getPackageName();
        try {
            // Flag 0 asks for no extra package data, only the basic info that carries versionName.
            versionName = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the lookup fails, the version label shows this text instead.
            versionName = "not available";
        }

        // The version string fills the settings_credits_version format resource.
        version.setText(getContext().getString(R.string.settings_credits_version, versionName));

        // Wait for the view to finish being laid out, then animate in
        settingsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first keeps the slide-in to a single run, since global
                // layout fires again on every later layout pass.
                settingsContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                final View root = SettingsFragment.this.rootView;
                if(root != null) {
                    final View slidingPage = root.findViewById(R.id.SlidingPage);
                    final View settingsContainer = SettingsFragment.this.rootView.findViewById(R.id.settingsContainer);

                    // Alpha is reset to 0 first so the fade starts from invisible rather than from
                    // the layout's value.
                    slidingPage.setAlpha(0);
                    slidingPage.animate().alpha(1).setDuration(350).start();

                    // The container starts one measured height below its resting place and slides
                    // up into view. This is why the code waits for layout: before it,
                    // getMeasuredHeight returns 0.
                    final TranslateAnimation animation = new TranslateAnimation(0, 0, slidingPage.getMeasuredHeight(), 0);
                    animation.setDuration(350);
                    animation.setInterpolator(new AccelerateDecelerateInterpolator());
                    settingsContainer.startAnimation(animation);
                }
            }
        });

        // Callbacks carry the codes 1, 2 and 3 mapped below; any other code turns nothing.
        orientationTracker = new OrientationTracker(getContext());
        orientationTracker.setCallback(new OrientationTracker.OrientationCallback() {
            @Override
            public void onOrientation(int orientation) {
                // The callback can run after the fragment is detached, so it does nothing without
                // a context.
                if(getContext() != null){

                    Context ctx = getContext();
                    SharedPreferences pref =
                            ctx != null ?
                                    ctx.getSharedPreferences("user_data",Context.MODE_PRIVATE) :
                                    null;

                    // Reads the user_data file directly; a missing key or file counts as 1,
                    // meaning the container follows the device.
                    int rotationPreference = pref != null ? pref.getInt("rotation",1) : 1;
                    if(rotationPreference == 1) {
                        // The field is updated only while following is on, so the rotation toggle
                        // later reuses the last followed code.
                        SettingsFragment.this.orientation = orientation;
                        // -1 marks any code other than 1, 2 or 3, for which no animation is made.
                        int desiredRotation = -1;
                        if (orientation == 1) {
                            desiredRotation = 0;
                        } else if (orientation == 2) {
                            desiredRotation = 90;
                        } else if (orientation == 3) {
                            desiredRotation = -90;
                        }
                        if (desiredRotation != -1) {
                            // Rotation duration follows the system animator duration scale
                            float durationScale = Settings.Global.getFloat(getContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1);
                            // Animating from the current rotation rather than from 0 lets a new
                            // turn start from wherever an unfinished one left the container.
                            ValueAnimator animator = ValueAnimator.ofFloat(settingsContainer.getRotation(), desiredRotation);
                            if (animator != null) {
                                // With scale 2 the duration is 125 ms, with 0.5 it is 375 ms, and
                                // with 1 it stays 250 ms. ValueAnimator also multiplies by the
                                // system scale, so 125 ms at scale 2 plays for about 250 ms.
                                if (durationScale > 1)
                                    animator.setDuration((long) (250 / durationScale));
                                else if (durationScale < 1)
                                    animator.setDuration((long) (250 * (1 + durationScale)));
                                else
                                    animator.setDuration(250);
                            }
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                                    // getAnimatedValue returns a boxed Float here because the
                                    // animator was made with ofFloat.
                                    float value = (float) animation.getAnimatedValue();
                                    settingsContainer.setRotation(value);
                                }
                            });
                            animator.start();
                        }
                    }
                }
            }
        });
    }
}
