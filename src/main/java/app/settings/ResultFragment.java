/*
 * End-of-level popup. onCreateView reads the win flag and orientation and picks a layout: the lost
 * layout with continue offers appears only for a loss where the player has 20 coins or a reward ad
 * is loaded, and otherwise the win layout is used. onViewCreated rotates the popup, wires the
 * title tap and back key to exitWithAnimation, follows orientation changes and slides the panel in
 * after the first layout. For the lost layout it also sets up the coin and ad buttons.
 * exitWithAnimation slides the panel out and leaves the next step to FadeOutListener.
 */
package app.settings;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.SplashAdCoordinator;
import ballgame.BoardManager;
import ballgame.ButtonTouchListener;
import ballgame.OrientationTracker;

import cib.org.splashexpansion.MainActivity;
import cib.org.splashexpansion.R;
import cib.org.splashexpansion.TextViewCustom;

import com.yodo1.mas.reward.Yodo1MasRewardAd;

public class ResultFragment extends OverlayFragment {

    /**
     * FadeOutListener reads listener from here; with no holder or a null listener, exiting only
     * dismisses the popup.
     */
    public static final class CallbackHolder {
        public ExitCallback listener;
    }
    public View rootView;
    public boolean gameWon;
    public OrientationTracker orientationTracker;
    public SplashAdCoordinator rewardAds;
    public boolean exiting = false;
    public int lastOrientation;
    public BoardManager coinWallet;
    // True when the player has too few coins and no reward ad is loaded
    public boolean rewardUnavailable = false;
    public  CallbackHolder callback;
    // Set when the player has earned the reward of the ad shown from this popup
    public boolean earned;
    public interface ExitCallback { }

    /**
     * didWin selects next level or game end, and allowRetry is passed on as withReward. It does
     * nothing if onViewCreated never stored rootView.
     */
    public static void exitWithAnimation(ResultFragment result, boolean didWin, boolean allowRetry) {
        View rootView = result.rootView;
        if (rootView != null) {
            View root = rootView.findViewById(R.id.content_root);
            View backdrop = rootView.findViewById(R.id.backdrop_dim);
            if (backdrop != null) {
                backdrop.animate()
                        .alpha(0f)
                        .setStartDelay(150)
                        .setDuration(350)
                        .start();
            }
            View panel = rootView.findViewById(R.id.panel);
            // Slides down by the full content-root height, or by a quarter of the panel height if
            // there is no root; for example, a 1920 px root moves the panel 1920 px down.
            float panelHeight = (root != null ? root.getMeasuredHeight() : (float)panel.getMeasuredHeight()/4f);
            TranslateAnimation anim = new TranslateAnimation(
                    0, 0f,
                    0, panelHeight);
            anim.setDuration(350);
            // Keeps the panel at its off-screen end position until dismissal instead of snapping
            // back.
            anim.setFillAfter(true);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            panel.startAnimation(anim);
            // Attaching the listener right after startAnimation still catches the end, because the
            // animation only begins on the next drawn frame.
            anim.setAnimationListener(new FadeOutListener(result,didWin,allowRetry)
            );
        }
    }

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (getArguments() != null) {
            gameWon = getArguments().getBoolean("gameWin", false);
            lastOrientation = getArguments().getInt("lastOrientation", Configuration.ORIENTATION_PORTRAIT);
        }

        coinWallet = new BoardManager(getContext());
        rewardAds = new SplashAdCoordinator((MainActivity)getContext());
        // The 20-coin threshold is the price of the coin continue offered below.
        rewardUnavailable = (coinWallet.getCoins() < 20) && !Yodo1MasRewardAd.getInstance().isLoaded();

