/*
 * Maps this module's layout resources to their data-binding classes, and maps binding tags back to
 * layout ids. A layout resource id is first turned into a small local id (1 to 134) through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then reads the root view's tag and routes by local id
 * to one of three section methods. The binding is built only when the tag equals the one string
 * accepted for that layout. The View[] overload does the same for layouts whose bindings take a
 * view array, getLayoutId runs the reverse path from tag string to resource id through
 * InnerLayoutIdLookup, and collectDependencies lists the mappers of other modules.
 */
package com.dz.business.personal;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.personal.databinding.PersonalAboutusActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalActivityCenterItemCompBindingImpl;
import com.dz.business.personal.databinding.PersonalActivityProfileFollowFansBindingImpl;
import com.dz.business.personal.databinding.PersonalActivityProfileHomeBindingImpl;
import com.dz.business.personal.databinding.PersonalActivityProfilePrivacySettingBindingImpl;
import com.dz.business.personal.databinding.PersonalActivityReportBindingImpl;
import com.dz.business.personal.databinding.PersonalActivityReservationBindingImpl;
import com.dz.business.personal.databinding.PersonalActivityScanQrcodeBindingImpl;
import com.dz.business.personal.databinding.PersonalAudioListItemBindingImpl;
import com.dz.business.personal.databinding.PersonalAutoRenewActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalBindPhoneDialogBindingImpl;
import com.dz.business.personal.databinding.PersonalByOneKeyFirstLoginBindingImpl;
import com.dz.business.personal.databinding.PersonalCameraNoPermissionBindingImpl;
import com.dz.business.personal.databinding.PersonalCategoryFragmentBindingImpl;
import com.dz.business.personal.databinding.PersonalCategoryItemBindingImpl;
import com.dz.business.personal.databinding.PersonalClearCacheCompBindingImpl;
import com.dz.business.personal.databinding.PersonalCommonConfirmDialogCompBindingImpl;
import com.dz.business.personal.databinding.PersonalCommonTipsDialogBindingImpl;
import com.dz.business.personal.databinding.PersonalCommunityBlogListBindingImpl;
import com.dz.business.personal.databinding.PersonalCommunityTopicListBindingImpl;
import com.dz.business.personal.databinding.PersonalCompCommunityAiItemBindingImpl;
import com.dz.business.personal.databinding.PersonalCompCommunityBlogItemBindingImpl;
import com.dz.business.personal.databinding.PersonalCompCommunityTopicItemBindingImpl;
import com.dz.business.personal.databinding.PersonalCompFlashlightButtonBindingImpl;
import com.dz.business.personal.databinding.PersonalCompProfileFansBindingImpl;
import com.dz.business.personal.databinding.PersonalCouponFragmentBindingImpl;
import com.dz.business.personal.databinding.PersonalCouponItemBindingImpl;
import com.dz.business.personal.databinding.PersonalCouponRoleDialogBindingImpl;
import com.dz.business.personal.databinding.PersonalDateCompBindingImpl;
import com.dz.business.personal.databinding.PersonalDeveloperActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalExitAccountDialogCompBindingImpl;
import com.dz.business.personal.databinding.PersonalFavoriteItemCompBindingImpl;
import com.dz.business.personal.databinding.PersonalFavouriteActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalFbkProblemTypeCompBindingImpl;
import com.dz.business.personal.databinding.PersonalFbkProblemTypeItemCompBindingImpl;
import com.dz.business.personal.databinding.PersonalFbkUploadPicturesAddCompBindingImpl;
import com.dz.business.personal.databinding.PersonalFbkUploadPicturesCompBindingImpl;
import com.dz.business.personal.databinding.PersonalFbkUploadPicturesItemCompBindingImpl;
import com.dz.business.personal.databinding.PersonalFeedbackActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalFilingsActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalFontActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalFragment2BindingImpl;
import com.dz.business.personal.databinding.PersonalFragmentHeaderBindingImpl;
import com.dz.business.personal.databinding.PersonalFragmentKandianBindingImpl;
import com.dz.business.personal.databinding.PersonalFragmentProfileFansListBindingImpl;
import com.dz.business.personal.databinding.PersonalFragmentVipBindingImpl;
import com.dz.business.personal.databinding.PersonalFragmentVipKdBindingImpl;
import com.dz.business.personal.databinding.PersonalHelpFeedbackActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalHelpFeedbackCompBindingImpl;
import com.dz.business.personal.databinding.PersonalHelpFeedbackItemCompBindingImpl;
import com.dz.business.personal.databinding.PersonalHistoryActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalHistoryEmptyBindingImpl;
import com.dz.business.personal.databinding.PersonalHistoryHomeActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalHistoryHomeBookItemBindingImpl;
import com.dz.business.personal.databinding.PersonalHistoryHomeEmptyCompBindingImpl;
import com.dz.business.personal.databinding.PersonalHistoryHomeSubFragmentBindingImpl;
import com.dz.business.personal.databinding.PersonalHistoryHomeTheatreItemBindingImpl;
import com.dz.business.personal.databinding.PersonalHistoryItemCompBindingImpl;
import com.dz.business.personal.databinding.PersonalHistoryMergedItemBindingImpl;
import com.dz.business.personal.databinding.PersonalHistoryVideoListBindingImpl;
import com.dz.business.personal.databinding.PersonalItemSpeedBindingImpl;
import com.dz.business.personal.databinding.PersonalKdConsumeRecordsCompBindingImpl;
import com.dz.business.personal.databinding.PersonalKdRecordsActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalKdRecordsFragmentBindingImpl;
import com.dz.business.personal.databinding.PersonalKdRecordsItemCompBindingImpl;
import com.dz.business.personal.databinding.PersonalLoginAgreeProtocolNoLogoDialogCompBindingImpl;
import com.dz.business.personal.databinding.PersonalLoginMainActiivtyBindingImpl;
import com.dz.business.personal.databinding.PersonalLoginNoLogoByOneKeyActiivtyBindingImpl;
import com.dz.business.personal.databinding.PersonalLoginNoLogoMainActiivtyBindingImpl;
import com.dz.business.personal.databinding.PersonalLoginNoLogoPhoneCodeActiivtyBindingImpl;
import com.dz.business.personal.databinding.PersonalLoginOnekeyBindingImpl;
import com.dz.business.personal.databinding.PersonalLoginOnekeyPrivacyTipBindingImpl;
import com.dz.business.personal.databinding.PersonalLoginPhoneCodeInputBindingImpl;
import com.dz.business.personal.databinding.PersonalLoginWayPanelBindingImpl;
import com.dz.business.personal.databinding.PersonalLogoutConfirmDialogBindingImpl;
import com.dz.business.personal.databinding.PersonalLogoutNoticeActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalLogoutSuccessActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalMangaListItemBindingImpl;
import com.dz.business.personal.databinding.PersonalMessageActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalMessageCommentFragmentBindingImpl;
import com.dz.business.personal.databinding.PersonalMessageCompBindingImpl;
import com.dz.business.personal.databinding.PersonalMessageItemCompBindingImpl;
import com.dz.business.personal.databinding.PersonalMessageMenuDialogBindingImpl;
import com.dz.business.personal.databinding.PersonalMessageSettingActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalMessageTabBindingImpl;
import com.dz.business.personal.databinding.PersonalMultipleSpeedActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalMyAccountActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalMyFeedBackActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalMyFeedBackDetailActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalMyFeedBackItemCompBindingImpl;
import com.dz.business.personal.databinding.PersonalNoLogoLoginWayPanelBindingImpl;
import com.dz.business.personal.databinding.PersonalNoLogoWechatLoginBindingImpl;
import com.dz.business.personal.databinding.PersonalNoticeActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalNoticeItemCompBindingImpl;
import com.dz.business.personal.databinding.PersonalNovelListItemBindingImpl;
import com.dz.business.personal.databinding.PersonalOnlineServiceActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalPermissionGuideDialogCompBindingImpl;
import com.dz.business.personal.databinding.PersonalPhoneVerifyCodeBindingImpl;
import com.dz.business.personal.databinding.PersonalPrivacySettingActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalProfileCollectFragmentBindingImpl;
import com.dz.business.personal.databinding.PersonalProfileCollectMangaListItemBindingImpl;
import com.dz.business.personal.databinding.PersonalProfileCollectVideoListBindingImpl;
import com.dz.business.personal.databinding.PersonalProfileCollectVideoListItemBindingImpl;
import com.dz.business.personal.databinding.PersonalProfileLikeVideoListItemBindingImpl;
import com.dz.business.personal.databinding.PersonalProfileNovelListItemBindingImpl;
import com.dz.business.personal.databinding.PersonalRechargeRecordsActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalRechargeRecordsItemCompBindingImpl;
import com.dz.business.personal.databinding.PersonalReportDialogBindingImpl;
import com.dz.business.personal.databinding.PersonalReservationCategoryItemBindingImpl;
import com.dz.business.personal.databinding.PersonalReservationMineBindingImpl;
import com.dz.business.personal.databinding.PersonalReservationMineItemBindingImpl;
import com.dz.business.personal.databinding.PersonalReservationMineListBindingImpl;
import com.dz.business.personal.databinding.PersonalReservationNewBindingImpl;
import com.dz.business.personal.databinding.PersonalReservationNewItemBindingImpl;
import com.dz.business.personal.databinding.PersonalReservationNewItemTitleBindingImpl;
import com.dz.business.personal.databinding.PersonalReservationNewListBindingImpl;
import com.dz.business.personal.databinding.PersonalSettingActivityBindingImpl;
import com.dz.business.personal.databinding.PersonalSettingItemCompBindingImpl;
import com.dz.business.personal.databinding.PersonalSettingItemStyle1CompBindingImpl;
import com.dz.business.personal.databinding.PersonalSettingItemStyle2CompBindingImpl;
import com.dz.business.personal.databinding.PersonalSettingItemStyle3CompBindingImpl;
import com.dz.business.personal.databinding.PersonalSettingItemStyle4CompBindingImpl;
import com.dz.business.personal.databinding.PersonalSettingItemStyle5CompBindingImpl;
import com.dz.business.personal.databinding.PersonalSettingItemStyle6CompBindingImpl;
import com.dz.business.personal.databinding.PersonalSexCompBindingImpl;
import com.dz.business.personal.databinding.PersonalShareCodeDialogBindingImpl;
import com.dz.business.personal.databinding.PersonalTelephoneNumDialogCompBindingImpl;
import com.dz.business.personal.databinding.PersonalTestEntranceDialogBindingImpl;
import com.dz.business.personal.databinding.PersonalTheatreHistoryFragmentBindingImpl;
import com.dz.business.personal.databinding.PersonalVideoListBindingImpl;
import com.dz.business.personal.databinding.PersonalVideoListEmptyBindingImpl;
import com.dz.business.personal.databinding.PersonalVideoListItemBindingImpl;
import com.dz.business.personal.databinding.PersonalWechatLoginBindingImpl;
import com.dz.business.personal.databinding.ThemeFollowSystemSwitchDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state: every answer comes from static tables filled once at class
 * initialization, so all instances behave the same. A layout this mapper does not own always
 * yields null or 0 rather than an exception. Exceptions arise only for an owned layout whose root
 * tag is missing or does not match.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 134 with no gaps, one per layout, assigned in the alphabetical order
   * of the layout names. 0 is never used because SparseIntArray.get returns 0 for a missing key,
   * so 0 must keep meaning "not this module's layout". The value also selects the section method
   * through (id - 1) / 50. Changing a constant without moving its case into the matching section
   * method makes that layout resolve to null.
   */
  private static final int LAYOUT_PERSONALABOUTUSACTIVITY = 1;

  private static final int LAYOUT_PERSONALACTIVITYCENTERITEMCOMP = 2;

  private static final int LAYOUT_PERSONALACTIVITYPROFILEFOLLOWFANS = 3;

  private static final int LAYOUT_PERSONALACTIVITYPROFILEHOME = 4;

  private static final int LAYOUT_PERSONALACTIVITYPROFILEPRIVACYSETTING = 5;

  private static final int LAYOUT_PERSONALACTIVITYREPORT = 6;

  private static final int LAYOUT_PERSONALACTIVITYRESERVATION = 7;

  private static final int LAYOUT_PERSONALACTIVITYSCANQRCODE = 8;

  private static final int LAYOUT_PERSONALAUDIOLISTITEM = 9;

  private static final int LAYOUT_PERSONALAUTORENEWACTIVITY = 10;

  private static final int LAYOUT_PERSONALBINDPHONEDIALOG = 11;

  private static final int LAYOUT_PERSONALBYONEKEYFIRSTLOGIN = 12;

  private static final int LAYOUT_PERSONALCAMERANOPERMISSION = 13;

  private static final int LAYOUT_PERSONALCATEGORYFRAGMENT = 14;

  /**
   * The switch cases in the section methods are keyed on these int constants, so two constants
   * sharing one value would be a duplicate case label and the class would not compile. Each layout
   * therefore needs its own distinct number.
   */
  private static final int LAYOUT_PERSONALCATEGORYITEM = 15;

  private static final int LAYOUT_PERSONALCLEARCACHECOMP = 16;

  private static final int LAYOUT_PERSONALCOMMONCONFIRMDIALOGCOMP = 17;

  private static final int LAYOUT_PERSONALCOMMONTIPSDIALOG = 18;

  private static final int LAYOUT_PERSONALCOMMUNITYBLOGLIST = 19;

  private static final int LAYOUT_PERSONALCOMMUNITYTOPICLIST = 20;

  private static final int LAYOUT_PERSONALCOMPCOMMUNITYAIITEM = 21;

  private static final int LAYOUT_PERSONALCOMPCOMMUNITYBLOGITEM = 22;

  private static final int LAYOUT_PERSONALCOMPCOMMUNITYTOPICITEM = 23;

  private static final int LAYOUT_PERSONALCOMPFLASHLIGHTBUTTON = 24;

  private static final int LAYOUT_PERSONALCOMPPROFILEFANS = 25;

  private static final int LAYOUT_PERSONALCOUPONFRAGMENT = 26;

  private static final int LAYOUT_PERSONALCOUPONITEM = 27;

  private static final int LAYOUT_PERSONALCOUPONROLEDIALOG = 28;

  private static final int LAYOUT_PERSONALDATECOMP = 29;

  private static final int LAYOUT_PERSONALDEVELOPERACTIVITY = 30;

  private static final int LAYOUT_PERSONALEXITACCOUNTDIALOGCOMP = 31;

  private static final int LAYOUT_PERSONALFAVORITEITEMCOMP = 32;

  private static final int LAYOUT_PERSONALFAVOURITEACTIVITY = 33;

  private static final int LAYOUT_PERSONALFBKPROBLEMTYPECOMP = 34;

  private static final int LAYOUT_PERSONALFBKPROBLEMTYPEITEMCOMP = 35;

  private static final int LAYOUT_PERSONALFBKUPLOADPICTURESADDCOMP = 36;

  private static final int LAYOUT_PERSONALFBKUPLOADPICTURESCOMP = 37;

  private static final int LAYOUT_PERSONALFBKUPLOADPICTURESITEMCOMP = 38;

  private static final int LAYOUT_PERSONALFEEDBACKACTIVITY = 39;

  private static final int LAYOUT_PERSONALFILINGSACTIVITY = 40;

  private static final int LAYOUT_PERSONALFONTACTIVITY = 41;

  /**
   * The trailing 2 comes from the layout name personal_fragment_2 and has nothing to do with the
   * section split. This constant is 42, so (42 - 1) / 50 = 0 and its case sits in
   * getDataBinderForSection1.
   */
  private static final int LAYOUT_PERSONALFRAGMENT2 = 42;

  private static final int LAYOUT_PERSONALFRAGMENTHEADER = 43;

  private static final int LAYOUT_PERSONALFRAGMENTKANDIAN = 44;

  private static final int LAYOUT_PERSONALFRAGMENTPROFILEFANSLIST = 45;

  private static final int LAYOUT_PERSONALFRAGMENTVIP = 46;

  private static final int LAYOUT_PERSONALFRAGMENTVIPKD = 47;

  private static final int LAYOUT_PERSONALHELPFEEDBACKACTIVITY = 48;

  private static final int LAYOUT_PERSONALHELPFEEDBACKCOMP = 49;

  /**
   * 50 is the highest id sent to the first section: (50 - 1) / 50 = 0. A new layout inserted
   * before this one in the numbering would push it to 51 and into the second section, so its case
   * would have to move as well.
   */
  private static final int LAYOUT_PERSONALHELPFEEDBACKITEMCOMP = 50;

  /**
   * 51 is the first id of the second section: (51 - 1) / 50 = 1. That is why the
   * personal_history_activity case opens getDataBinderForSection2 rather than closing the first
   * section.
   */
  private static final int LAYOUT_PERSONALHISTORYACTIVITY = 51;

  private static final int LAYOUT_PERSONALHISTORYEMPTY = 52;

  private static final int LAYOUT_PERSONALHISTORYHOMEACTIVITY = 53;

  private static final int LAYOUT_PERSONALHISTORYHOMEBOOKITEM = 54;

  private static final int LAYOUT_PERSONALHISTORYHOMEEMPTYCOMP = 55;

  private static final int LAYOUT_PERSONALHISTORYHOMESUBFRAGMENT = 56;

  private static final int LAYOUT_PERSONALHISTORYHOMETHEATREITEM = 57;

  private static final int LAYOUT_PERSONALHISTORYITEMCOMP = 58;

  private static final int LAYOUT_PERSONALHISTORYMERGEDITEM = 59;

  private static final int LAYOUT_PERSONALHISTORYVIDEOLIST = 60;

  private static final int LAYOUT_PERSONALITEMSPEED = 61;

  private static final int LAYOUT_PERSONALKDCONSUMERECORDSCOMP = 62;

  private static final int LAYOUT_PERSONALKDRECORDSACTIVITY = 63;

  private static final int LAYOUT_PERSONALKDRECORDSFRAGMENT = 64;

  private static final int LAYOUT_PERSONALKDRECORDSITEMCOMP = 65;

  private static final int LAYOUT_PERSONALLOGINAGREEPROTOCOLNOLOGODIALOGCOMP = 66;

  /**
   * The constant and the layout it stands for are spelled exactly as the resource is named. The
   * tag strings below must match that spelling character for character, or the tag comparison
   * throws.
   */
  private static final int LAYOUT_PERSONALLOGINMAINACTIIVTY = 67;

  private static final int LAYOUT_PERSONALLOGINNOLOGOBYONEKEYACTIIVTY = 68;

  private static final int LAYOUT_PERSONALLOGINNOLOGOMAINACTIIVTY = 69;

  private static final int LAYOUT_PERSONALLOGINNOLOGOPHONECODEACTIIVTY = 70;

  private static final int LAYOUT_PERSONALLOGINONEKEY = 71;

  private static final int LAYOUT_PERSONALLOGINONEKEYPRIVACYTIP = 72;

  private static final int LAYOUT_PERSONALLOGINPHONECODEINPUT = 73;

  private static final int LAYOUT_PERSONALLOGINWAYPANEL = 74;

  private static final int LAYOUT_PERSONALLOGOUTCONFIRMDIALOG = 75;

  private static final int LAYOUT_PERSONALLOGOUTNOTICEACTIVITY = 76;

  private static final int LAYOUT_PERSONALLOGOUTSUCCESSACTIVITY = 77;

  private static final int LAYOUT_PERSONALMANGALISTITEM = 78;

  private static final int LAYOUT_PERSONALMESSAGEACTIVITY = 79;

  private static final int LAYOUT_PERSONALMESSAGECOMMENTFRAGMENT = 80;

  private static final int LAYOUT_PERSONALMESSAGECOMP = 81;

  private static final int LAYOUT_PERSONALMESSAGEITEMCOMP = 82;

  private static final int LAYOUT_PERSONALMESSAGEMENUDIALOG = 83;

  private static final int LAYOUT_PERSONALMESSAGESETTINGACTIVITY = 84;

  private static final int LAYOUT_PERSONALMESSAGETAB = 85;

  private static final int LAYOUT_PERSONALMULTIPLESPEEDACTIVITY = 86;

  private static final int LAYOUT_PERSONALMYACCOUNTACTIVITY = 87;

  private static final int LAYOUT_PERSONALMYFEEDBACKACTIVITY = 88;

  private static final int LAYOUT_PERSONALMYFEEDBACKDETAILACTIVITY = 89;

  private static final int LAYOUT_PERSONALMYFEEDBACKITEMCOMP = 90;

  private static final int LAYOUT_PERSONALNOLOGOLOGINWAYPANEL = 91;

  private static final int LAYOUT_PERSONALNOLOGOWECHATLOGIN = 92;

  private static final int LAYOUT_PERSONALNOTICEACTIVITY = 93;

  private static final int LAYOUT_PERSONALNOTICEITEMCOMP = 94;

  private static final int LAYOUT_PERSONALNOVELLISTITEM = 95;

  private static final int LAYOUT_PERSONALONLINESERVICEACTIVITY = 96;

  private static final int LAYOUT_PERSONALPERMISSIONGUIDEDIALOGCOMP = 97;

  private static final int LAYOUT_PERSONALPHONEVERIFYCODE = 98;

  private static final int LAYOUT_PERSONALPRIVACYSETTINGACTIVITY = 99;

  /**
   * 100 is the last id of the second section: (100 - 1) / 50 = 1, integer division dropping the
   * remainder 49.
   */
  private static final int LAYOUT_PERSONALPROFILECOLLECTFRAGMENT = 100;

  /**
   * 101 starts the third section: (101 - 1) / 50 = 2. From here to the end, cases live in
   * getDataBinderForSection3.
   */
  private static final int LAYOUT_PERSONALPROFILECOLLECTMANGALISTITEM = 101;

  private static final int LAYOUT_PERSONALPROFILECOLLECTVIDEOLIST = 102;

  private static final int LAYOUT_PERSONALPROFILECOLLECTVIDEOLISTITEM = 103;

  private static final int LAYOUT_PERSONALPROFILELIKEVIDEOLISTITEM = 104;

  private static final int LAYOUT_PERSONALPROFILENOVELLISTITEM = 105;

  private static final int LAYOUT_PERSONALRECHARGERECORDSACTIVITY = 106;

  private static final int LAYOUT_PERSONALRECHARGERECORDSITEMCOMP = 107;

  private static final int LAYOUT_PERSONALREPORTDIALOG = 108;

  private static final int LAYOUT_PERSONALRESERVATIONCATEGORYITEM = 109;

  private static final int LAYOUT_PERSONALRESERVATIONMINE = 110;

  private static final int LAYOUT_PERSONALRESERVATIONMINEITEM = 111;

  private static final int LAYOUT_PERSONALRESERVATIONMINELIST = 112;

  private static final int LAYOUT_PERSONALRESERVATIONNEW = 113;

  private static final int LAYOUT_PERSONALRESERVATIONNEWITEM = 114;

  private static final int LAYOUT_PERSONALRESERVATIONNEWITEMTITLE = 115;

  private static final int LAYOUT_PERSONALRESERVATIONNEWLIST = 116;

  private static final int LAYOUT_PERSONALSETTINGACTIVITY = 117;

  private static final int LAYOUT_PERSONALSETTINGITEMCOMP = 118;

  private static final int LAYOUT_PERSONALSETTINGITEMSTYLE1COMP = 119;

  private static final int LAYOUT_PERSONALSETTINGITEMSTYLE2COMP = 120;

  private static final int LAYOUT_PERSONALSETTINGITEMSTYLE3COMP = 121;

  private static final int LAYOUT_PERSONALSETTINGITEMSTYLE4COMP = 122;

  private static final int LAYOUT_PERSONALSETTINGITEMSTYLE5COMP = 123;

  private static final int LAYOUT_PERSONALSETTINGITEMSTYLE6COMP = 124;

  private static final int LAYOUT_PERSONALSEXCOMP = 125;

  private static final int LAYOUT_PERSONALSHARECODEDIALOG = 126;

  private static final int LAYOUT_PERSONALTELEPHONENUMDIALOGCOMP = 127;

  private static final int LAYOUT_PERSONALTESTENTRANCEDIALOG = 128;

  private static final int LAYOUT_PERSONALTHEATREHISTORYFRAGMENT = 129;

  private static final int LAYOUT_PERSONALVIDEOLIST = 130;

  private static final int LAYOUT_PERSONALVIDEOLISTEMPTY = 131;

  private static final int LAYOUT_PERSONALVIDEOLISTITEM = 132;

  private static final int LAYOUT_PERSONALWECHATLOGIN = 133;

  /**
   * 134 is the highest id and the table size used below. (134 - 1) / 50 = 2, so the third section
   * has room up to id 150. Id 151 would give 3, which the dispatch switch has no case for.
   */
  private static final int LAYOUT_THEMEFOLLOWSYSTEMSWITCHDIALOG = 134;

  /**
   * Translates an R.layout resource id into the local id above. Capacity 134 equals the number of
   * puts in the static block, so the backing arrays never grow. Both getDataBinder overloads read
   * it on every call and treat the 0 default as "unknown layout".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(134);

  static {
    // Runs once when the class is initialized, before any method can be called. Keys are this
    // module's resource ids and values are the LAYOUT_* constants. Every layout here must also
    // have an entry under its tag string in InnerLayoutIdLookup, or getLayoutId returns 0 for a
    // tag that getDataBinder accepts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_aboutus_activity, LAYOUT_PERSONALABOUTUSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_activity_center_item_comp, LAYOUT_PERSONALACTIVITYCENTERITEMCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_activity_profile_follow_fans, LAYOUT_PERSONALACTIVITYPROFILEFOLLOWFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_activity_profile_home, LAYOUT_PERSONALACTIVITYPROFILEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_activity_profile_privacy_setting, LAYOUT_PERSONALACTIVITYPROFILEPRIVACYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_activity_report, LAYOUT_PERSONALACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_activity_reservation, LAYOUT_PERSONALACTIVITYRESERVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_activity_scan_qrcode, LAYOUT_PERSONALACTIVITYSCANQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_audio_list_item, LAYOUT_PERSONALAUDIOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_auto_renew_activity, LAYOUT_PERSONALAUTORENEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_bind_phone_dialog, LAYOUT_PERSONALBINDPHONEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_by_one_key_first_login, LAYOUT_PERSONALBYONEKEYFIRSTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_camera_no_permission, LAYOUT_PERSONALCAMERANOPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_category_fragment, LAYOUT_PERSONALCATEGORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_category_item, LAYOUT_PERSONALCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_clear_cache_comp, LAYOUT_PERSONALCLEARCACHECOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_common_confirm_dialog_comp, LAYOUT_PERSONALCOMMONCONFIRMDIALOGCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_common_tips_dialog, LAYOUT_PERSONALCOMMONTIPSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_community_blog_list, LAYOUT_PERSONALCOMMUNITYBLOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_community_topic_list, LAYOUT_PERSONALCOMMUNITYTOPICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_comp_community_ai_item, LAYOUT_PERSONALCOMPCOMMUNITYAIITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_comp_community_blog_item, LAYOUT_PERSONALCOMPCOMMUNITYBLOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_comp_community_topic_item, LAYOUT_PERSONALCOMPCOMMUNITYTOPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_comp_flashlight_button, LAYOUT_PERSONALCOMPFLASHLIGHTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_comp_profile_fans, LAYOUT_PERSONALCOMPPROFILEFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_coupon_fragment, LAYOUT_PERSONALCOUPONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_coupon_item, LAYOUT_PERSONALCOUPONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_coupon_role_dialog, LAYOUT_PERSONALCOUPONROLEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_date_comp, LAYOUT_PERSONALDATECOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_developer_activity, LAYOUT_PERSONALDEVELOPERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_exit_account_dialog_comp, LAYOUT_PERSONALEXITACCOUNTDIALOGCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_favorite_item_comp, LAYOUT_PERSONALFAVORITEITEMCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_favourite_activity, LAYOUT_PERSONALFAVOURITEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_fbk_problem_type_comp, LAYOUT_PERSONALFBKPROBLEMTYPECOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_fbk_problem_type_item_comp, LAYOUT_PERSONALFBKPROBLEMTYPEITEMCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_fbk_upload_pictures_add_comp, LAYOUT_PERSONALFBKUPLOADPICTURESADDCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_fbk_upload_pictures_comp, LAYOUT_PERSONALFBKUPLOADPICTURESCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_fbk_upload_pictures_item_comp, LAYOUT_PERSONALFBKUPLOADPICTURESITEMCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_feedback_activity, LAYOUT_PERSONALFEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_filings_activity, LAYOUT_PERSONALFILINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_font_activity, LAYOUT_PERSONALFONTACTIVITY);
    // The key is the resource id of personal_fragment_2 and the value is local id 42.
    // SparseIntArray keeps keys sorted, so put order here does not affect lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_fragment_2, LAYOUT_PERSONALFRAGMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_fragment_header, LAYOUT_PERSONALFRAGMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_fragment_kandian, LAYOUT_PERSONALFRAGMENTKANDIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_fragment_profile_fans_list, LAYOUT_PERSONALFRAGMENTPROFILEFANSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_fragment_vip, LAYOUT_PERSONALFRAGMENTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_fragment_vip_kd, LAYOUT_PERSONALFRAGMENTVIPKD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_help_feedback_activity, LAYOUT_PERSONALHELPFEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_help_feedback_comp, LAYOUT_PERSONALHELPFEEDBACKCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_help_feedback_item_comp, LAYOUT_PERSONALHELPFEEDBACKITEMCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_history_activity, LAYOUT_PERSONALHISTORYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_history_empty, LAYOUT_PERSONALHISTORYEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_history_home_activity, LAYOUT_PERSONALHISTORYHOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_history_home_book_item, LAYOUT_PERSONALHISTORYHOMEBOOKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_history_home_empty_comp, LAYOUT_PERSONALHISTORYHOMEEMPTYCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_history_home_sub_fragment, LAYOUT_PERSONALHISTORYHOMESUBFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_history_home_theatre_item, LAYOUT_PERSONALHISTORYHOMETHEATREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_history_item_comp, LAYOUT_PERSONALHISTORYITEMCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_history_merged_item, LAYOUT_PERSONALHISTORYMERGEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_history_video_list, LAYOUT_PERSONALHISTORYVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_item_speed, LAYOUT_PERSONALITEMSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_kd_consume_records_comp, LAYOUT_PERSONALKDCONSUMERECORDSCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_kd_records_activity, LAYOUT_PERSONALKDRECORDSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_kd_records_fragment, LAYOUT_PERSONALKDRECORDSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_kd_records_item_comp, LAYOUT_PERSONALKDRECORDSITEMCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_login_agree_protocol_no_logo_dialog_comp, LAYOUT_PERSONALLOGINAGREEPROTOCOLNOLOGODIALOGCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_login_main_actiivty, LAYOUT_PERSONALLOGINMAINACTIIVTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_login_no_logo_by_one_key_actiivty, LAYOUT_PERSONALLOGINNOLOGOBYONEKEYACTIIVTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_login_no_logo_main_actiivty, LAYOUT_PERSONALLOGINNOLOGOMAINACTIIVTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_login_no_logo_phone_code_actiivty, LAYOUT_PERSONALLOGINNOLOGOPHONECODEACTIIVTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_login_onekey, LAYOUT_PERSONALLOGINONEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_login_onekey_privacy_tip, LAYOUT_PERSONALLOGINONEKEYPRIVACYTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_login_phone_code_input, LAYOUT_PERSONALLOGINPHONECODEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_login_way_panel, LAYOUT_PERSONALLOGINWAYPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_logout_confirm_dialog, LAYOUT_PERSONALLOGOUTCONFIRMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_logout_notice_activity, LAYOUT_PERSONALLOGOUTNOTICEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_logout_success_activity, LAYOUT_PERSONALLOGOUTSUCCESSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_manga_list_item, LAYOUT_PERSONALMANGALISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_message_activity, LAYOUT_PERSONALMESSAGEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_message_comment_fragment, LAYOUT_PERSONALMESSAGECOMMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_message_comp, LAYOUT_PERSONALMESSAGECOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_message_item_comp, LAYOUT_PERSONALMESSAGEITEMCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_message_menu_dialog, LAYOUT_PERSONALMESSAGEMENUDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_message_setting_activity, LAYOUT_PERSONALMESSAGESETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_message_tab, LAYOUT_PERSONALMESSAGETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_multiple_speed_activity, LAYOUT_PERSONALMULTIPLESPEEDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_my_account_activity, LAYOUT_PERSONALMYACCOUNTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_my_feed_back_activity, LAYOUT_PERSONALMYFEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_my_feed_back_detail_activity, LAYOUT_PERSONALMYFEEDBACKDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_my_feed_back_item_comp, LAYOUT_PERSONALMYFEEDBACKITEMCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_no_logo_login_way_panel, LAYOUT_PERSONALNOLOGOLOGINWAYPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_no_logo_wechat_login, LAYOUT_PERSONALNOLOGOWECHATLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_notice_activity, LAYOUT_PERSONALNOTICEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_notice_item_comp, LAYOUT_PERSONALNOTICEITEMCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_novel_list_item, LAYOUT_PERSONALNOVELLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_online_service_activity, LAYOUT_PERSONALONLINESERVICEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_permission_guide_dialog_comp, LAYOUT_PERSONALPERMISSIONGUIDEDIALOGCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_phone_verify_code, LAYOUT_PERSONALPHONEVERIFYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_privacy_setting_activity, LAYOUT_PERSONALPRIVACYSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_profile_collect_fragment, LAYOUT_PERSONALPROFILECOLLECTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_profile_collect_manga_list_item, LAYOUT_PERSONALPROFILECOLLECTMANGALISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_profile_collect_video_list, LAYOUT_PERSONALPROFILECOLLECTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_profile_collect_video_list_item, LAYOUT_PERSONALPROFILECOLLECTVIDEOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_profile_like_video_list_item, LAYOUT_PERSONALPROFILELIKEVIDEOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_profile_novel_list_item, LAYOUT_PERSONALPROFILENOVELLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_recharge_records_activity, LAYOUT_PERSONALRECHARGERECORDSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_recharge_records_item_comp, LAYOUT_PERSONALRECHARGERECORDSITEMCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_report_dialog, LAYOUT_PERSONALREPORTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_reservation_category_item, LAYOUT_PERSONALRESERVATIONCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_reservation_mine, LAYOUT_PERSONALRESERVATIONMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_reservation_mine_item, LAYOUT_PERSONALRESERVATIONMINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_reservation_mine_list, LAYOUT_PERSONALRESERVATIONMINELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_reservation_new, LAYOUT_PERSONALRESERVATIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_reservation_new_item, LAYOUT_PERSONALRESERVATIONNEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_reservation_new_item_title, LAYOUT_PERSONALRESERVATIONNEWITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_reservation_new_list, LAYOUT_PERSONALRESERVATIONNEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_setting_activity, LAYOUT_PERSONALSETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_setting_item_comp, LAYOUT_PERSONALSETTINGITEMCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_setting_item_style1_comp, LAYOUT_PERSONALSETTINGITEMSTYLE1COMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_setting_item_style2_comp, LAYOUT_PERSONALSETTINGITEMSTYLE2COMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_setting_item_style3_comp, LAYOUT_PERSONALSETTINGITEMSTYLE3COMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_setting_item_style4_comp, LAYOUT_PERSONALSETTINGITEMSTYLE4COMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_setting_item_style5_comp, LAYOUT_PERSONALSETTINGITEMSTYLE5COMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_setting_item_style6_comp, LAYOUT_PERSONALSETTINGITEMSTYLE6COMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_sex_comp, LAYOUT_PERSONALSEXCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_share_code_dialog, LAYOUT_PERSONALSHARECODEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_telephone_num_dialog_comp, LAYOUT_PERSONALTELEPHONENUMDIALOGCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_test_entrance_dialog, LAYOUT_PERSONALTESTENTRANCEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_theatre_history_fragment, LAYOUT_PERSONALTHEATREHISTORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_video_list, LAYOUT_PERSONALVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_video_list_empty, LAYOUT_PERSONALVIDEOLISTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_video_list_item, LAYOUT_PERSONALVIDEOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_wechat_login, LAYOUT_PERSONALWECHATLOGIN);
    // Only entry whose layout name lacks the personal_ prefix. The lookup keys on the resource id
    // alone, so the prefix plays no part in ownership.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.theme_follow_system_switch_dialog, LAYOUT_THEMEFOLLOWSYSTEMSWITCHDIALOG);
  }

  /**
   * Single-root entry point. It returns null for any layoutId missing from the table before it
   * reads the view. For a known layout it throws if the view has no tag, otherwise it delegates to
   * one section method, which builds the binding or throws on a tag mismatch.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key. A layout owned by a dependency module is
    // absent here, so localizedLayoutId is 0, the if is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed to the section method, so each case compares the same
      // object against its own expected string.
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown only for layouts this mapper owns. An unknown layoutId with an untagged view
        // still returns null, because this check sits inside the localizedLayoutId > 0 branch.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into sections of 50 ids each
      int intermediate = (localizedLayoutId - 1) / 50;
      // Worked split: local id 42 (personal_fragment_2) gives 41 / 50 = 0, section 1; 75
      // (personal_logout_confirm_dialog) gives 74 / 50 = 1, section 2; 119
      // (personal_setting_item_style1_comp) gives 118 / 50 = 2, section 3. There is no default
      // branch, so a value of 3 or more would reach the null return.
      switch(intermediate) {
        case 0:
          return getDataBinderForSection1(component, view, localizedLayoutId, tag);
        case 1:
          return getDataBinderForSection2(component, view, localizedLayoutId, tag);
        case 2:
          return getDataBinderForSection3(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for layouts this mapper does not own. A null result tells the caller that this
    // mapper has no binding for the layout.
    return null;
  }

  /**
   * Handles local ids 1 to 50. Each case accepts exactly one tag, "layout/" plus the layout name
   * plus "_0", compared with String.equals. A tag that is not a String, or differs in any
   * character, throws IllegalArgumentException. The method is public, so a direct caller may pass
   * any id; ids without a case here reach the final return null.
   */
  public final ViewDataBinding getDataBinderForSection1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 1, the lowest: (1 - 1) / 50 = 0 routes it here. A matching tag builds the binding
      // from the single root view passed in.
      case  (LAYOUT_PERSONALABOUTUSACTIVITY): {
        if ("layout/personal_aboutus_activity_0".equals(tag)) {
          return new PersonalAboutusActivityBindingImpl(component, view);
        }
        // Reached when the view is tagged but with another string, for example a tag belonging to
        // a different layout. The message joins the received tag by string concatenation, so any
        // tag object is shown through its toString.
        throw new IllegalArgumentException("The tag for personal_aboutus_activity is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALACTIVITYCENTERITEMCOMP): {
        if ("layout/personal_activity_center_item_comp_0".equals(tag)) {
          return new PersonalActivityCenterItemCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_activity_center_item_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALACTIVITYPROFILEFOLLOWFANS): {
        if ("layout/personal_activity_profile_follow_fans_0".equals(tag)) {
          return new PersonalActivityProfileFollowFansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_activity_profile_follow_fans is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALACTIVITYPROFILEHOME): {
        if ("layout/personal_activity_profile_home_0".equals(tag)) {
          return new PersonalActivityProfileHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_activity_profile_home is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALACTIVITYPROFILEPRIVACYSETTING): {
        if ("layout/personal_activity_profile_privacy_setting_0".equals(tag)) {
          return new PersonalActivityProfilePrivacySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_activity_profile_privacy_setting is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALACTIVITYREPORT): {
        if ("layout/personal_activity_report_0".equals(tag)) {
          return new PersonalActivityReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_activity_report is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALACTIVITYRESERVATION): {
        if ("layout/personal_activity_reservation_0".equals(tag)) {
          return new PersonalActivityReservationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_activity_reservation is invalid. Received: " + tag);
      }
      // Local id 8. As with every single-view case, the binding constructor receives the view
      // itself and the component unchanged. No View[] case exists for this layout, so the array
      // overload returns null for it.
      case  (LAYOUT_PERSONALACTIVITYSCANQRCODE): {
        if ("layout/personal_activity_scan_qrcode_0".equals(tag)) {
          return new PersonalActivityScanQrcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_activity_scan_qrcode is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALAUDIOLISTITEM): {
        if ("layout/personal_audio_list_item_0".equals(tag)) {
          return new PersonalAudioListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_audio_list_item is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALAUTORENEWACTIVITY): {
        if ("layout/personal_auto_renew_activity_0".equals(tag)) {
          return new PersonalAutoRenewActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_auto_renew_activity is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALBINDPHONEDIALOG): {
        if ("layout/personal_bind_phone_dialog_0".equals(tag)) {
          return new PersonalBindPhoneDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_bind_phone_dialog is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALBYONEKEYFIRSTLOGIN): {
        if ("layout/personal_by_one_key_first_login_0".equals(tag)) {
          return new PersonalByOneKeyFirstLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_by_one_key_first_login is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALCAMERANOPERMISSION): {
        if ("layout/personal_camera_no_permission_0".equals(tag)) {
          return new PersonalCameraNoPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_camera_no_permission is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALCATEGORYFRAGMENT): {
        if ("layout/personal_category_fragment_0".equals(tag)) {
          return new PersonalCategoryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_category_fragment is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALCATEGORYITEM): {
        if ("layout/personal_category_item_0".equals(tag)) {
          return new PersonalCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_category_item is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALCLEARCACHECOMP): {
        if ("layout/personal_clear_cache_comp_0".equals(tag)) {
          return new PersonalClearCacheCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_clear_cache_comp is invalid. Received: " + tag);
      }
      // First case in this section whose binding is built from a View array: the single root is
      // wrapped in a one-element array. The same layout is also handled by the View[] overload of
      // getDataBinder, which passes the caller's whole array instead.
      case  (LAYOUT_PERSONALCOMMONCONFIRMDIALOGCOMP): {
        if ("layout/personal_common_confirm_dialog_comp_0".equals(tag)) {
          return new PersonalCommonConfirmDialogCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_common_confirm_dialog_comp is invalid. Received: " + tag);
      }
      // Local id 18. Like id 17 just above, its constructor takes View[], so the one view is
      // wrapped. The tips and confirm dialog cases are the first two of the array overload's
      // switch as well.
      case  (LAYOUT_PERSONALCOMMONTIPSDIALOG): {
        if ("layout/personal_common_tips_dialog_0".equals(tag)) {
          return new PersonalCommonTipsDialogBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_common_tips_dialog is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALCOMMUNITYBLOGLIST): {
        if ("layout/personal_community_blog_list_0".equals(tag)) {
          return new PersonalCommunityBlogListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_community_blog_list is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALCOMMUNITYTOPICLIST): {
        if ("layout/personal_community_topic_list_0".equals(tag)) {
          return new PersonalCommunityTopicListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_community_topic_list is invalid. Received: " + tag);
      }
      // Ids 21, 22 and 23 (the comp_community item layouts) all take View[] constructors. Each is
      // wrapped here and also appears in the array overload, so both entry points construct the
      // same binding class.
      case  (LAYOUT_PERSONALCOMPCOMMUNITYAIITEM): {
        if ("layout/personal_comp_community_ai_item_0".equals(tag)) {
          return new PersonalCompCommunityAiItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_comp_community_ai_item is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALCOMPCOMMUNITYBLOGITEM): {
        if ("layout/personal_comp_community_blog_item_0".equals(tag)) {
          return new PersonalCompCommunityBlogItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_comp_community_blog_item is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALCOMPCOMMUNITYTOPICITEM): {
        if ("layout/personal_comp_community_topic_item_0".equals(tag)) {
          return new PersonalCompCommunityTopicItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_comp_community_topic_item is invalid. Received: " + tag);
      }
      // Local id 24. It follows three View[] cases yet uses the single-view constructor. The
      // constructor shape is set per binding class, so a case cannot copy the form of its
      // neighbours.
      case  (LAYOUT_PERSONALCOMPFLASHLIGHTBUTTON): {
        if ("layout/personal_comp_flashlight_button_0".equals(tag)) {
          return new PersonalCompFlashlightButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_comp_flashlight_button is invalid. Received: " + tag);
      }
      // Local id 25, wrapped in a one-element array like the other View[] layouts. Passing the
      // bare view here would not match the constructor this binding class takes.
      case  (LAYOUT_PERSONALCOMPPROFILEFANS): {
        if ("layout/personal_comp_profile_fans_0".equals(tag)) {
          return new PersonalCompProfileFansBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_comp_profile_fans is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALCOUPONFRAGMENT): {
        if ("layout/personal_coupon_fragment_0".equals(tag)) {
          return new PersonalCouponFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_coupon_fragment is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALCOUPONITEM): {
        if ("layout/personal_coupon_item_0".equals(tag)) {
          return new PersonalCouponItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_coupon_item is invalid. Received: " + tag);
      }
      // Local id 28, another layout built from a view array. For a View[] layout reached through
      // this single-view path, the array always has length one.
      case  (LAYOUT_PERSONALCOUPONROLEDIALOG): {
        if ("layout/personal_coupon_role_dialog_0".equals(tag)) {
          return new PersonalCouponRoleDialogBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_coupon_role_dialog is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALDATECOMP): {
        if ("layout/personal_date_comp_0".equals(tag)) {
          return new PersonalDateCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_date_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALDEVELOPERACTIVITY): {
        if ("layout/personal_developer_activity_0".equals(tag)) {
          return new PersonalDeveloperActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_developer_activity is invalid. Received: " + tag);
      }
      // Ids 31 and 32 both wrap the view in an array. Id 33, personal_favourite_activity, returns
      // to the single-view form even though its name is close to id 32.
      case  (LAYOUT_PERSONALEXITACCOUNTDIALOGCOMP): {
        if ("layout/personal_exit_account_dialog_comp_0".equals(tag)) {
          return new PersonalExitAccountDialogCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_exit_account_dialog_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALFAVORITEITEMCOMP): {
        if ("layout/personal_favorite_item_comp_0".equals(tag)) {
          return new PersonalFavoriteItemCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_favorite_item_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALFAVOURITEACTIVITY): {
        if ("layout/personal_favourite_activity_0".equals(tag)) {
          return new PersonalFavouriteActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_favourite_activity is invalid. Received: " + tag);
      }
      // Ids 34 to 38 form a run of single-view cases. Each string differs only in its middle part,
      // so mistyping one part would send valid views into the exception branch.
      case  (LAYOUT_PERSONALFBKPROBLEMTYPECOMP): {
        if ("layout/personal_fbk_problem_type_comp_0".equals(tag)) {
          return new PersonalFbkProblemTypeCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_fbk_problem_type_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALFBKPROBLEMTYPEITEMCOMP): {
        if ("layout/personal_fbk_problem_type_item_comp_0".equals(tag)) {
          return new PersonalFbkProblemTypeItemCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_fbk_problem_type_item_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALFBKUPLOADPICTURESADDCOMP): {
        if ("layout/personal_fbk_upload_pictures_add_comp_0".equals(tag)) {
          return new PersonalFbkUploadPicturesAddCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_fbk_upload_pictures_add_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALFBKUPLOADPICTURESCOMP): {
        if ("layout/personal_fbk_upload_pictures_comp_0".equals(tag)) {
          return new PersonalFbkUploadPicturesCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_fbk_upload_pictures_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALFBKUPLOADPICTURESITEMCOMP): {
        if ("layout/personal_fbk_upload_pictures_item_comp_0".equals(tag)) {
          return new PersonalFbkUploadPicturesItemCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_fbk_upload_pictures_item_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALFEEDBACKACTIVITY): {
        if ("layout/personal_feedback_activity_0".equals(tag)) {
          return new PersonalFeedbackActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_feedback_activity is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALFILINGSACTIVITY): {
        if ("layout/personal_filings_activity_0".equals(tag)) {
          return new PersonalFilingsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_filings_activity is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALFONTACTIVITY): {
        if ("layout/personal_font_activity_0".equals(tag)) {
          return new PersonalFontActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_font_activity is invalid. Received: " + tag);
      }
      // The expected tag is the layout name with "_0" appended, giving "personal_fragment_2_0".
      // The "_2" belongs to the name, not to the suffix, and a tag ending in "_2" alone would be
      // rejected.
      case  (LAYOUT_PERSONALFRAGMENT2): {
        if ("layout/personal_fragment_2_0".equals(tag)) {
          return new PersonalFragment2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_fragment_2 is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALFRAGMENTHEADER): {
        if ("layout/personal_fragment_header_0".equals(tag)) {
          return new PersonalFragmentHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_fragment_header is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALFRAGMENTKANDIAN): {
        if ("layout/personal_fragment_kandian_0".equals(tag)) {
          return new PersonalFragmentKandianBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_fragment_kandian is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALFRAGMENTPROFILEFANSLIST): {
        if ("layout/personal_fragment_profile_fans_list_0".equals(tag)) {
          return new PersonalFragmentProfileFansListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_fragment_profile_fans_list is invalid. Received: " + tag);
      }
      // Local id 46 uses a View[] constructor, while id 47 right after it uses a single view. Each
      // layout has its own binding class and constructor form.
      case  (LAYOUT_PERSONALFRAGMENTVIP): {
        if ("layout/personal_fragment_vip_0".equals(tag)) {
          return new PersonalFragmentVipBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_fragment_vip is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALFRAGMENTVIPKD): {
        if ("layout/personal_fragment_vip_kd_0".equals(tag)) {
          return new PersonalFragmentVipKdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_fragment_vip_kd is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALHELPFEEDBACKACTIVITY): {
        if ("layout/personal_help_feedback_activity_0".equals(tag)) {
          return new PersonalHelpFeedbackActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_help_feedback_activity is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALHELPFEEDBACKCOMP): {
        if ("layout/personal_help_feedback_comp_0".equals(tag)) {
          return new PersonalHelpFeedbackCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_help_feedback_comp is invalid. Received: " + tag);
      }
      // Local id 50, the last case of the first section, with a View[] constructor. Any id above
      // 50 never reaches this switch through getDataBinder, because (id - 1) / 50 would be at
      // least 1.
      case  (LAYOUT_PERSONALHELPFEEDBACKITEMCOMP): {
        if ("layout/personal_help_feedback_item_comp_0".equals(tag)) {
          return new PersonalHelpFeedbackItemCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_help_feedback_item_comp is invalid. Received: " + tag);
      }
    }
    // Reached only when a direct caller passes an id with no case here, for example 51. The
    // dispatcher itself sends only ids 1 to 50 to this method.
    return null;
  }

  /**
   * Handles local ids 51 to 100, using the same rule as the first section: one accepted tag per
   * layout, a binding on a match and IllegalArgumentException otherwise. Ids outside that range
   * fall through to null.
   */
  public final ViewDataBinding getDataBinderForSection2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 51: (51 - 1) / 50 = 1 makes this the first case the dispatcher can reach in this
      // method.
      case  (LAYOUT_PERSONALHISTORYACTIVITY): {
        if ("layout/personal_history_activity_0".equals(tag)) {
          return new PersonalHistoryActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_history_activity is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALHISTORYEMPTY): {
        if ("layout/personal_history_empty_0".equals(tag)) {
          return new PersonalHistoryEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_history_empty is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALHISTORYHOMEACTIVITY): {
        if ("layout/personal_history_home_activity_0".equals(tag)) {
          return new PersonalHistoryHomeActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_history_home_activity is invalid. Received: " + tag);
      }
      // Ids 54, 55 and 57 (the history_home book, empty and theatre layouts) wrap the view in an
      // array. Id 56, the sub-fragment between them, uses the plain view.
      case  (LAYOUT_PERSONALHISTORYHOMEBOOKITEM): {
        if ("layout/personal_history_home_book_item_0".equals(tag)) {
          return new PersonalHistoryHomeBookItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_history_home_book_item is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALHISTORYHOMEEMPTYCOMP): {
        if ("layout/personal_history_home_empty_comp_0".equals(tag)) {
          return new PersonalHistoryHomeEmptyCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_history_home_empty_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALHISTORYHOMESUBFRAGMENT): {
        if ("layout/personal_history_home_sub_fragment_0".equals(tag)) {
          return new PersonalHistoryHomeSubFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_history_home_sub_fragment is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALHISTORYHOMETHEATREITEM): {
        if ("layout/personal_history_home_theatre_item_0".equals(tag)) {
          return new PersonalHistoryHomeTheatreItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_history_home_theatre_item is invalid. Received: " + tag);
      }
      // Local id 58 also takes a View[] constructor and has a matching case in the array overload.
      // Id 59, the merged item right below, does not.
      case  (LAYOUT_PERSONALHISTORYITEMCOMP): {
        if ("layout/personal_history_item_comp_0".equals(tag)) {
          return new PersonalHistoryItemCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_history_item_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALHISTORYMERGEDITEM): {
        if ("layout/personal_history_merged_item_0".equals(tag)) {
          return new PersonalHistoryMergedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_history_merged_item is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALHISTORYVIDEOLIST): {
        if ("layout/personal_history_video_list_0".equals(tag)) {
          return new PersonalHistoryVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_history_video_list is invalid. Received: " + tag);
      }
      // Local id 61. Its name has no history prefix, yet it sits after the history group because
      // local ids follow the alphabetical order of layout names.
      case  (LAYOUT_PERSONALITEMSPEED): {
        if ("layout/personal_item_speed_0".equals(tag)) {
          return new PersonalItemSpeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_item_speed is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALKDCONSUMERECORDSCOMP): {
        if ("layout/personal_kd_consume_records_comp_0".equals(tag)) {
          return new PersonalKdConsumeRecordsCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_kd_consume_records_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALKDRECORDSACTIVITY): {
        if ("layout/personal_kd_records_activity_0".equals(tag)) {
          return new PersonalKdRecordsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_kd_records_activity is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALKDRECORDSFRAGMENT): {
        if ("layout/personal_kd_records_fragment_0".equals(tag)) {
          return new PersonalKdRecordsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_kd_records_fragment is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALKDRECORDSITEMCOMP): {
        if ("layout/personal_kd_records_item_comp_0".equals(tag)) {
          return new PersonalKdRecordsItemCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_kd_records_item_comp is invalid. Received: " + tag);
      }
      // Local id 66, the longest tag string in this section. String.equals requires an exact
      // match, so a single missing underscore in the view's tag ends in the exception below.
      case  (LAYOUT_PERSONALLOGINAGREEPROTOCOLNOLOGODIALOGCOMP): {
        if ("layout/personal_login_agree_protocol_no_logo_dialog_comp_0".equals(tag)) {
          return new PersonalLoginAgreeProtocolNoLogoDialogCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_login_agree_protocol_no_logo_dialog_comp is invalid. Received: " + tag);
      }
      // The misspelled "actiivty" appears in both the constant and the tag string because both
      // must agree with the resource name. Correcting only the string would make every view of
      // this layout fail the check.
      case  (LAYOUT_PERSONALLOGINMAINACTIIVTY): {
        if ("layout/personal_login_main_actiivty_0".equals(tag)) {
          return new PersonalLoginMainActiivtyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_login_main_actiivty is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALLOGINNOLOGOBYONEKEYACTIIVTY): {
        if ("layout/personal_login_no_logo_by_one_key_actiivty_0".equals(tag)) {
          return new PersonalLoginNoLogoByOneKeyActiivtyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_login_no_logo_by_one_key_actiivty is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALLOGINNOLOGOMAINACTIIVTY): {
        if ("layout/personal_login_no_logo_main_actiivty_0".equals(tag)) {
          return new PersonalLoginNoLogoMainActiivtyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_login_no_logo_main_actiivty is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALLOGINNOLOGOPHONECODEACTIIVTY): {
        if ("layout/personal_login_no_logo_phone_code_actiivty_0".equals(tag)) {
          return new PersonalLoginNoLogoPhoneCodeActiivtyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_login_no_logo_phone_code_actiivty is invalid. Received: " + tag);
      }
      // Ids 71 and 72 differ only by the "_privacy_tip" suffix. Because the comparison is exact
      // rather than a prefix test, a tag for one never matches the other.
      case  (LAYOUT_PERSONALLOGINONEKEY): {
        if ("layout/personal_login_onekey_0".equals(tag)) {
          return new PersonalLoginOnekeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_login_onekey is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALLOGINONEKEYPRIVACYTIP): {
        if ("layout/personal_login_onekey_privacy_tip_0".equals(tag)) {
          return new PersonalLoginOnekeyPrivacyTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_login_onekey_privacy_tip is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALLOGINPHONECODEINPUT): {
        if ("layout/personal_login_phone_code_input_0".equals(tag)) {
          return new PersonalLoginPhoneCodeInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_login_phone_code_input is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALLOGINWAYPANEL): {
        if ("layout/personal_login_way_panel_0".equals(tag)) {
          return new PersonalLoginWayPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_login_way_panel is invalid. Received: " + tag);
      }
      // Local id 75: (75 - 1) / 50 = 1. It is a View[] layout in this section, so it is built from
      // a one-element array here and from the caller's array in the overload.
      case  (LAYOUT_PERSONALLOGOUTCONFIRMDIALOG): {
        if ("layout/personal_logout_confirm_dialog_0".equals(tag)) {
          return new PersonalLogoutConfirmDialogBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_logout_confirm_dialog is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALLOGOUTNOTICEACTIVITY): {
        if ("layout/personal_logout_notice_activity_0".equals(tag)) {
          return new PersonalLogoutNoticeActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_logout_notice_activity is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALLOGOUTSUCCESSACTIVITY): {
        if ("layout/personal_logout_success_activity_0".equals(tag)) {
          return new PersonalLogoutSuccessActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_logout_success_activity is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALMANGALISTITEM): {
        if ("layout/personal_manga_list_item_0".equals(tag)) {
          return new PersonalMangaListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_manga_list_item is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALMESSAGEACTIVITY): {
        if ("layout/personal_message_activity_0".equals(tag)) {
          return new PersonalMessageActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_message_activity is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALMESSAGECOMMENTFRAGMENT): {
        if ("layout/personal_message_comment_fragment_0".equals(tag)) {
          return new PersonalMessageCommentFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_message_comment_fragment is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALMESSAGECOMP): {
        if ("layout/personal_message_comp_0".equals(tag)) {
          return new PersonalMessageCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_message_comp is invalid. Received: " + tag);
      }
      // Ids 82 and 83 both wrap the view in an array. The neighbouring message layouts (81, 84,
      // 85) use single-view constructors.
      case  (LAYOUT_PERSONALMESSAGEITEMCOMP): {
        if ("layout/personal_message_item_comp_0".equals(tag)) {
          return new PersonalMessageItemCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_message_item_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALMESSAGEMENUDIALOG): {
        if ("layout/personal_message_menu_dialog_0".equals(tag)) {
          return new PersonalMessageMenuDialogBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_message_menu_dialog is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALMESSAGESETTINGACTIVITY): {
        if ("layout/personal_message_setting_activity_0".equals(tag)) {
          return new PersonalMessageSettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_message_setting_activity is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALMESSAGETAB): {
        if ("layout/personal_message_tab_0".equals(tag)) {
          return new PersonalMessageTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_message_tab is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALMULTIPLESPEEDACTIVITY): {
        if ("layout/personal_multiple_speed_activity_0".equals(tag)) {
          return new PersonalMultipleSpeedActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_multiple_speed_activity is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALMYACCOUNTACTIVITY): {
        if ("layout/personal_my_account_activity_0".equals(tag)) {
          return new PersonalMyAccountActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_my_account_activity is invalid. Received: " + tag);
      }
      // The tag reads "my_feed_back" with the underscores of the resource name, matching the
      // constant's name. A tag written as "feedback" would not match.
      case  (LAYOUT_PERSONALMYFEEDBACKACTIVITY): {
        if ("layout/personal_my_feed_back_activity_0".equals(tag)) {
          return new PersonalMyFeedBackActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_my_feed_back_activity is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALMYFEEDBACKDETAILACTIVITY): {
        if ("layout/personal_my_feed_back_detail_activity_0".equals(tag)) {
          return new PersonalMyFeedBackDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_my_feed_back_detail_activity is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALMYFEEDBACKITEMCOMP): {
        if ("layout/personal_my_feed_back_item_comp_0".equals(tag)) {
          return new PersonalMyFeedBackItemCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_my_feed_back_item_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALNOLOGOLOGINWAYPANEL): {
        if ("layout/personal_no_logo_login_way_panel_0".equals(tag)) {
          return new PersonalNoLogoLoginWayPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_no_logo_login_way_panel is invalid. Received: " + tag);
      }
      // Local id 92 has a no_logo variant of the layout at id 133. The two are separate layouts
      // with separate tags and binding classes, and they sit in different sections.
      case  (LAYOUT_PERSONALNOLOGOWECHATLOGIN): {
        if ("layout/personal_no_logo_wechat_login_0".equals(tag)) {
          return new PersonalNoLogoWechatLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_no_logo_wechat_login is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALNOTICEACTIVITY): {
        if ("layout/personal_notice_activity_0".equals(tag)) {
          return new PersonalNoticeActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_notice_activity is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALNOTICEITEMCOMP): {
        if ("layout/personal_notice_item_comp_0".equals(tag)) {
          return new PersonalNoticeItemCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_notice_item_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALNOVELLISTITEM): {
        if ("layout/personal_novel_list_item_0".equals(tag)) {
          return new PersonalNovelListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_novel_list_item is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALONLINESERVICEACTIVITY): {
        if ("layout/personal_online_service_activity_0".equals(tag)) {
          return new PersonalOnlineServiceActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_online_service_activity is invalid. Received: " + tag);
      }
      // Local id 97. Despite "dialog" in its name it takes the plain view, unlike most dialog
      // layouts here. The name says nothing about which constructor a binding uses.
      case  (LAYOUT_PERSONALPERMISSIONGUIDEDIALOGCOMP): {
        if ("layout/personal_permission_guide_dialog_comp_0".equals(tag)) {
          return new PersonalPermissionGuideDialogCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_permission_guide_dialog_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALPHONEVERIFYCODE): {
        if ("layout/personal_phone_verify_code_0".equals(tag)) {
          return new PersonalPhoneVerifyCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_phone_verify_code is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALPRIVACYSETTINGACTIVITY): {
        if ("layout/personal_privacy_setting_activity_0".equals(tag)) {
          return new PersonalPrivacySettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_privacy_setting_activity is invalid. Received: " + tag);
      }
      // Local id 100: (100 - 1) / 50 = 1, so it is the last case the dispatcher can reach in this
      // method.
      case  (LAYOUT_PERSONALPROFILECOLLECTFRAGMENT): {
        if ("layout/personal_profile_collect_fragment_0".equals(tag)) {
          return new PersonalProfileCollectFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_profile_collect_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only by a direct call with an id outside 51 to 100, since getDataBinder sends only
    // that range here.
    return null;
  }

  /**
   * Handles local ids 101 to 134. Nine of the ids 116 to 134 are unused, so up to 150 this is the
   * section a new layout would land in. The tag rule is the same as in the other two sections.
   */
  public final ViewDataBinding getDataBinderForSection3(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 101: (101 - 1) / 50 = 2 makes this the first case reachable in the third section.
      case  (LAYOUT_PERSONALPROFILECOLLECTMANGALISTITEM): {
        if ("layout/personal_profile_collect_manga_list_item_0".equals(tag)) {
          return new PersonalProfileCollectMangaListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_profile_collect_manga_list_item is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALPROFILECOLLECTVIDEOLIST): {
        if ("layout/personal_profile_collect_video_list_0".equals(tag)) {
          return new PersonalProfileCollectVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_profile_collect_video_list is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALPROFILECOLLECTVIDEOLISTITEM): {
        if ("layout/personal_profile_collect_video_list_item_0".equals(tag)) {
          return new PersonalProfileCollectVideoListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_profile_collect_video_list_item is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALPROFILELIKEVIDEOLISTITEM): {
        if ("layout/personal_profile_like_video_list_item_0".equals(tag)) {
          return new PersonalProfileLikeVideoListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_profile_like_video_list_item is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALPROFILENOVELLISTITEM): {
        if ("layout/personal_profile_novel_list_item_0".equals(tag)) {
          return new PersonalProfileNovelListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_profile_novel_list_item is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALRECHARGERECORDSACTIVITY): {
        if ("layout/personal_recharge_records_activity_0".equals(tag)) {
          return new PersonalRechargeRecordsActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_recharge_records_activity is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALRECHARGERECORDSITEMCOMP): {
        if ("layout/personal_recharge_records_item_comp_0".equals(tag)) {
          return new PersonalRechargeRecordsItemCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_recharge_records_item_comp is invalid. Received: " + tag);
      }
      // Local id 108. Its tag is "layout/personal_report_dialog_0"; id 6,
      // personal_activity_report, is a different layout with its own tag, so one never satisfies
      // the other.
      case  (LAYOUT_PERSONALREPORTDIALOG): {
        if ("layout/personal_report_dialog_0".equals(tag)) {
          return new PersonalReportDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_report_dialog is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALRESERVATIONCATEGORYITEM): {
        if ("layout/personal_reservation_category_item_0".equals(tag)) {
          return new PersonalReservationCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_reservation_category_item is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALRESERVATIONMINE): {
        if ("layout/personal_reservation_mine_0".equals(tag)) {
          return new PersonalReservationMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_reservation_mine is invalid. Received: " + tag);
      }
      // Local id 111, built from a one-element view array. Ids 114 and 115 below also take View[],
      // while 110, 112, 113 and 116 take the plain view.
      case  (LAYOUT_PERSONALRESERVATIONMINEITEM): {
        if ("layout/personal_reservation_mine_item_0".equals(tag)) {
          return new PersonalReservationMineItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_reservation_mine_item is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALRESERVATIONMINELIST): {
        if ("layout/personal_reservation_mine_list_0".equals(tag)) {
          return new PersonalReservationMineListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_reservation_mine_list is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALRESERVATIONNEW): {
        if ("layout/personal_reservation_new_0".equals(tag)) {
          return new PersonalReservationNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_reservation_new is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALRESERVATIONNEWITEM): {
        if ("layout/personal_reservation_new_item_0".equals(tag)) {
          return new PersonalReservationNewItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_reservation_new_item is invalid. Received: " + tag);
      }
      // Local id 115. Its name extends id 114's name, but matching is exact, so
      // "personal_reservation_new_item_0" is refused here and accepted only at id 114.
      case  (LAYOUT_PERSONALRESERVATIONNEWITEMTITLE): {
        if ("layout/personal_reservation_new_item_title_0".equals(tag)) {
          return new PersonalReservationNewItemTitleBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_reservation_new_item_title is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALRESERVATIONNEWLIST): {
        if ("layout/personal_reservation_new_list_0".equals(tag)) {
          return new PersonalReservationNewListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_reservation_new_list is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALSETTINGACTIVITY): {
        if ("layout/personal_setting_activity_0".equals(tag)) {
          return new PersonalSettingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_setting_activity is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALSETTINGITEMCOMP): {
        if ("layout/personal_setting_item_comp_0".equals(tag)) {
          return new PersonalSettingItemCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_setting_item_comp is invalid. Received: " + tag);
      }
      // Ids 119 to 124 are six separate layouts with their own binding classes. A tag naming one
      // style number is rejected by every other style case.
      case  (LAYOUT_PERSONALSETTINGITEMSTYLE1COMP): {
        if ("layout/personal_setting_item_style1_comp_0".equals(tag)) {
          return new PersonalSettingItemStyle1CompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_setting_item_style1_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALSETTINGITEMSTYLE2COMP): {
        if ("layout/personal_setting_item_style2_comp_0".equals(tag)) {
          return new PersonalSettingItemStyle2CompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_setting_item_style2_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALSETTINGITEMSTYLE3COMP): {
        if ("layout/personal_setting_item_style3_comp_0".equals(tag)) {
          return new PersonalSettingItemStyle3CompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_setting_item_style3_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALSETTINGITEMSTYLE4COMP): {
        if ("layout/personal_setting_item_style4_comp_0".equals(tag)) {
          return new PersonalSettingItemStyle4CompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_setting_item_style4_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALSETTINGITEMSTYLE5COMP): {
        if ("layout/personal_setting_item_style5_comp_0".equals(tag)) {
          return new PersonalSettingItemStyle5CompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_setting_item_style5_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALSETTINGITEMSTYLE6COMP): {
        if ("layout/personal_setting_item_style6_comp_0".equals(tag)) {
          return new PersonalSettingItemStyle6CompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_setting_item_style6_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALSEXCOMP): {
        if ("layout/personal_sex_comp_0".equals(tag)) {
          return new PersonalSexCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_sex_comp is invalid. Received: " + tag);
      }
      // Ids 126, 127 and 128 are consecutive View[] cases. They wrap the single root here and also
      // appear, in the same order, in the array overload.
      case  (LAYOUT_PERSONALSHARECODEDIALOG): {
        if ("layout/personal_share_code_dialog_0".equals(tag)) {
          return new PersonalShareCodeDialogBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_share_code_dialog is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALTELEPHONENUMDIALOGCOMP): {
        if ("layout/personal_telephone_num_dialog_comp_0".equals(tag)) {
          return new PersonalTelephoneNumDialogCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_telephone_num_dialog_comp is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALTESTENTRANCEDIALOG): {
        if ("layout/personal_test_entrance_dialog_0".equals(tag)) {
          return new PersonalTestEntranceDialogBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for personal_test_entrance_dialog is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALTHEATREHISTORYFRAGMENT): {
        if ("layout/personal_theatre_history_fragment_0".equals(tag)) {
          return new PersonalTheatreHistoryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_theatre_history_fragment is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALVIDEOLIST): {
        if ("layout/personal_video_list_0".equals(tag)) {
          return new PersonalVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_video_list is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALVIDEOLISTEMPTY): {
        if ("layout/personal_video_list_empty_0".equals(tag)) {
          return new PersonalVideoListEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_video_list_empty is invalid. Received: " + tag);
      }
      // Ids 130 to 132 share the prefix personal_video_list. Because of the "_0" suffix and the
      // exact comparison, "layout/personal_video_list_0" can only match id 130.
      case  (LAYOUT_PERSONALVIDEOLISTITEM): {
        if ("layout/personal_video_list_item_0".equals(tag)) {
          return new PersonalVideoListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_video_list_item is invalid. Received: " + tag);
      }
      case  (LAYOUT_PERSONALWECHATLOGIN): {
        if ("layout/personal_wechat_login_0".equals(tag)) {
          return new PersonalWechatLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_wechat_login is invalid. Received: " + tag);
      }
      // Local id 134, the highest: (134 - 1) / 50 = 2. This layout lacks the personal_ prefix but
      // is routed the same way as the rest.
      case  (LAYOUT_THEMEFOLLOWSYSTEMSWITCHDIALOG): {
        if ("layout/theme_follow_system_switch_dialog_0".equals(tag)) {
          return new ThemeFollowSystemSwitchDialogBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for theme_follow_system_switch_dialog is invalid. Received: " + tag);
      }
    }
    // Reached only by a direct call with an id outside 101 to 134.
    return null;
  }

  /**
   * Entry point for layouts inflated as several root views. It checks the tag of the first view
   * only and covers just the layouts whose bindings take View[]; every other owned layout gets
   * null here, after the tag check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for a null or empty array before any lookup, so views[0] below is never read
    // from an empty array.
    if(views == null || views.length == 0) {
        return null;
    }
    // Uses the same resource-to-local-id table as the single-view overload. The ids are not split
    // into sections here, because this switch holds only the View[] layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] supplies the tag. Tags on the remaining views are not examined, and the
      // whole array goes unchanged to the binding constructor.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Thrown for any owned layout whose first view is untagged, including layouts such as
        // personal_aboutus_activity (id 1) that have no case below and would otherwise return
        // null.
        throw new RuntimeException("view must have a tag");
      }
      // Cases run in ascending local id, from 17 up to 134. A layout whose binding takes View[]
      // must appear both here and, wrapped, in its section method, or one of the two entry points
      // returns null for it.
      switch(localizedLayoutId) {
        // Local id 17. The same tag string as in the single-view path is required; only the
        // argument differs, the caller's array rather than a one-element wrapper.
        case  (LAYOUT_PERSONALCOMMONCONFIRMDIALOGCOMP): {
          if ("layout/personal_common_confirm_dialog_comp_0".equals(tag)) {
            return new PersonalCommonConfirmDialogCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_common_confirm_dialog_comp is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALCOMMONTIPSDIALOG): {
          if ("layout/personal_common_tips_dialog_0".equals(tag)) {
            return new PersonalCommonTipsDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_common_tips_dialog is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALCOMPCOMMUNITYAIITEM): {
          if ("layout/personal_comp_community_ai_item_0".equals(tag)) {
            return new PersonalCompCommunityAiItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_comp_community_ai_item is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALCOMPCOMMUNITYBLOGITEM): {
          if ("layout/personal_comp_community_blog_item_0".equals(tag)) {
            return new PersonalCompCommunityBlogItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_comp_community_blog_item is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALCOMPCOMMUNITYTOPICITEM): {
          if ("layout/personal_comp_community_topic_item_0".equals(tag)) {
            return new PersonalCompCommunityTopicItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_comp_community_topic_item is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALCOMPPROFILEFANS): {
          if ("layout/personal_comp_profile_fans_0".equals(tag)) {
            return new PersonalCompProfileFansBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_comp_profile_fans is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALCOUPONROLEDIALOG): {
          if ("layout/personal_coupon_role_dialog_0".equals(tag)) {
            return new PersonalCouponRoleDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_coupon_role_dialog is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALEXITACCOUNTDIALOGCOMP): {
          if ("layout/personal_exit_account_dialog_comp_0".equals(tag)) {
            return new PersonalExitAccountDialogCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_exit_account_dialog_comp is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALFAVORITEITEMCOMP): {
          if ("layout/personal_favorite_item_comp_0".equals(tag)) {
            return new PersonalFavoriteItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_favorite_item_comp is invalid. Received: " + tag);
        }
        // Local id 46. This is the only fragment-named layout in this switch; id 47,
        // personal_fragment_vip_kd, has no case here, so an array of its views yields null.
        case  (LAYOUT_PERSONALFRAGMENTVIP): {
          if ("layout/personal_fragment_vip_0".equals(tag)) {
            return new PersonalFragmentVipBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_fragment_vip is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALHELPFEEDBACKITEMCOMP): {
          if ("layout/personal_help_feedback_item_comp_0".equals(tag)) {
            return new PersonalHelpFeedbackItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_help_feedback_item_comp is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALHISTORYHOMEBOOKITEM): {
          if ("layout/personal_history_home_book_item_0".equals(tag)) {
            return new PersonalHistoryHomeBookItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_history_home_book_item is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALHISTORYHOMEEMPTYCOMP): {
          if ("layout/personal_history_home_empty_comp_0".equals(tag)) {
            return new PersonalHistoryHomeEmptyCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_history_home_empty_comp is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALHISTORYHOMETHEATREITEM): {
          if ("layout/personal_history_home_theatre_item_0".equals(tag)) {
            return new PersonalHistoryHomeTheatreItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_history_home_theatre_item is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALHISTORYITEMCOMP): {
          if ("layout/personal_history_item_comp_0".equals(tag)) {
            return new PersonalHistoryItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_history_item_comp is invalid. Received: " + tag);
        }
        // Local id 66, handled with the same exact-match rule. A mismatch throws even though the
        // views array is otherwise valid.
        case  (LAYOUT_PERSONALLOGINAGREEPROTOCOLNOLOGODIALOGCOMP): {
          if ("layout/personal_login_agree_protocol_no_logo_dialog_comp_0".equals(tag)) {
            return new PersonalLoginAgreeProtocolNoLogoDialogCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_login_agree_protocol_no_logo_dialog_comp is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALLOGOUTCONFIRMDIALOG): {
          if ("layout/personal_logout_confirm_dialog_0".equals(tag)) {
            return new PersonalLogoutConfirmDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_logout_confirm_dialog is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALMESSAGEITEMCOMP): {
          if ("layout/personal_message_item_comp_0".equals(tag)) {
            return new PersonalMessageItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_message_item_comp is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALMESSAGEMENUDIALOG): {
          if ("layout/personal_message_menu_dialog_0".equals(tag)) {
            return new PersonalMessageMenuDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_message_menu_dialog is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALRESERVATIONMINEITEM): {
          if ("layout/personal_reservation_mine_item_0".equals(tag)) {
            return new PersonalReservationMineItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_reservation_mine_item is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALRESERVATIONNEWITEM): {
          if ("layout/personal_reservation_new_item_0".equals(tag)) {
            return new PersonalReservationNewItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_reservation_new_item is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALRESERVATIONNEWITEMTITLE): {
          if ("layout/personal_reservation_new_item_title_0".equals(tag)) {
            return new PersonalReservationNewItemTitleBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_reservation_new_item_title is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALSHARECODEDIALOG): {
          if ("layout/personal_share_code_dialog_0".equals(tag)) {
            return new PersonalShareCodeDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_share_code_dialog is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALTELEPHONENUMDIALOGCOMP): {
          if ("layout/personal_telephone_num_dialog_comp_0".equals(tag)) {
            return new PersonalTelephoneNumDialogCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_telephone_num_dialog_comp is invalid. Received: " + tag);
        }
        case  (LAYOUT_PERSONALTESTENTRANCEDIALOG): {
          if ("layout/personal_test_entrance_dialog_0".equals(tag)) {
            return new PersonalTestEntranceDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for personal_test_entrance_dialog is invalid. Received: " + tag);
        }
        // Local id 134, the last case. A known layout that reaches the end of this switch without
        // a case falls to the null return below.
        case  (LAYOUT_THEMEFOLLOWSYSTEMSWITCHDIALOG): {
          if ("layout/theme_follow_system_switch_dialog_0".equals(tag)) {
            return new ThemeFollowSystemSwitchDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for theme_follow_system_switch_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts, for owned layouts with no View[] case, and for null or empty
    // input after the earlier return.
    return null;
  }

  /**
   * Reverse of the binding lookup: a tag string to its R.layout resource id. Example:
   * "layout/personal_sex_comp_0" returns R.layout.personal_sex_comp, while
   * "layout/personal_sex_comp" without the "_0" suffix is not a key and returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so this early return keeps a null tag from being looked up and
    // answers 0 directly.
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup here is what first initializes that nested class and fills its
    // map, under Java's lazy class initialization rules.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing tag yields null from the map, which would throw if unboxed. The conditional turns
    // that case into 0, the same "not found" value the SparseIntArray lookups use.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. Only id 0 has an entry ("_all");
   * SparseArray.get returns null for any other id, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of dependency modules so that bindings for their layouts can be resolved
   * too. A fresh list of fresh mapper instances is built on every call; nothing is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 24 equals the number of add calls below, so the list is filled without
    // growing.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
    // The androidx base-adapters mapper comes first. The rest follow in a fixed order, which
    // becomes the order of the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanvivio.base.DataBinderMapperImpl());
    result.add(new com.dz.business.base.DataBinderMapperImpl());
    result.add(new com.dz.business.bcommon.DataBinderMapperImpl());
    result.add(new com.dz.business.bridge.DataBinderMapperImpl());
    result.add(new com.dz.business.reader.repository.DataBinderMapperImpl());
    result.add(new com.dz.business.track.DataBinderMapperImpl());
    result.add(new com.dz.foundation.base.DataBinderMapperImpl());
    result.add(new com.dz.foundation.event.DataBinderMapperImpl());
    result.add(new com.dz.foundation.imageloader.DataBinderMapperImpl());
    result.add(new com.dz.foundation.network.DataBinderMapperImpl());
    result.add(new com.dz.foundation.networkEngine.DataBinderMapperImpl());
    result.add(new com.dz.foundation.router.DataBinderMapperImpl());
    result.add(new com.dz.foundation.ui.DataBinderMapperImpl());
    result.add(new com.dz.platform.abtest.DataBinderMapperImpl());
    result.add(new com.dz.platform.ad.DataBinderMapperImpl());
    result.add(new com.dz.platform.common.DataBinderMapperImpl());
    result.add(new com.dz.platform.hume.base.DataBinderMapperImpl());
    result.add(new com.dz.platform.login.DataBinderMapperImpl());
    result.add(new com.dz.platform.pay.base.DataBinderMapperImpl());
    result.add(new com.dz.platform.pay.paycore.DataBinderMapperImpl());
    result.add(new com.dz.platform.player.DataBinderMapperImpl());
    result.add(new com.dz.platform.share.base.DataBinderMapperImpl());
    result.add(new com.dz.platform.uplog.DataBinderMapperImpl());
    // The list is a new ArrayList, so a caller may change it without affecting later calls.
    return result;
  }

  /**
   * Binding-variable id to name table used by convertBrIdToString. Holds one entry, so the
   * capacity of 1 is exact.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only variable id this module registers; every other id has no name here.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag string to resource id table behind getLayoutId. It holds the same 134 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag instead of resource id. With capacity 134 and the
   * default load factor 0.75, HashMap sizes its table to 256 buckets with a resize threshold of
   * 192, so the 134 puts never trigger a rehash.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(134);

    static {
      // Each key is the exact tag the section methods accept for that layout, so getLayoutId and
      // getDataBinder agree on which strings are valid.
      sKeys.put("layout/personal_aboutus_activity_0", R.layout.personal_aboutus_activity);
      sKeys.put("layout/personal_activity_center_item_comp_0", R.layout.personal_activity_center_item_comp);
      sKeys.put("layout/personal_activity_profile_follow_fans_0", R.layout.personal_activity_profile_follow_fans);
      sKeys.put("layout/personal_activity_profile_home_0", R.layout.personal_activity_profile_home);
      sKeys.put("layout/personal_activity_profile_privacy_setting_0", R.layout.personal_activity_profile_privacy_setting);
      sKeys.put("layout/personal_activity_report_0", R.layout.personal_activity_report);
      sKeys.put("layout/personal_activity_reservation_0", R.layout.personal_activity_reservation);
      sKeys.put("layout/personal_activity_scan_qrcode_0", R.layout.personal_activity_scan_qrcode);
      sKeys.put("layout/personal_audio_list_item_0", R.layout.personal_audio_list_item);
      sKeys.put("layout/personal_auto_renew_activity_0", R.layout.personal_auto_renew_activity);
      sKeys.put("layout/personal_bind_phone_dialog_0", R.layout.personal_bind_phone_dialog);
      sKeys.put("layout/personal_by_one_key_first_login_0", R.layout.personal_by_one_key_first_login);
      sKeys.put("layout/personal_camera_no_permission_0", R.layout.personal_camera_no_permission);
      sKeys.put("layout/personal_category_fragment_0", R.layout.personal_category_fragment);
      sKeys.put("layout/personal_category_item_0", R.layout.personal_category_item);
      sKeys.put("layout/personal_clear_cache_comp_0", R.layout.personal_clear_cache_comp);
      sKeys.put("layout/personal_common_confirm_dialog_comp_0", R.layout.personal_common_confirm_dialog_comp);
      sKeys.put("layout/personal_common_tips_dialog_0", R.layout.personal_common_tips_dialog);
      sKeys.put("layout/personal_community_blog_list_0", R.layout.personal_community_blog_list);
      sKeys.put("layout/personal_community_topic_list_0", R.layout.personal_community_topic_list);
      sKeys.put("layout/personal_comp_community_ai_item_0", R.layout.personal_comp_community_ai_item);
      sKeys.put("layout/personal_comp_community_blog_item_0", R.layout.personal_comp_community_blog_item);
      sKeys.put("layout/personal_comp_community_topic_item_0", R.layout.personal_comp_community_topic_item);
      sKeys.put("layout/personal_comp_flashlight_button_0", R.layout.personal_comp_flashlight_button);
      sKeys.put("layout/personal_comp_profile_fans_0", R.layout.personal_comp_profile_fans);
      sKeys.put("layout/personal_coupon_fragment_0", R.layout.personal_coupon_fragment);
      sKeys.put("layout/personal_coupon_item_0", R.layout.personal_coupon_item);
      sKeys.put("layout/personal_coupon_role_dialog_0", R.layout.personal_coupon_role_dialog);
      sKeys.put("layout/personal_date_comp_0", R.layout.personal_date_comp);
      sKeys.put("layout/personal_developer_activity_0", R.layout.personal_developer_activity);
      sKeys.put("layout/personal_exit_account_dialog_comp_0", R.layout.personal_exit_account_dialog_comp);
      sKeys.put("layout/personal_favorite_item_comp_0", R.layout.personal_favorite_item_comp);
      sKeys.put("layout/personal_favourite_activity_0", R.layout.personal_favourite_activity);
      sKeys.put("layout/personal_fbk_problem_type_comp_0", R.layout.personal_fbk_problem_type_comp);
      sKeys.put("layout/personal_fbk_problem_type_item_comp_0", R.layout.personal_fbk_problem_type_item_comp);
      sKeys.put("layout/personal_fbk_upload_pictures_add_comp_0", R.layout.personal_fbk_upload_pictures_add_comp);
      sKeys.put("layout/personal_fbk_upload_pictures_comp_0", R.layout.personal_fbk_upload_pictures_comp);
      sKeys.put("layout/personal_fbk_upload_pictures_item_comp_0", R.layout.personal_fbk_upload_pictures_item_comp);
      sKeys.put("layout/personal_feedback_activity_0", R.layout.personal_feedback_activity);
      sKeys.put("layout/personal_filings_activity_0", R.layout.personal_filings_activity);
      sKeys.put("layout/personal_font_activity_0", R.layout.personal_font_activity);
      // Key "layout/personal_fragment_2_0", the name personal_fragment_2 plus the "_0" suffix,
      // maps to the layout with local id 42. The suffix rule holds even when the name itself ends
      // in a digit.
      sKeys.put("layout/personal_fragment_2_0", R.layout.personal_fragment_2);
      sKeys.put("layout/personal_fragment_header_0", R.layout.personal_fragment_header);
      sKeys.put("layout/personal_fragment_kandian_0", R.layout.personal_fragment_kandian);
      sKeys.put("layout/personal_fragment_profile_fans_list_0", R.layout.personal_fragment_profile_fans_list);
      sKeys.put("layout/personal_fragment_vip_0", R.layout.personal_fragment_vip);
      sKeys.put("layout/personal_fragment_vip_kd_0", R.layout.personal_fragment_vip_kd);
      sKeys.put("layout/personal_help_feedback_activity_0", R.layout.personal_help_feedback_activity);
      sKeys.put("layout/personal_help_feedback_comp_0", R.layout.personal_help_feedback_comp);
      sKeys.put("layout/personal_help_feedback_item_comp_0", R.layout.personal_help_feedback_item_comp);
      sKeys.put("layout/personal_history_activity_0", R.layout.personal_history_activity);
      sKeys.put("layout/personal_history_empty_0", R.layout.personal_history_empty);
      sKeys.put("layout/personal_history_home_activity_0", R.layout.personal_history_home_activity);
      sKeys.put("layout/personal_history_home_book_item_0", R.layout.personal_history_home_book_item);
      sKeys.put("layout/personal_history_home_empty_comp_0", R.layout.personal_history_home_empty_comp);
      sKeys.put("layout/personal_history_home_sub_fragment_0", R.layout.personal_history_home_sub_fragment);
      sKeys.put("layout/personal_history_home_theatre_item_0", R.layout.personal_history_home_theatre_item);
      sKeys.put("layout/personal_history_item_comp_0", R.layout.personal_history_item_comp);
      sKeys.put("layout/personal_history_merged_item_0", R.layout.personal_history_merged_item);
      sKeys.put("layout/personal_history_video_list_0", R.layout.personal_history_video_list);
      sKeys.put("layout/personal_item_speed_0", R.layout.personal_item_speed);
      sKeys.put("layout/personal_kd_consume_records_comp_0", R.layout.personal_kd_consume_records_comp);
      sKeys.put("layout/personal_kd_records_activity_0", R.layout.personal_kd_records_activity);
      sKeys.put("layout/personal_kd_records_fragment_0", R.layout.personal_kd_records_fragment);
      sKeys.put("layout/personal_kd_records_item_comp_0", R.layout.personal_kd_records_item_comp);
      sKeys.put("layout/personal_login_agree_protocol_no_logo_dialog_comp_0", R.layout.personal_login_agree_protocol_no_logo_dialog_comp);
      sKeys.put("layout/personal_login_main_actiivty_0", R.layout.personal_login_main_actiivty);
      sKeys.put("layout/personal_login_no_logo_by_one_key_actiivty_0", R.layout.personal_login_no_logo_by_one_key_actiivty);
      sKeys.put("layout/personal_login_no_logo_main_actiivty_0", R.layout.personal_login_no_logo_main_actiivty);
      sKeys.put("layout/personal_login_no_logo_phone_code_actiivty_0", R.layout.personal_login_no_logo_phone_code_actiivty);
      sKeys.put("layout/personal_login_onekey_0", R.layout.personal_login_onekey);
      sKeys.put("layout/personal_login_onekey_privacy_tip_0", R.layout.personal_login_onekey_privacy_tip);
      sKeys.put("layout/personal_login_phone_code_input_0", R.layout.personal_login_phone_code_input);
      sKeys.put("layout/personal_login_way_panel_0", R.layout.personal_login_way_panel);
      sKeys.put("layout/personal_logout_confirm_dialog_0", R.layout.personal_logout_confirm_dialog);
      sKeys.put("layout/personal_logout_notice_activity_0", R.layout.personal_logout_notice_activity);
      sKeys.put("layout/personal_logout_success_activity_0", R.layout.personal_logout_success_activity);
      sKeys.put("layout/personal_manga_list_item_0", R.layout.personal_manga_list_item);
      sKeys.put("layout/personal_message_activity_0", R.layout.personal_message_activity);
      sKeys.put("layout/personal_message_comment_fragment_0", R.layout.personal_message_comment_fragment);
      sKeys.put("layout/personal_message_comp_0", R.layout.personal_message_comp);
      sKeys.put("layout/personal_message_item_comp_0", R.layout.personal_message_item_comp);
      sKeys.put("layout/personal_message_menu_dialog_0", R.layout.personal_message_menu_dialog);
      sKeys.put("layout/personal_message_setting_activity_0", R.layout.personal_message_setting_activity);
      sKeys.put("layout/personal_message_tab_0", R.layout.personal_message_tab);
      sKeys.put("layout/personal_multiple_speed_activity_0", R.layout.personal_multiple_speed_activity);
      sKeys.put("layout/personal_my_account_activity_0", R.layout.personal_my_account_activity);
      sKeys.put("layout/personal_my_feed_back_activity_0", R.layout.personal_my_feed_back_activity);
      sKeys.put("layout/personal_my_feed_back_detail_activity_0", R.layout.personal_my_feed_back_detail_activity);
      sKeys.put("layout/personal_my_feed_back_item_comp_0", R.layout.personal_my_feed_back_item_comp);
      sKeys.put("layout/personal_no_logo_login_way_panel_0", R.layout.personal_no_logo_login_way_panel);
      sKeys.put("layout/personal_no_logo_wechat_login_0", R.layout.personal_no_logo_wechat_login);
      sKeys.put("layout/personal_notice_activity_0", R.layout.personal_notice_activity);
      sKeys.put("layout/personal_notice_item_comp_0", R.layout.personal_notice_item_comp);
      sKeys.put("layout/personal_novel_list_item_0", R.layout.personal_novel_list_item);
      sKeys.put("layout/personal_online_service_activity_0", R.layout.personal_online_service_activity);
      sKeys.put("layout/personal_permission_guide_dialog_comp_0", R.layout.personal_permission_guide_dialog_comp);
      sKeys.put("layout/personal_phone_verify_code_0", R.layout.personal_phone_verify_code);
      sKeys.put("layout/personal_privacy_setting_activity_0", R.layout.personal_privacy_setting_activity);
      sKeys.put("layout/personal_profile_collect_fragment_0", R.layout.personal_profile_collect_fragment);
      sKeys.put("layout/personal_profile_collect_manga_list_item_0", R.layout.personal_profile_collect_manga_list_item);
      sKeys.put("layout/personal_profile_collect_video_list_0", R.layout.personal_profile_collect_video_list);
      sKeys.put("layout/personal_profile_collect_video_list_item_0", R.layout.personal_profile_collect_video_list_item);
      sKeys.put("layout/personal_profile_like_video_list_item_0", R.layout.personal_profile_like_video_list_item);
      sKeys.put("layout/personal_profile_novel_list_item_0", R.layout.personal_profile_novel_list_item);
      sKeys.put("layout/personal_recharge_records_activity_0", R.layout.personal_recharge_records_activity);
      sKeys.put("layout/personal_recharge_records_item_comp_0", R.layout.personal_recharge_records_item_comp);
      sKeys.put("layout/personal_report_dialog_0", R.layout.personal_report_dialog);
      sKeys.put("layout/personal_reservation_category_item_0", R.layout.personal_reservation_category_item);
      sKeys.put("layout/personal_reservation_mine_0", R.layout.personal_reservation_mine);
      sKeys.put("layout/personal_reservation_mine_item_0", R.layout.personal_reservation_mine_item);
      sKeys.put("layout/personal_reservation_mine_list_0", R.layout.personal_reservation_mine_list);
      sKeys.put("layout/personal_reservation_new_0", R.layout.personal_reservation_new);
      sKeys.put("layout/personal_reservation_new_item_0", R.layout.personal_reservation_new_item);
      sKeys.put("layout/personal_reservation_new_item_title_0", R.layout.personal_reservation_new_item_title);
      sKeys.put("layout/personal_reservation_new_list_0", R.layout.personal_reservation_new_list);
      sKeys.put("layout/personal_setting_activity_0", R.layout.personal_setting_activity);
      sKeys.put("layout/personal_setting_item_comp_0", R.layout.personal_setting_item_comp);
      sKeys.put("layout/personal_setting_item_style1_comp_0", R.layout.personal_setting_item_style1_comp);
      sKeys.put("layout/personal_setting_item_style2_comp_0", R.layout.personal_setting_item_style2_comp);
      sKeys.put("layout/personal_setting_item_style3_comp_0", R.layout.personal_setting_item_style3_comp);
      sKeys.put("layout/personal_setting_item_style4_comp_0", R.layout.personal_setting_item_style4_comp);
      sKeys.put("layout/personal_setting_item_style5_comp_0", R.layout.personal_setting_item_style5_comp);
      sKeys.put("layout/personal_setting_item_style6_comp_0", R.layout.personal_setting_item_style6_comp);
      sKeys.put("layout/personal_sex_comp_0", R.layout.personal_sex_comp);
      sKeys.put("layout/personal_share_code_dialog_0", R.layout.personal_share_code_dialog);
      sKeys.put("layout/personal_telephone_num_dialog_comp_0", R.layout.personal_telephone_num_dialog_comp);
      sKeys.put("layout/personal_test_entrance_dialog_0", R.layout.personal_test_entrance_dialog);
      sKeys.put("layout/personal_theatre_history_fragment_0", R.layout.personal_theatre_history_fragment);
      sKeys.put("layout/personal_video_list_0", R.layout.personal_video_list);
      sKeys.put("layout/personal_video_list_empty_0", R.layout.personal_video_list_empty);
      sKeys.put("layout/personal_video_list_item_0", R.layout.personal_video_list_item);
      sKeys.put("layout/personal_wechat_login_0", R.layout.personal_wechat_login);
      // Last of the 134 entries, matching local id 134. A layout added to the module needs an
      // entry here as well as a constant, a put in INTERNAL_LAYOUT_ID_LOOKUP and a case in the
      // right section method.
      sKeys.put("layout/theme_follow_system_switch_dialog_0", R.layout.theme_follow_system_switch_dialog);
    }
  }
}
