package cib.org.splashexpansion;

/**
 * Attribute IDs. Each value also appears in an R$styleable array, so a value here and its array
 * entry must change together.
 */
public final class R$attr {
  public static final int autoStartAnimation = 2130968690;
  public static final int cTextFix = 2130968769;
  public static final int cTextGranuly = 2130968770;
  public static final int cTextHtml = 2130968771;
  public static final int cTextMinSize = 2130968772;
  public static final int cTextSize = 2130968773;
  public static final int cTextUnit = 2130968774;
  public static final int fullscreenBackgroundColor = 2130969134;
  public static final int fullscreenTextColor = 2130969135;
}