        int layoutId = 0;
        // Example: a loss with 15 coins and an ad loaded gets popup_lost_1, while a loss with 15
        // coins and no ad gets popup_win with the game-over title.
        if (!gameWon && !rewardUnavailable) { layoutId = R.layout.popup_lost_1; }
        else { layoutId = R.layout.popup_win; }

        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public final void onResume(){
        super.onResume();
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener((v, keyCode, event) -> {
                // Acting only on ACTION_UP handles one event per press; back always exits without
                // retry.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    exitWithAnimation(this,gameWon,false);
                    return true;  // Handle back press
                }
                return false;
            });
        }
    }

    @Override
    public final void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Returning here leaves rootView null, so later exit calls do nothing.
        if (getContext() == null) return;

        this.rootView = rootView;

        View popup = rootView.findViewById(R.id.panel);
        ImageView title = rootView.findViewById(R.id.title);

        title.setImageResource(gameWon?  R.drawable.congratz :R.drawable.game_over);

        // Portrait maps to 0°, landscape to 90° and any other value to -90°.
        int rotation = (lastOrientation == Configuration.ORIENTATION_PORTRAIT) ? 0 :
                (lastOrientation == Configuration.ORIENTATION_LANDSCAPE) ? 90 : -90;

        // After a win only the title turns; otherwise the whole panel turns.
        View animView = gameWon? title: popup;

        animView.setRotation(rotation);

        // The title doubles as the close control, playing a sound effect and exiting without
        // retry.
        new ButtonTouchListener(title).setCallback(() -> {
            if (getContext() instanceof MainActivity) {
                ((MainActivity) getContext()).playEffect();
            }
            exitWithAnimation(this,gameWon,false);
        });


        orientationTracker = new OrientationTracker(getContext());
        orientationTracker.setCallback(orientation -> {
            if (getContext() == null) return;
            Context context = getContext();
            SharedPreferences preferences = context != null
                    ? context.getSharedPreferences("user_data", Context.MODE_PRIVATE) : null;
            // A missing "rotation" preference counts as 1; only at 1 does the popup follow device
            // orientation.
            if ((preferences != null ? preferences.getInt("rotation", 1) : 1) == 1) {
                int newRotation = (orientation == Configuration.ORIENTATION_PORTRAIT) ? 0 :
                        (orientation == Configuration.ORIENTATION_LANDSCAPE) ? 90 : -90;

                // Scale the rotation duration by the system animator duration scale
                float systemAnimatorScale = Settings.Global.getFloat(
                        getContext().getContentResolver(),
                        Settings.Global.ANIMATOR_DURATION_SCALE, 1);
                long baseDuration = 250;
                // Example: a scale of 2 gives 125 ms, 0.5 gives 375 ms, and 1 or 0 gives 250 ms.
                long scaledDuration = (systemAnimatorScale > 1) ? (long) (baseDuration / systemAnimatorScale) :
                        (systemAnimatorScale < 1) ? (long) (baseDuration * (1 + systemAnimatorScale)) : baseDuration;
                // Starting from the current angle lets a new turn continue smoothly from wherever
                // the view is.
                ValueAnimator rotationAnimator = ValueAnimator.ofFloat(animView.getRotation(), newRotation);
                rotationAnimator.setDuration(scaledDuration);
                rotationAnimator.addUpdateListener(animation -> {
                    float rotationValue = (float) animation.getAnimatedValue();
                    animView.setRotation(rotationValue);
                });
                rotationAnimator.start();
            }
        });

        // Waits for layout so the measured heights used for the slide are non-zero.
        popup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                popup.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                View contentView = ResultFragment.this.rootView;
                if (contentView == null) return;
                View root = contentView.findViewById(R.id.content_root);
                View backdropDim = contentView.findViewById(R.id.backdrop_dim);
                View panel = contentView.findViewById(R.id.panel);
                if (backdropDim != null) {
                    backdropDim.setAlpha(0f);
                    backdropDim.animate()
                            .alpha(1f)
                            .setDuration(350)
                            .start();
                }
                float h = (root != null ? root.getMeasuredHeight() : (float)panel.getMeasuredHeight()/4f);
                // Enters from the same offset the exit slide uses, so entry and exit mirror each
                // other.
                TranslateAnimation anim = new TranslateAnimation(0, 0, h, 0);
                anim.setDuration(350);

                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                panel.startAnimation(anim);
            }
        });

        // These layouts have no purchase views, so setup stops here.
        if (gameWon||rewardUnavailable) return;

        TextViewCustom gem =  rootView.findViewById(R.id.gemCount);
        gem.setText(String.valueOf(coinWallet.getCoins()));

        TextViewCustom gemsLabel = rootView.findViewById(R.id.buyLifeText);
        TextViewCustom adsLabel = rootView.findViewById(R.id.buyExtraMoves);
        View buttonGems = this.rootView.findViewById(R.id.buyMovesButton);
        View buttonAds = rootView.findViewById(R.id.watchAdButton);
        View video = rootView.findViewById(R.id.videoIcon);

        gemsLabel.setText(getResources().getString(R.string.buy_extra_moves, "25%", String.valueOf(20)));
        adsLabel.setText(getResources().getString(R.string.buy_no_mistake, "25%"));

        buttonAds.setVisibility(Yodo1MasRewardAd.getInstance().isLoaded() ?  View.VISIBLE:View.GONE);
        video.setVisibility(Yodo1MasRewardAd.getInstance().isLoaded() ?  View.VISIBLE:View.GONE);


        // The button is dimmed when the player cannot afford it but stays tappable; the tap
        // re-checks the balance.
        buttonGems.setAlpha(coinWallet.getCoins() >= 20 ? 1f : 0.7f);

        new ButtonTouchListener(buttonGems).setCallback(() -> {
            if (coinWallet.getCoins() >= 20) {
                SharedPreferences preferences = BoardManager.getPrefs(coinWallet.context);
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    // Deducts 20 directly in preferences, defaulting to 40 and never going below
                    // 0; for example, 35 coins becomes 15.
                    int coins = Math.max(0, preferences.getInt("coins", 40) - 20);
                    if (editor != null) {
                        editor.putInt("coins", coins);
                        editor.apply();
                    }
                }
                // Exits as a loss with allowRetry true, which reaches GameEndRunnable as
                // withReward.
                exitWithAnimation(this, false, true);
            }
        });

        new ButtonTouchListener(buttonAds).setCallback(new RewardAdClickListener(this));

    }

    @Override
    public final void onDestroyView() {
        // The sensor updates stop with the view; the next view starts its own tracker.
        orientationTracker.orientationListener.disable();
        super.onDestroyView();
    }
}
