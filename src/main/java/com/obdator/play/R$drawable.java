/*
 * Declares 488 public int constants inside the final class R$drawable, and nothing else: there are
 * no methods, no mutable fields and no instances. Every value has 0x7f08 in its upper 16 bits. The
 * lower 16 bits are an index that starts at 0x0010 and rises by exactly one per entry, in the
 * order the names are listed. That order is ASCII order of the names. Each field is a constant
 * variable, so the compiler copies its number into any class that reads it, and callers hold the
 * value itself rather than a live link to this class.
 */
package com.obdator.play;

/**
 * Holds only compile-time constants. It is final and its constructor is private, so it can't be
 * subclassed or instantiated from outside, and it works purely as a namespace. The dollar sign is
 * an ordinary Java identifier character, so the type is written as R$drawable wherever it is
 * named. Under the Java language specification, reading one of these constant fields uses the
 * value, not the class, so it does not run this class's static initialization.
 */
public final class R$drawable {
  /**
   * First and lowest entry, with index 0x0010 in the low 16 bits. It sorts ahead of every abc_
   * name because the underscore (0x5F) comes before lowercase a (0x61) in ASCII. No constant in
   * this class uses indices 0x0000 through 0x000F. Like every value here, its top byte is 0x7f, so
   * it is positive and never equal to zero.
   */
  public static final int _ic_recorver_notifacation_icon = 0x7f080010;

  /**
   * Opens a run of 86 consecutive entries that share the abc_ prefix, with indices 0x0011 through
   * 0x0066. In Android's packed resource-ID layout, the top byte is the package id and the next
   * byte is the type id, which is why only the low half varies from entry to entry.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080011;

  /**
   * Because these are constant variables, a class compiled against one of them keeps the old
   * number even if the value here changes later. Such a caller must be recompiled to see any
   * renumbering.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080012;

  public static final int abc_btn_borderless_material = 0x7f080013;

  /**
   * A name that is a strict prefix of another sorts first. abc_btn_check_material (0x14) comes
   * before abc_btn_check_material_anim (0x15), which comes before abc_btn_check_to_on_mtrl_000
   * (0x16), because m (0x6D) is below t (0x74).
   */
  public static final int abc_btn_check_material = 0x7f080014;

  public static final int abc_btn_check_material_anim = 0x7f080015;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080016;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080017;

  public static final int abc_btn_colored_material = 0x7f080018;

  public static final int abc_btn_default_mtrl_shape = 0x7f080019;

  public static final int abc_btn_radio_material = 0x7f08001a;

  public static final int abc_btn_radio_material_anim = 0x7f08001b;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08001c;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08001d;

  /**
   * Zero-padded numeric suffixes keep string order and numeric order the same. The suffix 00001
   * gets 0x1e and 00012 gets 0x1f. The comparison is by character, not by number.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001e;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001f;

  public static final int abc_cab_background_internal_bg = 0x7f080020;

  public static final int abc_cab_background_top_material = 0x7f080021;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080022;

  public static final int abc_control_background_material = 0x7f080023;

  public static final int abc_dialog_material_background = 0x7f080024;

  public static final int abc_edit_text_material = 0x7f080025;

  public static final int abc_ic_ab_back_material = 0x7f080026;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080027;

  public static final int abc_ic_clear_material = 0x7f080028;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080029;

  public static final int abc_ic_go_search_api_material = 0x7f08002a;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08002b;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08002c;

  public static final int abc_ic_menu_overflow_material = 0x7f08002d;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002e;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002f;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080030;

  public static final int abc_ic_search_api_material = 0x7f080031;

  public static final int abc_ic_star_black_16dp = 0x7f080032;

  public static final int abc_ic_star_black_36dp = 0x7f080033;

  public static final int abc_ic_star_black_48dp = 0x7f080034;

  public static final int abc_ic_star_half_black_16dp = 0x7f080035;

  public static final int abc_ic_star_half_black_36dp = 0x7f080036;

  public static final int abc_ic_star_half_black_48dp = 0x7f080037;

  public static final int abc_ic_voice_search_api_material = 0x7f080038;

  public static final int abc_item_background_holo_dark = 0x7f080039;

  public static final int abc_item_background_holo_light = 0x7f08003a;

  public static final int abc_list_divider_material = 0x7f08003b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08003c;

  public static final int abc_list_focused_holo = 0x7f08003d;

  public static final int abc_list_longpressed_holo = 0x7f08003e;

  public static final int abc_list_pressed_holo_dark = 0x7f08003f;

  public static final int abc_list_pressed_holo_light = 0x7f080040;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080041;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080042;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080043;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080044;

  public static final int abc_list_selector_holo_dark = 0x7f080045;

  public static final int abc_list_selector_holo_light = 0x7f080046;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080047;

  public static final int abc_popup_background_mtrl_mult = 0x7f080048;

  public static final int abc_ratingbar_indicator_material = 0x7f080049;

  public static final int abc_ratingbar_material = 0x7f08004a;

  public static final int abc_ratingbar_small_material = 0x7f08004b;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08004c;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08004d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08004f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080050;

  public static final int abc_seekbar_thumb_material = 0x7f080051;

  public static final int abc_seekbar_tick_mark_material = 0x7f080052;

  public static final int abc_seekbar_track_material = 0x7f080053;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080054;

  public static final int abc_spinner_textfield_background_material = 0x7f080055;

  public static final int abc_switch_thumb_material = 0x7f080056;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080057;

  public static final int abc_tab_indicator_material = 0x7f080058;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080059;

  /**
   * abc_text_cursor_material (0x5a) and the abc_text_select_ entries come before the
   * abc_textfield_ entries (0x61 onward). This is because the underscore after abc_text (0x5F)
   * sorts below f (0x66).
   */
  public static final int abc_text_cursor_material = 0x7f08005a;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08005b;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08005c;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08005d;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08005e;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08005f;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080060;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080061;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080062;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080063;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080064;

