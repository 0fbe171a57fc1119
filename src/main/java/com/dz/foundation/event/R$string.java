/*
 * Holds a fixed table of named int constants for string entries, each read statically by name; the
 * class keeps no state and runs no logic. Every value shown is distinct.
 */
package com.dz.foundation.event;

/**
 * Being final with only a private constructor, the class cannot be subclassed or instantiated.
 */
public final class R$string {
    /**
     * Each field is a static final int with a constant initializer, so Java inlines the value into
     * referencing classes; changing a value needs those classes recompiled. From here to the
     * toolbar entry, values rise by one in name order, 0x7f110000 to 0x7f11001a.
     */
    public static final int abc_action_bar_home_description=0x7f110000;
    public static final int abc_action_bar_up_description=0x7f110001;
    public static final int abc_action_menu_overflow_description=0x7f110002;
    public static final int abc_action_mode_done=0x7f110003;
    public static final int abc_activity_chooser_view_see_all=0x7f110004;
    public static final int abc_activitychooserview_choose_application=0x7f110005;
    public static final int abc_capital_off=0x7f110006;
    public static final int abc_capital_on=0x7f110007;
    public static final int abc_menu_alt_shortcut_label=0x7f110008;
    public static final int abc_menu_ctrl_shortcut_label=0x7f110009;
    public static final int abc_menu_delete_shortcut_label=0x7f11000a;
    public static final int abc_menu_enter_shortcut_label=0x7f11000b;
    public static final int abc_menu_function_shortcut_label=0x7f11000c;
    public static final int abc_menu_meta_shortcut_label=0x7f11000d;
    public static final int abc_menu_shift_shortcut_label=0x7f11000e;
    public static final int abc_menu_space_shortcut_label=0x7f11000f;
    public static final int abc_menu_sym_shortcut_label=0x7f110010;
    public static final int abc_prepend_shortcut_label=0x7f110011;
    public static final int abc_search_hint=0x7f110012;
    public static final int abc_searchview_description_clear=0x7f110013;
    public static final int abc_searchview_description_query=0x7f110014;
    public static final int abc_searchview_description_search=0x7f110015;
    public static final int abc_searchview_description_submit=0x7f110016;
    public static final int abc_searchview_description_voice=0x7f110017;
    public static final int abc_shareactionprovider_share_with=0x7f110018;
    public static final int abc_shareactionprovider_share_with_application=0x7f110019;
    public static final int abc_toolbar_collapse_description=0x7f11001a;
    /**
     * These two leave the consecutive run (0x7f1105fc, then 0x7f1106a8), so the values cannot be
     * assumed contiguous.
     */
    public static final int search_menu_title=0x7f1105fc;
    public static final int status_bar_notification_info_overflow=0x7f1106a8;

    private R$string() {}
}
