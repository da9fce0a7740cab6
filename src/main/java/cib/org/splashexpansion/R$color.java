package cib.org.splashexpansion;

/**
 * Color resource IDs, not ARGB values. Resolve one with ContextCompat.getColor before painting.
 * Passing an ID where a color int is expected draws an arbitrary color without any error.
 */
public final class R$color {
  public static final int app_buttons_color = 2131099689;
  public static final int app_buttons_margin_color = 2131099690;
  public static final int app_text_color_1 = 2131099691;
  public static final int app_text_color_2 = 2131099692;
  public static final int app_text_shadow_color = 2131099693;
  public static final int black = 2131099715;
  public static final int black_overlay = 2131099716;
  public static final int black_transparent = 2131099717;
  /**
   * pc1, pc2, pc3 and user each have their own ID for every role. The values are not evenly
   * spaced: con_pc1_color_1 is 2131099751 but pc1_wave_border_color is 2131100449, so no ID can be
   * reached from another by adding an offset.
   */
  public static final int con_pc1_color_1 = 2131099751;
  public static final int con_pc1_color_2 = 2131099752;
  public static final int con_pc1_color_3 = 2131099753;
  public static final int con_pc2_color_1 = 2131099754;
  public static final int con_pc2_color_2 = 2131099755;
  public static final int con_pc2_color_3 = 2131099756;
  public static final int con_pc3_color_1 = 2131099757;
  public static final int con_pc3_color_2 = 2131099758;
  public static final int con_pc3_color_3 = 2131099759;
  public static final int con_user_color_1 = 2131099760;
  public static final int con_user_color_2 = 2131099761;
  public static final int con_user_color_3 = 2131099762;
  public static final int connection_pc1_bg_color = 2131099763;
  public static final int connection_pc1_stroke_color = 2131099764;
  public static final int connection_pc2_bg_color = 2131099765;
  public static final int connection_pc2_stroke_color = 2131099766;
  public static final int connection_pc3_bg_color = 2131099767;
  public static final int connection_pc3_stroke_color = 2131099768;
  public static final int connection_user_bg_color = 2131099769;
  public static final int connection_user_stroke_color = 2131099770;
  public static final int daily_card_color_1 = 2131099771;
  public static final int dash_attack_color = 2131099772;
  public static final int dash_attack_shadow_color = 2131099773;
  public static final int dash_connect_color = 2131099774;
  public static final int dash_connect_shadow_color = 2131099775;
  public static final int dash_upgrade_color = 2131099776;
  public static final int dash_upgrade_shadow_color = 2131099777;
  public static final int empty_wave_border_color = 2131099830;
  public static final int empty_wave_pr_color = 2131099831;
  public static final int empty_wave_pr_up_color = 2131099832;
  public static final int fragment_bg_color_1 = 2131099845;
  public static final int fragment_bg_color_2 = 2131099846;
  public static final int pc1_wave_border_color = 2131100449;
  public static final int pc1_wave_pr_color = 2131100450;
  public static final int pc1_wave_pr_up_color = 2131100451;
  public static final int pc2_wave_border_color = 2131100452;
  public static final int pc2_wave_pr_color = 2131100453;
  public static final int pc2_wave_pr_up_color = 2131100454;
  public static final int pc3_wave_border_color = 2131100455;
  public static final int pc3_wave_pr_color = 2131100456;
  public static final int pc3_wave_pr_up_color = 2131100457;
  public static final int purple_200 = 2131100466;
  public static final int purple_500 = 2131100467;
  public static final int purple_700 = 2131100468;
  public static final int switch_background_color = 2131100475;
  public static final int switch_selector_color = 2131100476;
  public static final int switch_track_color = 2131100483;
  public static final int teal_200 = 2131100485;
  public static final int teal_700 = 2131100486;
  public static final int transparent = 2131100489;
  public static final int user_wave_border_color = 2131100545;
  public static final int user_wave_pr_color = 2131100546;
  public static final int user_wave_pr_up_color = 2131100547;
  public static final int wave_bg_color = 2131100548;
  public static final int white = 2131100549;
  public static final int white_transparent = 2131100550;
}