  public static final int abc_textfield_search_material = 0x7f080065;

  public static final int abc_vector_test = 0x7f080066;

  /**
   * Worked position check: album_art is 87 entries after the first, and 0x10 + 87 = 103 = 0x67,
   * which matches its low 16 bits. In general, the low 16 bits minus 0x10 give the zero-based
   * position in the listing. A skipped or repeated value anywhere above a field would break that
   * equality for it and for every field after it.
   */
  public static final int album_art = 0x7f080067;

  public static final int album_art_little = 0x7f080068;

  public static final int avd_hide_password = 0x7f080069;

  public static final int avd_show_password = 0x7f08006a;

  /**
   * Opens 15 consecutive bg_ entries, 0x6b through 0x79. bg_privacy_btn_ok (0x6b) precedes its
   * _normal and _press variants because the shorter name is a prefix of both. bg_update_dialog and
   * bg_video_time close the run after all the bg_privacy_ names.
   */
  public static final int bg_privacy_btn_ok = 0x7f08006b;

  public static final int bg_privacy_btn_ok_normal = 0x7f08006c;

  public static final int bg_privacy_btn_ok_press = 0x7f08006d;

  public static final int bg_privacy_dialog = 0x7f08006e;

  public static final int bg_privacy_dialog_btn_agree = 0x7f08006f;

  public static final int bg_privacy_dialog_btn_agree_selector = 0x7f080070;

  public static final int bg_privacy_dialog_btn_agree_unselect = 0x7f080071;

  public static final int bg_privacy_dialog_btn_refused = 0x7f080072;

  public static final int bg_privacy_dialog_btn_refused_selector = 0x7f080073;

  public static final int bg_privacy_dialog_btn_refused_unselect = 0x7f080074;

  public static final int bg_privacy_dialog_scrollview = 0x7f080075;

  public static final int bg_privacy_init = 0x7f080076;

  public static final int bg_privacy_webview_load = 0x7f080077;

  public static final int bg_update_dialog = 0x7f080078;

  public static final int bg_video_time = 0x7f080079;

  /**
   * Opens 48 consecutive browser_ entries, 0x7a through 0xa9. browser_bookmark_edit (0x7e) comes
   * before browser_bookmarks_none (0x7f) because the underscore (0x5F) sorts below s (0x73).
   */
  public static final int browser_bg_btn_download_guide = 0x7f08007a;

  public static final int browser_bg_btn_download_guide_dialog = 0x7f08007b;

  public static final int browser_bg_download_guide_index = 0x7f08007c;

  public static final int browser_bookmark_added = 0x7f08007d;

  public static final int browser_bookmark_edit = 0x7f08007e;

  public static final int browser_bookmarks_none = 0x7f08007f;

  /**
   * A digit sorts below any letter: browser_corner_9 (0x80) is placed before browser_corner_clip
   * (0x81) because 9 is 0x39 and c is 0x63.
   */
  public static final int browser_corner_9 = 0x7f080080;

  public static final int browser_corner_clip = 0x7f080081;

  public static final int browser_download = 0x7f080082;

  public static final int browser_downloading_progress = 0x7f080083;

  public static final int browser_et_outline = 0x7f080084;

  public static final int browser_et_outline_lose_focus = 0x7f080085;

  public static final int browser_ic_action_download = 0x7f080086;

  public static final int browser_ic_add = 0x7f080087;

