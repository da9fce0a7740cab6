package cib.org.splashexpansion;

/**
 * Mipmap IDs for the launcher icons. They differ from the R$drawable entries with the same names.
 */
public final class R$mipmap {
  public static final int ic_launcher = 2131820544;
  public static final int ic_launcher_background = 2131820545;
  public static final int ic_launcher_foreground = 2131820546;
  public static final int ic_launcher_round = 2131820547;
}
