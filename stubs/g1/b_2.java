// Stand-in for the player's analytics listener; only the type and its event time type are used.
package g1;

public interface b_2 {

    // The time of a player event.
    final class a_2 {
    }
}
