/*
 * Maps each drawable resource name to a fixed int identifier through static final constants, with
 * no methods and no mutable state, so a caller just reads a field. Because each field is a
 * primitive compile-time constant, javac inlines the number into every referencing class, and an
 * edited value reaches those classes only once they are recompiled. All values are positive, stay
 * below Integer.MAX_VALUE (2147483647), and strictly increase in declaration order. The numbers
 * form several consecutive runs separated by jumps, so neighbouring names in the file do not
 * always differ by one.
 */
package com.google.android.material;

/**
 * Only static constants are declared, so creating an instance, which the implicit public
 * constructor allows, yields an object that holds no data.
 */
public final class R$drawable {

    /**
     * This first run covers the 79 abc_ fields, from 2131230771 here to 2131230849 at
     * abc_vector_test, each exactly one above the field before. Being constant expressions, any of
     * them can serve as a case label in a switch statement.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230771;

    public static final int abc_action_bar_item_background_material = 2131230772;

    public static final int abc_btn_borderless_material = 2131230773;

    public static final int abc_btn_check_material = 2131230774;

    /**
     * This value is one above abc_btn_check_material (2131230774 + 1 = 2131230775). The link
     * between the names comes only from declaration order; no name is derived from another's
     * value.
     */
    public static final int abc_btn_check_material_anim = 2131230775;

    /**
     * The numeric suffixes such as _000 and _015 are part of the field name only. Their
     * identifiers still step by one (2131230776, 2131230777), not by the suffix difference of 15.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230776;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230777;

    public static final int abc_btn_colored_material = 2131230778;

    public static final int abc_btn_default_mtrl_shape = 2131230779;

    public static final int abc_btn_radio_material = 2131230780;

    public static final int abc_btn_radio_material_anim = 2131230781;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230782;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230783;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230784;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230785;

    public static final int abc_cab_background_internal_bg = 2131230786;

    public static final int abc_cab_background_top_material = 2131230787;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230788;

    public static final int abc_control_background_material = 2131230789;

    public static final int abc_dialog_material_background = 2131230790;

    public static final int abc_edit_text_material = 2131230791;

    public static final int abc_ic_ab_back_material = 2131230792;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230793;

    public static final int abc_ic_clear_material = 2131230794;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230795;

    public static final int abc_ic_go_search_api_material = 2131230796;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230797;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230798;

    public static final int abc_ic_menu_overflow_material = 2131230799;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230800;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230801;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230802;

    public static final int abc_ic_search_api_material = 2131230803;

    public static final int abc_ic_voice_search_api_material = 2131230804;

    public static final int abc_item_background_holo_dark = 2131230805;

    public static final int abc_item_background_holo_light = 2131230806;

    public static final int abc_list_divider_material = 2131230807;

    public static final int abc_list_divider_mtrl_alpha = 2131230808;

    public static final int abc_list_focused_holo = 2131230809;

    public static final int abc_list_longpressed_holo = 2131230810;

    public static final int abc_list_pressed_holo_dark = 2131230811;

    public static final int abc_list_pressed_holo_light = 2131230812;

    /**
     * These long names are ordinary identifiers with ordinary int values (2131230813 and
     * 2131230814). Name length does not affect how a field is read.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230813;

    public static final int abc_list_selector_background_transition_holo_light = 2131230814;

    public static final int abc_list_selector_disabled_holo_dark = 2131230815;

    public static final int abc_list_selector_disabled_holo_light = 2131230816;

    public static final int abc_list_selector_holo_dark = 2131230817;

    public static final int abc_list_selector_holo_light = 2131230818;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230819;

    public static final int abc_popup_background_mtrl_mult = 2131230820;

    public static final int abc_ratingbar_indicator_material = 2131230821;

    public static final int abc_ratingbar_material = 2131230822;

    public static final int abc_ratingbar_small_material = 2131230823;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230824;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230825;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230826;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230827;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230828;

    public static final int abc_seekbar_thumb_material = 2131230829;

    public static final int abc_seekbar_tick_mark_material = 2131230830;

    public static final int abc_seekbar_track_material = 2131230831;

    public static final int abc_spinner_mtrl_am_alpha = 2131230832;

    public static final int abc_spinner_textfield_background_material = 2131230833;

    public static final int abc_star_black_48dp = 2131230834;

    public static final int abc_star_half_black_48dp = 2131230835;

    public static final int abc_switch_thumb_material = 2131230836;

    public static final int abc_switch_track_mtrl_alpha = 2131230837;

    public static final int abc_tab_indicator_material = 2131230838;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230839;

    public static final int abc_text_cursor_material = 2131230840;

    public static final int abc_text_select_handle_left_mtrl = 2131230841;

    public static final int abc_text_select_handle_middle_mtrl = 2131230842;

    public static final int abc_text_select_handle_right_mtrl = 2131230843;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230844;

    public static final int abc_textfield_default_mtrl_alpha = 2131230845;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230846;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230847;

    public static final int abc_textfield_search_material = 2131230848;

    public static final int abc_vector_test = 2131230849;

    /**
     * After abc_vector_test at 2131230849 the next value here is 2131230983, a jump of 134 that no
     * field in this class covers. Code that computes an identifier by adding an offset to a
     * neighbour's value would therefore produce a number matching none of these names.
     */
    public static final int avd_hide_password = 2131230983;

