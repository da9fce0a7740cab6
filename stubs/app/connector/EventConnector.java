// Stand-in for the analytics connector API of the SDK: only its listener type is used.
package app.connector;

public interface EventConnector {
    // Receives the connector's messages.
    interface Listener {
    }
}