  public static final int browser_ic_add_to_shortcut = 0x7f080088;

  public static final int browser_ic_back = 0x7f080089;

  public static final int browser_ic_back_none = 0x7f08008a;

  public static final int browser_ic_bookmark_star = 0x7f08008b;

  public static final int browser_ic_bookmarks = 0x7f08008c;

  public static final int browser_ic_browser = 0x7f08008d;

  public static final int browser_ic_check_off = 0x7f08008e;

  public static final int browser_ic_check_on = 0x7f08008f;

  /**
   * browser_ic_checked (0x90) follows browser_ic_check_on (0x8f). At the first differing
   * character, the underscore (0x5F) in check_ is below e (0x65) in checke.
   */
  public static final int browser_ic_checked = 0x7f080090;

  public static final int browser_ic_close = 0x7f080091;

  public static final int browser_ic_download = 0x7f080092;

  public static final int browser_ic_download_guide = 0x7f080093;

  public static final int browser_ic_download_guide_dialog = 0x7f080094;

  public static final int browser_ic_empty = 0x7f080095;

  public static final int browser_ic_exit = 0x7f080096;

  public static final int browser_ic_fold = 0x7f080097;

  public static final int browser_ic_front = 0x7f080098;

  public static final int browser_ic_front_none = 0x7f080099;

  public static final int browser_ic_history = 0x7f08009a;

  public static final int browser_ic_home = 0x7f08009b;

  public static final int browser_ic_indicator = 0x7f08009c;

  public static final int browser_ic_menu = 0x7f08009d;

  public static final int browser_ic_nav_screen = 0x7f08009e;

  public static final int browser_ic_pause = 0x7f08009f;

  public static final int browser_ic_pic = 0x7f0800a0;

  public static final int browser_ic_privacy = 0x7f0800a1;

  public static final int browser_ic_refresh = 0x7f0800a2;

  public static final int browser_ic_settings = 0x7f0800a3;

  public static final int browser_ic_video = 0x7f0800a4;

  public static final int browser_ripple = 0x7f0800a5;

  public static final int browser_ripple_circle = 0x7f0800a6;

  public static final int browser_rounded = 0x7f0800a7;

  public static final int browser_selector_switch_bookmark = 0x7f0800a8;

  public static final int browser_selector_switch_download = 0x7f0800a9;

  /**
   * Opens 8 btn_ entries, 0xaa through 0xb1. A static name and its _to_..._animation partner sit
   * next to each other, because the base name ends in _mtrl and m is below t.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800aa;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800ab;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800ac;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800ad;

  public static final int btn_radio_off_mtrl = 0x7f0800ae;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800af;

  public static final int btn_radio_on_mtrl = 0x7f0800b0;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800b1;

  /**
   * Opens a run of 23 consecutive entries with one shared prefix, 0xb2 through 0xc8.
   * custom_progress (0xc9) follows the whole run because co sorts below cu.
   */
  public static final int com_facebook_auth_dialog_background = 0x7f0800b2;

  public static final int com_facebook_auth_dialog_cancel_background = 0x7f0800b3;

  public static final int com_facebook_auth_dialog_header_background = 0x7f0800b4;

  public static final int com_facebook_button_background = 0x7f0800b5;

  public static final int com_facebook_button_icon = 0x7f0800b6;

  public static final int com_facebook_button_like_background = 0x7f0800b7;

  public static final int com_facebook_button_like_icon_selected = 0x7f0800b8;

  public static final int com_facebook_button_send_background = 0x7f0800b9;

  public static final int com_facebook_button_send_icon_blue = 0x7f0800ba;

  public static final int com_facebook_button_send_icon_white = 0x7f0800bb;

  public static final int com_facebook_close = 0x7f0800bc;

  public static final int com_facebook_favicon_blue = 0x7f0800bd;

  public static final int com_facebook_profile_picture_blank_portrait = 0x7f0800be;

  public static final int com_facebook_profile_picture_blank_square = 0x7f0800bf;

  public static final int com_facebook_send_button_icon = 0x7f0800c0;

  public static final int com_facebook_tooltip_black_background = 0x7f0800c1;

  public static final int com_facebook_tooltip_black_bottomnub = 0x7f0800c2;

  public static final int com_facebook_tooltip_black_topnub = 0x7f0800c3;

  public static final int com_facebook_tooltip_black_xout = 0x7f0800c4;

  public static final int com_facebook_tooltip_blue_background = 0x7f0800c5;

  public static final int com_facebook_tooltip_blue_bottomnub = 0x7f0800c6;

  public static final int com_facebook_tooltip_blue_topnub = 0x7f0800c7;

  public static final int com_facebook_tooltip_blue_xout = 0x7f0800c8;

