/*
 * Holds integer identifiers for drawable resources as public constants, one per named drawable, so
 * code can pass a field to Android resource lookups instead of a bare number. The class keeps no
 * state beyond these constants and cannot be instantiated, so every use is a static field read and
 * no call order matters. Each field is a compile-time constant, which Java copies into any class
 * that reads it when that class is compiled. A changed value here therefore reaches a caller only
 * after the caller is recompiled. The numbers must match the ids in the packaged resource table,
 * or a lookup resolves to whatever resource holds that id instead.
 */
package com.dz.foundation.network;

/** @noinspection unused*/
public final class R$drawable {
    /**
     * Every value here shares the upper sixteen bits 0x7f07 and differs only in the low sixteen
     * bits. The first, 0x7f07002b, is 2131165227 in decimal, which is the form such an id takes
     * when printed as a plain int. Because the top byte 0x7f is below 0x80, every value is a
     * positive int.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f07002b;

    /**
     * Fields are ordered by name, and their values rise strictly with that order, so no two names
     * share an id. This entry is exactly one above the previous one: 0x7f07002c versus 0x7f07002b.
     * Keeping that ordering when editing makes a duplicate or misplaced id easy to spot.
     */
    public static final int abc_action_bar_item_background_material = 0x7f07002c;

    public static final int abc_btn_borderless_material = 0x7f07002d;

    public static final int abc_btn_check_material = 0x7f07002e;

    public static final int abc_btn_check_material_anim = 0x7f07002f;

    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070030;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070031;

    public static final int abc_btn_colored_material = 0x7f070032;

    public static final int abc_btn_default_mtrl_shape = 0x7f070033;

    public static final int abc_btn_radio_material = 0x7f070034;

    public static final int abc_btn_radio_material_anim = 0x7f070035;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070036;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070037;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070038;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070039;

    public static final int abc_cab_background_internal_bg = 0x7f07003a;

    public static final int abc_cab_background_top_material = 0x7f07003b;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f07003c;

    public static final int abc_control_background_material = 0x7f07003d;

    public static final int abc_dialog_material_background = 0x7f07003e;

    public static final int abc_edit_text_material = 0x7f07003f;

    public static final int abc_ic_ab_back_material = 0x7f070040;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070041;

    public static final int abc_ic_clear_material = 0x7f070042;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070043;

    public static final int abc_ic_go_search_api_material = 0x7f070044;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070045;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070046;

    public static final int abc_ic_menu_overflow_material = 0x7f070047;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070048;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070049;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07004a;

    public static final int abc_ic_search_api_material = 0x7f07004b;

    public static final int abc_ic_voice_search_api_material = 0x7f07004c;

    public static final int abc_item_background_holo_dark = 0x7f07004d;

    public static final int abc_item_background_holo_light = 0x7f07004e;

    public static final int abc_list_divider_material = 0x7f07004f;

    public static final int abc_list_divider_mtrl_alpha = 0x7f070050;

    public static final int abc_list_focused_holo = 0x7f070051;

    public static final int abc_list_longpressed_holo = 0x7f070052;

    public static final int abc_list_pressed_holo_dark = 0x7f070053;

    public static final int abc_list_pressed_holo_light = 0x7f070054;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070055;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f070056;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f070057;

    public static final int abc_list_selector_disabled_holo_light = 0x7f070058;

    public static final int abc_list_selector_holo_dark = 0x7f070059;

    public static final int abc_list_selector_holo_light = 0x7f07005a;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07005b;

    public static final int abc_popup_background_mtrl_mult = 0x7f07005c;

    public static final int abc_ratingbar_indicator_material = 0x7f07005d;

    public static final int abc_ratingbar_material = 0x7f07005e;

    public static final int abc_ratingbar_small_material = 0x7f07005f;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070060;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070061;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070062;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070063;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070064;

    public static final int abc_seekbar_thumb_material = 0x7f070065;

    public static final int abc_seekbar_tick_mark_material = 0x7f070066;

    public static final int abc_seekbar_track_material = 0x7f070067;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f070068;

    public static final int abc_spinner_textfield_background_material = 0x7f070069;

    public static final int abc_star_black_48dp = 0x7f07006a;

    public static final int abc_star_half_black_48dp = 0x7f07006b;

    public static final int abc_switch_thumb_material = 0x7f07006c;

    public static final int abc_switch_track_mtrl_alpha = 0x7f07006d;

    public static final int abc_tab_indicator_material = 0x7f07006e;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07006f;

    public static final int abc_text_cursor_material = 0x7f070070;

    public static final int abc_text_select_handle_left_mtrl = 0x7f070071;

    public static final int abc_text_select_handle_middle_mtrl = 0x7f070072;

    public static final int abc_text_select_handle_right_mtrl = 0x7f070073;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070074;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f070075;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070076;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070077;

    public static final int abc_textfield_search_material = 0x7f070078;

    public static final int abc_vector_test = 0x7f070079;

    /**
     * The values are not contiguous. abc_vector_test above ends at 0x7f070079, and this entry is
     * 0x7f07011c, so the 162 numbers from 0x7f07007a through 0x7f07011b are used by no field here.
     * A new constant must not be placed in such a gap by guessing, since its id has to equal the
     * one the resource table assigns to that drawable.
     */
    public static final int avd_hide_password = 0x7f07011c;

