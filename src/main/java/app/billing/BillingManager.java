/*
 * Singleton that drives in-app purchases through billingClient and applies the results to app
 * state. refreshPrices and queryAndLaunchPurchase both query inapp products. refreshPrices saves
 * each price to the user_data preferences and to the settings labels. queryAndLaunchPurchase keeps
 * the chosen product in productDetails and opens the purchase screen from the GameActivity held in
 * contextRef. The purchase handlers a and b check each purchase's signature against a key read
 * from string resources: a acknowledges remove_ads and consumes other ids, while b acknowledges
 * every verified id, consumes non-remove_ads ones five seconds later and credits rewards through
 * the PurchaseHandler stored in callbacks. UI updates happen only if callers fill callbacks before
 * results arrive.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.settings.PurchaseHandler;
import app.settings.SettingsFragment;
import app.settings.SettingsFragment.PriceLabels;
import app.splash.GameActivity;
import ballgame.BoardManager;
import cib.org.splashexpansion.CallbackAdapter;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.f0_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.p0_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.s_2;
import com.android.billingclient.api.t_2;
import com.android.billingclient.api.u_2;
import com.android.billingclient.api.z_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

/**
 * Implements both listener interfaces, and a and b are its overrides of them; the manager passes
 * itself as the listener argument to the client constructor and to billingClient.k in
 * refreshPrices.
 */
public final class BillingManager implements com.android.billingclient.api.o_2, com.android.billingclient.api.n_2 {
    /**
     * Created by the first getInstance call and kept in this static field; later calls return the
     * same object and at most swap its context.
     */
    public static BillingManager instance = null;

    /**
     * Built once in the constructor; every query, acknowledge, consume and launch in this class
     * goes through it.
     */
    public final com.android.billingclient.api.d_2 billingClient;
    /**
     * Weak so this static singleton does not keep a screen's Context alive; it can be cleared once
     * that Context is collected, which is why a, b, refreshPrices and getInstance test get() for
     * null.
     */
    public WeakReference<Context> contextRef;
    /**
     * Set to the first product of the last successful query in queryAndLaunchPurchase; after a
     * verified purchase, b reads its a().b and a().c and sets the field back to null when a() is
     * non-null.
     */
    public com.android.billingclient.api.k_2 productDetails;
    /**
     * Filled by callers; b casts target to PurchaseHandler and refreshPrices casts callback to
     * SettingsFragment.PriceLabels, so the stored objects must be of those types or the casts
     * throw.
     */
    public Callbacks callbacks;

    /**
     * Marker with no methods; refreshPrices reaches the price labels only by casting the stored
     * instance to PriceLabels.
     */
    public interface ProductCallback{

    }

    /**
     * Marker with no methods; b casts it to PurchaseHandler to reach the settings fragment and its
     * board.
     */
    public interface PurchaseCallback{

    }

    /**
     * A null context throws IllegalArgumentException before billingClient is assigned, so no
     * manager exists without a client.
     */
    public BillingManager(Context context) {
        contextRef = new WeakReference<>(context);
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Passes this manager, which implements o_2 and n_2, as the listener argument together
        // with the true flag.
        billingClient = new com.android.billingclient.api.d_2(true, context, this);
    }

    /**
     * Returns the single shared manager, creating it on the first call. Later calls keep the same
     * billingClient and replace contextRef only when the stored Context was collected or is a
     * different object; passing the same live Context returns early with nothing changed. Example:
     * getInstance(A) then getInstance(B) returns one instance, now pointing at B, so the next
     * launch uses B.
     */
    public static BillingManager getInstance(Context context) {
        if (instance == null) {
            instance = new BillingManager(context);
        } else {
            if (instance.contextRef != null) {
                if (instance.contextRef.get() != null) {
                    if (instance.contextRef.get() == context) {
                        return instance;
                    }
                }
            }
            // Reached when the old reference is empty or points at another Context; the newest
            // caller's Context wins.
            instance.contextRef = new WeakReference<>(context);
        }
        return instance;
    }

