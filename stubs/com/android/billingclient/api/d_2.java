// Stand-in for Play billing's client (the BillingClient implementation under its shrunk name).
// There is no store behind it: the connection always sets up, the product catalogue and the owned
// purchases are the static lists below (empty unless a test fills them), and the purchase service
// answers every buy request with "billing unavailable", so no purchase completes. Listener
// callbacks run on the main looper.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

public class d_2 {
    /**
     * The stand-in store's products; a test may add some.
     */
    public static final List<k_2> products = new ArrayList<>();
    /**
     * The stand-in store's owned purchases; a test may add some. Consuming removes one.
     */
    public static final List<Purchase> purchases = new ArrayList<>();

    // Features the connected service supports (all of them, once connected).
    public boolean h;
    public boolean j;
    public boolean k;
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean r;
    public String b;
    public Handler c;
    public Context e;

    private final o_2 purchasesListener;
    private volatile boolean ready;
    private ExecutorService executor;

    public d_2(boolean enablePendingPurchases, Context context, o_2 listener) {
        b = "stand-in";
        c = new Handler(Looper.getMainLooper());
        e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        purchasesListener = listener;
    }

    /**
     * Whether the client is connected.
     */
    public boolean b() {
        return ready;
    }

    /**
     * Starts the connection; the listener hears that set-up finished with OK.
     */
    public void f(final e_2 listener) {
        synchronized (this) {
            if (!ready) {
                executor = Executors.newCachedThreadPool(runnable -> {
                    Thread thread = new Thread(runnable, "billing-stand-in");
                    thread.setDaemon(true);
                    return thread;
                });
                // Every feature flag turns on at once here, while Play billing sets each one from
                // what the connected service reports.
                h = j = k = m = n = o = p = q = r = true;
                ready = true;
            }
        }
        // Set-up always reports OK here and the disconnect callback b() is never called, while
        // Play billing reports the outcome of binding to the store service.
        c.post(() -> listener.a(f0_2.i));
    }

    /**
     * Queries the products named in the parameters (id and type must both match).
     */
    public void e(p_2 params, final l_2 listener) {
        if (!ready) {
            c.post(() -> listener.a(f0_2.j, new ArrayList<>()));
            return;
        }
        final ArrayList<k_2> found = new ArrayList<>();
        synchronized (products) {
            for (p_2.b_2 wanted : params.a) {
                for (k_2 details : products) {
                    if (details.c.equals(wanted.a) && details.d.equals(wanted.b)) {
                        found.add(details);
                    }
                }
            }
        }
        c.post(() -> listener.a(f0_2.i, found));
    }

    /**
     * Lists the owned purchases of a product type; the stand-in store sells only "inapp" products.
     */
    public void k(String productType, final n_2 listener) {
        if (!ready) {
            c.post(() -> listener.a(f0_2.j, new ArrayList<>()));
            return;
        }
        final List<Purchase> owned = new ArrayList<>();
        // Owned subscriptions are never listed here, while Play billing lists them for "subs".
        if ("inapp".equals(productType)) {
            synchronized (purchases) {
                owned.addAll(purchases);
            }
        }
        c.post(() -> listener.a(f0_2.i, owned));
    }

    /**
     * Runs a service request on the client's worker threads. When it has not finished after the
     * timeout, it is cancelled and onTimeout runs on the handler. Null when the request could not
     * be started.
     */
    public <T> Future<T> j(Callable<T> request, long timeoutMillis, final Runnable onTimeout, Handler handler) {
        final Future<T> future;
        try {
            if (executor == null) {
                return null;
            }
            future = executor.submit(request);
        } catch (RejectedExecutionException e) {
            return null;
        }
        if (onTimeout != null && handler != null) {
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMillis);
        }
        return future;
    }

    /**
     * The handler that listener callbacks run on.
     */
    public Handler g() {
        return c;
    }

    /**
     * The result for a request that could not be started.
     */
    public g_2 i() {
        return f0_2.j;
    }

    /**
     * Hands a purchase-flow result that ended before any purchase to the purchases listener.
     */
    public void h(final g_2 result) {
        c.post(() -> purchasesListener.b(result, null));
    }
}
