/*
 * Builds the store overlay and wires it to the shared BillingManager. onViewCreated fills the
 * coin-pack labels and installs callbacks that send completed purchases to a PurchaseHandler and
 * refreshed prices to the three price labels. It then shows stored values through
 * SettingsFragment.notifyChanged. Each product button plays an effect and asks BillingManager to
 * query and launch that product id. The close button and Back both fade the view out before
 * dismissing.
 */
package app.settings;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.billing.BillingManager;
import ballgame.BoardManager;
import ballgame.ButtonTouchListener;

import cib.org.splashexpansion.MainActivity;
import cib.org.splashexpansion.R;

/**
 * The store opened by the bag button: the coin balance and the three products with their prices.
 * Purchases go through BillingManager, which credits them through the PurchaseHandler set here.
 */
public class StoreFragment extends OverlayFragment {

    /**
     * Holds what the store calls back into when the balance changes. MainActivity fills it after
     * showing the fragment.
     */
    public static class StoreCallback {
        public settings.SettingsController.Listener callback;
    }

    public StoreCallback callback;
    public BoardManager boardManager;
    /**
     * Kept from onViewCreated so close can animate it. While it is null, close only plays the
     * effect and the store stays open.
     */
    public View rootView;
    // Coins credited by the two coin packs.
    public int pack1Coins = 100, pack2Coins = 250;

    public StoreFragment() {
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_store_layout, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Done in onResume, so focus and the key listener are set again every time the store
        // returns to the foreground.
        if (getView() != null) {
            // The view must hold focus to get the Back key. Back is consumed on release.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener((v, keyCode, event) -> {
                // ACTION_DOWN is not consumed and falls through. Only the release closes the
                // store, so one Back press closes it once.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    close();
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a context no labels, billing callbacks or buttons are set up, and rootView stays
        // null.
        if (getContext() == null)
            return;
        rootView = view;
        boardManager = new BoardManager(getContext());

        ((TextView) view.findViewById(R.id.pack1CoinsTxt)).setText(String.valueOf(pack1Coins));
        ((TextView) view.findViewById(R.id.pack2CoinsTxt)).setText(String.valueOf(pack2Coins));

        // Purchases are credited through the handler, and refreshed prices land in the labels.
        SettingsFragment.PriceLabels labels = new SettingsFragment.PriceLabels();
        labels.removeAdsLabel = view.findViewById(R.id.adsPriceTxt);
        labels.pack1Label = view.findViewById(R.id.pack1PriceTxt);
        labels.pack2Label = view.findViewById(R.id.pack2PriceTxt);
        BillingManager.Callbacks callbacks = new BillingManager.Callbacks();
        callbacks.target = new PurchaseHandler(this);
        callbacks.callback = labels;
        // This replaces whatever callbacks the singleton held before, so purchase and price
        // results go to the most recently created store.
        BillingManager.getInstance(getContext()).callbacks = callbacks;

        // Shows the balance and the prices last stored in "user_data".
        SettingsFragment.notifyChanged(this);

        // Each button gets its own ButtonTouchListener. The string passed to purchase is the
        // product id sent to the store.
        new ButtonTouchListener(view.findViewById(R.id.removeAdsBtn)).setCallback(() -> purchase("remove_ads"));
        new ButtonTouchListener(view.findViewById(R.id.coinsPack1Btn)).setCallback(() -> purchase("coins_pack_1"));
        new ButtonTouchListener(view.findViewById(R.id.coinsPack2Btn)).setCallback(() -> purchase("coins_pack_2"));
        new ButtonTouchListener(view.findViewById(R.id.storeCloseBtn)).setCallback(this::close);
    }

    private void purchase(String id) {
        if (getContext() == null)
            return;
        // The sound plays only when MainActivity hosts the fragment. The purchase is launched
        // either way.
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).playEffect();
        }
        BillingManager.getInstance(getContext()).queryAndLaunchPurchase(id);
    }

    // Fades the store out, then dismisses it.
    private void close() {
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).playEffect();
        }
        if (rootView != null) {
            // dismissFragment runs only after the 350 ms fade to alpha 0 has finished.
            rootView.animate().alpha(0).setDuration(350).withEndAction(this::dismissFragment).start();
        }
    }
}