    /**
     * Acts only when billingResult.a is 0 and the list is non-empty. Each purchase is first
     * checked against the signing key, and unverified ones are skipped. For a verified purchase
     * every product id is handled: remove_ads is acknowledged when its JSON has acknowledged false
     * and sets ads true in user_data, and any other id is consumed by its token, at once when
     * billingClient.b() is true, otherwise by handing ConsumeConnectionListener to
     * billingClient.f.
     */
    @Override  // com.android.billingclient.api.n_2
    public final void a(com.android.billingclient.api.g_2 billingResult, @NonNull List<Purchase> purchases) {
        if (billingResult.a == 0) {
            if (!purchases.isEmpty()) {
                List<String> purchasedSkus = new ArrayList<>();
                // Read once before the loop, so all purchases in this call use the same Context
                // snapshot.
                Context context2 = (Context)contextRef.get();
                for (Purchase i : purchases) {
                    boolean verified = false;
                    try {
                        if (context2 != null) {
                            // string resource with the key used to check purchase signatures
                            String base64PublicKey = context2.getString(2132017152);
                            // Needs a live Context to read the key; with none, verified stays
                            // false and the purchase is skipped.
                            verified = PurchaseVerifier.verifyPurchase(base64PublicKey, i.a, i.b);
                        }
                    } catch (IOException e) {
                        // treated as not verified
                    }
                    // Unverified purchases are left untouched: not acknowledged, consumed or
                    // recorded.
                    if (!verified) {
                        continue;
                    }
                    // Each product id of the purchase is handled separately; the cast assumes b()
                    // returns an ArrayList.
                    for (String sku : (ArrayList<String>) i.b()) {
                        purchasedSkus.add(sku);
                        // Matching ignores case, so REMOVE_ADS takes this branch too.
                        if (sku.equalsIgnoreCase("remove_ads")) {
                            // optBoolean defaults to true, so a purchase JSON without an
                            // acknowledged key counts as already acknowledged and no request is
                            // sent.
                            if (!i.c.optBoolean("acknowledged", true)) {
                                acknowledgePurchase(i);
                            }
                            if (sku.equalsIgnoreCase("remove_ads")) {
                                SharedPreferences prefs = null;
                                SharedPreferences.Editor e = null;
                                Context context = contextRef.get();
                                if (context != null) {
                                    // Same preferences file and ads key that b writes, so both
                                    // handlers record the unlock the same way.
                                    prefs = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                                }
                                if (prefs != null) {
                                    e = prefs.edit();
                                    if (e != null) {
                                        e.putBoolean("ads", true);
                                        e.apply();
                                    }
                                }
                            }
                            // remove_ads is never consumed here; continuing keeps it owned, while
                            // other ids fall through to consumption below.
                            continue;
                        }
                        // A null token skips consumption quietly instead of reaching
                        // consumePurchase, which would throw.
                        String tok = i.a();
                        if (tok != null) {
                            // When billingClient.b() is true the token is consumed now; otherwise
                            // ConsumeConnectionListener, given this manager and the token, is
                            // passed to billingClient.f.
                            if (billingClient.b()) {
                                consumePurchase(tok);
                            } else {
                                billingClient.f(new ConsumeConnectionListener(this, tok));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only when billingResult.a is 0 and the list is non-null and non-empty. Verification
     * runs inside the loop over product ids, so every later step repeats for each id of a
     * purchase. A verified id is acknowledged at once, consumed 5000 ms later unless it is
     * remove_ads, and recorded in user_data when it is remove_ads. It is then reported to the
     * PurchaseHandler in callbacks, which credits the reward and refreshes the settings screen.
     */
    @Override  // com.android.billingclient.api.o_2
    public final void b(com.android.billingclient.api.g_2 billingResult, @Nullable List<Purchase> purchases) {
        String firstSku = null;
        String token = null;
        if (purchases != null && !purchases.isEmpty()) {
            firstSku = purchases.get(0).b().get(0);
            token = purchases.get(0).a();
        }
        // purchases is @Nullable here, so the null test guards the loop as well as the code check.
        if (billingResult.a == 0 && purchases != null) {
            if (!purchases.isEmpty()) {
                for (Purchase i : purchases) {
                    for (String sku : (ArrayList<String>) i.b()) {
                        String signedData = i.a;
                        String signature = i.b;
                        boolean verified = false;
                        try {
                            Context ctx = (Context)contextRef.get();
                            if (ctx != null) {
                                // string resource with the key used to check purchase signatures
                                String base64PublicKey = ctx.getString(2132017152);
                                verified = PurchaseVerifier.verifyPurchase(base64PublicKey, signedData, signature);
                            }
                        } catch (IOException e) {
                            // treated as not verified
                        }
                        // Unverified ids get no acknowledgement, consumption, preference write or
                        // callback.
                        if (verified) {
                            // Sent before the delayed consume; acknowledgePurchase returns at once
                            // when the JSON already says acknowledged.
                            acknowledgePurchase(i);
                            // new Handler() binds to the calling thread's Looper, so b must run on
                            // a thread that has one, such as the main thread, or the constructor
                            // throws.
                            Handler h = new Handler();
                            // The consume task runs 5000 ms after the acknowledge request is sent
                            // and skips remove_ads, which stays owned.
                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!sku.equalsIgnoreCase("remove_ads")) {
                                        String tok = i.a();
                                        if (tok != null) {
                                            if (billingClient.b()) {
                                                consumePurchase(tok);
                                            } else {
                                                // BillingManager.this is needed because this inside
                                                // the Runnable refers to the Runnable.
                                                billingClient.f(new ConsumeConnectionListener(BillingManager.this, tok));
                                            }
                                        }
                                    }
                                }
                            }, 5000);
                            // Written whether or not callbacks are set, so the unlock is stored
                            // even with no settings screen open.
                            if (sku.equalsIgnoreCase("remove_ads")) {
                                SharedPreferences prefs = null;
                                SharedPreferences.Editor e = null;
                                Context context = contextRef.get();
                                if (context != null) {
                                    prefs = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                                }
                                if (prefs != null) {
                                    e = prefs.edit();
                                    if (e != null) {
                                        e.putBoolean("ads", true);
                                        e.apply();
                                    }
                                }
                            }
                            long value = 0;
                            String currency = null;
                            if (productDetails != null)
                                if (productDetails.a() != null) {
                                    value = productDetails.a().b;
                                    currency = productDetails.a().c;
                                    productDetails = null;
                                }
                            // Nothing below runs unless both callbacks and its target are set.
                            if (callbacks != null) {
                                PurchaseCallback callback = callbacks.target;
                                if (callback != null) {
                                    // Throws ClassCastException if target holds any other
                                    // PurchaseCallback.
                                    PurchaseHandler purchaseHandler = (PurchaseHandler) callback;
                                    // remove_ads writes ads true again through the preferences
                                    // BoardManager.getPrefs returns for the fragment's Context;
                                    // coins_pack_1 and coins_pack_2 add the fragment's pack1Coins
                                    // or pack2Coins through its boardManager; any other id changes
                                    // nothing before the refresh.
                                    if (sku.equalsIgnoreCase("remove_ads")) {
                                        SharedPreferences preferences = BoardManager.getPrefs(purchaseHandler.fragment.getContext());
                                        if (preferences != null) {
                                            SharedPreferences.Editor editor = preferences.edit();
                                            if (editor != null) {
                                                editor.putBoolean("ads", true);
                                                editor.apply();
                                            }
                                        }
                                    } else if (sku.equalsIgnoreCase("coins_pack_1"))
                                        purchaseHandler.fragment.boardManager.addCoins(purchaseHandler.fragment.pack1Coins);
                                    else if (sku.equalsIgnoreCase("coins_pack_2"))
                                        purchaseHandler.fragment.boardManager.addCoins(purchaseHandler.fragment.pack2Coins);
                                    // Runs for each verified id that reaches this point, whether
                                    // or not it matched one of the three known ids.
                                    SettingsFragment.notifyChanged(purchaseHandler.fragment);
                                    // Requires callback.callback to be a CallbackAdapter
                                    // whenever it is non-null.
                                    if (purchaseHandler.fragment.callback != null)
                                        if (purchaseHandler.fragment.callback.callback != null)
                                            ((CallbackAdapter)purchaseHandler.fragment.callback.callback).callback.owner.updateCoins();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends an acknowledgement only when the purchase JSON has acknowledged set to false, since a
     * missing flag counts as true. The request is an s_2 task passed to billingClient.j with a
     * 30000 ms value and t_2 as the fallback. In the four branches where it is not handed off (b()
     * false, empty token, k false, or j returning null), AcknowledgeListener.a() is called
     * directly instead.
     */
    public void acknowledgePurchase(Purchase purchase) {
        if (!purchase.c.optBoolean("acknowledged", true)) {
            AcknowledgeListener l = new AcknowledgeListener(purchase);
            com.android.billingclient.api.d_2 client = billingClient;
            String token = purchase.a();
            if (token == null) {
                // Thrown before any client call; a and b call this method without checking the
                // token first.
                throw new IllegalArgumentException( "Purchase token must be set" );
            } else {
                com.android.billingclient.api.a_2 params = new com.android.billingclient.api.a_2();
                params.a = token;

                // When client.b() is false nothing is sent and the listener is called directly.
                if (!client.b()) {
                    com.android.billingclient.api.g_2 result = f0_2.a;
                    l.a();
                } else if (TextUtils.isEmpty(params.a)) {
                    zzb.zzo("BillingClient", "Please provide a valid purchase token.");
                    com.android.billingclient.api.g_2 result = f0_2.a;
                    l.a();
                } else if (!client.k) {
                    com.android.billingclient.api.g_2 result = f0_2.a;
                    l.a();
                } else if (client.j(new s_2(client, params, l), 30000L, new t_2(l, 0),
                        client.g()) == null) {
                    // Reached when j returns null; the listener's a() is called directly here too.
                    com.android.billingclient.api.g_2 result = client.i();
                    l.a();
                }
            }
        }
    }

    /**
     * Builds h_2 params holding the token and passes a z_2 task with a ConsumeListener to
     * billingClient.j, with a 30000 ms value and p0_2 as the fallback. Nothing is sent when
     * billingClient.b() is false. A null token throws IllegalArgumentException; a and b avoid this
     * by checking their tokens first.
     */
    public void consumePurchase(String purchaseToken) {
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        } else {
            com.android.billingclient.api.h_2 params = new com.android.billingclient.api.h_2();
            params.a = purchaseToken;
            ConsumeListener l = new ConsumeListener(purchaseToken);
            com.android.billingclient.api.d_2 client = billingClient;
            if (!client.b()) {
                int result = f0_2.j.a;
            } else if (client.j(new z_2(client, params, l, 2), 30000L, new p0_2(params, l),
                    client.g()) == null) {
                int result = client.i().a;
            }
        }
    }

    /**
     * Queries the single "inapp" product with this id, then launches the purchase flow from the
     * activity held in contextRef. That activity must be a GameActivity, or the cast below
     * throws.
     */
    public void queryAndLaunchPurchase(String id){
        // One product entry with the given id and type inapp; the listener below uses only the
        // first returned product.
        List<p_2.b_2> products = new ArrayList<>();
        p_2.b_2.a_2 productBuilder = new p_2.b_2.a_2();
        productBuilder.a = id;
        productBuilder.b = "inapp";
        products.add(productBuilder.a());
        p_2.a_2 queryBuilder = new p_2.a_2();
        queryBuilder.a(products);
        p_2 queryParams = new p_2(queryBuilder);
        // Runs when the query result is delivered; a non-zero code or an empty list makes it do
        // nothing, so no purchase screen opens and the caller is not told.
        com.android.billingclient.api.l_2 detailsListener = new com.android.billingclient.api.l_2() {
            @Override
            public final void a(@NonNull com.android.billingclient.api.g_2 billingResult, @NonNull ArrayList productDetailsList) {
                int responseCode = billingResult.a;
                if (responseCode == 0 && !productDetailsList.isEmpty()) {
                    String name = ((k_2) productDetailsList.get(0)).c;
                    String price = ((k_2) productDetailsList.get(0)).a().a;
                    // Saved for b, which reads its price data after the purchase is verified.
                    productDetails = (k_2) productDetailsList.get(0);
                    ArrayList<com.android.billingclient.api.f_2.a_2> params = new ArrayList<>();
                    com.android.billingclient.api.f_2.a_2.a_3 paramsBuilder = new com.android.billingclient.api.f_2.a_2.a_3();
                    k_2 selected = (k_2) productDetailsList.get(0);
                    paramsBuilder.a = selected;
                    // The offer token comes from a().d; when a() is null paramsBuilder.b stays
                    // null and the zzm.zzc check below fails with its offerToken message.
                    if (selected.a() != null) {
                        paramsBuilder.b = selected.a().d;
                    }
                    zzm.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                    zzm.zzc(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
                    params.add(new com.android.billingclient.api.f_2.a_2(paramsBuilder));
                    // Copy of the list, which holds exactly one item here; the checks below are
                    // written for any length.
                    ArrayList<com.android.billingclient.api.f_2.a_2> params2 = new ArrayList<>(params);
                    boolean hasParams = !params2.isEmpty();
                    if (!hasParams) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    com.android.billingclient.api.f_2.a_2 first = params2.get(0);
                    // Each item after the first must share the first's type d unless it is
                    // play_pass_subs; with one item the loop only checks for null.
                    for (int i = 0; i < params2.size(); i++) {
                        com.android.billingclient.api.f_2.a_2 item = params2.get(i);
                        if (item == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                        if (i != 0) {
                            k_2 itemDetails = item.a;
                            if (!itemDetails.d.equals(first.a.d) && !itemDetails.d.equals("play_pass_subs")) {
                                throw new IllegalArgumentException("All products should have same ProductType.");
                            }
                        }
                    }
                    // Package names must match unless either side is play_pass_subs; optString
                    // gives the empty string when packageName is absent.
                    String packageCheck = first.a.b.optString("packageName");
                    for (com.android.billingclient.api.f_2.a_2 item : params2) {
                        if (!first.a.d.equals("play_pass_subs") && !item.a.d.equals("play_pass_subs")
                                && !packageCheck.equals(item.a.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }
                    com.android.billingclient.api.f_2 flowParams = new com.android.billingclient.api.f_2();
                    // True only when the first product has a non-empty packageName, which makes
                    // the extra-params check at launch require client.j.
                    flowParams.a = hasParams && !params2.get(0).a.b.optString("packageName").isEmpty();
                    flowParams.b = null;
                    flowParams.c = null;
                    int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                    boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                    if (hasOldPurchase != 0 && hasExternalTransactionId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    // No replacement purchase: d.b is 0, so this block adds nothing to the
                    // extra-params test below.
                    com.android.billingclient.api.f_2.b_2 updateParams = new com.android.billingclient.api.f_2.b_2();
                    updateParams.a = null;
                    updateParams.b = 0;
                    flowParams.d = updateParams;
                    flowParams.f = new ArrayList<>();
                    flowParams.g = false;
                    // e holds the list zzu.zzk builds from the product params while f is left
                    // empty, so skuDetailsList below is empty and the ProductDetails branch builds
                    // the bundle.
                    flowParams.e = zzu.zzk(params2);
                    Activity activity = (GameActivity) contextRef.get();
                    com.android.billingclient.api.d_2 client = billingClient;
                    com.android.billingclient.api.g_2 result;
                    // Each failure path sets result and passes it to client.h, then either ends
                    // its branch or breaks out of this block, so later steps never run.
                    launch: {
                        // When client.b() is false, f0_2.j is reported and nothing is launched.
                        if (!client.b()) {
                            result = f0_2.j;
                            client.h(result);
                        } else {
                            ArrayList skuDetailsList = new ArrayList<>();
                            skuDetailsList.addAll(flowParams.f);
                            List productParamsList = flowParams.e;
                            SkuDetails skuDetails = (SkuDetails) zzz.zza(skuDetailsList, null);
                            com.android.billingclient.api.f_2.a_2 productParams = (com.android.billingclient.api.f_2.a_2) zzz.zza(productParamsList, null);
                            String productId;
                            String productType;
                            // With skuDetails null on this path, productId and productType come
                            // from the first product entry's c and d.
                            if (skuDetails != null) {
                                productId = skuDetails.c();
                                productType = skuDetails.b.optString("type");
                            } else {
                                k_2 firstDetails = productParams.a;
                                productId = firstDetails.c;
                                productType = firstDetails.d;
                            }
                            // Each check below rejects a request the client's flags do not allow,
                            // reports an f0_2 result through client.h and launches nothing; the
                            // order decides which result is reported when several apply.
                            if (productType.equals("subs") && !client.h) {
                                zzb.zzo("BillingClient", "Current client doesn't support subscriptions.");
                                result = f0_2.l;
                                client.h(result);
                            } else if ((flowParams.b == null && flowParams.c == null && flowParams.d.b == 0 && !flowParams.a && !flowParams.g ? 0 : 1) != 0
                                    && !client.j) {
                                zzb.zzo("BillingClient", "Current client doesn't support extra params for buy intent.");
                                result = f0_2.g;
                                client.h(result);
                            } else if (skuDetailsList.size() > 1 && !client.o) {
                                zzb.zzo("BillingClient", "Current client doesn't support multi-item purchases.");
                                result = f0_2.n;
                                client.h(result);
                            } else if (!productParamsList.isEmpty() && !client.p) {
                                zzb.zzo("BillingClient",
                                        "Current client doesn't support purchases with ProductDetails.");
                                result = f0_2.p;
                                client.h(result);
                            } else {
                                Future future;
                                // With client.j false the z_2 task gets only the id and type, and
                                // no bundle is built.
                                if (client.j) {
                                    // Base bundle built by zzb.zzf from flowParams and client
                                    // fields, then extended below with per-product lists.
                                    Bundle bundle = zzb.zzf(flowParams, client.k, client.q, client.r, client.b);
                                    // Taken only when SkuDetails were supplied; in this method f
                                    // is empty, so the else branch runs.
                                    if (!skuDetailsList.isEmpty()) {
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        ArrayList<String> serializedDocids = new ArrayList<>();
                                        boolean hasOfferIdTokens = false;
                                        boolean hasOfferIds = false;
                                        boolean hasOfferTypes = false;
                                        boolean hasSerializedDocids = false;
                                        for (Object item : skuDetailsList) {
                                            SkuDetails sku = (SkuDetails) item;
                                            JSONObject json = sku.b;
                                            if (!json.optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsTokens.add(json.optString("skuDetailsToken"));
                                            }
                                            String offerIdToken = json.optString("offerIdToken");
                                            // Falls back to the offer_id_token key when
                                            // offerIdToken is absent.
                                            if (offerIdToken.isEmpty()) {
                                                offerIdToken = json.optString("offer_id_token");
                                            }
                                            String offerId = json.optString("offer_id");
                                            int offerType = json.optInt("offer_type");
                                            String serializedDocid = json.optString("serializedDocid");
                                            // Every list gets one entry per SKU, empty or not, so
                                            // indexes stay aligned; the has flags decide whether
                                            // each list is sent at all.
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferIds |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(offerType);
                                            hasOfferTypes |= offerType != 0;
                                            hasSerializedDocids |= !TextUtils.isEmpty(serializedDocid);
                                            serializedDocids.add(serializedDocid);
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (hasOfferIdTokens) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferIds) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferTypes) {
                                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasSerializedDocids) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                        }
                                        // The first SKU is sent as productId, so only the rest go
                                        // into additionalSkus and additionalSkuTypes.
                                        if (skuDetailsList.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                            for (int i = 1; i < skuDetailsList.size(); i++) {
                                                additionalSkus.add(((SkuDetails) skuDetailsList.get(i)).c());
                                                additionalSkuTypes.add(((SkuDetails) skuDetailsList.get(i)).b.optString("type"));
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    } else {
                                        // Capacity size() - 1 is 0 for the single product this
                                        // method queries.
                                        ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> serializedDocids = new ArrayList<>();
                                        for (int i = 0; i < productParamsList.size(); i++) {
                                            com.android.billingclient.api.f_2.a_2 item = (com.android.billingclient.api.f_2.a_2) productParamsList.get(i);
                                            k_2 itemDetails = item.a;
                                            if (!itemDetails.f.isEmpty()) {
                                                skuDetailsTokens.add(itemDetails.f);
                                            }
                                            // An offer token is added for every product, so
                                            // SKU_OFFER_ID_TOKEN_LIST is always put on this
                                            // branch.
                                            offerIdTokens.add(item.b);
                                            // Docids and skuDetailsTokens keep only non-empty
                                            // values, so those lists can be shorter than the
                                            // product list.
                                            String serializedDocid = itemDetails.g;
                                            if (!TextUtils.isEmpty(serializedDocid)) {
                                                serializedDocids.add(serializedDocid);
                                            }
                                            // The first product travels as productId; only later
                                            // ones are listed as additional SKUs.
                                            if (i > 0) {
                                                additionalSkus.add(((com.android.billingclient.api.f_2.a_2) productParamsList.get(i)).a.c);
                                                additionalSkuTypes.add(((com.android.billingclient.api.f_2.a_2) productParamsList.get(i)).a.d);
                                            }
                                        }
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (!serializedDocids.isEmpty()) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // On the ProductDetails branch this key is always present, so
                                    // the launch stops here unless client.m is true.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                        result = f0_2.o;
                                        client.h(result);
                                        break launch;
                                    }
                                    boolean hasPackageName;
                                    // skuPackageName comes from the SkuDetails first, otherwise
                                    // from the first product's packageName; hasPackageName feeds
                                    // the version choice below.
                                    if (skuDetails != null && !TextUtils.isEmpty(skuDetails.b.optString("packageName"))) {
                                        bundle.putString("skuPackageName", skuDetails.b.optString("packageName"));
                                        hasPackageName = true;
                                    } else if (productParams != null && !TextUtils.isEmpty(productParams.a.b.optString("packageName"))) {
                                        bundle.putString("skuPackageName", productParams.a.b.optString("packageName"));
                                        hasPackageName = true;
                                    } else {
                                        hasPackageName = false;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    // A PROXY_PACKAGE extra in the launching activity's intent is
                                    // forwarded together with that package's versionName, or
                                    // package not found when PackageManager has no such package.
                                    Intent intent = activity.getIntent();
                                    if (intent == null) {
                                        zzb.zzo("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", proxyPackage);
                                        try {
                                            bundle.putString("proxyPackageVersion",
                                                    client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // Picks the first match in order: 17 with client.p and
                                    // products, 15 with client.n and a package name, 9 with
                                    // client.k, else 6. In this method products are present and
                                    // client.p must be true to get past the earlier check, so the
                                    // value is 17.
                                    int apiVersion = client.p && !productParamsList.isEmpty() ? 17 : client.n && hasPackageName ? 15 : client.k ? 9 : 6;
                                    // The u_2 task is queued on client.c with a 5000 ms value and
                                    // no fallback.
                                    future = client.j(new u_2(client, apiVersion, productId, productType, flowParams, bundle), 5000L, null, client.c);
                                } else {
                                    future = client.j(new z_2(client, productId, productType, 1), 5000L, null, client.c);
                                }
                                try {
                                    // Blocks the listener's thread for up to 5000 ms while the
                                    // launch task runs.
                                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int launchCode = zzb.zzb(response, "BillingClient");
                                    String debugMessage = zzb.zzk(response, "BillingClient");
                                    // A non-zero code builds a g_2 with that code and the debug
                                    // message, reports it through client.h and opens no screen.
                                    if (launchCode != 0) {
                                        zzb.zzo("BillingClient", "Unable to buy item, Error response code: " + launchCode);
                                        result = new com.android.billingclient.api.g_2();
                                        result.a = launchCode;
                                        result.b = debugMessage;
                                        client.h(result);
                                        break launch;
                                    }
                                    // Starts ProxyBillingActivity with the response's BUY_INTENT
                                    // PendingIntent; this method does not wait for the purchase
                                    // itself.
                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                    intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                    activity.startActivity(intent);
                                } catch (TimeoutException | CancellationException e) {
                                    zzb.zzp("BillingClient", "Time out while launching billing flow. Try to reconnect",
                                            e);
                                    result = f0_2.k;
                                    client.h(result);
                                    break launch;
                                } catch (Exception e) {
                                    zzb.zzp("BillingClient", "Exception while launching billing flow. Try to reconnect",
                                            e);
                                    result = f0_2.j;
                                    client.h(result);
                                    break launch;
                                }
                                result = f0_2.i;
                            }
                        }
                    }
                }
            }
        };
        // Only issues the query; the launch steps above run later, when the listener receives the
        // result.
        billingClient.e(queryParams, detailsListener);
    }

    /**
     * Queries every given id as inapp. With code 0 and a non-empty result, each returned price is
     * stored in user_data under its product id, using - when a() is null. The method then calls
     * billingClient.k and writes the prices into the remove_ads, coins_pack_1 and coins_pack_2
     * labels. A non-zero code or an empty result changes nothing.
     */
    public void refreshPrices(List<String> productIds){
        List<p_2.b_2> products = new ArrayList<>();
        for (String productId : productIds) {
            p_2.b_2.a_2 productBuilder = new p_2.b_2.a_2();
            productBuilder.a = productId;
            productBuilder.b = "inapp";
            products.add(productBuilder.a());
        }
        p_2.a_2 queryBuilder = new p_2.a_2();
        queryBuilder.a(products);
        p_2 queryParams = new p_2(queryBuilder);
        com.android.billingclient.api.l_2 detailsListener = new com.android.billingclient.api.l_2() {
            @Override
            public final void a(@NonNull com.android.billingclient.api.g_2 billingResult, @NonNull ArrayList productDetailsList) {
                int responseCode = billingResult.a;
                if (billingResult.a == 0) {
                    if (!productDetailsList.isEmpty()) {
                        String name = ((k_2) productDetailsList.get(0)).c;
                        String price = ((k_2) productDetailsList.get(0)).a().a;
                        ArrayList<String[]> prices = new ArrayList<>();
                        // Read once; if the Context was collected, prices still reach the labels
                        // but are not saved.
                        Context context = contextRef.get();
                        for (k_2 product : (ArrayList<k_2>) productDetailsList) {
                            SharedPreferences prefs = null;
                            SharedPreferences.Editor e = null;
                            // A product whose a() is null is stored and shown as -.
                            if (product.a() != null)
                                price = product.a().a;
                            else
                                price = "-";
                            String productId = product.c;
                            prices.add(new String[]{productId, price});
                            if (context != null)
                                prefs = context.getSharedPreferences("user_data", Context.MODE_PRIVATE);
                            if (prefs != null) {
                                e = prefs.edit();
                                if (e != null) {
                                    // The key is the product id itself, in the same file that
                                    // holds the ads flag; each product gets its own apply call.
                                    e.putString(productId, price);
                                    e.apply();
                                }
                            }
                        }
                        // Called only after the prices are stored, with inapp and this manager as
                        // the listener argument.
                        billingClient.k("inapp", BillingManager.this);
                        if (callbacks != null) {
                            if (callbacks.callback != null) {
                                ProductCallback callback = callbacks.callback;
                                // Throws ClassCastException if callback holds any other
                                // ProductCallback.
                                PriceLabels priceLabels = (PriceLabels) callback;
                                // Ids match ignoring case; any returned id other than the three is
                                // saved to preferences but shown on no label.
                                for (String[] priceEntry : prices) {
                                    if (priceEntry[0].equalsIgnoreCase("remove_ads")) {
                                        priceLabels.removeAdsLabel.setText(priceEntry[1]);
                                        continue;
                                    }
                                    if (priceEntry[0].equalsIgnoreCase("coins_pack_1")) {
                                        priceLabels.pack1Label.setText(priceEntry[1]);
                                        continue;
                                    }
                                    if (priceEntry[0].equalsIgnoreCase("coins_pack_2"))
                                        priceLabels.pack2Label.setText(priceEntry[1]);
                                }
                            }
                        }
                    }
                }
            }
        };
        billingClient.e(queryParams, detailsListener);
    }

    /**
     * Filled by callers; b reads target and refreshPrices reads callback, and each is skipped
     * while null.
     */
    public static final class Callbacks {
        public PurchaseCallback target;
        public ProductCallback callback;
    }
}
