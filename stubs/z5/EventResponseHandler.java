// Stand-in for the Kidoz SDK's handler of the analytics server's reply; nothing here reads it.
package z5;

public final class EventResponseHandler {

    public static void handle(String result) {
    }
}
