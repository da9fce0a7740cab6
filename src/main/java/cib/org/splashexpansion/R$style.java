package cib.org.splashexpansion;

/**
 * Style IDs for setTheme or a Dialog constructor. setTheme must run before the content view is
 * set.
 */
public final class R$style {
  public static final int DialogAnimation = 2132083006;
  public static final int SwitchCompatTheme = 2132083156;
  public static final int Theme_SplashExpansion = 2132083389;
  public static final int Theme_SplashExpansion_Fullscreen = 2132083390;
  public static final int Widget_Theme_SplashExpansion_ActionBar_Fullscreen = 2132083875;
  public static final int Widget_Theme_SplashExpansion_ButtonBar_Fullscreen = 2132083876;
}
