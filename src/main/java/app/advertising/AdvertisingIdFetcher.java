/*
 * Runnable that, for a non-null context, reads two values through h_2 and gives each non-empty one
 * to the listener under the keys "gaid" and "lat". It then sets the listener's b to false, whether
 * or not anything was read.
 */
package app.advertising;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.environment.h_2;

public final class AdvertisingIdFetcher implements Runnable {

    private final Context context;
    private final com.ironsource.environment.c.a_2 listener;

    public AdvertisingIdFetcher(com.ironsource.environment.c.a_2 listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            if (context != null) {
                String gaid = h_2.C(context);
                if (!TextUtils.isEmpty(gaid)) {
                    listener.a("gaid", gaid);
                }
                String limitAdTracking = h_2.D(context);
                if (!TextUtils.isEmpty(limitAdTracking)) {
                    // Boolean.parseBoolean gives true only for "true" in any letter case, so any
                    // other non-empty text is sent as false.
                    listener.a("lat", Boolean.parseBoolean(limitAdTracking));
                }
            }
        } catch (Exception ignored) {
        }
        listener.b.set(false);
    }

}
