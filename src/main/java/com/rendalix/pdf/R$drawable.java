/*
 * Holds integer identifiers for drawable resources, one public static final int per drawable name,
 * so other code can refer to a drawable by field name instead of by a raw number. No method reads
 * or writes these fields here. They are compile-time constants, which Java copies into every class
 * that references them, so a changed value only reaches those classes after they are recompiled.
 * The values rise strictly in the same order as the field names sort alphabetically, and no two
 * fields share a value. The class cannot be instantiated, and being final it cannot be subclassed,
 * so it serves only as a namespace for these constants.
 */
package com.rendalix.pdf;

/**
 * Every field is initialised with a constant expression, so code elsewhere may use these names as
 * case labels in a switch or as annotation arguments, which a non-constant static field would not
 * allow.
 */
public final class R$drawable {
    /**
     * The first 79 fields, from this one at 2131165226 through abc_vector_test at 2131165304, take
     * consecutive values with no gaps, each one higher than the last by exactly one.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165226;
    public static final int abc_action_bar_item_background_material = 2131165227;
    public static final int abc_btn_borderless_material = 2131165228;
    public static final int abc_btn_check_material = 2131165229;
    public static final int abc_btn_check_material_anim = 2131165230;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165231;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165232;
    public static final int abc_btn_colored_material = 2131165233;
    public static final int abc_btn_default_mtrl_shape = 2131165234;
    public static final int abc_btn_radio_material = 2131165235;
    public static final int abc_btn_radio_material_anim = 2131165236;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165237;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165238;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165239;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165240;
    public static final int abc_cab_background_internal_bg = 2131165241;
    public static final int abc_cab_background_top_material = 2131165242;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165243;
    public static final int abc_control_background_material = 2131165244;
    public static final int abc_dialog_material_background = 2131165245;
    public static final int abc_edit_text_material = 2131165246;
    public static final int abc_ic_ab_back_material = 2131165247;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165248;
    public static final int abc_ic_clear_material = 2131165249;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165250;
    public static final int abc_ic_go_search_api_material = 2131165251;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165252;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165253;
    public static final int abc_ic_menu_overflow_material = 2131165254;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165255;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165256;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165257;
    public static final int abc_ic_search_api_material = 2131165258;
    public static final int abc_ic_voice_search_api_material = 2131165259;
    public static final int abc_item_background_holo_dark = 2131165260;
    public static final int abc_item_background_holo_light = 2131165261;
    public static final int abc_list_divider_material = 2131165262;
    public static final int abc_list_divider_mtrl_alpha = 2131165263;
    public static final int abc_list_focused_holo = 2131165264;
    public static final int abc_list_longpressed_holo = 2131165265;
    public static final int abc_list_pressed_holo_dark = 2131165266;
    public static final int abc_list_pressed_holo_light = 2131165267;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165268;
    public static final int abc_list_selector_background_transition_holo_light = 2131165269;
    public static final int abc_list_selector_disabled_holo_dark = 2131165270;
    public static final int abc_list_selector_disabled_holo_light = 2131165271;
    public static final int abc_list_selector_holo_dark = 2131165272;
    public static final int abc_list_selector_holo_light = 2131165273;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165274;
    public static final int abc_popup_background_mtrl_mult = 2131165275;
    public static final int abc_ratingbar_indicator_material = 2131165276;
    public static final int abc_ratingbar_material = 2131165277;
    public static final int abc_ratingbar_small_material = 2131165278;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165279;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165280;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165281;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165282;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165283;
    public static final int abc_seekbar_thumb_material = 2131165284;
    public static final int abc_seekbar_tick_mark_material = 2131165285;
    public static final int abc_seekbar_track_material = 2131165286;
    public static final int abc_spinner_mtrl_am_alpha = 2131165287;
    public static final int abc_spinner_textfield_background_material = 2131165288;
    public static final int abc_star_black_48dp = 2131165289;
    public static final int abc_star_half_black_48dp = 2131165290;
    public static final int abc_switch_thumb_material = 2131165291;
    public static final int abc_switch_track_mtrl_alpha = 2131165292;
    public static final int abc_tab_indicator_material = 2131165293;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165294;
    public static final int abc_text_cursor_material = 2131165295;
    public static final int abc_text_select_handle_left_mtrl = 2131165296;
    public static final int abc_text_select_handle_middle_mtrl = 2131165297;
    public static final int abc_text_select_handle_right_mtrl = 2131165298;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165299;
    public static final int abc_textfield_default_mtrl_alpha = 2131165300;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165301;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165302;
    public static final int abc_textfield_search_material = 2131165303;
    public static final int abc_vector_test = 2131165304;
    /**
     * Numbering jumps here from 2131165304 to 2131165323, a step of 19, so values from this point
     * on are not contiguous; each id has to be treated as an opaque key, and one id cannot be
     * derived from a neighbour by adding an offset.
     */
    public static final int avd_hide_password = 2131165323;
    public static final int avd_show_password = 2131165324;
    /**
     * The bg_ entries are spaced unevenly, for example 2131165353, then 2131165366, then
     * 2131165367, so only equality between ids carries meaning, not the distance between them.
     */
    public static final int bg_button_white = 2131165353;
    public static final int bg_dottedline = 2131165366;
    public static final int bg_edit = 2131165367;
    public static final int bg_input_dialog = 2131165381;
    public static final int bg_input_text = 2131165382;
    public static final int bg_operate_window = 2131165398;
    public static final int bg_search = 2131165413;
    public static final int bg_view_select = 2131165424;
    /**
     * These two bga_ entries follow bg_view_select directly, giving the run 2131165424,
     * 2131165425, 2131165426, because bga_ sorts after bg_view_select and the values follow the
     * sorted order.
     */
    public static final int bga_adapter_divider_bitmap = 2131165425;
    public static final int bga_adapter_divider_shape = 2131165426;
    /**
     * The four btn_checkbox_ names take 2131165440 through 2131165443 in a single run, and the
     * btn_radio_ names then resume at 2131165446 after a gap of two values.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165440;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165441;
    public static final int btn_checkbox_unchecked_mtrl = 2131165442;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165443;
    public static final int btn_radio_off_mtrl = 2131165446;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165447;
    public static final int btn_radio_on_mtrl = 2131165448;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165449;
    /**
     * color_cursor and cursor_purl are distinct constants, 2131165456 and 2131165477, so code must
     * name the exact field it wants; the similar names give no shared value.
     */
    public static final int color_cursor = 2131165456;
    public static final int cursor_purl = 2131165477;
    /**
     * The five design_ names form one consecutive run, from 2131165484 to 2131165488.
     */
    public static final int design_fab_background = 2131165484;
    public static final int design_ic_visibility = 2131165485;
    public static final int design_ic_visibility_off = 2131165486;
    public static final int design_password_eye = 2131165487;
    public static final int design_snackbar_background = 2131165488;
    public static final int editsharp = 2131165496;
    public static final int frame = 2131165508;
    /**
     * Names ending in _pdf_operate_popup and _pdf_select_text_popup are interleaved here by
     * alphabetical order rather than grouped by suffix. Collecting all the ids of one popup
     * therefore means filtering by suffix instead of reading a contiguous block of fields.
     */
    public static final int ic_bottom_pdf_operate_popup = 2131165561;
    public static final int ic_clean = 2131165572;
    public static final int ic_clip_pdf_operate_popup = 2131165577;
    public static final int ic_clock_black_24dp = 2131165579;
    public static final int ic_copy_pdf_select_text_popup = 2131165600;
    public static final int ic_delete_pdf_operate_popup = 2131165604;
    public static final int ic_edit_pdf_operate_popup = 2131165618;
    public static final int ic_highlight_pdf_select_text_popup = 2131165671;
    public static final int ic_keyboard_black_24dp = 2131165687;
    /**
     * ic_launcher_background and ic_launcher_foreground are adjacent, 2131165689 and 2131165690,
     * because background sorts before foreground.
     */
    public static final int ic_launcher_background = 2131165689;
    public static final int ic_launcher_foreground = 2131165690;
    public static final int ic_mtrl_checked_circle = 2131165706;
    public static final int ic_mtrl_chip_checked_black = 2131165707;
    public static final int ic_mtrl_chip_checked_circle = 2131165708;
    public static final int ic_mtrl_chip_close_circle = 2131165709;
    public static final int ic_note_pdf_operate_popup = 2131165713;
    public static final int ic_paste_pdf_operate_popup = 2131165741;
    /**
     * Fourteen fields, from 2131165767 to 2131165780, are named after the fourteen standard PDF
     * Type 1 fonts: four Courier, four Helvetica, four Times Roman, one Symbol and one Zapf
     * Dingbats. Their values run consecutively with no gaps.
     */
    public static final int ic_pdf_font_courier = 2131165767;
    public static final int ic_pdf_font_courier_bold = 2131165768;
    public static final int ic_pdf_font_courier_bold_italic = 2131165769;
    public static final int ic_pdf_font_courier_italic = 2131165770;
    public static final int ic_pdf_font_helvetica = 2131165771;
    public static final int ic_pdf_font_helvetica_bold = 2131165772;
    public static final int ic_pdf_font_helvetica_bold_italic = 2131165773;
    public static final int ic_pdf_font_helvetica_italic = 2131165774;
    public static final int ic_pdf_font_symbol = 2131165775;
    public static final int ic_pdf_font_times_roman = 2131165776;
    public static final int ic_pdf_font_times_roman_bold = 2131165777;
    public static final int ic_pdf_font_times_roman_bold_italic = 2131165778;
    public static final int ic_pdf_font_times_roman_italic = 2131165779;
    public static final int ic_pdf_font_zapf_dingbats = 2131165780;
    /**
     * Eight seek-bar names take 2131165795 through 2131165802. A name that is a prefix of another
     * sorts first, so ic_pdf_seek_bar comes before ic_pdf_seek_bar_bottom, which comes before
     * ic_pdf_seek_bar_bottom_pressed.
     */
    public static final int ic_pdf_seek_bar = 2131165795;
    public static final int ic_pdf_seek_bar_bottom = 2131165796;
    public static final int ic_pdf_seek_bar_bottom_pressed = 2131165797;
    public static final int ic_pdf_seek_bar_h_default = 2131165798;
    public static final int ic_pdf_seek_bar_h_pressed = 2131165799;
    public static final int ic_pdf_seek_bar_pressed = 2131165800;
    public static final int ic_pdf_seek_bar_v_default = 2131165801;
    public static final int ic_pdf_seek_bar_v_pressed = 2131165802;
    public static final int ic_prop_pdf_operate_popup = 2131165825;
    public static final int ic_rotate_pdf_operate_popup = 2131165852;
    public static final int ic_search = 2131165859;
    public static final int ic_select_all_pdf_operate_popup = 2131165869;
    public static final int ic_strikethrough_pdf_select_text_popup = 2131165883;
    public static final int ic_top_pdf_operate_popup = 2131165896;
    public static final int ic_underline_pdf_select_text_popup = 2131165897;
    public static final int iconfont_downgrey = 2131165938;
    /**
     * The ten material_ names run consecutively from 2131165976 to 2131165985.
     */
    public static final int material_cursor_drawable = 2131165976;
    public static final int material_ic_calendar_black_24dp = 2131165977;
    public static final int material_ic_clear_black_24dp = 2131165978;
    public static final int material_ic_edit_black_24dp = 2131165979;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165980;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165981;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165982;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165983;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131165984;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131165985;
    /**
     * This mtrl_ run goes from 2131165995 to 2131166004. It passes from 2131165999 to 2131166000
     * in decimal, yet each step still adds exactly one, so the run stays contiguous.
     */
    public static final int mtrl_dialog_background = 2131165995;
    public static final int mtrl_dropdown_arrow = 2131165996;
    public static final int mtrl_ic_arrow_drop_down = 2131165997;
    public static final int mtrl_ic_arrow_drop_up = 2131165998;
    public static final int mtrl_ic_cancel = 2131165999;
    public static final int mtrl_ic_error = 2131166000;
    public static final int mtrl_navigation_bar_item_background = 2131166001;
    public static final int mtrl_popupmenu_background = 2131166002;
    public static final int mtrl_popupmenu_background_dark = 2131166003;
    public static final int mtrl_tabs_default_indicator = 2131166004;
    public static final int navigation_empty_icon = 2131166006;
    /**
     * Fourteen consecutive values, 2131166008 through 2131166021, span three different prefixes
     * (notification_, notify_ and operat_), so shared numbering does not imply a shared prefix.
     */
    public static final int notification_action_background = 2131166008;
    public static final int notification_bg = 2131166009;
    public static final int notification_bg_low = 2131166010;
    public static final int notification_bg_low_normal = 2131166011;
    public static final int notification_bg_low_pressed = 2131166012;
    public static final int notification_bg_normal = 2131166013;
    public static final int notification_bg_normal_pressed = 2131166014;
    public static final int notification_icon_background = 2131166015;
    public static final int notification_template_icon_bg = 2131166016;
    public static final int notification_template_icon_low_bg = 2131166017;
    public static final int notification_tile_bg = 2131166018;
    public static final int notify_panel_notification_icon_bg = 2131166019;
    /**
     * operat_left and operat_right take adjacent values, 2131166020 and 2131166021, with left
     * first because it sorts first.
     */
    public static final int operat_left = 2131166020;
    public static final int operat_right = 2131166021;
    /**
     * pop at 2131166029 is followed by a jump of 72 to rect_bottom_dialog at 2131166101, the
     * largest step between neighbouring fields in this class.
     */
    public static final int pop = 2131166029;
    public static final int rect_bottom_dialog = 2131166101;
    public static final int rect_share_material_tab = 2131166120;
    /**
     * scroll_handle_bottom, scroll_handle_right and search take 2131166128 to 2131166130 in a row,
     * even though search shares no prefix with the other two.
     */
    public static final int scroll_handle_bottom = 2131166128;
    public static final int scroll_handle_right = 2131166129;
    public static final int search = 2131166130;
    public static final int shape_bg_select_text_operate_window = 2131166181;
    /**
     * The two test_ names are adjacent, 2131166236 and 2131166237.
     */
    public static final int test_custom_background = 2131166236;
    public static final int test_level_drawable = 2131166237;
    /**
     * The tooltip_ pair closes the class with the two highest values, 2131166243 and 2131166244,
     * which keeps the ascending order intact through the last field.
     */
    public static final int tooltip_frame_dark = 2131166243;
    public static final int tooltip_frame_light = 2131166244;

    /**
     * The empty private constructor blocks instantiation from outside the class. No code here
     * creates an instance, so all access goes through the static fields.
     */
    private R$drawable() {
    }
}
