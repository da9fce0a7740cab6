/*
 * Turns the collected device parameters into a VALIDATE_SDK request, whose reply parseResponse
 * reads into AdSettings. A failure to start the request is reported through the callback.
 */
package app.network;

import android.content.ContentValues;
import android.content.Context;

public final class ValidateRequest implements SdkClient.ParamsCallback {
    public final SdkClient sdk;
    public final Context context;
    public final ResponseCallback callback;

    public ValidateRequest(final SdkClient sdk, final Context context, ResponseCallback callback) {
        this.sdk = sdk;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onParamsReady(ContentValues params) {
        try {
            // A maxRetries of 1 gives at most two attempts.
            sdk.execute(context, "https://sdk-api.sdkvendor.example/api/initSDK", RequestType.VALIDATE_SDK, params, 1, callback, sdk.testMode);
        } catch (Exception e) {
            androidx.browser.trusted.f_2.r(e, new StringBuilder("Error when trying to validateSDK: "), "p6.i");
            callback.onFailure();
        }
    }
}
