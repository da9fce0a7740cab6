package cib.org.splashexpansion;

/**
 * Fraction IDs. Read them with Resources.getFraction, which scales the stored fraction by the base
 * passed in.
 */
public final class R$fraction {
  public static final int content_width = 2131361792;
  public static final int dialogs_width = 2131361793;
  public static final int settings_width = 2131361794;
}