    public static final int avd_show_password = 2131230984;

    /**
     * The eight btn_ fields run consecutively from 2131230990 to 2131230997. The checked,
     * unchecked, on and off states and the transitions between them each get their own constant
     * rather than sharing one.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230990;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230991;

    public static final int btn_checkbox_unchecked_mtrl = 2131230992;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230993;

    public static final int btn_radio_off_mtrl = 2131230994;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230995;

    public static final int btn_radio_on_mtrl = 2131230996;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230997;

    /**
     * The five design_ fields take the consecutive values 2131231035 through 2131231039.
     */
    public static final int design_fab_background = 2131231035;

    public static final int design_ic_visibility = 2131231036;

    public static final int design_ic_visibility_off = 2131231037;

    public static final int design_password_eye = 2131231038;

    public static final int design_snackbar_background = 2131231039;

    /**
     * The ic_ entries are not one block: 2131231176 to 2131231179, then 2131231182 to 2131231184,
     * then 2131231187 to 2131231190, then 2131231192 alone. Fields that sit next to each other in
     * the file can differ by more than one, as ic_keyboard_black_24dp and ic_m3_chip_check do by
     * three.
     */
    public static final int ic_arrow_back_black_24 = 2131231176;

    public static final int ic_clear_black_24 = 2131231177;

    public static final int ic_clock_black_24dp = 2131231178;

    public static final int ic_keyboard_black_24dp = 2131231179;

    public static final int ic_m3_chip_check = 2131231182;

    public static final int ic_m3_chip_checked_circle = 2131231183;

    public static final int ic_m3_chip_close = 2131231184;

    public static final int ic_mtrl_checked_circle = 2131231187;

    public static final int ic_mtrl_chip_checked_black = 2131231188;

    public static final int ic_mtrl_chip_checked_circle = 2131231189;

    public static final int ic_mtrl_chip_close_circle = 2131231190;

    public static final int ic_search_black_24 = 2131231192;

    /**
     * The 21 fields from here through material_ic_menu_arrow_up_black_24dp occupy 2131231196 to
     * 2131231216 without a break (2131231216 - 2131231196 + 1 = 21). Both the m3_ and the
     * material_ names fall inside this run.
     */
    public static final int m3_appbar_background = 2131231196;

    /**
     * The m3_ password names repeat names found elsewhere under another prefix (avd_hide_password,
     * avd_show_password). Each prefix still has its own value, 2131231197 here against 2131230983,
     * so they must not be swapped.
     */
    public static final int m3_avd_hide_password = 2131231197;

    public static final int m3_avd_show_password = 2131231198;

    public static final int m3_password_eye = 2131231199;

    public static final int m3_popupmenu_background_overlay = 2131231200;

    public static final int m3_radiobutton_ripple = 2131231201;

    public static final int m3_selection_control_ripple = 2131231202;

    public static final int m3_tabs_background = 2131231203;

    public static final int m3_tabs_line_indicator = 2131231204;

    public static final int m3_tabs_rounded_line_indicator = 2131231205;

    public static final int m3_tabs_transparent_background = 2131231206;

    public static final int material_cursor_drawable = 2131231207;

    public static final int material_ic_calendar_black_24dp = 2131231208;

