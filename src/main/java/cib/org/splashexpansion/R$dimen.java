package cib.org.splashexpansion;

/**
 * Dimension resource IDs. Resources.getDimension returns pixels, so a text size passed to
 * TextView.setTextSize needs TypedValue.COMPLEX_UNIT_PX, or it is scaled twice.
 */
public final class R$dimen {
  /**
   * These IDs follow the names' sort order, not the size: big_max_text_size, 2131165318, is lower
   * than small_text_size, 2131166112.
   */
  public static final int big_max_text_size = 2131165318;
  public static final int big_text_size = 2131165319;
  public static final int big_x_text_size = 2131165320;
  public static final int big_xx_text_size = 2131165321;
  public static final int big_xxx_text_size = 2131165322;
  public static final int button_end_game_size = 2131165325;
  public static final int button_round_size = 2131165326;
  public static final int card_corner = 2131165327;
  public static final int game_menu_size = 2131165494;
  public static final int large_text_size = 2131165547;
  public static final int limiter_text = 2131165548;
  public static final int margin_small = 2131165843;
  public static final int medium_text_size = 2131165892;
  public static final int normal_text_size = 2131166088;
  public static final int padding_large = 2131166107;
  public static final int padding_medium = 2131166108;
  public static final int padding_normal = 2131166109;
  public static final int padding_small = 2131166110;
  public static final int padding_small_x = 2131166111;
  public static final int small_text_size = 2131166112;
  public static final int small_x_text_size = 2131166113;
  public static final int small_xx_text_size = 2131166114;
  public static final int small_xxx_text_size = 2131166115;
  public static final int small_xxxx_text_size = 2131166116;
}
