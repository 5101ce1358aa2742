/*
 * Maps drawable names to fixed int identifiers, one public static final int field per name, so
 * other code can pass a name's number wherever an int ID is expected. Most fields are initialized
 * inline as constant expressions. Six are declared blank and assigned in the static initializer at
 * the end, which changes how callers see them. The class keeps no other state and has no methods,
 * and the values rise in declaration order with some numbers skipped.
 */
package app.ui.res;

/**
 * Declared final so it cannot be subclassed. With no constructor written, Java supplies a public
 * no-argument one, but an instance carries no state because every field is static.
 */
public final class DrawableIds {
    /**
     * Inline-initialized fields like this one are constant variables, so the Java compiler copies
     * the number into each class that reads them. After a value changes here, every referencing
     * class must be recompiled or it keeps the old number.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    /**
     * The value jumps from 2131230789 on the line above to 2131230792 here, leaving two numbers
     * unused by this class, so code must not derive one identifier by adding an offset to another.
     */
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    /**
     * Another gap: 2131230796 is followed by 2131230800, skipping three numbers.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * Jumps from 2131230805 to 2131230808, and the next line opens a larger gap up to 2131230823.
     */
    public static final int avd_hide_password = 2131230808;
    public static final int avd_show_password = 2131230809;
    public static final int btn_checkbox_checked_mtrl = 2131230823;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230824;
    public static final int btn_checkbox_unchecked_mtrl = 2131230825;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230826;
    public static final int btn_radio_off_mtrl = 2131230827;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230828;
    public static final int btn_radio_on_mtrl = 2131230829;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230830;
    /**
     * Values resume at 2131230859 after the gap from 2131230830.
     */
    public static final int design_fab_background = 2131230859;
    public static final int design_ic_visibility = 2131230860;
    public static final int design_ic_visibility_off = 2131230861;
    /**
     * Blank final: it gets 2131230862 in the static initializer, slotting between its neighbours
     * 2131230861 and 2131230863. Because it is not a constant variable, callers read the field at
     * run time, which triggers initialization of this class, and it cannot serve as a switch case
     * label.
     */
    public static final int design_password_eye;
    public static final int design_snackbar_background = 2131230863;
    public static final int ic_clock_black_24dp = 2131230905;
    public static final int ic_keyboard_black_24dp = 2131230924;
    public static final int ic_m3_chip_check = 2131230932;
    public static final int ic_m3_chip_checked_circle = 2131230933;
    public static final int ic_m3_chip_close = 2131230934;
    public static final int ic_mtrl_checked_circle = 2131230940;
    public static final int ic_mtrl_chip_checked_black = 2131230941;
    public static final int ic_mtrl_chip_checked_circle = 2131230942;
    public static final int ic_mtrl_chip_close_circle = 2131230943;
    public static final int m3_appbar_background = 2131231022;
    public static final int m3_popupmenu_background_overlay = 2131231023;
    public static final int m3_radiobutton_ripple = 2131231024;
    public static final int m3_selection_control_ripple = 2131231025;
    public static final int m3_tabs_background = 2131231026;
    public static final int m3_tabs_line_indicator = 2131231027;
    public static final int m3_tabs_rounded_line_indicator = 2131231028;
    public static final int m3_tabs_transparent_background = 2131231029;
    public static final int material_cursor_drawable = 2131231031;
    /**
     * Also assigned in the static initializer (2131231032, between 2131231031 and 2131231033), so
     * the same run-time read and no-case-label rule as design_password_eye applies.
     */
    public static final int material_ic_calendar_black_24dp;
    public static final int material_ic_clear_black_24dp = 2131231033;
    /**
     * Blank final, set to 2131231034 in the static initializer, filling the slot between the
     * fields around it.
     */
    public static final int material_ic_edit_black_24dp;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231035;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231036;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231037;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231038;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231039;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231040;
    public static final int mtrl_dialog_background = 2131231041;
    /**
     * Blank final assigned 2131231042 in the static initializer. Unlike mtrl_dialog_background
     * above, its value is not inlined into callers.
     */
    public static final int mtrl_dropdown_arrow;
    public static final int mtrl_ic_arrow_drop_down = 2131231043;
    public static final int mtrl_ic_arrow_drop_up = 2131231044;
    /**
     * Blank final assigned 2131231045 in the static initializer.
     */
    public static final int mtrl_ic_cancel;
    public static final int mtrl_ic_error = 2131231046;
    public static final int mtrl_navigation_bar_item_background = 2131231047;
    public static final int mtrl_popupmenu_background = 2131231048;
    public static final int mtrl_popupmenu_background_overlay = 2131231049;
    public static final int mtrl_tabs_default_indicator = 2131231050;
    /**
     * Blank final assigned 2131231051 in the static initializer, while the neighbouring
     * notification_ fields are inline constants.
     */
    public static final int navigation_empty_icon;
    public static final int notification_action_background = 2131231052;
    public static final int notification_bg = 2131231053;
    public static final int notification_bg_low = 2131231054;
    public static final int notification_bg_low_normal = 2131231055;
    public static final int notification_bg_low_pressed = 2131231056;
    public static final int notification_bg_normal = 2131231057;
    public static final int notification_bg_normal_pressed = 2131231058;
    public static final int notification_icon_background = 2131231059;
    public static final int notification_template_icon_bg = 2131231060;
    public static final int notification_template_icon_low_bg = 2131231061;
    public static final int notification_tile_bg = 2131231062;
    public static final int notify_panel_notification_icon_bg = 2131231063;
    /**
     * Values skip from 2131231063 to 2131231081 here and then from 2131231081 to 2131231083 on the
     * next line.
     */
    public static final int test_custom_background = 2131231081;
    public static final int tooltip_frame_dark = 2131231083;
    public static final int tooltip_frame_light = 2131231084;

    static {
        // Runs once when the class is first initialized and assigns each of the six blank finals
        // exactly once. Java rejects the class at compile time if any of them is left unassigned
        // or assigned twice, so removing a line here requires giving that field an inline value
        // instead.
        design_password_eye = 2131230862;
        material_ic_calendar_black_24dp = 2131231032;
        material_ic_edit_black_24dp = 2131231034;
        mtrl_dropdown_arrow = 2131231042;
        mtrl_ic_cancel = 2131231045;
        // The last blank final. After this block finishes, all six hold their values and never
        // change.
        navigation_empty_icon = 2131231051;
    }
}
