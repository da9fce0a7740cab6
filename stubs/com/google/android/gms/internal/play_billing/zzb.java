// Stand-in for Play billing's internal helpers used by the game: logging, reading the response
// code and debug message of a service answer, and the extra parameters of a buy request.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.f_2;

public final class zzb {
    public static void zzo(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzp(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    /**
     * The response code of a service answer: 6 (error) without an answer, 0 when it names none.
     */
    public static int zzb(Bundle response, String tag) {
        if (response == null) {
            zzo(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = response.get("RESPONSE_CODE");
        if (code == null) {
            // A missing code gives OK without a log line here, while Play billing logs that it
            // assumes OK.
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        zzo(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    public static String zzk(Bundle response, String tag) {
        if (response == null) {
            return "";
        }
        Object message = response.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }

    /**
     * The extra parameters sent with a buy request.
     */
    public static Bundle zzf(f_2 flowParams, boolean acknowledgeSupported, boolean q, boolean r, String libraryVersion) {
        // The boolean arguments are ignored here, while Play billing's version adds further extras
        // from them.
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", libraryVersion);
        if (flowParams.d != null && flowParams.d.b != 0) {
            bundle.putInt("prorationMode", flowParams.d.b);
        }
        if (flowParams.b != null) {
            bundle.putString("accountId", flowParams.b);
        }
        if (flowParams.c != null) {
            bundle.putString("obfuscatedProfileId", flowParams.c);
        }
        return bundle;
    }
}
