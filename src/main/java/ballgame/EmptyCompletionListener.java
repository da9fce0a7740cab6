/*
 * MediaPlayer completion callback that takes no action when playback finishes.
 */
package ballgame;

import android.media.MediaPlayer;

public final class EmptyCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    }
}