    public static final int avd_show_password = 0x7f07011d;

    public static final int btn_checkbox_checked_mtrl = 0x7f07028b;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07028c;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f07028d;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07028e;

    public static final int btn_radio_off_mtrl = 0x7f07028f;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070290;

    public static final int btn_radio_on_mtrl = 0x7f070291;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070292;

    public static final int design_fab_background = 0x7f07030d;

    public static final int design_ic_visibility = 0x7f07030e;

    public static final int design_ic_visibility_off = 0x7f07030f;

    public static final int design_password_eye = 0x7f070310;

    public static final int design_snackbar_background = 0x7f070311;

    public static final int edit_sharp = 0x7f07048e;

    public static final int ic_clock_black_24dp = 0x7f070561;

    public static final int ic_keyboard_black_24dp = 0x7f07057a;

    /**
     * Small skips occur even inside one name group. ic_keyboard_black_24dp above is 0x7f07057a and
     * this entry is 0x7f07057d, so 0x7f07057b and 0x7f07057c belong to no field here.
     */
    public static final int ic_m3_chip_check = 0x7f07057d;

    public static final int ic_m3_chip_checked_circle = 0x7f07057e;

    public static final int ic_m3_chip_close = 0x7f07057f;

    public static final int ic_mtrl_checked_circle = 0x7f070580;

    public static final int ic_mtrl_chip_checked_black = 0x7f070581;

    public static final int ic_mtrl_chip_checked_circle = 0x7f070582;

    public static final int ic_mtrl_chip_close_circle = 0x7f070583;

    public static final int ksw_md_thumb = 0x7f0706e8;

    public static final int m3_appbar_background = 0x7f07072b;

    public static final int m3_popupmenu_background_overlay = 0x7f07072f;

    public static final int m3_radiobutton_ripple = 0x7f070730;

    public static final int m3_selection_control_ripple = 0x7f070731;

    public static final int m3_tabs_background = 0x7f070732;

    public static final int m3_tabs_line_indicator = 0x7f070733;

    public static final int m3_tabs_rounded_line_indicator = 0x7f070734;

    public static final int m3_tabs_transparent_background = 0x7f070735;

    public static final int material_cursor_drawable = 0x7f070760;

    public static final int material_ic_calendar_black_24dp = 0x7f070761;

    public static final int material_ic_clear_black_24dp = 0x7f070762;

    public static final int material_ic_edit_black_24dp = 0x7f070763;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070764;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070765;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f070766;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f070767;

    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070768;

    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f070769;

    public static final int mtrl_dialog_background = 0x7f0707da;

    public static final int mtrl_dropdown_arrow = 0x7f0707db;

    public static final int mtrl_ic_arrow_drop_down = 0x7f0707dc;

    public static final int mtrl_ic_arrow_drop_up = 0x7f0707dd;

    public static final int mtrl_ic_cancel = 0x7f0707de;

    /**
     * This id is 0x7f0707e2, while mtrl_ic_cancel just above is 0x7f0707de, a step of four rather
     * than one. No id may be derived from a neighbour by adding an offset; read each field by name
     * instead.
     */
    public static final int mtrl_ic_error = 0x7f0707e2;

    public static final int mtrl_navigation_bar_item_background = 0x7f0707e4;

    public static final int mtrl_popupmenu_background = 0x7f0707e5;

    public static final int mtrl_popupmenu_background_overlay = 0x7f0707e6;

    public static final int mtrl_tabs_default_indicator = 0x7f0707f3;

    public static final int navigation_empty_icon = 0x7f070818;

    /**
     * Callers may use these fields as case labels in a switch, because each is a constant
     * expression. Two fields with equal values would then be rejected as duplicate labels, which
     * is one more reason the ids here stay distinct.
     */
    public static final int notification_action_background = 0x7f07091c;

    public static final int notification_bg = 0x7f07091d;

    public static final int notification_bg_low = 0x7f07091e;

    public static final int notification_bg_low_normal = 0x7f07091f;

    public static final int notification_bg_low_pressed = 0x7f070920;

    public static final int notification_bg_normal = 0x7f070921;

    public static final int notification_bg_normal_pressed = 0x7f070922;

    public static final int notification_icon_background = 0x7f070929;

    public static final int notification_template_icon_bg = 0x7f07092a;

    public static final int notification_template_icon_low_bg = 0x7f07092b;

    public static final int notification_tile_bg = 0x7f07092c;

    public static final int notify_panel_notification_icon_bg = 0x7f07092d;

    public static final int test_level_drawable = 0x7f070d7f;

    public static final int tooltip_frame_dark = 0x7f070e52;

    public static final int tooltip_frame_light = 0x7f070e53;

    /**
     * This is the largest value, 0x7f070e7a, and it still sits under the shared 0x7f07 prefix. The
     * whole list therefore spans 0x7f07002b to 0x7f070e7a in ascending order.
     */
    public static final int utils_toast_bg = 0x7f070e7a;

    /**
     * This private constructor is the only constructor, so no instance can be created outside the
     * class. Together with the final modifier, that leaves the static fields as the class's entire
     * use.
     */
    private R$drawable() {
    }
}
