// Stand-in for the player's listener set; only its event type is used.
package w2;

public interface o_2 {

    // An event handed to each listener of the set.
    interface a_2<T> {
        void invoke(T listener);
    }
}
