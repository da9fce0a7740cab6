// Stand-in for the player's events; only its listener type is used.
package playback;

import com.google.android.exoplayer2.metadata.Metadata;

import video.VideoSize;

public class PlayerEvents {

    // Told of the player's changes.
    public interface Listener {
        void onTracksInfoChanged(PlaybackInfo.TracksInfo tracksInfo);

        void onMetadata(Metadata metadata);

        void onVideoSizeChanged(VideoSize videoSize);
    }
}
