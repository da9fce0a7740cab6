// Stand-in for the analytics connector's listener: receives a message code and its data.
package app.connectorimpl;

import android.os.Bundle;

import app.connector.EventConnector;

public interface ConnectorListener extends EventConnector.Listener {
    void onMessage(int code, Bundle data);
}