  public static final int custom_progress = 0x7f0800c9;

  public static final int design_fab_background = 0x7f0800ca;

  public static final int design_ic_visibility = 0x7f0800cb;

  public static final int design_ic_visibility_off = 0x7f0800cc;

  public static final int design_password_eye = 0x7f0800cd;

  public static final int design_snackbar_background = 0x7f0800ce;

  /**
   * Opens 79 consecutive exo_ entries, 0xcf through 0x11d. Subgroups appear in the order controls,
   * edit, ic, icon, notification, rounded, styled. This is plain character order of the word after
   * exo_.
   */
  public static final int exo_controls_fastforward = 0x7f0800cf;

  public static final int exo_controls_fullscreen_enter = 0x7f0800d0;

  public static final int exo_controls_fullscreen_exit = 0x7f0800d1;

  public static final int exo_controls_next = 0x7f0800d2;

  public static final int exo_controls_pause = 0x7f0800d3;

  public static final int exo_controls_play = 0x7f0800d4;

  public static final int exo_controls_previous = 0x7f0800d5;

  public static final int exo_controls_repeat_all = 0x7f0800d6;

  public static final int exo_controls_repeat_off = 0x7f0800d7;

  public static final int exo_controls_repeat_one = 0x7f0800d8;

  public static final int exo_controls_rewind = 0x7f0800d9;

  public static final int exo_controls_shuffle_off = 0x7f0800da;

  public static final int exo_controls_shuffle_on = 0x7f0800db;

  public static final int exo_controls_vr = 0x7f0800dc;

  public static final int exo_edit_mode_logo = 0x7f0800dd;

  public static final int exo_ic_audiotrack = 0x7f0800de;

  public static final int exo_ic_check = 0x7f0800df;

  public static final int exo_ic_chevron_left = 0x7f0800e0;

  public static final int exo_ic_chevron_right = 0x7f0800e1;

  public static final int exo_ic_default_album_image = 0x7f0800e2;

  public static final int exo_ic_forward = 0x7f0800e3;

  public static final int exo_ic_fullscreen_enter = 0x7f0800e4;

  public static final int exo_ic_fullscreen_exit = 0x7f0800e5;

  public static final int exo_ic_pause_circle_filled = 0x7f0800e6;

  public static final int exo_ic_play_circle_filled = 0x7f0800e7;

  public static final int exo_ic_rewind = 0x7f0800e8;

  public static final int exo_ic_settings = 0x7f0800e9;

  public static final int exo_ic_skip_next = 0x7f0800ea;

  public static final int exo_ic_skip_previous = 0x7f0800eb;

  public static final int exo_ic_speed = 0x7f0800ec;

  public static final int exo_ic_subtitle_off = 0x7f0800ed;

  public static final int exo_ic_subtitle_on = 0x7f0800ee;

  /**
   * exo_icon_circular_play (0xef) comes straight after exo_ic_subtitle_on (0xee) because the
   * underscore (0x5F) is below o (0x6F). Worked number: it is entry 223 counted from zero, and
   * 0x10 + 223 = 239 = 0xef.
   */
  public static final int exo_icon_circular_play = 0x7f0800ef;

  public static final int exo_icon_fastforward = 0x7f0800f0;

  public static final int exo_icon_fullscreen_enter = 0x7f0800f1;

  public static final int exo_icon_fullscreen_exit = 0x7f0800f2;

  public static final int exo_icon_next = 0x7f0800f3;

  public static final int exo_icon_pause = 0x7f0800f4;

  public static final int exo_icon_play = 0x7f0800f5;

  public static final int exo_icon_previous = 0x7f0800f6;

  public static final int exo_icon_repeat_all = 0x7f0800f7;

  public static final int exo_icon_repeat_off = 0x7f0800f8;

  public static final int exo_icon_repeat_one = 0x7f0800f9;

  public static final int exo_icon_rewind = 0x7f0800fa;

  public static final int exo_icon_shuffle_off = 0x7f0800fb;

  public static final int exo_icon_shuffle_on = 0x7f0800fc;

  public static final int exo_icon_stop = 0x7f0800fd;

  public static final int exo_icon_vr = 0x7f0800fe;

  public static final int exo_notification_fastforward = 0x7f0800ff;

  /**
   * The index carries from 0xff to 0x100 here, between exo_notification_fastforward and
   * exo_notification_next. The carry stays inside the 16-bit index field, so the upper half 0x7f08
   * is unchanged.
   */
  public static final int exo_notification_next = 0x7f080100;

  public static final int exo_notification_pause = 0x7f080101;

  public static final int exo_notification_play = 0x7f080102;

  public static final int exo_notification_previous = 0x7f080103;

