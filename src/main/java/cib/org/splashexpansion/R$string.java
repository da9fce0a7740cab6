package cib.org.splashexpansion;

/**
 * String resource IDs. Resources.getString turns one into text, as Application does with
 * onesignal_app_id.
 */
public final class R$string {
  /**
   * This and the google and gcm entries are IDs only; the strings themselves are not held in this
   * class.
   */
  public static final int BASE_64_ENCODED_PUBLIC_KEY = 2132017152;
  public static final int agree_button_text = 2132017183;
  public static final int app_name = 2132017239;
  public static final int cancel_button_text = 2132017253;
  public static final int com_google_firebase_crashlytics_mapping_file_id = 2132017258;
  public static final int default_web_client_id = 2132017278;
  public static final int dialog_ages_13 = 2132017280;
  public static final int dialog_ages_14 = 2132017281;
  public static final int dialog_ages_18 = 2132017282;
  public static final int dialog_ages_25 = 2132017283;
  public static final int dialog_privacy = 2132017284;
  public static final int dialog_select_age = 2132017285;
  public static final int end_game_ad_text = 2132017303;
  public static final int end_game_or_text = 2132017304;
  public static final int end_game_upgrade_text = 2132017305;
  public static final int end_game_upgrade_title = 2132017306;
  public static final int gcm_defaultSenderId = 2132017369;
  public static final int google_api_key = 2132017370;
  public static final int google_app_id = 2132017371;
  public static final int google_crash_reporting_api_key = 2132017372;
  public static final int google_storage_bucket = 2132017373;
  /**
   * instruction_text_1 to instruction_text_4 are consecutive here (2132017382 to 2132017385), but
   * look each one up by its own constant.
   */
  public static final int instruction_text_1 = 2132017382;
  public static final int instruction_text_2 = 2132017383;
  public static final int instruction_text_3 = 2132017384;
  public static final int instruction_text_4 = 2132017385;
  public static final int instruction_title = 2132017386;
  public static final int level = 2132017388;
  public static final int ok_button_text = 2132017523;
  public static final int onesignal_app_id = 2132017524;
  public static final int project_id = 2132017531;
  public static final int settings_dialog_share = 2132017543;
  public static final int settings_rate = 2132017544;
  public static final int settings_share = 2132017545;
  public static final int settings_share_message_text = 2132017546;
  public static final int settings_share_title_text = 2132017547;
  public static final int settings_title = 2132017548;
  public static final int settings_version = 2132017549;
  public static final int store_ads_title = 2132017558;
  public static final int store_name = 2132017559;
  public static final int store_pack_1_d = 2132017560;
  public static final int store_title = 2132017561;
  public static final int tap_to_start = 2132017562;
  public static final int tutorial_2_scene_2 = 2132017705;
  public static final int tutorial_2_scene_3 = 2132017706;
  public static final int tutorial_3_scene_3 = 2132017707;
  public static final int tutorial_3_scene_4 = 2132017708;
  public static final int tutorial_default_text = 2132017709;
}
