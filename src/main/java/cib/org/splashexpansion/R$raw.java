package cib.org.splashexpansion;

/**
 * Raw resource IDs. MediaPlayer.create and SoundPool.load take one together with a Context.
 */
public final class R$raw {
  public static final int click = 2131951616;
  public static final int connected = 2131951617;
  public static final int drop_touch = 2131951619;
  public static final int infected = 2131951621;
  public static final int music_1 = 2131951622;
  public static final int shoot = 2131951624;
  public static final int trim = 2131951625;
}