  public static final int exo_notification_rewind = 0x7f080104;

  public static final int exo_notification_small_icon = 0x7f080105;

  public static final int exo_notification_stop = 0x7f080106;

  public static final int exo_rounded_rectangle = 0x7f080107;

  public static final int exo_styled_controls_audiotrack = 0x7f080108;

  public static final int exo_styled_controls_check = 0x7f080109;

  public static final int exo_styled_controls_fastforward = 0x7f08010a;

  public static final int exo_styled_controls_fullscreen_enter = 0x7f08010b;

  public static final int exo_styled_controls_fullscreen_exit = 0x7f08010c;

  public static final int exo_styled_controls_next = 0x7f08010d;

  public static final int exo_styled_controls_overflow_hide = 0x7f08010e;

  public static final int exo_styled_controls_overflow_show = 0x7f08010f;

  public static final int exo_styled_controls_pause = 0x7f080110;

  public static final int exo_styled_controls_play = 0x7f080111;

  public static final int exo_styled_controls_previous = 0x7f080112;

  public static final int exo_styled_controls_repeat_all = 0x7f080113;

  public static final int exo_styled_controls_repeat_off = 0x7f080114;

  public static final int exo_styled_controls_repeat_one = 0x7f080115;

  public static final int exo_styled_controls_rewind = 0x7f080116;

  public static final int exo_styled_controls_settings = 0x7f080117;

  public static final int exo_styled_controls_shuffle_off = 0x7f080118;

  public static final int exo_styled_controls_shuffle_on = 0x7f080119;

  public static final int exo_styled_controls_speed = 0x7f08011a;

  public static final int exo_styled_controls_subtitle_off = 0x7f08011b;

  public static final int exo_styled_controls_subtitle_on = 0x7f08011c;

  public static final int exo_styled_controls_vr = 0x7f08011d;

  /**
   * Opens 26 filemgr_ entries, 0x11e through 0x137. Most base names are immediately followed by
   * their _dark partner, because _dark only extends the base name. filemgr_ic_bg_folder has no
   * such partner, so value plus one is not always the dark variant. Look each one up by name.
   */
  public static final int filemgr_add = 0x7f08011e;

  public static final int filemgr_btn_selected = 0x7f08011f;

  public static final int filemgr_ic_arrow_right = 0x7f080120;

  public static final int filemgr_ic_baseline_chevron_right_24 = 0x7f080121;

  public static final int filemgr_ic_bg_apk = 0x7f080122;

  public static final int filemgr_ic_bg_apk_dark = 0x7f080123;

  public static final int filemgr_ic_bg_audio = 0x7f080124;

  public static final int filemgr_ic_bg_audio_dark = 0x7f080125;

  public static final int filemgr_ic_bg_code = 0x7f080126;

  public static final int filemgr_ic_bg_code_dark = 0x7f080127;

  public static final int filemgr_ic_bg_excel = 0x7f080128;

  public static final int filemgr_ic_bg_excel_dark = 0x7f080129;

  public static final int filemgr_ic_bg_folder = 0x7f08012a;

  public static final int filemgr_ic_bg_pdf = 0x7f08012b;

  public static final int filemgr_ic_bg_pdf_dark = 0x7f08012c;

  public static final int filemgr_ic_bg_powerpoint = 0x7f08012d;

  public static final int filemgr_ic_bg_powerpoint_dark = 0x7f08012e;

  public static final int filemgr_ic_bg_text = 0x7f08012f;

  public static final int filemgr_ic_bg_text_dark = 0x7f080130;

  public static final int filemgr_ic_bg_unknown = 0x7f080131;

  public static final int filemgr_ic_bg_unknown_dark = 0x7f080132;

  public static final int filemgr_ic_bg_word = 0x7f080133;

  public static final int filemgr_ic_bg_word_dark = 0x7f080134;

  public static final int filemgr_ic_bg_zip = 0x7f080135;

  public static final int filemgr_ic_bg_zip_dark = 0x7f080136;

  public static final int filemgr_select_empty = 0x7f080137;

  /**
   * Opens 82 consecutive ic_ entries, 0x138 through 0x189. filemgr_select_empty (0x137) sits just
   * before them because f is below i. This run is separate from the leading _ic_ entry, which
   * starts with an underscore.
   */
  public static final int ic_arrow_down_24dp = 0x7f080138;

  public static final int ic_back_white = 0x7f080139;

  public static final int ic_big_more_menu = 0x7f08013a;

  public static final int ic_big_pause = 0x7f08013b;

  public static final int ic_big_play = 0x7f08013c;

  public static final int ic_browser_download = 0x7f08013d;

  public static final int ic_browser_download_ban = 0x7f08013e;

