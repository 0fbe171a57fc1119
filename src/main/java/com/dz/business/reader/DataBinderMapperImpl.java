/*
 * Maps this module's 61 layout resources to their data binding classes, so a view inflated from
 * one of them gets the right binding object. A resource id is first turned into a local id through
 * layoutIds. The root view's tag must then equal the one tag text that layout carries before the
 * binding is built. One getDataBinder takes a single root view and the other takes an array, and
 * only 36 layouts are handled by the array form. getLayoutId maps tag text back to a resource id,
 * and collectDependencies supplies the mappers of other modules for layouts this one does not own.
 */
package com.dz.business.reader;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.reader.databinding.ReaderActivityBindingImpl;
import com.dz.business.reader.databinding.ReaderAssetInfoCompBindingImpl;
import com.dz.business.reader.databinding.ReaderAudioActivityBindingImpl;
import com.dz.business.reader.databinding.ReaderAudioBookActivityBindingImpl;
import com.dz.business.reader.databinding.ReaderAudioSeekbarCompBindingImpl;
import com.dz.business.reader.databinding.ReaderAutoPayCheckCompBindingImpl;
import com.dz.business.reader.databinding.ReaderBatchOrderGearItemCompBindingImpl;
import com.dz.business.reader.databinding.ReaderBatchOrderInvalidGearItemCompBindingImpl;
import com.dz.business.reader.databinding.ReaderBatchOrderRechargeCompBindingImpl;
import com.dz.business.reader.databinding.ReaderBatchUnlockGearItemCompBindingImpl;
import com.dz.business.reader.databinding.ReaderBatchUnlockRechargeCompBindingImpl;
import com.dz.business.reader.databinding.ReaderBookAdBottomContainerCompBindingImpl;
import com.dz.business.reader.databinding.ReaderBookAdPageCompBindingImpl;
import com.dz.business.reader.databinding.ReaderBookEndCompBindingImpl;
import com.dz.business.reader.databinding.ReaderBookEndContinueReadCompBindingImpl;
import com.dz.business.reader.databinding.ReaderBookEndRecommendCompBindingImpl;
import com.dz.business.reader.databinding.ReaderBookEndStatusCompBindingImpl;
import com.dz.business.reader.databinding.ReaderBookNoticeCompBindingImpl;
import com.dz.business.reader.databinding.ReaderCatalogActivityBindingImpl;
import com.dz.business.reader.databinding.ReaderCatalogItemCompBindingImpl;
import com.dz.business.reader.databinding.ReaderCatalogTopCompBindingImpl;
import com.dz.business.reader.databinding.ReaderChapterEndBookCompBindingImpl;
import com.dz.business.reader.databinding.ReaderChapterEndBookTagCompBindingImpl;
import com.dz.business.reader.databinding.ReaderChapterEndCompBindingImpl;
import com.dz.business.reader.databinding.ReaderChapterEndScoreCompBindingImpl;
import com.dz.business.reader.databinding.ReaderChapterEndTextLinkCompBindingImpl;
import com.dz.business.reader.databinding.ReaderChapterPreviewOrderCompBindingImpl;
import com.dz.business.reader.databinding.ReaderCompBookCoverBindingImpl;
import com.dz.business.reader.databinding.ReaderCompBookCoverInfoBindingImpl;
import com.dz.business.reader.databinding.ReaderCompEmptyCardItemBindingImpl;
import com.dz.business.reader.databinding.ReaderCompProgressRevokeBindingImpl;
import com.dz.business.reader.databinding.ReaderCompTtsMenuDialogBindingImpl;
import com.dz.business.reader.databinding.ReaderCompTtsMenuItemBindingImpl;
import com.dz.business.reader.databinding.ReaderCompTtsRecommendDoubleItemBindingImpl;
import com.dz.business.reader.databinding.ReaderCompTtsRecommendItemCardBindingImpl;
import com.dz.business.reader.databinding.ReaderDialogBookCoverDesBindingImpl;
import com.dz.business.reader.databinding.ReaderDialogSpeedBindingImpl;
import com.dz.business.reader.databinding.ReaderDialogTimbreBindingImpl;
import com.dz.business.reader.databinding.ReaderDialogTimerBindingImpl;
import com.dz.business.reader.databinding.ReaderMainMenuCompBindingImpl;
import com.dz.business.reader.databinding.ReaderMenuBgCompBindingImpl;
import com.dz.business.reader.databinding.ReaderMenuBgItemCompBindingImpl;
import com.dz.business.reader.databinding.ReaderMenuBottomActionCompBindingImpl;
import com.dz.business.reader.databinding.ReaderMenuFontSizeCompBindingImpl;
import com.dz.business.reader.databinding.ReaderMenuSeekbarCompBindingImpl;
import com.dz.business.reader.databinding.ReaderMenuSpeechRateCompBindingImpl;
import com.dz.business.reader.databinding.ReaderMenuSwitchChapterCompBindingImpl;
import com.dz.business.reader.databinding.ReaderMenuTitleCompBindingImpl;
import com.dz.business.reader.databinding.ReaderMenuTtsTimbreItemCompBindingImpl;
import com.dz.business.reader.databinding.ReaderMenuTtsTimerItemBindingImpl;
import com.dz.business.reader.databinding.ReaderMenuTurnPageCompBindingImpl;
import com.dz.business.reader.databinding.ReaderMenuTurnPageItemCompBindingImpl;
import com.dz.business.reader.databinding.ReaderPayWayCompBindingImpl;
import com.dz.business.reader.databinding.ReaderPayWayItemCompBindingImpl;
import com.dz.business.reader.databinding.ReaderSpeedItemCompBindingImpl;
import com.dz.business.reader.databinding.ReaderStatusCompBindingImpl;
import com.dz.business.reader.databinding.ReaderTopStatusCompBindingImpl;
import com.dz.business.reader.databinding.ReaderTtsBackToCurrentBindingImpl;
import com.dz.business.reader.databinding.ReaderTtsDetailActivityBindingImpl;
import com.dz.business.reader.databinding.ReaderTtsMainMenuCompBindingImpl;
import com.dz.business.reader.databinding.ReaderWelfareCompBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the androidx DataBinderMapper contract for this module's layouts. It holds no
 * instance state. All tables are static and are filled once when the class or its nested classes
 * are initialized, so every instance behaves the same. For each layout, four things must agree:
 * its local id constant, its layoutIds entry, its layoutTags entry, and a case in one or both
 * getDataBinder switches. Adding or renaming a layout means touching all of them together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Local ids for the layouts of this module, used as keys in the binder switches
  private static final int LAYOUT_READERACTIVITY = 1;
  /**
   * Each local id is unique and greater than zero, and the ids run from 1 to 61 without gaps. Zero
   * must stay unused. SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder
   * reads 0 as a layout that does not belong here. A layout given the id 0 could therefore never
   * be bound.
   */
  private static final int LAYOUT_READERASSETINFOCOMP = 2;
  private static final int LAYOUT_READERAUDIOACTIVITY = 3;
  private static final int LAYOUT_READERAUDIOBOOKACTIVITY = 4;
  private static final int LAYOUT_READERAUDIOSEEKBARCOMP = 5;
  private static final int LAYOUT_READERAUTOPAYCHECKCOMP = 6;
  private static final int LAYOUT_READERBATCHORDERGEARITEMCOMP = 7;
  private static final int LAYOUT_READERBATCHORDERINVALIDGEARITEMCOMP = 8;
  private static final int LAYOUT_READERBATCHORDERRECHARGECOMP = 9;
  private static final int LAYOUT_READERBATCHUNLOCKGEARITEMCOMP = 10;
  private static final int LAYOUT_READERBATCHUNLOCKRECHARGECOMP = 11;
  private static final int LAYOUT_READERBOOKADBOTTOMCONTAINERCOMP = 12;
  private static final int LAYOUT_READERBOOKADPAGECOMP = 13;
  private static final int LAYOUT_READERBOOKENDCOMP = 14;
  private static final int LAYOUT_READERBOOKENDCONTINUEREADCOMP = 15;
  private static final int LAYOUT_READERBOOKENDRECOMMENDCOMP = 16;
  private static final int LAYOUT_READERBOOKENDSTATUSCOMP = 17;
  private static final int LAYOUT_READERBOOKNOTICECOMP = 18;
  private static final int LAYOUT_READERCATALOGACTIVITY = 19;
  private static final int LAYOUT_READERCATALOGITEMCOMP = 20;
  private static final int LAYOUT_READERCATALOGTOPCOMP = 21;
  private static final int LAYOUT_READERCHAPTERENDBOOKCOMP = 22;
  private static final int LAYOUT_READERCHAPTERENDBOOKTAGCOMP = 23;
  private static final int LAYOUT_READERCHAPTERENDCOMP = 24;
  private static final int LAYOUT_READERCHAPTERENDSCORECOMP = 25;
  private static final int LAYOUT_READERCHAPTERENDTEXTLINKCOMP = 26;
  private static final int LAYOUT_READERCHAPTERPREVIEWORDERCOMP = 27;
  private static final int LAYOUT_READERCOMPBOOKCOVER = 28;
  private static final int LAYOUT_READERCOMPBOOKCOVERINFO = 29;
  private static final int LAYOUT_READERCOMPEMPTYCARDITEM = 30;
  private static final int LAYOUT_READERCOMPPROGRESSREVOKE = 31;
  /**
   * Ids 32 to 35 belong to layouts whose binding classes all take a single root view, so none of
   * them has a case in the View[] overload.
   */
  private static final int LAYOUT_READERCOMPTTSMENUDIALOG = 32;
  private static final int LAYOUT_READERCOMPTTSMENUITEM = 33;
  private static final int LAYOUT_READERCOMPTTSRECOMMENDDOUBLEITEM = 34;
  private static final int LAYOUT_READERCOMPTTSRECOMMENDITEMCARD = 35;
  private static final int LAYOUT_READERDIALOGBOOKCOVERDES = 36;
  private static final int LAYOUT_READERDIALOGSPEED = 37;
  private static final int LAYOUT_READERDIALOGTIMBRE = 38;
  private static final int LAYOUT_READERDIALOGTIMER = 39;
  /**
   * The ids follow the alphabetical order of the layout names. Only the switch statements read
   * these values, and they do not depend on the ordering. A new layout can take the next free
   * number, as long as it is also added to layoutIds, layoutTags and the matching switch cases.
   */
  private static final int LAYOUT_READERMAINMENUCOMP = 40;
  private static final int LAYOUT_READERMENUBGCOMP = 41;
  private static final int LAYOUT_READERMENUBGITEMCOMP = 42;
  private static final int LAYOUT_READERMENUBOTTOMACTIONCOMP = 43;
  private static final int LAYOUT_READERMENUFONTSIZECOMP = 44;
  private static final int LAYOUT_READERMENUSEEKBARCOMP = 45;
  private static final int LAYOUT_READERMENUSPEECHRATECOMP = 46;
  private static final int LAYOUT_READERMENUSWITCHCHAPTERCOMP = 47;
  private static final int LAYOUT_READERMENUTITLECOMP = 48;
  private static final int LAYOUT_READERMENUTTSTIMBREITEMCOMP = 49;
  private static final int LAYOUT_READERMENUTTSTIMERITEM = 50;
  private static final int LAYOUT_READERMENUTURNPAGECOMP = 51;
  private static final int LAYOUT_READERMENUTURNPAGEITEMCOMP = 52;
  private static final int LAYOUT_READERPAYWAYCOMP = 53;
  private static final int LAYOUT_READERPAYWAYITEMCOMP = 54;
  private static final int LAYOUT_READERSPEEDITEMCOMP = 55;
  private static final int LAYOUT_READERSTATUSCOMP = 56;
  private static final int LAYOUT_READERTOPSTATUSCOMP = 57;
  private static final int LAYOUT_READERTTSBACKTOCURRENT = 58;
  private static final int LAYOUT_READERTTSDETAILACTIVITY = 59;
  private static final int LAYOUT_READERTTSMAINMENUCOMP = 60;
  /**
   * 61 is both the highest id and the number of layouts, which is why layoutIds and layoutTags are
   * both sized 61. Those sizes are only starting capacities, so adding a layout does not require
   * changing them for the tables to stay correct.
   */
  private static final int LAYOUT_READERWELFARECOMP = 61;

  /**
   * Maps an R.layout resource id to one of the local ids above. It is public and mutable, so any
   * put into it changes which layouts getDataBinder accepts. SparseIntArray keeps its keys sorted
   * and finds them by binary search, so the order of the puts in the static block does not affect
   * lookups.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(61);

  static {
    // Runs once when the class is initialized, before either getDataBinder can read the table.
    // Each put pairs a layout resource with its local id. Putting the same resource twice would
    // keep only the later id; here each of the 61 resources is put exactly once.
    layoutIds.put(R.layout.reader_activity, LAYOUT_READERACTIVITY);
    layoutIds.put(R.layout.reader_asset_info_comp, LAYOUT_READERASSETINFOCOMP);
    layoutIds.put(R.layout.reader_audio_activity, LAYOUT_READERAUDIOACTIVITY);
    layoutIds.put(R.layout.reader_audio_book_activity, LAYOUT_READERAUDIOBOOKACTIVITY);
    layoutIds.put(R.layout.reader_audio_seekbar_comp, LAYOUT_READERAUDIOSEEKBARCOMP);
    layoutIds.put(R.layout.reader_auto_pay_check_comp, LAYOUT_READERAUTOPAYCHECKCOMP);
    layoutIds.put(R.layout.reader_batch_order_gear_item_comp, LAYOUT_READERBATCHORDERGEARITEMCOMP);
    layoutIds.put(R.layout.reader_batch_order_invalid_gear_item_comp, LAYOUT_READERBATCHORDERINVALIDGEARITEMCOMP);
    layoutIds.put(R.layout.reader_batch_order_recharge_comp, LAYOUT_READERBATCHORDERRECHARGECOMP);
    layoutIds.put(R.layout.reader_batch_unlock_gear_item_comp, LAYOUT_READERBATCHUNLOCKGEARITEMCOMP);
    layoutIds.put(R.layout.reader_batch_unlock_recharge_comp, LAYOUT_READERBATCHUNLOCKRECHARGECOMP);
    layoutIds.put(R.layout.reader_book_ad_bottom_container_comp, LAYOUT_READERBOOKADBOTTOMCONTAINERCOMP);
    layoutIds.put(R.layout.reader_book_ad_page_comp, LAYOUT_READERBOOKADPAGECOMP);
    layoutIds.put(R.layout.reader_book_end_comp, LAYOUT_READERBOOKENDCOMP);
    layoutIds.put(R.layout.reader_book_end_continue_read_comp, LAYOUT_READERBOOKENDCONTINUEREADCOMP);
    layoutIds.put(R.layout.reader_book_end_recommend_comp, LAYOUT_READERBOOKENDRECOMMENDCOMP);
    layoutIds.put(R.layout.reader_book_end_status_comp, LAYOUT_READERBOOKENDSTATUSCOMP);
    layoutIds.put(R.layout.reader_book_notice_comp, LAYOUT_READERBOOKNOTICECOMP);
    layoutIds.put(R.layout.reader_catalog_activity, LAYOUT_READERCATALOGACTIVITY);
    layoutIds.put(R.layout.reader_catalog_item_comp, LAYOUT_READERCATALOGITEMCOMP);
    layoutIds.put(R.layout.reader_catalog_top_comp, LAYOUT_READERCATALOGTOPCOMP);
    layoutIds.put(R.layout.reader_chapter_end_book_comp, LAYOUT_READERCHAPTERENDBOOKCOMP);
    layoutIds.put(R.layout.reader_chapter_end_book_tag_comp, LAYOUT_READERCHAPTERENDBOOKTAGCOMP);
    layoutIds.put(R.layout.reader_chapter_end_comp, LAYOUT_READERCHAPTERENDCOMP);
    layoutIds.put(R.layout.reader_chapter_end_score_comp, LAYOUT_READERCHAPTERENDSCORECOMP);
    layoutIds.put(R.layout.reader_chapter_end_text_link_comp, LAYOUT_READERCHAPTERENDTEXTLINKCOMP);
    layoutIds.put(R.layout.reader_chapter_preview_order_comp, LAYOUT_READERCHAPTERPREVIEWORDERCOMP);
    layoutIds.put(R.layout.reader_comp_book_cover, LAYOUT_READERCOMPBOOKCOVER);
    layoutIds.put(R.layout.reader_comp_book_cover_info, LAYOUT_READERCOMPBOOKCOVERINFO);
    layoutIds.put(R.layout.reader_comp_empty_card_item, LAYOUT_READERCOMPEMPTYCARDITEM);
    layoutIds.put(R.layout.reader_comp_progress_revoke, LAYOUT_READERCOMPPROGRESSREVOKE);
    layoutIds.put(R.layout.reader_comp_tts_menu_dialog, LAYOUT_READERCOMPTTSMENUDIALOG);
    layoutIds.put(R.layout.reader_comp_tts_menu_item, LAYOUT_READERCOMPTTSMENUITEM);
    layoutIds.put(R.layout.reader_comp_tts_recommend_double_item, LAYOUT_READERCOMPTTSRECOMMENDDOUBLEITEM);
    layoutIds.put(R.layout.reader_comp_tts_recommend_item_card, LAYOUT_READERCOMPTTSRECOMMENDITEMCARD);
    layoutIds.put(R.layout.reader_dialog_book_cover_des, LAYOUT_READERDIALOGBOOKCOVERDES);
    layoutIds.put(R.layout.reader_dialog_speed, LAYOUT_READERDIALOGSPEED);
    layoutIds.put(R.layout.reader_dialog_timbre, LAYOUT_READERDIALOGTIMBRE);
    layoutIds.put(R.layout.reader_dialog_timer, LAYOUT_READERDIALOGTIMER);
    layoutIds.put(R.layout.reader_main_menu_comp, LAYOUT_READERMAINMENUCOMP);
    layoutIds.put(R.layout.reader_menu_bg_comp, LAYOUT_READERMENUBGCOMP);
    layoutIds.put(R.layout.reader_menu_bg_item_comp, LAYOUT_READERMENUBGITEMCOMP);
    layoutIds.put(R.layout.reader_menu_bottom_action_comp, LAYOUT_READERMENUBOTTOMACTIONCOMP);
    layoutIds.put(R.layout.reader_menu_font_size_comp, LAYOUT_READERMENUFONTSIZECOMP);
    layoutIds.put(R.layout.reader_menu_seekbar_comp, LAYOUT_READERMENUSEEKBARCOMP);
    layoutIds.put(R.layout.reader_menu_speech_rate_comp, LAYOUT_READERMENUSPEECHRATECOMP);
    layoutIds.put(R.layout.reader_menu_switch_chapter_comp, LAYOUT_READERMENUSWITCHCHAPTERCOMP);
    layoutIds.put(R.layout.reader_menu_title_comp, LAYOUT_READERMENUTITLECOMP);
    layoutIds.put(R.layout.reader_menu_tts_timbre_item_comp, LAYOUT_READERMENUTTSTIMBREITEMCOMP);
    layoutIds.put(R.layout.reader_menu_tts_timer_item, LAYOUT_READERMENUTTSTIMERITEM);
    layoutIds.put(R.layout.reader_menu_turn_page_comp, LAYOUT_READERMENUTURNPAGECOMP);
    layoutIds.put(R.layout.reader_menu_turn_page_item_comp, LAYOUT_READERMENUTURNPAGEITEMCOMP);
    layoutIds.put(R.layout.reader_pay_way_comp, LAYOUT_READERPAYWAYCOMP);
    layoutIds.put(R.layout.reader_pay_way_item_comp, LAYOUT_READERPAYWAYITEMCOMP);
    layoutIds.put(R.layout.reader_speed_item_comp, LAYOUT_READERSPEEDITEMCOMP);
    layoutIds.put(R.layout.reader_status_comp, LAYOUT_READERSTATUSCOMP);
    layoutIds.put(R.layout.reader_top_status_comp, LAYOUT_READERTOPSTATUSCOMP);
    layoutIds.put(R.layout.reader_tts_back_to_current, LAYOUT_READERTTSBACKTOCURRENT);
    layoutIds.put(R.layout.reader_tts_detail_activity, LAYOUT_READERTTSDETAILACTIVITY);
    layoutIds.put(R.layout.reader_tts_main_menu_comp, LAYOUT_READERTTSMAINMENUCOMP);
    // This is the last entry. After the block runs, layoutIds holds 61 keys, one for each local
    // id. A resource id not listed here is simply absent, and a lookup for it yields 0.
    layoutIds.put(R.layout.reader_welfare_comp, LAYOUT_READERWELFARECOMP);
  }

  /**
   * Builds the binding for a layout whose root is a single view. The caller passes the inflated
   * root and the layout's resource id, and gets back a new binding object. The method returns null
   * when the resource id is not one of this module's layouts. It throws when the root's tag is
   * missing or names another layout. Layouts whose binding class takes a view array are also
   * served here, by wrapping the one root in a one-element array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the global resource id into the local id from 1 to 61. A resource id never put
    // into layoutIds yields 0, for example a layout owned by one of the modules returned by
    // collectDependencies.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Zero means the layout is not handled here. The method then skips straight to returning null
    // without inspecting the view, so a null result means the layout is not one of this mapper's,
    // not that the view was faulty.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this module's, so views from
      // other layouts are never required to carry a tag. The tag is compared with text of the form
      // "layout/<name>_0", the same keys stored in layoutTags.
      final Object tag = view.getTag();
      if(tag == null) {
        // A handled layout whose root view has no tag cannot be checked. In that case the method
        // throws an unchecked RuntimeException instead of returning null, so the caller sees an
        // exception rather than a silent null.
        throw new RuntimeException("view must have a tag");
      }
      // There is one case per local id, 61 in all, and no default branch. Every value put into
      // layoutIds has a case here, so control never leaves the switch without returning or
      // throwing. A new id added to layoutIds without a case would drop through to return null.
      switch(localizedLayoutId) {
        case  LAYOUT_READERACTIVITY: {
          // Each case calls equals on the string literal, not on the tag. A tag that is not a
          // String, or a String with different text, therefore just fails to match; it does not
          // throw ClassCastException or NullPointerException.
          if ("layout/reader_activity_0".equals(tag)) {
            // The binding class for reader_activity takes the root view itself. 25 of the 61
            // layouts are built this way, and none of those 25 has a case in the View[] overload
            // below.
            return new ReaderActivityBindingImpl(component, view);
          }
          // Reached when a tag exists but names a different layout. For example, a view tagged
          // "layout/reader_dialog_timer_0" passed with R.layout.reader_activity produces the
          // message "The tag for reader_activity is invalid. Received:
          // layout/reader_dialog_timer_0". The message uses the tag's string form.
          throw new IllegalArgumentException("The tag for reader_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_READERASSETINFOCOMP: {
          if ("layout/reader_asset_info_comp_0".equals(tag)) {
            // This binding class takes an array of root views, so the single root is wrapped in a
            // new one-element array. The same class is also reachable through the View[] overload,
            // which passes the caller's own array. 36 layouts are built this way.
            return new ReaderAssetInfoCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_asset_info_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERAUDIOACTIVITY: {
          if ("layout/reader_audio_activity_0".equals(tag)) {
            return new ReaderAudioActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_audio_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_READERAUDIOBOOKACTIVITY: {
          if ("layout/reader_audio_book_activity_0".equals(tag)) {
            return new ReaderAudioBookActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_audio_book_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_READERAUDIOSEEKBARCOMP: {
          if ("layout/reader_audio_seekbar_comp_0".equals(tag)) {
            return new ReaderAudioSeekbarCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_audio_seekbar_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERAUTOPAYCHECKCOMP: {
          if ("layout/reader_auto_pay_check_comp_0".equals(tag)) {
            return new ReaderAutoPayCheckCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_auto_pay_check_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERBATCHORDERGEARITEMCOMP: {
          if ("layout/reader_batch_order_gear_item_comp_0".equals(tag)) {
            // This binding takes the plain root view, so this layout has no case in the View[]
            // overload, and asking that overload for it returns null.
            return new ReaderBatchOrderGearItemCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_batch_order_gear_item_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERBATCHORDERINVALIDGEARITEMCOMP: {
          if ("layout/reader_batch_order_invalid_gear_item_comp_0".equals(tag)) {
            return new ReaderBatchOrderInvalidGearItemCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_batch_order_invalid_gear_item_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERBATCHORDERRECHARGECOMP: {
          if ("layout/reader_batch_order_recharge_comp_0".equals(tag)) {
            return new ReaderBatchOrderRechargeCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_batch_order_recharge_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERBATCHUNLOCKGEARITEMCOMP: {
          if ("layout/reader_batch_unlock_gear_item_comp_0".equals(tag)) {
            return new ReaderBatchUnlockGearItemCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_batch_unlock_gear_item_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERBATCHUNLOCKRECHARGECOMP: {
          if ("layout/reader_batch_unlock_recharge_comp_0".equals(tag)) {
            return new ReaderBatchUnlockRechargeCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_batch_unlock_recharge_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERBOOKADBOTTOMCONTAINERCOMP: {
          if ("layout/reader_book_ad_bottom_container_comp_0".equals(tag)) {
            return new ReaderBookAdBottomContainerCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_book_ad_bottom_container_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERBOOKADPAGECOMP: {
          if ("layout/reader_book_ad_page_comp_0".equals(tag)) {
            return new ReaderBookAdPageCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_book_ad_page_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERBOOKENDCOMP: {
          if ("layout/reader_book_end_comp_0".equals(tag)) {
            return new ReaderBookEndCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_book_end_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERBOOKENDCONTINUEREADCOMP: {
          if ("layout/reader_book_end_continue_read_comp_0".equals(tag)) {
            return new ReaderBookEndContinueReadCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_book_end_continue_read_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERBOOKENDRECOMMENDCOMP: {
          if ("layout/reader_book_end_recommend_comp_0".equals(tag)) {
            // reader_book_end_recommend_comp sits between layouts built from arrays, yet it takes
            // a single view. Which way a layout is built depends on its binding class's
            // constructor, not on its place in the list. A layout moved between the two forms
            // needs its cases in both methods updated to match.
            return new ReaderBookEndRecommendCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_book_end_recommend_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERBOOKENDSTATUSCOMP: {
          if ("layout/reader_book_end_status_comp_0".equals(tag)) {
            return new ReaderBookEndStatusCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_book_end_status_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERBOOKNOTICECOMP: {
          if ("layout/reader_book_notice_comp_0".equals(tag)) {
            return new ReaderBookNoticeCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_book_notice_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCATALOGACTIVITY: {
          if ("layout/reader_catalog_activity_0".equals(tag)) {
            return new ReaderCatalogActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_catalog_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCATALOGITEMCOMP: {
          if ("layout/reader_catalog_item_comp_0".equals(tag)) {
            return new ReaderCatalogItemCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_catalog_item_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCATALOGTOPCOMP: {
          if ("layout/reader_catalog_top_comp_0".equals(tag)) {
            return new ReaderCatalogTopCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_catalog_top_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCHAPTERENDBOOKCOMP: {
          if ("layout/reader_chapter_end_book_comp_0".equals(tag)) {
            return new ReaderChapterEndBookCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_chapter_end_book_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCHAPTERENDBOOKTAGCOMP: {
          if ("layout/reader_chapter_end_book_tag_comp_0".equals(tag)) {
            return new ReaderChapterEndBookTagCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_chapter_end_book_tag_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCHAPTERENDCOMP: {
          if ("layout/reader_chapter_end_comp_0".equals(tag)) {
            return new ReaderChapterEndCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_chapter_end_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCHAPTERENDSCORECOMP: {
          if ("layout/reader_chapter_end_score_comp_0".equals(tag)) {
            return new ReaderChapterEndScoreCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_chapter_end_score_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCHAPTERENDTEXTLINKCOMP: {
          if ("layout/reader_chapter_end_text_link_comp_0".equals(tag)) {
            return new ReaderChapterEndTextLinkCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_chapter_end_text_link_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCHAPTERPREVIEWORDERCOMP: {
          if ("layout/reader_chapter_preview_order_comp_0".equals(tag)) {
            return new ReaderChapterPreviewOrderCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_chapter_preview_order_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCOMPBOOKCOVER: {
          if ("layout/reader_comp_book_cover_0".equals(tag)) {
            return new ReaderCompBookCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_comp_book_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCOMPBOOKCOVERINFO: {
          if ("layout/reader_comp_book_cover_info_0".equals(tag)) {
            return new ReaderCompBookCoverInfoBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_comp_book_cover_info is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCOMPEMPTYCARDITEM: {
          if ("layout/reader_comp_empty_card_item_0".equals(tag)) {
            // reader_comp_empty_card_item binds the root view directly. Among the reader_comp_
            // layouts, only reader_comp_book_cover_info (local id 29) takes an array.
            return new ReaderCompEmptyCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_comp_empty_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCOMPPROGRESSREVOKE: {
          if ("layout/reader_comp_progress_revoke_0".equals(tag)) {
            return new ReaderCompProgressRevokeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_comp_progress_revoke is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCOMPTTSMENUDIALOG: {
          if ("layout/reader_comp_tts_menu_dialog_0".equals(tag)) {
            return new ReaderCompTtsMenuDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_comp_tts_menu_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCOMPTTSMENUITEM: {
          if ("layout/reader_comp_tts_menu_item_0".equals(tag)) {
            return new ReaderCompTtsMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_comp_tts_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCOMPTTSRECOMMENDDOUBLEITEM: {
          if ("layout/reader_comp_tts_recommend_double_item_0".equals(tag)) {
            return new ReaderCompTtsRecommendDoubleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_comp_tts_recommend_double_item is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCOMPTTSRECOMMENDITEMCARD: {
          if ("layout/reader_comp_tts_recommend_item_card_0".equals(tag)) {
            return new ReaderCompTtsRecommendItemCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_comp_tts_recommend_item_card is invalid. Received: " + tag);
        }
        case  LAYOUT_READERDIALOGBOOKCOVERDES: {
          if ("layout/reader_dialog_book_cover_des_0".equals(tag)) {
            return new ReaderDialogBookCoverDesBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_dialog_book_cover_des is invalid. Received: " + tag);
        }
        case  LAYOUT_READERDIALOGSPEED: {
          if ("layout/reader_dialog_speed_0".equals(tag)) {
            // Worked example: with layoutId R.layout.reader_dialog_speed, layoutIds yields 37 and
            // the switch lands here. The tag "layout/reader_dialog_speed_0" matches, so a
            // ReaderDialogSpeedBindingImpl is built over new View[]{view}. The same request
            // through the View[] overload, with views = {view}, reaches the matching case there
            // and passes the array through.
            return new ReaderDialogSpeedBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_dialog_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_READERDIALOGTIMBRE: {
          if ("layout/reader_dialog_timbre_0".equals(tag)) {
            return new ReaderDialogTimbreBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_dialog_timbre is invalid. Received: " + tag);
        }
        case  LAYOUT_READERDIALOGTIMER: {
          if ("layout/reader_dialog_timer_0".equals(tag)) {
            return new ReaderDialogTimerBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_dialog_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMAINMENUCOMP: {
          if ("layout/reader_main_menu_comp_0".equals(tag)) {
            // reader_main_menu_comp takes a single view, unlike most of the menu layouts. In the
            // range 40 to 52, only ids 40, 49 and 50 bind a plain root; all the others take an
            // array.
            return new ReaderMainMenuCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_main_menu_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUBGCOMP: {
          if ("layout/reader_menu_bg_comp_0".equals(tag)) {
            return new ReaderMenuBgCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_menu_bg_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUBGITEMCOMP: {
          if ("layout/reader_menu_bg_item_comp_0".equals(tag)) {
            return new ReaderMenuBgItemCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_menu_bg_item_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUBOTTOMACTIONCOMP: {
          if ("layout/reader_menu_bottom_action_comp_0".equals(tag)) {
            return new ReaderMenuBottomActionCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_menu_bottom_action_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUFONTSIZECOMP: {
          if ("layout/reader_menu_font_size_comp_0".equals(tag)) {
            return new ReaderMenuFontSizeCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_menu_font_size_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUSEEKBARCOMP: {
          if ("layout/reader_menu_seekbar_comp_0".equals(tag)) {
            return new ReaderMenuSeekbarCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_menu_seekbar_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUSPEECHRATECOMP: {
          if ("layout/reader_menu_speech_rate_comp_0".equals(tag)) {
            return new ReaderMenuSpeechRateCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_menu_speech_rate_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUSWITCHCHAPTERCOMP: {
          if ("layout/reader_menu_switch_chapter_comp_0".equals(tag)) {
            return new ReaderMenuSwitchChapterCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_menu_switch_chapter_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUTITLECOMP: {
          if ("layout/reader_menu_title_comp_0".equals(tag)) {
            return new ReaderMenuTitleCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_menu_title_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUTTSTIMBREITEMCOMP: {
          if ("layout/reader_menu_tts_timbre_item_comp_0".equals(tag)) {
            return new ReaderMenuTtsTimbreItemCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_menu_tts_timbre_item_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUTTSTIMERITEM: {
          if ("layout/reader_menu_tts_timer_item_0".equals(tag)) {
            return new ReaderMenuTtsTimerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_menu_tts_timer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUTURNPAGECOMP: {
          if ("layout/reader_menu_turn_page_comp_0".equals(tag)) {
            return new ReaderMenuTurnPageCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_menu_turn_page_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUTURNPAGEITEMCOMP: {
          if ("layout/reader_menu_turn_page_item_comp_0".equals(tag)) {
            return new ReaderMenuTurnPageItemCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_menu_turn_page_item_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERPAYWAYCOMP: {
          if ("layout/reader_pay_way_comp_0".equals(tag)) {
            return new ReaderPayWayCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_pay_way_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERPAYWAYITEMCOMP: {
          if ("layout/reader_pay_way_item_comp_0".equals(tag)) {
            return new ReaderPayWayItemCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_pay_way_item_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERSPEEDITEMCOMP: {
          if ("layout/reader_speed_item_comp_0".equals(tag)) {
            return new ReaderSpeedItemCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_speed_item_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERSTATUSCOMP: {
          if ("layout/reader_status_comp_0".equals(tag)) {
            return new ReaderStatusCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_status_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERTOPSTATUSCOMP: {
          if ("layout/reader_top_status_comp_0".equals(tag)) {
            return new ReaderTopStatusCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_top_status_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERTTSBACKTOCURRENT: {
          if ("layout/reader_tts_back_to_current_0".equals(tag)) {
            return new ReaderTtsBackToCurrentBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for reader_tts_back_to_current is invalid. Received: " + tag);
        }
        case  LAYOUT_READERTTSDETAILACTIVITY: {
          if ("layout/reader_tts_detail_activity_0".equals(tag)) {
            return new ReaderTtsDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_tts_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_READERTTSMAINMENUCOMP: {
          if ("layout/reader_tts_main_menu_comp_0".equals(tag)) {
            return new ReaderTtsMainMenuCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_tts_main_menu_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERWELFARECOMP: {
          if ("layout/reader_welfare_comp_0".equals(tag)) {
            // This is the final case, local id 61. Like every case, it either returns or throws,
            // so no case falls through into the next one.
            return new ReaderWelfareCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reader_welfare_comp is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds has no entry for layoutId, that is, when the local id is 0. A
    // handled layout with a wrong or missing tag never gets here, because it throws above.
    return null;
  }

  /**
   * Builds the binding for a layout given as an array of root views. Only the 36 layouts whose
   * binding class takes a View[] have a case here. The other 25 reach the end of the switch and
   * return null, even though layoutIds knows them. The tag check on the first view still runs for
   * them before the switch.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so index 0 below always exists. A null
    // first element would still throw NullPointerException at getTag.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same resource-to-local-id translation as in the single-view overload; 0 again
    // means a layout of another module.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The remaining views go to the binding constructor
      // without any check here, so the tagged root has to be at index 0.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a handled layout with an untagged first view throws
        // instead of returning null. This applies even to the 25 single-view layouts that have no
        // case below, because the tag is read before the switch.
        throw new RuntimeException("view must have a tag");
      }
      // No default branch: the local id of a single-view layout, such as 1 for reader_activity,
      // matches no case and falls out to return null.
      switch(localizedLayoutId) {
        case  LAYOUT_READERASSETINFOCOMP: {
          if ("layout/reader_asset_info_comp_0".equals(tag)) {
            // The caller's array is passed to the constructor as it is; this method makes no copy
            // of it and does not check its length beyond the first element.
            return new ReaderAssetInfoCompBindingImpl(component, views);
          }
          // The message has the same format as in the single-view overload, so the same tag
          // mistake reads the same way whichever overload was called.
          throw new IllegalArgumentException("The tag for reader_asset_info_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERAUDIOSEEKBARCOMP: {
          if ("layout/reader_audio_seekbar_comp_0".equals(tag)) {
            return new ReaderAudioSeekbarCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_audio_seekbar_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERAUTOPAYCHECKCOMP: {
          if ("layout/reader_auto_pay_check_comp_0".equals(tag)) {
            return new ReaderAutoPayCheckCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_auto_pay_check_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERBATCHORDERRECHARGECOMP: {
          if ("layout/reader_batch_order_recharge_comp_0".equals(tag)) {
            return new ReaderBatchOrderRechargeCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_batch_order_recharge_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERBATCHUNLOCKRECHARGECOMP: {
          if ("layout/reader_batch_unlock_recharge_comp_0".equals(tag)) {
            return new ReaderBatchUnlockRechargeCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_batch_unlock_recharge_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERBOOKADBOTTOMCONTAINERCOMP: {
          if ("layout/reader_book_ad_bottom_container_comp_0".equals(tag)) {
            return new ReaderBookAdBottomContainerCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_book_ad_bottom_container_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERBOOKADPAGECOMP: {
          if ("layout/reader_book_ad_page_comp_0".equals(tag)) {
            return new ReaderBookAdPageCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_book_ad_page_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERBOOKENDCOMP: {
          if ("layout/reader_book_end_comp_0".equals(tag)) {
            return new ReaderBookEndCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_book_end_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERBOOKENDCONTINUEREADCOMP: {
          if ("layout/reader_book_end_continue_read_comp_0".equals(tag)) {
            return new ReaderBookEndContinueReadCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_book_end_continue_read_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERBOOKENDSTATUSCOMP: {
          if ("layout/reader_book_end_status_comp_0".equals(tag)) {
            return new ReaderBookEndStatusCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_book_end_status_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERBOOKNOTICECOMP: {
          if ("layout/reader_book_notice_comp_0".equals(tag)) {
            return new ReaderBookNoticeCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_book_notice_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCATALOGITEMCOMP: {
          if ("layout/reader_catalog_item_comp_0".equals(tag)) {
            return new ReaderCatalogItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_catalog_item_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCATALOGTOPCOMP: {
          if ("layout/reader_catalog_top_comp_0".equals(tag)) {
            return new ReaderCatalogTopCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_catalog_top_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCHAPTERENDBOOKTAGCOMP: {
          if ("layout/reader_chapter_end_book_tag_comp_0".equals(tag)) {
            return new ReaderChapterEndBookTagCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_chapter_end_book_tag_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCHAPTERENDCOMP: {
          if ("layout/reader_chapter_end_comp_0".equals(tag)) {
            return new ReaderChapterEndCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_chapter_end_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCHAPTERENDSCORECOMP: {
          if ("layout/reader_chapter_end_score_comp_0".equals(tag)) {
            return new ReaderChapterEndScoreCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_chapter_end_score_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCHAPTERENDTEXTLINKCOMP: {
          if ("layout/reader_chapter_end_text_link_comp_0".equals(tag)) {
            return new ReaderChapterEndTextLinkCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_chapter_end_text_link_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCHAPTERPREVIEWORDERCOMP: {
          if ("layout/reader_chapter_preview_order_comp_0".equals(tag)) {
            return new ReaderChapterPreviewOrderCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_chapter_preview_order_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERCOMPBOOKCOVERINFO: {
          if ("layout/reader_comp_book_cover_info_0".equals(tag)) {
            return new ReaderCompBookCoverInfoBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_comp_book_cover_info is invalid. Received: " + tag);
        }
        case  LAYOUT_READERDIALOGBOOKCOVERDES: {
          if ("layout/reader_dialog_book_cover_des_0".equals(tag)) {
            return new ReaderDialogBookCoverDesBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_dialog_book_cover_des is invalid. Received: " + tag);
        }
        case  LAYOUT_READERDIALOGSPEED: {
          if ("layout/reader_dialog_speed_0".equals(tag)) {
            return new ReaderDialogSpeedBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_dialog_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_READERDIALOGTIMBRE: {
          if ("layout/reader_dialog_timbre_0".equals(tag)) {
            return new ReaderDialogTimbreBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_dialog_timbre is invalid. Received: " + tag);
        }
        case  LAYOUT_READERDIALOGTIMER: {
          if ("layout/reader_dialog_timer_0".equals(tag)) {
            return new ReaderDialogTimerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_dialog_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUBGCOMP: {
          if ("layout/reader_menu_bg_comp_0".equals(tag)) {
            return new ReaderMenuBgCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_menu_bg_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUBGITEMCOMP: {
          if ("layout/reader_menu_bg_item_comp_0".equals(tag)) {
            return new ReaderMenuBgItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_menu_bg_item_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUBOTTOMACTIONCOMP: {
          if ("layout/reader_menu_bottom_action_comp_0".equals(tag)) {
            return new ReaderMenuBottomActionCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_menu_bottom_action_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUFONTSIZECOMP: {
          if ("layout/reader_menu_font_size_comp_0".equals(tag)) {
            return new ReaderMenuFontSizeCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_menu_font_size_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUSEEKBARCOMP: {
          if ("layout/reader_menu_seekbar_comp_0".equals(tag)) {
            return new ReaderMenuSeekbarCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_menu_seekbar_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUSPEECHRATECOMP: {
          if ("layout/reader_menu_speech_rate_comp_0".equals(tag)) {
            return new ReaderMenuSpeechRateCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_menu_speech_rate_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUSWITCHCHAPTERCOMP: {
          if ("layout/reader_menu_switch_chapter_comp_0".equals(tag)) {
            return new ReaderMenuSwitchChapterCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_menu_switch_chapter_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUTITLECOMP: {
          if ("layout/reader_menu_title_comp_0".equals(tag)) {
            return new ReaderMenuTitleCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_menu_title_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUTURNPAGECOMP: {
          if ("layout/reader_menu_turn_page_comp_0".equals(tag)) {
            return new ReaderMenuTurnPageCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_menu_turn_page_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERMENUTURNPAGEITEMCOMP: {
          if ("layout/reader_menu_turn_page_item_comp_0".equals(tag)) {
            return new ReaderMenuTurnPageItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_menu_turn_page_item_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERPAYWAYCOMP: {
          if ("layout/reader_pay_way_comp_0".equals(tag)) {
            return new ReaderPayWayCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_pay_way_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERTOPSTATUSCOMP: {
          if ("layout/reader_top_status_comp_0".equals(tag)) {
            return new ReaderTopStatusCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_top_status_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_READERTTSBACKTOCURRENT: {
          if ("layout/reader_tts_back_to_current_0".equals(tag)) {
            // This is the last array case, local id 58. Ids 59 to 61 all belong to single-view
            // layouts, so no case follows this one.
            return new ReaderTtsBackToCurrentBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for reader_tts_back_to_current is invalid. Received: " + tag);
        }
      }
    }
    // Reached for a layout not in layoutIds, or for any of the 25 single-view layouts. The null
    // result does not say which of the two applied.
    return null;
  }

  /**
   * Runs the reverse direction: from the tag text a root view carries to its R.layout resource id.
   * Combined with layoutIds it gives a round trip. For example, "layout/reader_pay_way_comp_0"
   * maps to R.layout.reader_pay_way_comp, which layoutIds then maps to local id 53.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without reaching HashMap.get. An unknown tag also returns 0, so the
    // caller cannot tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    // This first access to LayoutTagMap loads that nested class and runs its static block. The tag
    // table is therefore built on the first call here, not when this mapper is created.
    Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
    // The lookup returns an Integer or null. Null becomes 0 and a present value is unboxed to int,
    // so a tag text absent from the map gives 0 instead of throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR variable id into its name. Only id 0 is known here, mapped to "_all"; this module's
   * table lists no other variables.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any key never put, so every id other than 0 comes back as
    // null, and this method returns that null unchanged.
    String tmpVal = BrIdStrings.brIdStrings.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of 21 other modules, each a new instance on every call. The data binding
   * library consults these alongside this mapper, which is why getDataBinder can return null for
   * layouts it does not own.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The starting capacity of 21 equals the number of add calls below, so the list fills without
    // growing.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(21);
    // The androidx base adapters mapper comes first. The list keeps the order of the add calls,
    // and nothing here removes duplicates; each module is added exactly once.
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
    result.add(new com.dz.platform.player.DataBinderMapperImpl());
    result.add(new com.dz.platform.share.base.DataBinderMapperImpl());
    result.add(new com.dz.platform.uplog.DataBinderMapperImpl());
    // A new ArrayList is returned on every call, so changing a returned list does not alter the
    // next call's result.
    return result;
  }

  /**
   * Holds the names of BR variable ids for convertBrIdToString. Because it is a nested class, its
   * table is built only when convertBrIdToString first reads it.
   */
  public static class BrIdStrings {
    public static final SparseArray<String> brIdStrings = new SparseArray<String>(1);

    static {
      // Id 0 maps to "_all". This is the only entry, which matches the capacity of 1 given above.
      brIdStrings.put(0, "_all");
    }
  }

  /**
   * Maps each layout's root tag text to its R.layout id for getLayoutId. It holds the same 61
   * layouts as layoutIds but is keyed the other way round. Adding or renaming a layout means
   * updating both tables and the switch cases together.
   */
  public static class LayoutTagMap {
    /**
     * Public and mutable, like layoutIds. The 61 is only a starting capacity; the HashMap grows as
     * needed.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(61);

    static {
      // Every key follows the pattern "layout/" plus the layout name plus "_0". This is the same
      // text each getDataBinder case expects in the view tag. A key spelled any other way would
      // make getLayoutId return 0 for that layout while the binders still expect the other text.
      layoutTags.put("layout/reader_activity_0", R.layout.reader_activity);
      layoutTags.put("layout/reader_asset_info_comp_0", R.layout.reader_asset_info_comp);
      layoutTags.put("layout/reader_audio_activity_0", R.layout.reader_audio_activity);
      layoutTags.put("layout/reader_audio_book_activity_0", R.layout.reader_audio_book_activity);
      layoutTags.put("layout/reader_audio_seekbar_comp_0", R.layout.reader_audio_seekbar_comp);
      layoutTags.put("layout/reader_auto_pay_check_comp_0", R.layout.reader_auto_pay_check_comp);
      layoutTags.put("layout/reader_batch_order_gear_item_comp_0", R.layout.reader_batch_order_gear_item_comp);
      layoutTags.put("layout/reader_batch_order_invalid_gear_item_comp_0", R.layout.reader_batch_order_invalid_gear_item_comp);
      layoutTags.put("layout/reader_batch_order_recharge_comp_0", R.layout.reader_batch_order_recharge_comp);
      layoutTags.put("layout/reader_batch_unlock_gear_item_comp_0", R.layout.reader_batch_unlock_gear_item_comp);
      layoutTags.put("layout/reader_batch_unlock_recharge_comp_0", R.layout.reader_batch_unlock_recharge_comp);
      layoutTags.put("layout/reader_book_ad_bottom_container_comp_0", R.layout.reader_book_ad_bottom_container_comp);
      layoutTags.put("layout/reader_book_ad_page_comp_0", R.layout.reader_book_ad_page_comp);
      layoutTags.put("layout/reader_book_end_comp_0", R.layout.reader_book_end_comp);
      layoutTags.put("layout/reader_book_end_continue_read_comp_0", R.layout.reader_book_end_continue_read_comp);
      layoutTags.put("layout/reader_book_end_recommend_comp_0", R.layout.reader_book_end_recommend_comp);
      layoutTags.put("layout/reader_book_end_status_comp_0", R.layout.reader_book_end_status_comp);
      layoutTags.put("layout/reader_book_notice_comp_0", R.layout.reader_book_notice_comp);
      layoutTags.put("layout/reader_catalog_activity_0", R.layout.reader_catalog_activity);
      layoutTags.put("layout/reader_catalog_item_comp_0", R.layout.reader_catalog_item_comp);
      layoutTags.put("layout/reader_catalog_top_comp_0", R.layout.reader_catalog_top_comp);
      layoutTags.put("layout/reader_chapter_end_book_comp_0", R.layout.reader_chapter_end_book_comp);
      layoutTags.put("layout/reader_chapter_end_book_tag_comp_0", R.layout.reader_chapter_end_book_tag_comp);
      layoutTags.put("layout/reader_chapter_end_comp_0", R.layout.reader_chapter_end_comp);
      layoutTags.put("layout/reader_chapter_end_score_comp_0", R.layout.reader_chapter_end_score_comp);
      layoutTags.put("layout/reader_chapter_end_text_link_comp_0", R.layout.reader_chapter_end_text_link_comp);
      layoutTags.put("layout/reader_chapter_preview_order_comp_0", R.layout.reader_chapter_preview_order_comp);
      layoutTags.put("layout/reader_comp_book_cover_0", R.layout.reader_comp_book_cover);
      layoutTags.put("layout/reader_comp_book_cover_info_0", R.layout.reader_comp_book_cover_info);
      layoutTags.put("layout/reader_comp_empty_card_item_0", R.layout.reader_comp_empty_card_item);
      layoutTags.put("layout/reader_comp_progress_revoke_0", R.layout.reader_comp_progress_revoke);
      layoutTags.put("layout/reader_comp_tts_menu_dialog_0", R.layout.reader_comp_tts_menu_dialog);
      layoutTags.put("layout/reader_comp_tts_menu_item_0", R.layout.reader_comp_tts_menu_item);
      layoutTags.put("layout/reader_comp_tts_recommend_double_item_0", R.layout.reader_comp_tts_recommend_double_item);
      layoutTags.put("layout/reader_comp_tts_recommend_item_card_0", R.layout.reader_comp_tts_recommend_item_card);
      layoutTags.put("layout/reader_dialog_book_cover_des_0", R.layout.reader_dialog_book_cover_des);
      layoutTags.put("layout/reader_dialog_speed_0", R.layout.reader_dialog_speed);
      layoutTags.put("layout/reader_dialog_timbre_0", R.layout.reader_dialog_timbre);
      layoutTags.put("layout/reader_dialog_timer_0", R.layout.reader_dialog_timer);
      layoutTags.put("layout/reader_main_menu_comp_0", R.layout.reader_main_menu_comp);
      layoutTags.put("layout/reader_menu_bg_comp_0", R.layout.reader_menu_bg_comp);
      layoutTags.put("layout/reader_menu_bg_item_comp_0", R.layout.reader_menu_bg_item_comp);
      layoutTags.put("layout/reader_menu_bottom_action_comp_0", R.layout.reader_menu_bottom_action_comp);
      layoutTags.put("layout/reader_menu_font_size_comp_0", R.layout.reader_menu_font_size_comp);
      layoutTags.put("layout/reader_menu_seekbar_comp_0", R.layout.reader_menu_seekbar_comp);
      layoutTags.put("layout/reader_menu_speech_rate_comp_0", R.layout.reader_menu_speech_rate_comp);
      layoutTags.put("layout/reader_menu_switch_chapter_comp_0", R.layout.reader_menu_switch_chapter_comp);
      layoutTags.put("layout/reader_menu_title_comp_0", R.layout.reader_menu_title_comp);
      layoutTags.put("layout/reader_menu_tts_timbre_item_comp_0", R.layout.reader_menu_tts_timbre_item_comp);
      layoutTags.put("layout/reader_menu_tts_timer_item_0", R.layout.reader_menu_tts_timer_item);
      layoutTags.put("layout/reader_menu_turn_page_comp_0", R.layout.reader_menu_turn_page_comp);
      layoutTags.put("layout/reader_menu_turn_page_item_comp_0", R.layout.reader_menu_turn_page_item_comp);
      layoutTags.put("layout/reader_pay_way_comp_0", R.layout.reader_pay_way_comp);
      layoutTags.put("layout/reader_pay_way_item_comp_0", R.layout.reader_pay_way_item_comp);
      layoutTags.put("layout/reader_speed_item_comp_0", R.layout.reader_speed_item_comp);
      layoutTags.put("layout/reader_status_comp_0", R.layout.reader_status_comp);
      layoutTags.put("layout/reader_top_status_comp_0", R.layout.reader_top_status_comp);
      layoutTags.put("layout/reader_tts_back_to_current_0", R.layout.reader_tts_back_to_current);
      layoutTags.put("layout/reader_tts_detail_activity_0", R.layout.reader_tts_detail_activity);
      layoutTags.put("layout/reader_tts_main_menu_comp_0", R.layout.reader_tts_main_menu_comp);
      // This is the last of the 61 entries. After this block runs, none of the code shown changes
      // the map again.
      layoutTags.put("layout/reader_welfare_comp_0", R.layout.reader_welfare_comp);
    }
  }
}
