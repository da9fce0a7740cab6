// Stand-in for the Kidoz SDK's event bus subscriber that the start-up registers.
package app.events;

public class SdkEventSubscriber {
}