  public static final int ic_browser_sel = 0x7f08013f;

  public static final int ic_browser_unsel = 0x7f080140;

  public static final int ic_clock_black_24dp = 0x7f080141;

  public static final int ic_close = 0x7f080142;

  public static final int ic_delete_white = 0x7f080143;

  public static final int ic_dialog_add_playlist = 0x7f080144;

  public static final int ic_dialog_delete = 0x7f080145;

  public static final int ic_dialog_like = 0x7f080146;

  public static final int ic_dialog_liked = 0x7f080147;

  public static final int ic_dialog_play_next = 0x7f080148;

  public static final int ic_dialog_rename = 0x7f080149;

  public static final int ic_dialog_share = 0x7f08014a;

  public static final int ic_disclaimer_checkbox_checked = 0x7f08014b;

  public static final int ic_disclaimer_checkbox_normal = 0x7f08014c;

  public static final int ic_down_close = 0x7f08014d;

  public static final int ic_download_video_placeholder = 0x7f08014e;

  public static final int ic_edit_video_name = 0x7f08014f;

  public static final int ic_equalizer = 0x7f080150;

  public static final int ic_exit_right = 0x7f080151;

  public static final int ic_fast_forward = 0x7f080152;

  public static final int ic_fast_rewind = 0x7f080153;

  public static final int ic_favorite = 0x7f080154;

  public static final int ic_favorite_border = 0x7f080155;

  public static final int ic_file_info = 0x7f080156;

  public static final int ic_filter = 0x7f080157;

  public static final int ic_folder_big = 0x7f080158;

  public static final int ic_folder_music = 0x7f080159;

  public static final int ic_folder_small = 0x7f08015a;

  public static final int ic_grid = 0x7f08015b;

  public static final int ic_invisible = 0x7f08015c;

  public static final int ic_item_more = 0x7f08015d;

  public static final int ic_keyboard_black_24dp = 0x7f08015e;

  public static final int ic_library_add = 0x7f08015f;

  public static final int ic_list = 0x7f080160;

  public static final int ic_logo = 0x7f080161;

  public static final int ic_me_sel = 0x7f080162;

  public static final int ic_me_unsel = 0x7f080163;

  public static final int ic_more_menu = 0x7f080164;

  /**
   * The ic_mtrl_ entries (0x165 to 0x168) fall between ic_more_menu (0x164) and ic_music_note
   * (0x169), because mo < mt < mu.
   */
  public static final int ic_mtrl_checked_circle = 0x7f080165;

  public static final int ic_mtrl_chip_checked_black = 0x7f080166;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080167;

  public static final int ic_mtrl_chip_close_circle = 0x7f080168;

  public static final int ic_music_note = 0x7f080169;

  public static final int ic_music_sel = 0x7f08016a;

  public static final int ic_music_unsel = 0x7f08016b;

  public static final int ic_navigate_before = 0x7f08016c;

  public static final int ic_nofication_close = 0x7f08016d;

  public static final int ic_pause = 0x7f08016e;

  public static final int ic_play = 0x7f08016f;

  /**
   * ic_play_all (0x170) precedes ic_playlist_play (0x171) since the underscore sorts below l. That
   * pair in turn precedes ic_preview_edit and ic_privacy_close.
   */
  public static final int ic_play_all = 0x7f080170;

  public static final int ic_playlist_play = 0x7f080171;

  public static final int ic_preview_edit = 0x7f080172;

  public static final int ic_privacy_close = 0x7f080173;

  public static final int ic_repeat = 0x7f080174;

  public static final int ic_repeat_one = 0x7f080175;

  public static final int ic_ringtone = 0x7f080176;

  public static final int ic_round_add = 0x7f080177;

  public static final int ic_share = 0x7f080178;

  public static final int ic_shuffle = 0x7f080179;

  public static final int ic_skip_next = 0x7f08017a;

  public static final int ic_skip_previous = 0x7f08017b;

  public static final int ic_sleep_timer = 0x7f08017c;

  public static final int ic_sniff_check_off = 0x7f08017d;

  public static final int ic_sniff_check_on = 0x7f08017e;

  public static final int ic_sniff_dialog_close = 0x7f08017f;

  public static final int ic_sniff_radio_off = 0x7f080180;

  public static final int ic_sniff_radio_on = 0x7f080181;

  public static final int ic_sort = 0x7f080182;

  public static final int ic_top_bar_favorite = 0x7f080183;

  public static final int ic_top_bar_playlist = 0x7f080184;

  public static final int ic_top_bar_recent = 0x7f080185;

  public static final int ic_touch_sort = 0x7f080186;

  public static final int ic_video_sel = 0x7f080187;

