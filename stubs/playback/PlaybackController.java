// Stand-in for the player's controller; only its initial state is used.
package playback;

public class PlaybackController {
    public static final int INITIAL_STATE = 1;
}
