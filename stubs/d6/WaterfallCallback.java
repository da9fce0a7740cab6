// Stand-in for the Kidoz SDK's waterfall reply callback.
package d6;

import app.network.ResponseCallback;

public interface WaterfallCallback extends ResponseCallback<Object> {
}