  public static final int ic_video_unsel = 0x7f080188;

  public static final int ic_visible = 0x7f080189;

  /**
   * Opens 10 material_ entries, 0x18a through 0x193. They follow ic_visible (0x189) because i is
   * below m.
   */
  public static final int material_cursor_drawable = 0x7f08018a;

  public static final int material_ic_calendar_black_24dp = 0x7f08018b;

  public static final int material_ic_clear_black_24dp = 0x7f08018c;

  public static final int material_ic_edit_black_24dp = 0x7f08018d;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08018e;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08018f;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080190;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080191;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080192;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080193;

  /**
   * Opens 9 messenger_ entries, 0x194 through 0x19c. They are followed by 10 mtrl_ entries, 0x19d
   * through 0x1a6, since e is below t.
   */
  public static final int messenger_bubble_large_blue = 0x7f080194;

  public static final int messenger_bubble_large_white = 0x7f080195;

  public static final int messenger_bubble_small_blue = 0x7f080196;

  public static final int messenger_bubble_small_white = 0x7f080197;

  public static final int messenger_button_blue_bg_round = 0x7f080198;

  public static final int messenger_button_blue_bg_selector = 0x7f080199;

  public static final int messenger_button_send_round_shadow = 0x7f08019a;

  public static final int messenger_button_white_bg_round = 0x7f08019b;

  public static final int messenger_button_white_bg_selector = 0x7f08019c;

  public static final int mtrl_dialog_background = 0x7f08019d;

  public static final int mtrl_dropdown_arrow = 0x7f08019e;

  public static final int mtrl_ic_arrow_drop_down = 0x7f08019f;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0801a0;

  public static final int mtrl_ic_cancel = 0x7f0801a1;

  public static final int mtrl_ic_error = 0x7f0801a2;

  public static final int mtrl_navigation_bar_item_background = 0x7f0801a3;

  public static final int mtrl_popupmenu_background = 0x7f0801a4;

  public static final int mtrl_popupmenu_background_dark = 0x7f0801a5;

  public static final int mtrl_tabs_default_indicator = 0x7f0801a6;

  public static final int navigation_empty_icon = 0x7f0801a7;

  /**
   * Opens 11 notification_ entries, 0x1a8 through 0x1b2. notify_panel_notification_icon_bg (0x1b3)
   * comes after them all because notifi sorts below notify.
   */
  public static final int notification_action_background = 0x7f0801a8;

  public static final int notification_bg = 0x7f0801a9;

  public static final int notification_bg_low = 0x7f0801aa;

  public static final int notification_bg_low_normal = 0x7f0801ab;

  public static final int notification_bg_low_pressed = 0x7f0801ac;

  public static final int notification_bg_normal = 0x7f0801ad;

  public static final int notification_bg_normal_pressed = 0x7f0801ae;

  public static final int notification_icon_background = 0x7f0801af;

  public static final int notification_template_icon_bg = 0x7f0801b0;

  public static final int notification_template_icon_low_bg = 0x7f0801b1;

  public static final int notification_tile_bg = 0x7f0801b2;

  public static final int notify_panel_notification_icon_bg = 0x7f0801b3;

  /**
   * Opens 22 player_ entries, 0x1b4 through 0x1c9. player_bg_tom_gradient (0x1b6) follows
   * player_bg_round_btn (0x1b5) by character order, not by screen position.
   */
  public static final int player_bg_bottom_gradient = 0x7f0801b4;

  public static final int player_bg_round_btn = 0x7f0801b5;

  public static final int player_bg_tom_gradient = 0x7f0801b6;

  public static final int player_ic_lock = 0x7f0801b7;

  public static final int player_ic_play_next = 0x7f0801b8;

  public static final int player_ic_play_next_enable = 0x7f0801b9;

  public static final int player_ic_play_next_selector = 0x7f0801ba;

  public static final int player_ic_play_pause = 0x7f0801bb;

  public static final int player_ic_play_play = 0x7f0801bc;

  public static final int player_ic_play_previous = 0x7f0801bd;

  public static final int player_ic_play_previous_enable = 0x7f0801be;

  public static final int player_ic_play_previous_selector = 0x7f0801bf;

  public static final int player_ic_play_rotate = 0x7f0801c0;

  public static final int player_ic_play_seek_light = 0x7f0801c1;

  public static final int player_ic_play_seek_sound = 0x7f0801c2;

  public static final int player_ic_play_volume_close = 0x7f0801c3;

  public static final int player_ic_play_volume_open = 0x7f0801c4;

  public static final int player_ic_slide_play = 0x7f0801c5;

  public static final int player_ic_unlock = 0x7f0801c6;

