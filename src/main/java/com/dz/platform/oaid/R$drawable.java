/*
 * Holds named int constants, one per drawable name, for code to pass around in place of the names;
 * the class has no behaviour and no state beyond these fixed values. Values rise strictly as the
 * names run in alphabetical order, so no two names share a number, but the sequence has gaps where
 * numbers between neighbours belong to no field here. Because each field is a static final int
 * with a constant initializer, Java copies the value into every class that reads it at compile
 * time. Editing a number here therefore reaches callers only once they are recompiled.
 */
package com.dz.platform.oaid;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated; all access goes through the static fields, e.g. R$drawable.edit_sharp yields
 * 2131166350.
 */
public final class R$drawable {
    /**
     * Blocks new R$drawable() from outside the class, keeping it a pure holder of constants with
     * no instances to manage.
     */
    private R$drawable() {
    }

    /**
     * The abc_ block runs without gaps: from 2131165227 here to 2131165305 at abc_vector_test is a
     * span of 78 across 79 names, so each name is exactly one above the one before it, and no
     * unused number is left between neighbours in this run.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165227;
    public static final int abc_action_bar_item_background_material = 2131165228;
    public static final int abc_btn_borderless_material = 2131165229;
    public static final int abc_btn_check_material = 2131165230;
    public static final int abc_btn_check_material_anim = 2131165231;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165232;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165233;
    public static final int abc_btn_colored_material = 2131165234;
    public static final int abc_btn_default_mtrl_shape = 2131165235;
    public static final int abc_btn_radio_material = 2131165236;
    public static final int abc_btn_radio_material_anim = 2131165237;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165238;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165239;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165240;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165241;
    public static final int abc_cab_background_internal_bg = 2131165242;
    public static final int abc_cab_background_top_material = 2131165243;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165244;
    public static final int abc_control_background_material = 2131165245;
    public static final int abc_dialog_material_background = 2131165246;
    public static final int abc_edit_text_material = 2131165247;
    public static final int abc_ic_ab_back_material = 2131165248;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165249;
    public static final int abc_ic_clear_material = 2131165250;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165251;
    public static final int abc_ic_go_search_api_material = 2131165252;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165253;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165254;
    public static final int abc_ic_menu_overflow_material = 2131165255;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165256;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165257;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165258;
    public static final int abc_ic_search_api_material = 2131165259;
    public static final int abc_ic_voice_search_api_material = 2131165260;
    public static final int abc_item_background_holo_dark = 2131165261;
    public static final int abc_item_background_holo_light = 2131165262;
    public static final int abc_list_divider_material = 2131165263;
    public static final int abc_list_divider_mtrl_alpha = 2131165264;
    public static final int abc_list_focused_holo = 2131165265;
    public static final int abc_list_longpressed_holo = 2131165266;
    public static final int abc_list_pressed_holo_dark = 2131165267;
    public static final int abc_list_pressed_holo_light = 2131165268;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165269;
    public static final int abc_list_selector_background_transition_holo_light = 2131165270;
    public static final int abc_list_selector_disabled_holo_dark = 2131165271;
    public static final int abc_list_selector_disabled_holo_light = 2131165272;
    public static final int abc_list_selector_holo_dark = 2131165273;
    public static final int abc_list_selector_holo_light = 2131165274;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165275;
    public static final int abc_popup_background_mtrl_mult = 2131165276;
    public static final int abc_ratingbar_indicator_material = 2131165277;
    public static final int abc_ratingbar_material = 2131165278;
    public static final int abc_ratingbar_small_material = 2131165279;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165280;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165281;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165282;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165283;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165284;
    public static final int abc_seekbar_thumb_material = 2131165285;
    public static final int abc_seekbar_tick_mark_material = 2131165286;
    public static final int abc_seekbar_track_material = 2131165287;
    public static final int abc_spinner_mtrl_am_alpha = 2131165288;
    public static final int abc_spinner_textfield_background_material = 2131165289;
    public static final int abc_star_black_48dp = 2131165290;
    public static final int abc_star_half_black_48dp = 2131165291;
    public static final int abc_switch_thumb_material = 2131165292;
    public static final int abc_switch_track_mtrl_alpha = 2131165293;
    public static final int abc_tab_indicator_material = 2131165294;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165295;
    public static final int abc_text_cursor_material = 2131165296;
    public static final int abc_text_select_handle_left_mtrl = 2131165297;
    public static final int abc_text_select_handle_middle_mtrl = 2131165298;
    public static final int abc_text_select_handle_right_mtrl = 2131165299;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165300;
    public static final int abc_textfield_default_mtrl_alpha = 2131165301;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165302;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165303;
    public static final int abc_textfield_search_material = 2131165304;
    public static final int abc_vector_test = 2131165305;
    /**
     * Here the run breaks: avd_hide_password is 2131165468, 163 above abc_vector_test, so no field
     * of this class holds a number in between; the two avd_ values then resume one-step spacing.
     */
    public static final int avd_hide_password = 2131165468;
    public static final int avd_show_password = 2131165469;
    /**
     * The btn_ group starts 366 above avd_show_password (2131165835 minus 2131165469), and its
     * eight entries are again consecutive, ending at 2131165842.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165835;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165836;
    public static final int btn_checkbox_unchecked_mtrl = 2131165837;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165838;
    public static final int btn_radio_off_mtrl = 2131165839;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165840;
    public static final int btn_radio_on_mtrl = 2131165841;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165842;
    /**
     * The design_ entries jump 123 past the last btn_ value and then climb by one, from 2131165965
     * to 2131165969.
     */
    public static final int design_fab_background = 2131165965;
    public static final int design_ic_visibility = 2131165966;
    public static final int design_ic_visibility_off = 2131165967;
    public static final int design_password_eye = 2131165968;
    public static final int design_snackbar_background = 2131165969;
    /**
     * edit_sharp stands alone between the design_ and ic_ groups; its value 2131166350 still falls
     * between 2131165969 and 2131166561, keeping the ascending order by name.
     */
    public static final int edit_sharp = 2131166350;
    /**
     * ic_clock_black_24dp and ic_keyboard_black_24dp are 25 apart, while the ic_m3_ and ic_mtrl_
     * names that follow run consecutively from 2131166589 to 2131166595.
     */
    public static final int ic_clock_black_24dp = 2131166561;
    public static final int ic_keyboard_black_24dp = 2131166586;
    public static final int ic_m3_chip_check = 2131166589;
    public static final int ic_m3_chip_checked_circle = 2131166590;
    public static final int ic_m3_chip_close = 2131166591;
    public static final int ic_mtrl_checked_circle = 2131166592;
    public static final int ic_mtrl_chip_checked_black = 2131166593;
    public static final int ic_mtrl_chip_checked_circle = 2131166594;
    public static final int ic_mtrl_chip_close_circle = 2131166595;
    public static final int ksw_md_thumb = 2131166952;
    /**
     * m3_appbar_background at 2131167019 is followed by 2131167023, a gap of four, after which the
     * m3_ values step by one again.
     */
    public static final int m3_appbar_background = 2131167019;
    public static final int m3_popupmenu_background_overlay = 2131167023;
    public static final int m3_radiobutton_ripple = 2131167024;
    public static final int m3_selection_control_ripple = 2131167025;
    public static final int m3_tabs_background = 2131167026;
    public static final int m3_tabs_line_indicator = 2131167027;
    public static final int m3_tabs_rounded_line_indicator = 2131167028;
    public static final int m3_tabs_transparent_background = 2131167029;
    /**
     * The material_ values are consecutive from 2131167072 to 2131167081; the arrow icons sort as
     * left, next, previous, right, and their numbers follow that same order.
     */
    public static final int material_cursor_drawable = 2131167072;
    public static final int material_ic_calendar_black_24dp = 2131167073;
    public static final int material_ic_clear_black_24dp = 2131167074;
    public static final int material_ic_edit_black_24dp = 2131167075;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131167076;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131167077;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131167078;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131167079;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131167080;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131167081;
    public static final int mtrl_dialog_background = 2131167194;
    public static final int mtrl_dropdown_arrow = 2131167195;
    public static final int mtrl_ic_arrow_drop_down = 2131167196;
    public static final int mtrl_ic_arrow_drop_up = 2131167197;
    public static final int mtrl_ic_cancel = 2131167198;
    /**
     * mtrl_ic_error is four above mtrl_ic_cancel (2131167198 to 2131167202), and the next field is
     * two above that, so neighbouring names do not imply neighbouring values.
     */
    public static final int mtrl_ic_error = 2131167202;
    public static final int mtrl_navigation_bar_item_background = 2131167204;
    public static final int mtrl_popupmenu_background = 2131167205;
    public static final int mtrl_popupmenu_background_overlay = 2131167206;
    public static final int mtrl_tabs_default_indicator = 2131167219;
    /**
     * navigation_empty_icon at 2131167256 sits 37 above mtrl_tabs_default_indicator and 260 below
     * the first notification_ entry.
     */
    public static final int navigation_empty_icon = 2131167256;
    /**
     * The notification_ block runs consecutively to notification_bg_normal_pressed at 2131167522,
     * then jumps seven to notification_icon_background at 2131167529;
     * notify_panel_notification_icon_bg comes last because "notify" sorts after "notification".
     */
    public static final int notification_action_background = 2131167516;
    public static final int notification_bg = 2131167517;
    public static final int notification_bg_low = 2131167518;
    public static final int notification_bg_low_normal = 2131167519;
    public static final int notification_bg_low_pressed = 2131167520;
    public static final int notification_bg_normal = 2131167521;
    public static final int notification_bg_normal_pressed = 2131167522;
    public static final int notification_icon_background = 2131167529;
    public static final int notification_template_icon_bg = 2131167530;
    public static final int notification_template_icon_low_bg = 2131167531;
    public static final int notification_tile_bg = 2131167532;
    public static final int notify_panel_notification_icon_bg = 2131167533;
    /**
     * test_level_drawable at 2131168639 is 1106 above notify_panel_notification_icon_bg
     * (2131167533), the widest gap between neighbouring fields in the table.
     */
    public static final int test_level_drawable = 2131168639;
    public static final int tooltip_frame_dark = 2131168850;
    public static final int tooltip_frame_light = 2131168851;
    /**
     * utils_toast_bg holds the largest value, 2131168890, 3663 above the first field; every value
     * stays below Integer.MAX_VALUE (2147483647), so all are positive ints and comparing or
     * subtracting any two of them cannot overflow.
     */
    public static final int utils_toast_bg = 2131168890;
}
