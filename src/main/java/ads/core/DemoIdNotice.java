/*
 * Shows a long toast warning that a demo publisher id is in use, with the app's package name
 * added. initialize posts it to the UI thread with runOnUiThread.
 */
package ads.core;

import android.content.Context;
import android.widget.Toast;

public final class DemoIdNotice implements Runnable {

        public final Context context;

        public DemoIdNotice(Context context) {
            this.context = context;
        }

        @Override
        public final void run() {
            Toast.makeText(
                    context,
                    "Notice ! You are using Demo PUBLISHER ID ! "
                            + context.getPackageName(), Toast.LENGTH_LONG).show();
        }
    }
