package cib.org.splashexpansion;

/**
 * Anim resource IDs. They are compile-time constants, so their values are copied into the code
 * that uses them.
 */
public final class R$anim {
  public static final int dialog_hide_anim = 2130771996;
  public static final int dialog_show_anim = 2130771997;
}