  public static final int player_seek_img = 0x7f0801c7;

  public static final int player_seek_progress = 0x7f0801c8;

  public static final int player_seek_volume = 0x7f0801c9;

  public static final int preference_list_divider_material = 0x7f0801ca;

  public static final int recovery_action_bg = 0x7f0801cb;

  /**
   * Opens 8 ripple_ entries, 0x1cc through 0x1d3. Digit runs inside names, such as those in the
   * ripple_c_ entries, are compared character by character like any other text.
   */
  public static final int ripple_app_setting = 0x7f0801cc;

  public static final int ripple_base_gray_big_radius = 0x7f0801cd;

  public static final int ripple_c_313743 = 0x7f0801ce;

  public static final int ripple_c_404754 = 0x7f0801cf;

  public static final int ripple_pink_large_radius = 0x7f0801d0;

  public static final int ripple_top_bar_favorite_bg = 0x7f0801d1;

  public static final int ripple_top_bar_playlist_bg = 0x7f0801d2;

  public static final int ripple_top_bar_recent_bg = 0x7f0801d3;

  public static final int seek_bar_drawable = 0x7f0801d4;

  public static final int seek_bar_thumb = 0x7f0801d5;

  /**
   * select_download_bg (0x1d6) sorts before all 11 selector_ entries (0x1d7 to 0x1e1), because the
   * underscore in select_ is below o in selecto.
   */
  public static final int select_download_bg = 0x7f0801d6;

  public static final int selector_download_color = 0x7f0801d7;

  public static final int selector_download_disclaimer_check_box_style = 0x7f0801d8;

  public static final int selector_edittext_bg = 0x7f0801d9;

  public static final int selector_enable_color = 0x7f0801da;

  public static final int selector_favorite = 0x7f0801db;

  public static final int selector_list_view_type = 0x7f0801dc;

  public static final int selector_nav_screen = 0x7f0801dd;

  public static final int selector_playpause = 0x7f0801de;

  public static final int selector_sniff_video_check_button = 0x7f0801df;

  public static final int selector_sniff_video_radio_button = 0x7f0801e0;

  public static final int selector_visibility = 0x7f0801e1;

  /**
   * Opens 18 shape_ entries, 0x1e2 through 0x1f3. shape_radius_8_313743_bottom, _top and
   * shape_radius_8_white_bottom follow one another because digits sort below letters.
   */
  public static final int shape_bottom_sheet_dialog_bg = 0x7f0801e2;

  public static final int shape_browser_search_bar_bg = 0x7f0801e3;

  public static final int shape_dialog_bg = 0x7f0801e4;

  public static final int shape_disclaimer_dialog_agree_btn_bg = 0x7f0801e5;

  public static final int shape_disclaimer_dialog_bg = 0x7f0801e6;

  public static final int shape_download_guide_shadow_bg = 0x7f0801e7;

  public static final int shape_guide_dialog_bg = 0x7f0801e8;

  public static final int shape_guide_dialog_top_bg = 0x7f0801e9;

  public static final int shape_mini_player_bg = 0x7f0801ea;

  public static final int shape_note_cursor = 0x7f0801eb;

  public static final int shape_radius_8_313743_bottom = 0x7f0801ec;

  public static final int shape_radius_8_313743_top = 0x7f0801ed;

  public static final int shape_radius_8_white_bottom = 0x7f0801ee;

  public static final int shape_shadow_bg = 0x7f0801ef;

  public static final int shape_snack_bar_bg = 0x7f0801f0;

  public static final int shape_sniff_dialog_bg = 0x7f0801f1;

  public static final int shape_stroke_background = 0x7f0801f2;

  public static final int shape_time_shadow_bg = 0x7f0801f3;

  /**
   * Worked number: splash_background is entry 484 counted from zero, and 0x10 + 484 = 500 = 0x1f4.
   */
  public static final int splash_background = 0x7f0801f4;

  public static final int test_custom_background = 0x7f0801f5;

  public static final int tooltip_frame_dark = 0x7f0801f6;

  /**
   * Last and highest value: its index is 0x1f7 = 503, giving 488 entries in total. The 16-bit
   * index can reach 0xffff, which leaves 65535 − 503 = 65032 unused indices before the upper half
   * 0x7f08 would change. Every value stays below Integer.MAX_VALUE (0x7fffffff), so all remain
   * positive ints. Because all the values are distinct constants, any two of them can appear as
   * case labels in the same switch; repeating a value there would be a compile-time error.
   */
  public static final int tooltip_frame_light = 0x7f0801f7;

  /**
   * Has an empty body and no callers in this class. It makes the default public constructor
   * unavailable, so no outside code can create an instance.
   */
  private R$drawable() {}
}
