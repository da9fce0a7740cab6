package cib.org.splashexpansion;

public final class R$styleable {
  /**
   * Pass this array to obtainStyledAttributes. The returned TypedArray is indexed by the constants
   * below, so entries must keep this order, and it should be recycled after use.
   */
  public static final int[] FullscreenAttrs = new int[] {
      2130969134,
      2130969135
  };

  public static final int FullscreenAttrs_fullscreenBackgroundColor = 0;

  public static final int FullscreenAttrs_fullscreenTextColor = 1;

  public static final int[] Skin = new int[] {
      2130968690
  };

  public static final int Skin_autoStartAnimation = 0;

  public static final int[] TextViewCustom = new int[] {
      2130968769,
      2130968770,
      2130968771,
      2130968772,
      2130968773,
      2130968774
  };

  /**
   * For example, TextViewCustom_cTextSize is index 4, which holds 2130968773, the same value as
   * R$attr.cTextSize.
   */
  public static final int TextViewCustom_cTextFix = 0;

  public static final int TextViewCustom_cTextGranuly = 1;

  public static final int TextViewCustom_cTextHtml = 2;

  public static final int TextViewCustom_cTextMinSize = 3;

  public static final int TextViewCustom_cTextSize = 4;

  public static final int TextViewCustom_cTextUnit = 5;
}
