package cib.org.splashexpansion;

/**
 * Drawable resource IDs. Load them with ContextCompat.getDrawable or setImageResource.
 */
public final class R$drawable {
  public static final int ads_50 = 2131230854;
  public static final int app_background = 2131230899;
  public static final int bullet_pc1_bg = 2131230999;
  public static final int bullet_pc2_bg = 2131231000;
  public static final int bullet_pc3_bg = 2131231001;
  public static final int bullet_up_bg = 2131231002;
  public static final int bullet_user_bg = 2131231003;
  public static final int button_blue_background = 2131231005;
  public static final int button_red_background = 2131231006;
  public static final int buttons_background = 2131231007;
  public static final int close_50 = 2131231010;
  public static final int coin_50 = 2131231011;
  public static final int coins_dashboard_start_background = 2131231012;
  public static final int connected_background = 2131231032;
  public static final int cor = 2131231033;
  public static final int custom_track = 2131231034;
  public static final int dialog_background_2 = 2131231040;
  public static final int dialog_background_3 = 2131231041;
  public static final int dialog_margin_bg = 2131231042;
  public static final int dialog_skin_background = 2131231043;
  /**
   * Each drop has a plain and an _f variant with adjacent IDs here (drop_1 is 2131231046, drop_1_f
   * is 2131231047). Other neighbours skip numbers: bullet_user_bg is 2131231003 and
   * button_blue_background is 2131231005. Never compute one ID from another.
   */
  public static final int drop_1 = 2131231046;
  public static final int drop_1_f = 2131231047;
  public static final int drop_2 = 2131231048;
  public static final int drop_2_f = 2131231049;
  public static final int drop_3 = 2131231050;
  public static final int drop_3_f = 2131231051;
  public static final int drop_4 = 2131231052;
  public static final int drop_4_f = 2131231053;
  public static final int effects_off_50 = 2131231054;
  public static final int effects_on_50 = 2131231055;
  public static final int empty_background = 2131231056;
  public static final int game_background_2 = 2131231141;
  public static final int game_background_3 = 2131231142;
  public static final int glass_2 = 2131231143;
  public static final int glass_3 = 2131231144;
  public static final int glass_buttons = 2131231145;
  public static final int glass_buttons_big = 2131231146;
  public static final int glass_buttons_patch = 2131231147;
  public static final int hand = 2131231150;
  public static final int help_50 = 2131231151;
  public static final int hint_bucket = 2131231152;
  public static final int hint_drops = 2131231153;
  public static final int home_50 = 2131231154;
  /**
   * These are drawables. R$mipmap has entries with the same names but different IDs.
   */
  public static final int ic_launcher_background = 2131231180;
  public static final int ic_launcher_foreground = 2131231181;
  public static final int incorrect_50 = 2131231193;
  public static final int infected_background = 2131231194;
  public static final int level_background = 2131231195;
  public static final int menu_background = 2131231352;
  /**
   * On/off icons such as music, effects and vibration are separate IDs, so switching the state
   * means setting the other ID.
   */
  public static final int music_off_50 = 2131231390;
  public static final int music_on_50 = 2131231391;
  public static final int next_50 = 2131231394;
  public static final int next_icon_50 = 2131231395;
  public static final int orientation_auto_50 = 2131231408;
  public static final int orientation_portrait_50 = 2131231409;
  public static final int pause_50 = 2131231414;
  public static final int play_50 = 2131231415;
  public static final int prev_50 = 2131231416;
  public static final int rate_50 = 2131231417;
  public static final int restart_50 = 2131231418;
  public static final int settings_50 = 2131231419;
  public static final int share_50 = 2131231420;
  public static final int speed_50 = 2131231421;
  public static final int store_50 = 2131231422;
  public static final int support_50 = 2131231423;
  public static final int switch_custom_selector = 2131231424;
  public static final int switch_thumb = 2131231425;
  public static final int test_glass = 2131231427;
  public static final int tutorial_circle_background = 2131231611;
  public static final int unconnected_background = 2131231612;
  public static final int vibration_off_50 = 2131231613;
  public static final int vibration_on_50 = 2131231614;
  public static final int video_ad_50 = 2131231615;
  public static final int wall_horizontal_background = 2131231616;
  public static final int wall_vertical_background = 2131231617;
}
