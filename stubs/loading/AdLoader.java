// Stand-in for the Kidoz SDK's ad loader: there is no ad server here, so a load finds nothing and
// its listener hears nothing.
package loading;

import android.app.Activity;

public final class AdLoader {

    public interface Listener {
    }

    public final Listener listener;

    public AdLoader(Listener listener) {
        this.listener = listener;
    }

    public void load(Activity activity, String widgetType, String styleId, String isRewarded) {
    }
}
