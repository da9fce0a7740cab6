// Stand-in for the OneSignal SDK's notification: its additional data (i).
package com.onesignal;

import org.json.JSONObject;

public class OSNotification {
    public JSONObject i;

    public OSNotification(JSONObject additionalData) {
        this.i = additionalData;
    }
}
