package com.dz.business.music;

// This file shows part of the class R$id, a holder of resource identifier constants.
// This part deals with the ksad_ view identifiers, from ksad_interstitial_auto_close
// to ksad_shake_combo_root. It uses no listed members.
public final class R$id {
	/**
	 * Each value packs three parts as 0xPPTTEEEE: package byte 0x7f, type byte 0x08 shared by
	 * every id in this class, and a 16-bit entry index. Here the entry is 0x0b2f, which is 2863,
	 * the lowest index in this class. As static final ints these are compile-time constants that
	 * javac copies into every class reading them, so a changed value reaches a caller only when
	 * that caller is recompiled too.
	 */
	public static final int ksad_interstitial_auto_close=0x7f080b2f;
	/**
	 * Entries run exactly one apart with no gaps, in the sort order of their names. So the value
	 * of any id depends on every name that sorts before it, and adding or removing an id shifts
	 * all later values. Keep names, not these numbers, in anything saved or compared across
	 * builds.
	 */
	public static final int ksad_interstitial_close_outer=0x7f080b30;
	public static final int ksad_interstitial_count_down=0x7f080b31;
	public static final int ksad_interstitial_desc=0x7f080b32;
	public static final int ksad_interstitial_download_btn=0x7f080b33;
	public static final int ksad_interstitial_full_bg=0x7f080b34;
	public static final int ksad_interstitial_intercept_app_icon=0x7f080b35;
	public static final int ksad_interstitial_intercept_app_title=0x7f080b36;
	public static final int ksad_interstitial_intercept_dialog_btn_continue=0x7f080b37;
	public static final int ksad_interstitial_intercept_dialog_btn_deny=0x7f080b38;
	public static final int ksad_interstitial_intercept_dialog_desc=0x7f080b39;
	public static final int ksad_interstitial_intercept_dialog_detail=0x7f080b3a;
	public static final int ksad_interstitial_logo=0x7f080b3b;
	public static final int ksad_interstitial_mute=0x7f080b3c;
	public static final int ksad_interstitial_name=0x7f080b3d;
	public static final int ksad_interstitial_native=0x7f080b3e;
	public static final int ksad_interstitial_native_container=0x7f080b3f;
	public static final int ksad_interstitial_native_video_container=0x7f080b40;
	public static final int ksad_interstitial_play_end=0x7f080b41;
	public static final int ksad_interstitial_playable_timer=0x7f080b42;
	public static final int ksad_interstitial_playing=0x7f080b43;
	public static final int ksad_interstitial_tail_frame=0x7f080b44;
	public static final int ksad_interstitial_toast_container=0x7f080b45;
	public static final int ksad_interstitial_video_blur=0x7f080b46;
	public static final int ksad_js_container=0x7f080b47;
	public static final int ksad_js_full_card=0x7f080b48;
	public static final int ksad_js_interact=0x7f080b49;
	public static final int ksad_js_live_card=0x7f080b4a;
	public static final int ksad_js_reward_card=0x7f080b4b;
	public static final int ksad_js_reward_image_card=0x7f080b4c;
	public static final int ksad_js_task=0x7f080b4d;
	public static final int ksad_js_tk_back_dialog=0x7f080b4e;
	public static final int ksad_js_topfloor=0x7f080b4f;
	public static final int ksad_kwad_titlebar=0x7f080b50;
	public static final int ksad_kwad_titlebar_title=0x7f080b51;
	public static final int ksad_kwad_web_navi_back=0x7f080b52;
	public static final int ksad_kwad_web_navi_close=0x7f080b53;
	public static final int ksad_kwad_web_title_bar=0x7f080b54;
	public static final int ksad_land_page_logo=0x7f080b55;
	public static final int ksad_land_page_root=0x7f080b56;
	/**
	 * Sorting is by character code, so the ksad_land_page_ names come before the
	 * ksad_landing_page_ names because '_' (0x5f) is lower than 'i' (0x69). ksad_land_page_root is
	 * 0x7f080b56, and ksad_landing_page_container follows at 0x7f080b57.
	 */
	public static final int ksad_landing_page_container=0x7f080b57;
	public static final int ksad_landing_page_root=0x7f080b58;
	public static final int ksad_landing_page_webview=0x7f080b59;
	public static final int ksad_live_actionbar_btn=0x7f080b5a;
	public static final int ksad_live_ad_container=0x7f080b5b;
	public static final int ksad_live_author_icon=0x7f080b5c;
	public static final int ksad_live_bg_img=0x7f080b5d;
	public static final int ksad_live_comments_container=0x7f080b5e;
	public static final int ksad_live_comments_recyclerview=0x7f080b5f;
	public static final int ksad_live_container=0x7f080b60;
	public static final int ksad_live_end_bg_mantle=0x7f080b61;
	public static final int ksad_live_end_bottom_action_btn=0x7f080b62;
	/**
	 * Each _landscape id lands directly after its base name, because the base is a prefix of it
	 * and nothing else sorts between them in any of the pairs below. For example,
	 * ksad_live_end_bottom_action_btn is 0x7f080b62 and its _landscape form is 0x7f080b63. That
	 * adjacency comes only from naming, so look each one up by its own field rather than adding
	 * one to the other.
	 */
	public static final int ksad_live_end_bottom_action_btn_landscape=0x7f080b63;
	public static final int ksad_live_end_bottom_des_btn=0x7f080b64;
	public static final int ksad_live_end_bottom_des_btn_landscape=0x7f080b65;
	public static final int ksad_live_end_bottom_divider=0x7f080b66;
	public static final int ksad_live_end_bottom_divider_landscape=0x7f080b67;
	public static final int ksad_live_end_bottom_title=0x7f080b68;
	public static final int ksad_live_end_bottom_title_landscape=0x7f080b69;
	public static final int ksad_live_end_detail_layout=0x7f080b6a;
	public static final int ksad_live_end_detail_layout_landscape=0x7f080b6b;
	public static final int ksad_live_end_detail_like_person_count=0x7f080b6c;
	public static final int ksad_live_end_detail_like_person_count_landscape=0x7f080b6d;
	public static final int ksad_live_end_detail_watch_person_count=0x7f080b6e;
	public static final int ksad_live_end_detail_watch_person_count_landscape=0x7f080b6f;
	public static final int ksad_live_end_detail_watch_time=0x7f080b70;
	public static final int ksad_live_end_detail_watch_time_landscape=0x7f080b71;
	public static final int ksad_live_end_page_author_icon=0x7f080b72;
	public static final int ksad_live_end_page_author_icon_landscape=0x7f080b73;
	public static final int ksad_live_end_page_bg=0x7f080b74;
	public static final int ksad_live_end_page_bg_landscape=0x7f080b75;
	public static final int ksad_live_end_page_close_btn=0x7f080b76;
	public static final int ksad_live_end_page_layout_root=0x7f080b77;
	public static final int ksad_live_end_page_layout_root_landscape=0x7f080b78;
	public static final int ksad_live_end_text=0x7f080b79;
	public static final int ksad_live_end_top_divider=0x7f080b7a;
	public static final int ksad_live_end_top_divider_landscape=0x7f080b7b;
	public static final int ksad_live_end_txt=0x7f080b7c;
	public static final int ksad_live_end_txt_landscape=0x7f080b7d;
	public static final int ksad_live_frag_root=0x7f080b7e;
	public static final int ksad_live_history_comment_tip_background_view=0x7f080b7f;
	public static final int ksad_live_history_comment_tip_container_view=0x7f080b80;
	public static final int ksad_live_history_comment_tip_text_view=0x7f080b81;
	public static final int ksad_live_horizontal_swipe_layout=0x7f080b82;
	public static final int ksad_live_subscribe_dialog_btn_close=0x7f080b83;
	public static final int ksad_live_subscribe_dialog_btn_continue=0x7f080b84;
	public static final int ksad_live_subscribe_dialog_btn_deny=0x7f080b85;
	public static final int ksad_live_subscribe_dialog_content=0x7f080b86;
	public static final int ksad_live_subscribe_dialog_content_txt=0x7f080b87;
	public static final int ksad_live_subscribe_dialog_icon=0x7f080b88;
	public static final int ksad_live_subscribe_dialog_title=0x7f080b89;
	public static final int ksad_live_subscribe_dialog_vide_detail=0x7f080b8a;
	public static final int ksad_live_subscribe_end_btn_close=0x7f080b8b;
	public static final int ksad_live_subscribe_end_btn_subscribe=0x7f080b8c;
	public static final int ksad_live_subscribe_end_icon=0x7f080b8d;
	public static final int ksad_live_subscribe_end_root=0x7f080b8e;
	public static final int ksad_live_subscribe_end_start_time=0x7f080b8f;
	public static final int ksad_live_subscribe_end_subscribe_count=0x7f080b90;
	public static final int ksad_live_subscribe_end_title=0x7f080b91;
	public static final int ksad_live_video_container=0x7f080b92;
	public static final int ksad_logo_container=0x7f080b93;
	public static final int ksad_logo_icon=0x7f080b94;
	public static final int ksad_logo_text=0x7f080b95;
	public static final int ksad_manual_tips_view=0x7f080b96;
	public static final int ksad_merchant_web_container=0x7f080b97;
	public static final int ksad_message_toast_txt=0x7f080b98;
	public static final int ksad_middle_end_card=0x7f080b99;
	public static final int ksad_middle_end_card_webview_container=0x7f080b9a;
	public static final int ksad_multi_ad_container=0x7f080b9b;
	public static final int ksad_multi_ad_indicator=0x7f080b9c;
	public static final int ksad_native_container_stub=0x7f080b9d;
	public static final int ksad_native_tk_container=0x7f080b9e;
	public static final int ksad_no_title_common_content_layout=0x7f080b9f;
	public static final int ksad_no_title_common_content_text=0x7f080ba0;
	public static final int ksad_no_title_common_dialog_layout=0x7f080ba1;
	public static final int ksad_no_title_common_negative_btn=0x7f080ba2;
	public static final int ksad_no_title_common_positive_btn=0x7f080ba3;
	public static final int ksad_normal_text=0x7f080ba4;
	public static final int ksad_origin_live_bottom_layout=0x7f080ba5;
	public static final int ksad_origin_live_bottom_text=0x7f080ba6;
	public static final int ksad_outside_circle=0x7f080ba7;
	public static final int ksad_play_detail_top_toolbar=0x7f080ba8;
	public static final int ksad_play_end_top_toolbar=0x7f080ba9;
	public static final int ksad_play_end_web_card_container=0x7f080baa;
	public static final int ksad_play_right_area=0x7f080bab;
	public static final int ksad_play_right_area_bg_img=0x7f080bac;
	public static final int ksad_play_right_area_container=0x7f080bad;
	public static final int ksad_play_web_card_webView=0x7f080bae;
	/**
	 * Order follows the exact spelling. The ksad_playabale_ and ksad_playabel_ names sort before
	 * the ksad_playable_ names because 'a' and 'e' are lower than 'l'. The three groups therefore
	 * sit apart in one run from 0x7f080baf to 0x7f080bc1.
	 */
	public static final int ksad_playabale_end_blur_img=0x7f080baf;
	public static final int ksad_playabale_end_btn_action=0x7f080bb0;
	public static final int ksad_playabale_end_btn_container=0x7f080bb1;
	public static final int ksad_playabale_end_card=0x7f080bb2;
	public static final int ksad_playabale_end_content=0x7f080bb3;
	public static final int ksad_playabale_end_desc=0x7f080bb4;
	public static final int ksad_playabale_end_icon=0x7f080bb5;
	public static final int ksad_playabale_end_title=0x7f080bb6;
	public static final int ksad_playabale_logo=0x7f080bb7;
	public static final int ksad_playabale_middle_divider=0x7f080bb8;
	public static final int ksad_playabale_try=0x7f080bb9;
	public static final int ksad_playabel_pre_tips_icon=0x7f080bba;
	public static final int ksad_playabel_pre_tips_text=0x7f080bbb;
	public static final int ksad_playable_activity_root=0x7f080bbc;
	public static final int ksad_playable_end_stub=0x7f080bbd;
	public static final int ksad_playable_end_tags=0x7f080bbe;
	public static final int ksad_playable_pre_tips_root=0x7f080bbf;
	public static final int ksad_playable_pre_tips_stub=0x7f080bc0;
	public static final int ksad_playable_webview=0x7f080bc1;
	public static final int ksad_playend_native_container=0x7f080bc2;
	public static final int ksad_playend_native_jinniu=0x7f080bc3;
	public static final int ksad_pre_form_card=0x7f080bc4;
	public static final int ksad_preload_left_container=0x7f080bc5;
	public static final int ksad_preload_right_container=0x7f080bc6;
	public static final int ksad_preview_topbar_close=0x7f080bc7;
	public static final int ksad_preview_topbar_progress=0x7f080bc8;
	public static final int ksad_preview_topbar_reward_count=0x7f080bc9;
	public static final int ksad_preview_topbar_reward_gift_icon=0x7f080bca;
	public static final int ksad_preview_topbar_reward_tips=0x7f080bcb;
	public static final int ksad_preview_webview_container=0x7f080bcc;
	public static final int ksad_product_price=0x7f080bcd;
	public static final int ksad_progress_bar=0x7f080bce;
	public static final int ksad_progress_bg=0x7f080bcf;
	public static final int ksad_push_ad_contaiber=0x7f080bd0;
	public static final int ksad_recycler_container=0x7f080bd1;
	public static final int ksad_recycler_view=0x7f080bd2;
	public static final int ksad_reward_apk_info_card_h5=0x7f080bd3;
	public static final int ksad_reward_apk_info_card_native_container=0x7f080bd4;
	public static final int ksad_reward_apk_info_card_root=0x7f080bd5;
	public static final int ksad_reward_apk_info_desc=0x7f080bd6;
	/**
	 * A suffix sorts after the bare name it extends. ksad_reward_apk_info_desc is 0x7f080bd6 and
	 * ksad_reward_apk_info_desc_2 is 0x7f080bd7.
	 */
	public static final int ksad_reward_apk_info_desc_2=0x7f080bd7;
	public static final int ksad_reward_apk_info_icon=0x7f080bd8;
	public static final int ksad_reward_apk_info_install_action=0x7f080bd9;
	public static final int ksad_reward_apk_info_install_container=0x7f080bda;
	public static final int ksad_reward_apk_info_install_start=0x7f080bdb;
	public static final int ksad_reward_apk_info_name=0x7f080bdc;
	public static final int ksad_reward_apk_info_score=0x7f080bdd;
	public static final int ksad_reward_apk_info_stub=0x7f080bde;
	public static final int ksad_reward_apk_info_tags=0x7f080bdf;
	public static final int ksad_reward_app_download_btn=0x7f080be0;
	public static final int ksad_reward_btn_for_live_cover=0x7f080be1;
	public static final int ksad_reward_close_extend_dialog_btn_continue=0x7f080be2;
	public static final int ksad_reward_close_extend_dialog_btn_deny=0x7f080be3;
	public static final int ksad_reward_close_extend_dialog_gift=0x7f080be4;
	public static final int ksad_reward_close_extend_dialog_play_time_tips=0x7f080be5;
	public static final int ksad_reward_deep_task_count_down=0x7f080be6;
	public static final int ksad_reward_deep_task_count_down_playend=0x7f080be7;
	public static final int ksad_reward_deep_task_sound_switch=0x7f080be8;
	public static final int ksad_reward_jinniu_btn_buy=0x7f080be9;
	public static final int ksad_reward_jinniu_card=0x7f080bea;
	public static final int ksad_reward_jinniu_coupon=0x7f080beb;
	public static final int ksad_reward_jinniu_coupon_layout=0x7f080bec;
	public static final int ksad_reward_jinniu_coupon_prefix=0x7f080bed;
	public static final int ksad_reward_jinniu_desc=0x7f080bee;
	public static final int ksad_reward_jinniu_dialog_btn_close=0x7f080bef;
	public static final int ksad_reward_jinniu_dialog_btn_continue=0x7f080bf0;
	public static final int ksad_reward_jinniu_dialog_btn_deny=0x7f080bf1;
	public static final int ksad_reward_jinniu_dialog_desc=0x7f080bf2;
	public static final int ksad_reward_jinniu_dialog_detail=0x7f080bf3;
	public static final int ksad_reward_jinniu_dialog_icon=0x7f080bf4;
	public static final int ksad_reward_jinniu_dialog_play_time_tips=0x7f080bf5;
	public static final int ksad_reward_jinniu_dialog_title=0x7f080bf6;
	public static final int ksad_reward_jinniu_end_btn_buy=0x7f080bf7;
	public static final int ksad_reward_jinniu_end_btn_vide_detail=0x7f080bf8;
	public static final int ksad_reward_jinniu_end_card=0x7f080bf9;
	public static final int ksad_reward_jinniu_end_card_root=0x7f080bfa;
	public static final int ksad_reward_jinniu_end_desc=0x7f080bfb;
	public static final int ksad_reward_jinniu_end_icon=0x7f080bfc;
	public static final int ksad_reward_jinniu_end_price=0x7f080bfd;
	public static final int ksad_reward_jinniu_end_title=0x7f080bfe;
	public static final int ksad_reward_jinniu_icon=0x7f080bff;
	/**
	 * The entry index crosses a byte boundary here: 0x0bff (3071) on the line before, 0x0c00
	 * (3072) on this one. The package and type bytes stay 0x7f and 0x08, and the step is still
	 * exactly one.
	 */
	public static final int ksad_reward_jinniu_light_sweep=0x7f080c00;
	public static final int ksad_reward_jinniu_price=0x7f080c01;
	public static final int ksad_reward_jinniu_price_layout=0x7f080c02;
	public static final int ksad_reward_jinniu_right_label=0x7f080c03;
	public static final int ksad_reward_jinniu_root=0x7f080c04;
	public static final int ksad_reward_jinniu_text_area=0x7f080c05;
	public static final int ksad_reward_jinniu_title=0x7f080c06;
	public static final int ksad_reward_land_page_open_colon=0x7f080c07;
	public static final int ksad_reward_land_page_open_desc=0x7f080c08;
	public static final int ksad_reward_land_page_open_minute=0x7f080c09;
	public static final int ksad_reward_land_page_open_second=0x7f080c0a;
	public static final int ksad_reward_land_page_open_tip=0x7f080c0b;
	public static final int ksad_reward_live_kwai_logo=0x7f080c0c;
	public static final int ksad_reward_live_subscribe_badge=0x7f080c0d;
	public static final int ksad_reward_live_subscribe_btn_follow=0x7f080c0e;
	public static final int ksad_reward_live_subscribe_count=0x7f080c0f;
	public static final int ksad_reward_live_subscribe_desc=0x7f080c10;
	public static final int ksad_reward_live_subscribe_follower_area=0x7f080c11;
	/**
	 * Numbered names sort as text, not as numbers. icon1, icon2 and icon3 get 0x7f080c12 to
	 * 0x7f080c14, but a name ending in icon10 would sort between icon1 and icon2 and push icon2
	 * and icon3 up by one.
	 */
	public static final int ksad_reward_live_subscribe_follower_icon1=0x7f080c12;
	public static final int ksad_reward_live_subscribe_follower_icon2=0x7f080c13;
	public static final int ksad_reward_live_subscribe_follower_icon3=0x7f080c14;
	public static final int ksad_reward_live_subscribe_icon=0x7f080c15;
	public static final int ksad_reward_live_subscribe_kwai_logo=0x7f080c16;
	public static final int ksad_reward_live_subscribe_name=0x7f080c17;
	public static final int ksad_reward_live_subscribe_right=0x7f080c18;
	public static final int ksad_reward_live_subscribe_root=0x7f080c19;
	public static final int ksad_reward_live_subscribe_stub=0x7f080c1a;
	public static final int ksad_reward_order_btn_buy=0x7f080c1b;
	public static final int ksad_reward_order_card=0x7f080c1c;
	public static final int ksad_reward_order_coupon=0x7f080c1d;
	public static final int ksad_reward_order_coupon_list=0x7f080c1e;
	public static final int ksad_reward_order_dialog_btn_close=0x7f080c1f;
	public static final int ksad_reward_order_dialog_btn_deny=0x7f080c20;
	public static final int ksad_reward_order_dialog_btn_view_detail=0x7f080c21;
	public static final int ksad_reward_order_dialog_desc=0x7f080c22;
	public static final int ksad_reward_order_dialog_icon=0x7f080c23;
	public static final int ksad_reward_order_end_btn_buy=0x7f080c24;
	public static final int ksad_reward_order_end_btn_close=0x7f080c25;
	public static final int ksad_reward_order_end_card=0x7f080c26;
	public static final int ksad_reward_order_end_card_root=0x7f080c27;
	public static final int ksad_reward_order_end_desc=0x7f080c28;
	public static final int ksad_reward_order_end_icon=0x7f080c29;
	public static final int ksad_reward_order_end_price=0x7f080c2a;
	public static final int ksad_reward_order_end_title=0x7f080c2b;
	public static final int ksad_reward_order_icon=0x7f080c2c;
	public static final int ksad_reward_order_kwai_logo=0x7f080c2d;
	public static final int ksad_reward_order_price=0x7f080c2e;
	public static final int ksad_reward_order_root=0x7f080c2f;
	public static final int ksad_reward_order_text_area=0x7f080c30;
	public static final int ksad_reward_order_title=0x7f080c31;
	/**
	 * ksad_reward_origin_live_base1 comes before ksad_reward_origin_live_base_stub because '1'
	 * (0x31) is lower than '_' (0x5f). That gives them 0x7f080c32 and 0x7f080c33.
	 */
	public static final int ksad_reward_origin_live_base1=0x7f080c32;
	public static final int ksad_reward_origin_live_base_stub=0x7f080c33;
	public static final int ksad_reward_origin_live_end_page_stub=0x7f080c34;
	public static final int ksad_reward_origin_live_end_page_stub_landscape=0x7f080c35;
	public static final int ksad_reward_origin_live_relative=0x7f080c36;
	public static final int ksad_reward_origin_live_root=0x7f080c37;
	public static final int ksad_reward_origin_live_shop_stub=0x7f080c38;
	public static final int ksad_reward_play_layout=0x7f080c39;
	public static final int ksad_reward_preview_hand_slide=0x7f080c3a;
	public static final int ksad_reward_preview_hand_slide_container=0x7f080c3b;
	public static final int ksad_reward_preview_logo=0x7f080c3c;
	public static final int ksad_reward_preview_topbar=0x7f080c3d;
	public static final int ksad_reward_right_arrow=0x7f080c3e;
	public static final int ksad_reward_task_dialog_abandon=0x7f080c3f;
	public static final int ksad_reward_task_dialog_continue=0x7f080c40;
	public static final int ksad_reward_task_dialog_icon=0x7f080c41;
	public static final int ksad_reward_task_dialog_steps=0x7f080c42;
	public static final int ksad_reward_task_dialog_title=0x7f080c43;
	public static final int ksad_reward_task_step_item_icon=0x7f080c44;
	public static final int ksad_reward_task_step_item_icon_text=0x7f080c45;
	public static final int ksad_reward_task_step_item_text=0x7f080c46;
	public static final int ksad_reward_text_aera=0x7f080c47;
	public static final int ksad_reward_time_close_dialog_btn_continue=0x7f080c48;
	public static final int ksad_reward_time_close_dialog_btn_deny=0x7f080c49;
	public static final int ksad_reward_time_close_dialog_desc=0x7f080c4a;
	public static final int ksad_reward_time_close_dialog_detail=0x7f080c4b;
	public static final int ksad_reward_time_close_dialog_icon=0x7f080c4c;
	public static final int ksad_reward_time_close_dialog_play_time_tips=0x7f080c4d;
	public static final int ksad_reward_time_close_dialog_title=0x7f080c4e;
	public static final int ksad_right_area_webview=0x7f080c4f;
	public static final int ksad_right_area_webview_container=0x7f080c50;
	public static final int ksad_right_close=0x7f080c51;
	public static final int ksad_root_container=0x7f080c52;
	public static final int ksad_root_live_container=0x7f080c53;
	public static final int ksad_rotate_action=0x7f080c54;
	public static final int ksad_rotate_combo_action_text=0x7f080c55;
	public static final int ksad_rotate_combo_layout=0x7f080c56;
	public static final int ksad_rotate_combo_root=0x7f080c57;
	public static final int ksad_rotate_combo_rotate_view=0x7f080c58;
	public static final int ksad_rotate_combo_slide_action_text=0x7f080c59;
	public static final int ksad_rotate_combo_slide_arrow_bottom=0x7f080c5a;
	public static final int ksad_rotate_combo_slide_arrow_top=0x7f080c5b;
	public static final int ksad_rotate_combo_slide_round_img=0x7f080c5c;
	public static final int ksad_rotate_layout=0x7f080c5d;
	public static final int ksad_rotate_root=0x7f080c5e;
	public static final int ksad_rotate_text=0x7f080c5f;
	public static final int ksad_rotate_view=0x7f080c60;
	/**
	 * fifth comes before fourth only alphabetically ('i' before 'o'), so fifth gets 0x7f080c61 and
	 * fourth 0x7f080c62. The numbers carry no ranking of what the names count.
	 */
	public static final int ksad_score_fifth=0x7f080c61;
	public static final int ksad_score_fourth=0x7f080c62;
	public static final int ksad_second_confirm_cancle=0x7f080c63;
	public static final int ksad_second_confirm_content_view=0x7f080c64;
	public static final int ksad_second_confirm_ensure=0x7f080c65;
	public static final int ksad_second_confirm_root_view=0x7f080c66;
	public static final int ksad_shake_action=0x7f080c67;
	public static final int ksad_shake_center_circle_area=0x7f080c68;
	public static final int ksad_shake_center_circle_area_bg=0x7f080c69;
	public static final int ksad_shake_center_icon=0x7f080c6a;
	public static final int ksad_shake_center_root=0x7f080c6b;
	public static final int ksad_shake_center_sub_title=0x7f080c6c;
	public static final int ksad_shake_center_title=0x7f080c6d;
	public static final int ksad_shake_combo_button_background=0x7f080c6e;
	public static final int ksad_shake_combo_button_spread=0x7f080c6f;
	public static final int ksad_shake_combo_layout=0x7f080c70;
	/**
	 * The entry index here is 0x0c71, which is 3185. Counting from 2863, that makes 323 ids, one
	 * per field, with no value repeated.
	 */
	public static final int ksad_shake_combo_root=0x7f080c71;
}
