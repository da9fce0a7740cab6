// Stand-in for the Kidoz SDK's "ad closed" event posted on the event bus.
package events;

public class AdClosedEvent {
}
