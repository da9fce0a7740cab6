/*
 * Holds a MediaPlayer, an int state and a weakly referenced Context. The constructor sets only the
 * reference, so player starts null and state starts zero.
 */
package ballgame;

import android.content.Context;
import android.media.MediaPlayer;

import java.lang.ref.WeakReference;

public final class SoundPlayer
{
    public MediaPlayer player;
    public int state;
    public final WeakReference<Context> contextRef;

    public SoundPlayer(final Context context)
    {
        this.contextRef = new WeakReference<>(context);
    }
}
