/*
 * Keeps a weak handle on a context for one-shot sound playback, plus a counter of connection
 * changes. Each sound thread calls play, which creates a fresh MediaPlayer for each sound and
 * frees it when that sound completes.
 */
package ballgame;

import android.content.Context;
import android.media.MediaPlayer;

import java.lang.ref.WeakReference;

/**
 * Holds the context the sound effects play in, weakly like SoundPlayer, and counts the
 * connection changes since the last reset.
 */
public final class ConnectionTracker {
    public final WeakReference<Context> context;
    /**
     * Starts at 0; update adds one and reset sets it back to 0.
     */
    public int changes;

    public ConnectionTracker(final Context context) {
        // Held weakly so this tracker does not keep the context alive.
        this.context = new WeakReference<>(context);
    }

    public final void reset() {
        changes = 0;
    }

    public final void update() {
        changes++;
    }

    /**
     * Plays one raw sound once and releases its player when it ends. Nothing plays once the
     * context is gone, and a sound that cannot be loaded is skipped.
     */
    final void play(int soundId) {
        // Read again on every call because the context can be collected between sounds.
        Context ctx = context.get();
        if (ctx == null) return;
        try {
            MediaPlayer player = MediaPlayer.create(ctx, soundId);
            if (player != null) {
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        } catch (Exception e) {
        }
    }
}