    public static final int material_ic_clear_black_24dp = 2131231209;

    public static final int material_ic_edit_black_24dp = 2131231210;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231211;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231212;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231213;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231214;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231215;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231216;

    /**
     * The 37 mtrl_ fields run unbroken from 2131231353 to 2131231389, checked by 2131231389 -
     * 2131231353 + 1 = 37.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231353;

    public static final int mtrl_checkbox_button = 2131231354;

    /**
     * Each ordered pair of states is a separate name with a separate value. For example,
     * checked_unchecked (2131231355) and unchecked_checked (2131231363) are different constants,
     * so the order of the words in the name matters.
     */
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231355;

    public static final int mtrl_checkbox_button_icon = 2131231356;

    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231357;

    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231358;

    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231359;

    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231360;

    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231361;

    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231362;

    public static final int mtrl_checkbox_button_unchecked_checked = 2131231363;

    public static final int mtrl_dialog_background = 2131231364;

    public static final int mtrl_dropdown_arrow = 2131231365;

    public static final int mtrl_ic_arrow_drop_down = 2131231366;

    public static final int mtrl_ic_arrow_drop_up = 2131231367;

    public static final int mtrl_ic_cancel = 2131231368;

    public static final int mtrl_ic_check_mark = 2131231369;

    public static final int mtrl_ic_checkbox_checked = 2131231370;

    public static final int mtrl_ic_checkbox_unchecked = 2131231371;

    public static final int mtrl_ic_error = 2131231372;

    public static final int mtrl_ic_indeterminate = 2131231373;

    public static final int mtrl_navigation_bar_item_background = 2131231374;

    public static final int mtrl_popupmenu_background = 2131231375;

    public static final int mtrl_popupmenu_background_overlay = 2131231376;

    /**
     * The switch thumb names combine checked, unchecked and pressed in several orders, ten fields
     * from 2131231377 to 2131231386. Pressed_checked (2131231382) and checked_pressed (2131231379)
     * are distinct, so code choosing between them must use the exact name.
     */
    public static final int mtrl_switch_thumb = 2131231377;

    public static final int mtrl_switch_thumb_checked = 2131231378;

    public static final int mtrl_switch_thumb_checked_pressed = 2131231379;

    public static final int mtrl_switch_thumb_checked_unchecked = 2131231380;

    public static final int mtrl_switch_thumb_pressed = 2131231381;

    public static final int mtrl_switch_thumb_pressed_checked = 2131231382;

    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231383;

    public static final int mtrl_switch_thumb_unchecked = 2131231384;

    public static final int mtrl_switch_thumb_unchecked_checked = 2131231385;

    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231386;

    /**
     * Both switch track fields follow straight after the thumb run, at 2131231387 and 2131231388.
     */
    public static final int mtrl_switch_track = 2131231387;

    public static final int mtrl_switch_track_decoration = 2131231388;

    public static final int mtrl_tabs_default_indicator = 2131231389;

    /**
     * This field stands alone at 2131231393. The values on either side are 2131231389 and
     * 2131231396, so it shares no consecutive run.
     */
    public static final int navigation_empty_icon = 2131231393;

    /**
     * The twelve notification-related fields run consecutively from 2131231396 to 2131231407,
     * ending at notify_panel_notification_icon_bg.
     */
    public static final int notification_action_background = 2131231396;

    public static final int notification_bg = 2131231397;

    public static final int notification_bg_low = 2131231398;

    public static final int notification_bg_low_normal = 2131231399;

    public static final int notification_bg_low_pressed = 2131231400;

    public static final int notification_bg_normal = 2131231401;

    public static final int notification_bg_normal_pressed = 2131231402;

    public static final int notification_icon_background = 2131231403;

    public static final int notification_template_icon_bg = 2131231404;

    public static final int notification_template_icon_low_bg = 2131231405;

    public static final int notification_tile_bg = 2131231406;

    public static final int notify_panel_notification_icon_bg = 2131231407;

    /**
     * The last run starts after a jump from 2131231407 to 2131231428. It holds test_level_drawable
     * and the two tooltip frames, ending at 2131231430, the largest value in the class.
     */
    public static final int test_level_drawable = 2131231428;

    public static final int tooltip_frame_dark = 2131231429;

    public static final int tooltip_frame_light = 2131231430;
}
