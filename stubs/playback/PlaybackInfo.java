// Stand-in for the player's playback info; only its track selection is used.
package playback;

public class PlaybackInfo {
    public final TrackSelection trackSelection;

    public PlaybackInfo(TrackSelection trackSelection) {
        this.trackSelection = trackSelection;
    }

    // The tracks chosen for playback.
    public static final class TrackSelection {
        public final TracksInfo tracksInfo;

        public TrackSelection(TracksInfo tracksInfo) {
            this.tracksInfo = tracksInfo;
        }
    }

    // What is known about the tracks.
    public static final class TracksInfo {
    }
}
