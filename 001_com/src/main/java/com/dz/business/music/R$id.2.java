package com.dz.business.music;

/**
 * Android view identifiers, one per name, in the platform's 0xPPTTEEEE layout: a package byte, a
 * type byte, then a 16-bit entry. For example, root_container is 2131235967 = 0x7F08147F, which is
 * package 0x7F, type 0x08, entry 0x147F (5247). Every initialized value here shares the 0x7F08
 * prefix. A value is only meaningful against the resource table packaged with this same app.
 */
public final class R$id {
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
}
