package com.dz.business.music;

/**
 * The module's R class: its view ids in nested class {@code id}, the constants with their values,
 * the fields without one set from the app's R (one set of ids).
 */
public final class R {
	// This file shows part of the class R$id, a holder of resource identifier constants.
	// This part deals with the ksad_ view identifiers, from ksad_interstitial_auto_close
	// to ksad_shake_combo_root. It uses no listed members.
	public static final class id extends com.dhw.mja.R.id {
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

	/**
	 * Android view identifiers, one per name, in the platform's 0xPPTTEEEE layout: a package byte, a
	 * type byte, then a 16-bit entry. For example, root_container is 2131235967 = 0x7F08147F, which is
	 * package 0x7F, type 0x08, entry 0x147F (5247). Every initialized value here shares the 0x7F08
	 * prefix. A value is only meaningful against the resource table packaged with this same app.
	 */

		/**
		 * No initializer, so unlike the initialized fields this is not a constant expression. Callers
		 * read it at run time instead of inlining it, and it cannot serve as a switch case label. Any
		 * field used as a case label has to keep an initializer.
		 */
		public static final int refresh_layout;
		/**
		 * The initialized fields are compile-time constants, and Java copies their values into every
		 * class that uses them. Changing a number here does not reach callers that are already
		 * compiled; they keep the old id until rebuilt. This entry sits out of numeric order, since
		 * its value falls between rootLayout and root_layout. Declaration order has no effect on any
		 * value.
		 */
		public static final int root_container = 2131235967;
		/**
		 * The qy_ ids run without a gap from 2131235669 to 2131235818, which is 150 entries, one apart
		 * in name order. The first one, 0x7F081355, is the lowest value in this class.
		 */
		public static final int qy_download_confirm_introduce_group = 2131235669;
		public static final int qy_download_confirm_introduce_text = 2131235670;
		public static final int qy_download_confirm_title = 2131235671;
		public static final int qy_empty_view_id = 2131235672;
		public static final int qy_exit_dialog_background = 2131235673;
		public static final int qy_feedback_btn = 2131235674;
		public static final int qy_feedback_contact = 2131235675;
		public static final int qy_feedback_detail_advice = 2131235676;
		public static final int qy_feedback_item1 = 2131235677;
		public static final int qy_feedback_item2 = 2131235678;
		public static final int qy_feedback_main_layout = 2131235679;
		public static final int qy_feedback_sdk_info = 2131235680;
		public static final int qy_feedback_ticket = 2131235681;
		public static final int qy_feedback_ticket_btn = 2131235682;
		public static final int qy_feedback_title = 2131235683;
		public static final int qy_full_screen_action = 2131235684;
		public static final int qy_full_screen_ad_badge = 2131235685;
		public static final int qy_full_screen_ad_bottom_banner = 2131235686;
		public static final int qy_full_screen_ad_button = 2131235687;
		public static final int qy_full_screen_ad_close_icon = 2131235688;
		public static final int qy_full_screen_ad_loading = 2131235689;
		public static final int qy_full_screen_ad_title = 2131235690;
		public static final int qy_full_screen_ad_video_volume = 2131235691;
		public static final int qy_full_screen_app_icon = 2131235692;
		public static final int qy_full_screen_app_name = 2131235693;
		public static final int qy_full_screen_background = 2131235694;
		public static final int qy_full_screen_gradient = 2131235695;
		public static final int qy_full_screen_main_creative = 2131235696;
		public static final int qy_interstitial_ad_app_icon = 2131235697;
		public static final int qy_interstitial_ad_app_info = 2131235698;
		public static final int qy_interstitial_ad_app_name = 2131235699;
		public static final int qy_interstitial_ad_badge = 2131235700;
		public static final int qy_interstitial_ad_bottom_banner = 2131235701;
		public static final int qy_interstitial_ad_button = 2131235702;
		public static final int qy_interstitial_ad_close_button = 2131235703;
		public static final int qy_interstitial_ad_close_icon = 2131235704;
		public static final int qy_interstitial_ad_coupon = 2131235705;
		public static final int qy_interstitial_ad_go_back = 2131235706;
		public static final int qy_interstitial_ad_live_status = 2131235707;
		public static final int qy_interstitial_ad_loading = 2131235708;
		public static final int qy_interstitial_ad_movie = 2131235709;
		public static final int qy_interstitial_ad_video_volume = 2131235710;
		public static final int qy_interstitial_main_creative = 2131235711;
		public static final int qy_interstitial_main_creative_container = 2131235712;
		public static final int qy_interstitial_max_view_background = 2131235713;
		public static final int qy_layout_developer_webview_core = 2131235714;
		public static final int qy_loading_des_id = 2131235715;
		public static final int qy_loading_img_id = 2131235716;
		public static final int qy_loading_overlay_id = 2131235717;
		public static final int qy_reward_gold_rain_view = 2131235718;
		public static final int qy_reward_interactive_ad_info = 2131235719;
		public static final int qy_reward_interactive_ad_title = 2131235720;
		public static final int qy_reward_interactive_app_icon = 2131235721;
		public static final int qy_reward_interactive_app_name = 2131235722;
		public static final int qy_reward_interactive_background = 2131235723;
		public static final int qy_reward_interactive_button = 2131235724;
		public static final int qy_reward_interactive_close = 2131235725;
		public static final int qy_reward_interactive_container = 2131235726;
		public static final int qy_reward_interactive_countdown = 2131235727;
		public static final int qy_reward_interactive_desc = 2131235728;
		public static final int qy_reward_interactive_gold = 2131235729;
		public static final int qy_reward_interactive_hand = 2131235730;
		public static final int qy_reward_interactive_info_card = 2131235731;
		public static final int qy_reward_interactive_ripple = 2131235732;
		public static final int qy_reward_interactive_title = 2131235733;
		public static final int qy_reward_push_card = 2131235734;
		public static final int qy_reward_push_card_icon = 2131235735;
		public static final int qy_reward_push_card_line = 2131235736;
		public static final int qy_reward_push_card_sub_title = 2131235737;
		public static final int qy_reward_push_card_time = 2131235738;
		public static final int qy_reward_push_card_title = 2131235739;
		public static final int qy_reward_root = 2131235740;
		public static final int qy_ring_view = 2131235741;
		public static final int qy_roll_ad_player_complete_overlay_btn = 2131235742;
		public static final int qy_roll_ad_player_complete_overlay_icon = 2131235743;
		public static final int qy_roll_ad_player_complete_overlay_name = 2131235744;
		public static final int qy_splash_action_icon = 2131235745;
		public static final int qy_splash_action_sub_title = 2131235746;
		public static final int qy_splash_action_title = 2131235747;
		public static final int qy_splash_action_view = 2131235748;
		public static final int qy_splash_ad_logo = 2131235749;
		public static final int qy_splash_app_icon = 2131235750;
		public static final int qy_splash_app_logo = 2131235751;
		public static final int qy_splash_app_name = 2131235752;
		public static final int qy_splash_background = 2131235753;
		public static final int qy_splash_button = 2131235754;
		public static final int qy_splash_button_title = 2131235755;
		public static final int qy_splash_c_background = 2131235756;
		public static final int qy_splash_contain = 2131235757;
		public static final int qy_splash_countdown = 2131235758;
		public static final int qy_splash_main_creative = 2131235759;
		public static final int qy_splash_slide_desc = 2131235760;
		public static final int qy_splash_slide_icon = 2131235761;
		public static final int qy_splash_title = 2131235762;
		public static final int qy_switchExample = 2131235763;
		public static final int qy_switchExample2 = 2131235764;
		public static final int qy_switchExample_group = 2131235765;
		public static final int qy_task_page_action_bar = 2131235766;
		public static final int qy_task_page_base_ad_loading_icon = 2131235767;
		public static final int qy_task_page_base_task_list = 2131235768;
		public static final int qy_task_page_base_task_title = 2131235769;
		public static final int qy_task_page_black_icon = 2131235770;
		public static final int qy_task_page_glow_circle = 2131235771;
		public static final int qy_task_page_header_image = 2131235772;
		public static final int qy_task_page_header_title_mask_layer = 2131235773;
		public static final int qy_task_page_loading_desc = 2131235774;
		public static final int qy_task_page_loading_group = 2131235775;
		public static final int qy_task_page_loading_icon = 2131235776;
		public static final int qy_task_page_loading_retry = 2131235777;
		public static final int qy_task_page_no_ad_tips = 2131235778;
		public static final int qy_task_page_poster_label = 2131235779;
		public static final int qy_task_page_progress_bar = 2131235780;
		public static final int qy_task_page_progress_card_bg = 2131235781;
		public static final int qy_task_page_progress_desc = 2131235782;
		public static final int qy_task_page_progress_poster_group = 2131235783;
		public static final int qy_task_page_progress_poster_icon = 2131235784;
		public static final int qy_task_page_progress_poster_value = 2131235785;
		public static final int qy_task_page_refresh_base_task = 2131235786;
		public static final int qy_task_page_rules_link = 2131235787;
		public static final int qy_task_page_subtitle = 2131235788;
		public static final int qy_task_page_time_guide_animation = 2131235789;
		public static final int qy_task_page_time_mission_card = 2131235790;
		public static final int qy_task_page_time_mission_countdown = 2131235791;
		public static final int qy_task_page_time_mission_group = 2131235792;
		public static final int qy_task_page_time_mission_title = 2131235793;
		public static final int qy_task_page_title = 2131235794;
		public static final int qy_trueview_ad_index = 2131235795;
		public static final int qy_trueview_close_img = 2131235796;
		public static final int qy_trueview_cover_img = 2131235797;
		public static final int qy_trueview_gradient_overlay = 2131235798;
		public static final int qy_trueview_player = 2131235799;
		public static final int qy_trueview_progress = 2131235800;
		public static final int qy_trueview_view = 2131235801;
		public static final int qy_trueview_welfare_close = 2131235802;
		public static final int qy_trueview_welfare_container = 2131235803;
		public static final int qy_trueview_welfare_logo = 2131235804;
		public static final int qy_trueview_welfare_main = 2131235805;
		public static final int qy_trueview_welfare_sub_title = 2131235806;
		public static final int qy_trueview_welfare_title = 2131235807;
		public static final int qy_twist_phone_icon = 2131235808;
		public static final int qy_twist_progress = 2131235809;
		public static final int qy_video_voice_img = 2131235810;
		public static final int qy_web_view_app_info = 2131235811;
		public static final int qy_web_view_bottom = 2131235812;
		public static final int qy_web_view_core = 2131235813;
		public static final int qy_web_view_download_btn = 2131235814;
		public static final int qy_web_view_progressbar = 2131235815;
		public static final int qy_webview_bar = 2131235816;
		public static final int qy_webview_panel = 2131235817;
		public static final int qy_webview_top = 2131235818;
		/**
		 * Values are not always consecutive: radio is 2131235819 and random is 2131235821. A new
		 * constant must not take a number already held by another name here, or two names would
		 * resolve to the same view.
		 */
		public static final int radio = 2131235819;
		public static final int random = 2131235821;
		/**
		 * Not a constant expression, as with refresh_layout: it is read at run time and cannot be a
		 * case label.
		 */
		public static final int recycler_view;
		public static final int rank_divider = 2131235823;
		public static final int ratingStar = 2131235826;
		public static final int rb_yd_saas_custom_spread_icon_reserve = 2131235830;
		public static final int rectangle = 2131235866;
		public static final int rectangles = 2131235867;
		/**
		 * recycleView, recyclerView, recyclerview, recycler_view and the numbered recycler_view_N are
		 * all distinct ids. If findViewById is given a name the inflated layout does not declare, it
		 * returns null rather than failing. A near-miss spelling therefore surfaces later, as a
		 * NullPointerException where the view is first used.
		 */
		public static final int recycleView = 2131235868;
		public static final int recyclerView = 2131235869;
		public static final int recyclerView_staggered = 2131235870;
		public static final int recycler_root1 = 2131235871;
		public static final int recycler_root2 = 2131235872;
		public static final int recycler_root3 = 2131235873;
		public static final int recycler_root4 = 2131235874;
		public static final int recycler_view_1 = 2131235876;
		public static final int recycler_view_2 = 2131235877;
		public static final int recycler_view_3 = 2131235878;
		public static final int recycler_view_4 = 2131235879;
		public static final int recyclerview = 2131235880;
		/**
		 * refreshLayout, refreshView and refresh_layout are three separate ids. They are not
		 * interchangeable when looking up a view.
		 */
		public static final int refreshLayout = 2131235882;
		public static final int refreshView = 2131235883;
		public static final int refresh_status_textview = 2131235886;
		public static final int regionClickView = 2131235888;
		public static final int restart = 2131235895;
		public static final int reveal = 2131235896;
		public static final int reverse = 2131235897;
		public static final int reverseSawtooth = 2131235898;
		public static final int reward_detain_tv_exit = 2131235901;
		public static final int reward_detain_tv_remain_hint = 2131235902;
		public static final int reward_detain_tv_resume = 2131235903;
		public static final int reward_logo = 2131235904;
		public static final int rewardedArea = 2131235905;
		public static final int rewarded_text = 2131235906;
		public static final int right = 2131235908;
		public static final int rightBottom = 2131235909;
		public static final int rightBottomCrop = 2131235910;
		public static final int rightCenter = 2131235911;
		public static final int rightCenterCrop = 2131235912;
		public static final int rightIcon = 2131235913;
		public static final int rightToLeft = 2131235915;
		public static final int rightTop = 2131235916;
		public static final int rightTopCrop = 2131235917;
		public static final int right_icon = 2131235919;
		public static final int right_side = 2131235921;
		public static final int right_to_left = 2131235922;
		public static final int rl_action = 2131235924;
		public static final int rl_ad_container = 2131235925;
		public static final int rl_anim_container = 2131235926;
		public static final int rl_auto = 2131235928;
		public static final int rl_bg_container = 2131235929;
		public static final int rl_center = 2131235930;
		public static final int rl_close = 2131235931;
		public static final int rl_container = 2131235932;
		public static final int rl_content = 2131235933;
		public static final int rl_download_progress_container = 2131235934;
		public static final int rl_items = 2131235935;
		public static final int rl_logo_container = 2131235936;
		public static final int rl_main = 2131235937;
		public static final int rl_player = 2131235938;
		public static final int rl_preference_list = 2131235939;
		public static final int rl_progress = 2131235941;
		public static final int rl_remark = 2131235942;
		public static final int rl_root = 2131235943;
		public static final int rl_root_container = 2131235944;
		public static final int rl_sky_logo_container = 2131235946;
		public static final int rl_slide_down_container = 2131235947;
		public static final int rl_stencil_native_layout = 2131235948;
		public static final int rl_theme_list = 2131235950;
		public static final int rl_time_list = 2131235951;
		public static final int rl_tip = 2131235952;
		public static final int rl_tip_countdown = 2131235953;
		public static final int rl_tip_start = 2131235954;
		public static final int rl_title_bar = 2131235955;
		public static final int rl_top_bar = 2131235956;
		public static final int rl_type_list = 2131235957;
		public static final int rl_video_container = 2131235958;
		public static final int rl_yd_saas_ad_card = 2131235959;
		public static final int rl_yd_saas_custom_content = 2131235960;
		public static final int rl_yd_saas_s2s_download_container = 2131235961;
		public static final int rl_yd_saas_s2s_download_name = 2131235962;
		public static final int rly_spinner_region = 2131235963;
		public static final int rly_top_tip = 2131235964;
		public static final int root = 2131235965;
		/**
		 * root, rootLayout, root_container, root_layout and root_view each hold their own value.
		 * Picking the wrong one finds a different view or none.
		 */
		public static final int rootLayout = 2131235966;
		public static final int root_layout = 2131235969;
		/**
		 * When an id is used as a key for View.setTag(int, Object), it must be an application resource
		 * id. That method rejects keys whose top byte is below 0x02, and the 0x7F package byte here
		 * passes. Two keys with the same value would overwrite each other's tag on the same view.
		 */
		public static final int root_layout_tag = 2131235971;
		public static final int root_textureview = 2131235972;
		public static final int root_view = 2131235973;
		public static final int rotate_alpha_phone = 2131235974;
		public static final int rotate_bg = 2131235975;
		public static final int rotate_line = 2131235976;
		public static final int rotate_phone = 2131235977;
		public static final int rounded = 2131235980;
		/**
		 * As a tag key, this value must stay distinct from every other key set on the same view, or
		 * one tag replaces the other.
		 */
		public static final int row_index_key = 2131235981;
		public static final int rtl = 2131235982;
		public static final int rtv = 2131235983;
		/**
		 * Not a constant expression, as with refresh_layout: it is read at run time and cannot be a
		 * case label.
		 */
		public static final int rv;
		public static final int rvBookList = 2131235985;
		public static final int rvContent = 2131235986;
		public static final int rvSubChannel = 2131235990;
		public static final int rvTabs = 2131235991;
		public static final int rv_chapters = 2131235996;
		public static final int rv_components = 2131235999;
		public static final int rv_content = 2131236000;
		public static final int rv_feed_wall = 2131236003;
		public static final int rv_filter = 2131236004;
		public static final int rv_filter_rows = 2131236005;
		public static final int rv_groups = 2131236006;
		public static final int rv_hot_tips = 2131236009;
		public static final int rv_indicators = 2131236012;
		public static final int rv_king_kong_tags = 2131236014;
		public static final int rv_landscape = 2131236015;
		public static final int rv_list = 2131236016;
		/**
		 * Not a constant expression, as with refresh_layout: it is read at run time and cannot be a
		 * case label.
		 */
		public static final int rv_lyric;
		/**
		 * Not a constant expression, as with refresh_layout: it is read at run time and cannot be a
		 * case label.
		 */
		public static final int rv_lyric_song;
		public static final int rv_message_list = 2131236021;
		public static final int rv_performers = 2131236025;
		/**
		 * Not a constant expression, as with refresh_layout: it is read at run time and cannot be a
		 * case label.
		 */
		public static final int rv_playlist;
		public static final int rv_posts = 2131236028;
		public static final int rv_recommend_grid = 2131236031;
		/**
		 * Not a constant expression, as with refresh_layout: it is read at run time and cannot be a
		 * case label.
		 */
		public static final int rv_root;
		public static final int rv_tabs = 2131236039;
		public static final int rv_topics = 2131236040;
		public static final int rv_wall = 2131236045;
		public static final int s2s_activity_progress_bar = 2131236048;
		public static final int s2s_template_action_container = 2131236049;
		public static final int s2s_template_container = 2131236050;
		public static final int s2s_video_view_finish_button = 2131236051;
		public static final int sans = 2131236052;
		public static final int save_non_transition_alpha = 2131236053;
		public static final int save_overlay_view = 2131236054;
		public static final int sawtooth = 2131236055;
		public static final int scale = 2131236056;
		public static final int screen = 2131236062;
		public static final int scrollIndicatorDown = 2131236065;
		public static final int scrollIndicatorUp = 2131236066;
		public static final int scrollView = 2131236067;
		public static final int scroll_container = 2131236068;
		public static final int scroll_view = 2131236069;
		public static final int scrollable = 2131236070;
		public static final int scrollbar = 2131236071;
		public static final int scrollbar_container = 2131236072;
		public static final int sdk_native_bg_iv = 2131236073;
		public static final int sdk_native_cover_iv = 2131236074;
		public static final int sdk_reward_bar_1_title = 2131236075;
		public static final int sdk_reward_bar_2_desc = 2131236076;
		public static final int sdk_reward_bar_2_ll = 2131236077;
		public static final int sdk_reward_bar_2_title = 2131236078;
		public static final int sdk_reward_bar_action = 2131236079;
		public static final int sdk_reward_close = 2131236080;
		public static final int sdk_reward_countdown = 2131236081;
		public static final int sdk_reward_endcard_action = 2131236082;
		public static final int sdk_reward_endcard_desc = 2131236083;
		public static final int sdk_reward_endcard_icon = 2131236084;
		public static final int sdk_reward_endcard_iv = 2131236085;
		public static final int sdk_reward_endcard_label_iv = 2131236086;
		public static final int sdk_reward_endcard_rl = 2131236087;
		public static final int sdk_reward_endcard_title = 2131236088;
		public static final int sdk_reward_endcard_wb = 2131236089;
		public static final int sdk_reward_label_iv = 2131236090;
		public static final int sdk_video_endcard_action_tv = 2131236091;
		public static final int sdk_video_endcard_bg_iv = 2131236092;
		public static final int sdk_video_endcard_icon_iv = 2131236093;
		public static final int sdk_video_endcard_rl = 2131236094;
		public static final int sdk_video_endcard_title_tv = 2131236095;
		public static final int search_badge = 2131236097;
		public static final int search_bar = 2131236098;
		public static final int search_bar_text_view = 2131236099;
		public static final int search_button = 2131236100;
		public static final int search_close_btn = 2131236101;
		public static final int search_edit_frame = 2131236102;
		public static final int search_go_btn = 2131236103;
		public static final int search_mag_icon = 2131236105;
		public static final int search_plate = 2131236106;
		public static final int search_src_text = 2131236107;
		public static final int search_view_background = 2131236108;
		public static final int search_view_clear_button = 2131236109;
		public static final int search_view_content_container = 2131236110;
		public static final int search_view_divider = 2131236111;
		public static final int search_view_dummy_toolbar = 2131236112;
		public static final int search_view_edit_text = 2131236113;
		public static final int search_view_header_container = 2131236114;
		public static final int search_view_root = 2131236115;
		public static final int search_view_scrim = 2131236116;
		public static final int search_view_search_prefix = 2131236117;
		public static final int search_view_status_bar_spacer = 2131236118;
		public static final int search_view_toolbar = 2131236119;
		public static final int search_view_toolbar_container = 2131236120;
		public static final int search_voice_btn = 2131236121;
		public static final int second_line = 2131236122;
		/**
		 * seekBar holds a value, while the lower-case seekbar below has none. The two names differ
		 * only in case and are separate fields.
		 */
		public static final int seekBar = 2131236123;
		/**
		 * Not a constant expression, as with refresh_layout: it is read at run time and cannot be a
		 * case label.
		 */
		public static final int seekbar;
		public static final int select_dialog_listview = 2131236131;
		public static final int selected = 2131236132;
		public static final int selected_album = 2131236133;
		public static final int selection_type = 2131236135;
		public static final int sensors_analytics_debug_mode_cancel = 2131236136;
		public static final int sensors_analytics_debug_mode_message = 2131236137;
		public static final int sensors_analytics_debug_mode_only = 2131236138;
		public static final int sensors_analytics_debug_mode_title = 2131236139;
		public static final int sensors_analytics_debug_mode_track = 2131236140;
		public static final int sensors_analytics_loading = 2131236141;
		public static final int sensors_analytics_pairing_code = 2131236142;
		public static final int sensors_analytics_rotate_layout = 2131236143;
		/**
		 * The sensors_analytics_tag_view_ entries run from 2131236144 to 2131236156. Used as
		 * View.setTag(int, Object) keys, each passes the top-byte check because of the 0x7F prefix,
		 * and each keeps its own slot on a view.
		 */
		public static final int sensors_analytics_tag_view_activity = 2131236144;
		public static final int sensors_analytics_tag_view_exposure_key = 2131236145;
		public static final int sensors_analytics_tag_view_fragment_name = 2131236146;
		public static final int sensors_analytics_tag_view_fragment_name2 = 2131236147;
		public static final int sensors_analytics_tag_view_id = 2131236148;
		public static final int sensors_analytics_tag_view_ignored = 2131236149;
		public static final int sensors_analytics_tag_view_keyboard = 2131236150;
		public static final int sensors_analytics_tag_view_onclick_timestamp = 2131236151;
		public static final int sensors_analytics_tag_view_properties = 2131236152;
		public static final int sensors_analytics_tag_view_rn_key = 2131236153;
		public static final int sensors_analytics_tag_view_value = 2131236154;
		public static final int sensors_analytics_tag_view_webview = 2131236155;
		public static final int sensors_analytics_tag_view_webview_visual = 2131236156;
		public static final int sensors_analytics_verification_code_title = 2131236157;
		public static final int sensorsdata_analytics_loading_image1 = 2131236158;
		public static final int sensorsdata_analytics_loading_image2 = 2131236159;
		public static final int sensorsdata_analytics_loading_image3 = 2131236160;
		public static final int sensorsdata_analytics_loading_image4 = 2131236161;
		public static final int serif = 2131236162;
		public static final int sharedValueSet = 2131236194;
		public static final int sharedValueUnset = 2131236195;
		public static final int shortcut = 2131236196;
		public static final int sig_adInfo_text = 2131236200;
		public static final int sig_ad_close = 2131236201;
		public static final int sig_ad_container = 2131236202;
		public static final int sig_ad_desc = 2131236203;
		public static final int sig_ad_header = 2131236204;
		public static final int sig_ad_privacy_ad_logo = 2131236205;
		public static final int sig_ad_privacy_ad_text = 2131236206;
		public static final int sig_ad_privacy_info = 2131236207;
		public static final int sig_ad_privacy_ll = 2131236208;
		public static final int sig_ad_privacy_name = 2131236209;
		public static final int sig_ad_privacy_permission = 2131236210;
		public static final int sig_ad_privacy_version = 2131236211;
		public static final int sig_ad_privacy_view = 2131236212;
		/**
		 * This is the highest value in this class, 2131236213 = 0x7F081575. All initialized entries
		 * here fall between 0x7F081355 and this one.
		 */
		public static final int sig_ad_rl = 2131236213;

		static {
			refresh_layout = com.dhw.mja.R.id.refresh_layout;
			recycler_view = com.dhw.mja.R.id.recycler_view;
			rv = com.dhw.mja.R.id.rv;
			rv_lyric = com.dhw.mja.R.id.rv_lyric;
			rv_lyric_song = com.dhw.mja.R.id.rv_lyric_song;
			rv_playlist = com.dhw.mja.R.id.rv_playlist;
			rv_root = com.dhw.mja.R.id.rv_root;
			seekbar = com.dhw.mja.R.id.seekbar;
		}
	}
	public static final class layout extends com.dhw.mja.R.layout { private layout() {} }
	public static final class drawable extends com.dhw.mja.R.drawable { private drawable() {} }
	public static final class color extends com.dhw.mja.R.color { private color() {} }
	public static final class string extends com.dhw.mja.R.string { private string() {} }
	public static final class dimen extends com.dhw.mja.R.dimen { private dimen() {} }
	public static final class style extends com.dhw.mja.R.style { private style() {} }
	public static final class anim extends com.dhw.mja.R.anim { private anim() {} }
}
