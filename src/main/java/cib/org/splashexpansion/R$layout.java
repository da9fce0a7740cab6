package cib.org.splashexpansion;

/**
 * Layout IDs for setContentView or LayoutInflater.inflate. Every wall_* variant has its own ID.
 */
public final class R$layout {
  public static final int activity_main = 2131623965;
  public static final int activity_splash = 2131623966;
  public static final int admin_dialog_layout = 2131623969;
  public static final int admin_item_layout = 2131623970;
  public static final int ball_layout = 2131623985;
  public static final int connection_layout = 2131623988;
  public static final int dialog_user_age_privacy_layout = 2131624006;
  public static final int empty_layout = 2131624007;
  public static final int fragment_end_game_lose_layout = 2131624019;
  public static final int fragment_end_game_won_layout = 2131624020;
  public static final int fragment_instruction_layout = 2131624021;
  public static final int fragment_settings_layout = 2131624022;
  public static final int fragment_store_layout = 2131624023;
  /**
   * The wall layouts run from 2131624262 to 2131624284 without gaps. Still, map each name to its
   * constant explicitly rather than adding offsets, since these values may change when resources
   * are added.
   */
  public static final int wall_center_end_bottom_layout = 2131624262;
  public static final int wall_center_start_bottom_layout = 2131624263;
  public static final int wall_center_start_top_layout = 2131624264;
  public static final int wall_center_top_end_layout = 2131624265;
  public static final int wall_corner_end_bottom_layout = 2131624266;
  public static final int wall_corner_start_bottom_layout = 2131624267;
  public static final int wall_corner_start_top_layout = 2131624268;
  public static final int wall_corner_top_end_layout = 2131624269;
  public static final int wall_horizontal_bottom_layout = 2131624270;
  public static final int wall_horizontal_center_layout = 2131624271;
  public static final int wall_horizontal_top_layout = 2131624272;
  public static final int wall_l_end_bottom_layout = 2131624273;
  public static final int wall_l_start_bottom_layout = 2131624274;
  public static final int wall_l_start_top_layout = 2131624275;
  public static final int wall_l_top_end_layout = 2131624276;
  public static final int wall_t_bottom_top_layout = 2131624277;
  public static final int wall_t_end_start_layout = 2131624278;
  public static final int wall_t_start_end_layout = 2131624279;
  public static final int wall_t_top_bottom_layout = 2131624280;
  public static final int wall_vertical_center_layout = 2131624281;
  public static final int wall_vertical_end_layout = 2131624282;
  public static final int wall_vertical_start_layout = 2131624283;
  public static final int wall_x_layout = 2131624284;
}
