/*
 * Maps this module's layout resources to their binding classes so the data binding runtime can
 * build a binding for an inflated view. A layout id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 32. A switch on that number picks the
 * binding class, but only after the root view's tag has been checked against the expected
 * "layout/<name>_0" string. A second table works the other way, from that tag string back to the
 * layout id, and a third turns binding variable ids into names. collectDependencies lists the
 * mappers of the modules this one builds on, so layouts not owned here can be looked up in those
 * mappers. All tables are static and filled once, so every layout must appear consistently in the
 * constants, both tables and the switch cases.
 */
package com.dz.business.web;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.web.databinding.WebActivityBindingImpl;
import com.dz.business.web.databinding.WebCoinWinningDialogBindingImpl;
import com.dz.business.web.databinding.WebPrivacyAlertBindingImpl;
import com.dz.business.web.databinding.WebRetainDialogBindingImpl;
import com.dz.business.web.databinding.WebRewardFlipCardDialogBindingImpl;
import com.dz.business.web.databinding.WebShareCodeDialogBindingImpl;
import com.dz.business.web.databinding.WebSlotMachineActivityBindingImpl;
import com.dz.business.web.databinding.WebSlotMachineLuckyDrawCompBindingImpl;
import com.dz.business.web.databinding.WebSlotMachineResultDialogBindingImpl;
import com.dz.business.web.databinding.WebSlotMachineRetainDialogBindingImpl;
import com.dz.business.web.databinding.WebSlotMachineToastDialogBindingImpl;
import com.dz.business.web.databinding.WebSurpriseDialogBindingImpl;
import com.dz.business.web.databinding.WebTestJumpDialogBindingImpl;
import com.dz.business.web.databinding.WebWelfareActivityBindingImpl;
import com.dz.business.web.databinding.WebWelfareContinueDialogBindingImpl;
import com.dz.business.web.databinding.WebWelfareFragmentBindingImpl;
import com.dz.business.web.databinding.WebWelfareMallFragmentBindingImpl;
import com.dz.business.web.databinding.WebWelfareMallFragmentV2BindingImpl;
import com.dz.business.web.databinding.WebWelfareMallOrderGuideActivityBindingImpl;
import com.dz.business.web.databinding.WebWelfareMallOrderRecordActivityBindingImpl;
import com.dz.business.web.databinding.WebWelfareMallOrderRecordFooterBindingImpl;
import com.dz.business.web.databinding.WebWelfareMallOrderRecordHeaderBindingImpl;
import com.dz.business.web.databinding.WebWelfareMallOrderRecordItemBindingImpl;
import com.dz.business.web.databinding.WebWelfareMallOrderRecordListFragmentBindingImpl;
import com.dz.business.web.databinding.WebWelfareMallTaskSheetBindingImpl;
import com.dz.business.web.databinding.WebWelfareOrderTooltipBindingImpl;
import com.dz.business.web.databinding.WebWelfareStartDialogBindingImpl;
import com.dz.business.web.databinding.WebWelfareSuccessDialogBindingImpl;
import com.dz.business.web.databinding.WebWelfareTabFragmentBindingImpl;
import com.dz.business.web.databinding.WebWelfareTaskItemBindingImpl;
import com.dz.business.web.databinding.WebWelfareTreasureTaskViewBindingImpl;
import com.dz.business.web.databinding.WebX5TestBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the four lookups the data binding runtime asks of a module's mapper. It holds no
 * instance state, so any number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These are local numbers for each layout, used only as switch labels. They start at 1 because
   * SparseIntArray.get returns 0 for a missing key, so 0 is reserved to mean the layout does not
   * belong to this module. Every value must stay positive and distinct.
   */
  private static final int LAYOUT_WEBACTIVITY = 1;

  private static final int LAYOUT_WEBCOINWINNINGDIALOG = 2;

  private static final int LAYOUT_WEBPRIVACYALERT = 3;

  private static final int LAYOUT_WEBRETAINDIALOG = 4;

  private static final int LAYOUT_WEBREWARDFLIPCARDDIALOG = 5;

  private static final int LAYOUT_WEBSHARECODEDIALOG = 6;

  private static final int LAYOUT_WEBSLOTMACHINEACTIVITY = 7;

  private static final int LAYOUT_WEBSLOTMACHINELUCKYDRAWCOMP = 8;

  private static final int LAYOUT_WEBSLOTMACHINERESULTDIALOG = 9;

  private static final int LAYOUT_WEBSLOTMACHINERETAINDIALOG = 10;

  private static final int LAYOUT_WEBSLOTMACHINETOASTDIALOG = 11;

  private static final int LAYOUT_WEBSURPRISEDIALOG = 12;

  private static final int LAYOUT_WEBTESTJUMPDIALOG = 13;

  private static final int LAYOUT_WEBWELFAREACTIVITY = 14;

  private static final int LAYOUT_WEBWELFARECONTINUEDIALOG = 15;

  private static final int LAYOUT_WEBWELFAREFRAGMENT = 16;

  private static final int LAYOUT_WEBWELFAREMALLFRAGMENT = 17;

  private static final int LAYOUT_WEBWELFAREMALLFRAGMENTV2 = 18;

  private static final int LAYOUT_WEBWELFAREMALLORDERGUIDEACTIVITY = 19;

  private static final int LAYOUT_WEBWELFAREMALLORDERRECORDACTIVITY = 20;

  private static final int LAYOUT_WEBWELFAREMALLORDERRECORDFOOTER = 21;

  private static final int LAYOUT_WEBWELFAREMALLORDERRECORDHEADER = 22;

  private static final int LAYOUT_WEBWELFAREMALLORDERRECORDITEM = 23;

  private static final int LAYOUT_WEBWELFAREMALLORDERRECORDLISTFRAGMENT = 24;

  private static final int LAYOUT_WEBWELFAREMALLTASKSHEET = 25;

  private static final int LAYOUT_WEBWELFAREORDERTOOLTIP = 26;

  private static final int LAYOUT_WEBWELFARESTARTDIALOG = 27;

  private static final int LAYOUT_WEBWELFARESUCCESSDIALOG = 28;

  private static final int LAYOUT_WEBWELFARETABFRAGMENT = 29;

  private static final int LAYOUT_WEBWELFARETASKITEM = 30;

  private static final int LAYOUT_WEBWELFARETREASURETASKVIEW = 31;

  /**
   * This is the highest local number. It equals the count of layouts, 32, which is also the
   * initial capacity given to both lookup tables below, so filling them needs no resize.
   */
  private static final int LAYOUT_WEBX5TEST = 32;

  /**
   * Keys are resource ids from R.layout and values are the local numbers above. The field is
   * public, static and mutable, so a write from anywhere changes what getDataBinder recognises for
   * the rest of the process.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Filled once in the static initializer when the class loads. The 32 puts must match the 32
    // constants one for one, or a layout falls through to the null return in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_activity, LAYOUT_WEBACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_coin_winning_dialog, LAYOUT_WEBCOINWINNINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_privacy_alert, LAYOUT_WEBPRIVACYALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_retain_dialog, LAYOUT_WEBRETAINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_reward_flip_card_dialog, LAYOUT_WEBREWARDFLIPCARDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_share_code_dialog, LAYOUT_WEBSHARECODEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_slot_machine_activity, LAYOUT_WEBSLOTMACHINEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_slot_machine_lucky_draw_comp, LAYOUT_WEBSLOTMACHINELUCKYDRAWCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_slot_machine_result_dialog, LAYOUT_WEBSLOTMACHINERESULTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_slot_machine_retain_dialog, LAYOUT_WEBSLOTMACHINERETAINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_slot_machine_toast_dialog, LAYOUT_WEBSLOTMACHINETOASTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_surprise_dialog, LAYOUT_WEBSURPRISEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_test_jump_dialog, LAYOUT_WEBTESTJUMPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_welfare_activity, LAYOUT_WEBWELFAREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_welfare_continue_dialog, LAYOUT_WEBWELFARECONTINUEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_welfare_fragment, LAYOUT_WEBWELFAREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_welfare_mall_fragment, LAYOUT_WEBWELFAREMALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_welfare_mall_fragment_v2, LAYOUT_WEBWELFAREMALLFRAGMENTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_welfare_mall_order_guide_activity, LAYOUT_WEBWELFAREMALLORDERGUIDEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_welfare_mall_order_record_activity, LAYOUT_WEBWELFAREMALLORDERRECORDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_welfare_mall_order_record_footer, LAYOUT_WEBWELFAREMALLORDERRECORDFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_welfare_mall_order_record_header, LAYOUT_WEBWELFAREMALLORDERRECORDHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_welfare_mall_order_record_item, LAYOUT_WEBWELFAREMALLORDERRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_welfare_mall_order_record_list_fragment, LAYOUT_WEBWELFAREMALLORDERRECORDLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_welfare_mall_task_sheet, LAYOUT_WEBWELFAREMALLTASKSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_welfare_order_tooltip, LAYOUT_WEBWELFAREORDERTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_welfare_start_dialog, LAYOUT_WEBWELFARESTARTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_welfare_success_dialog, LAYOUT_WEBWELFARESUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_welfare_tab_fragment, LAYOUT_WEBWELFARETABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_welfare_task_item, LAYOUT_WEBWELFARETASKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_welfare_treasure_task_view, LAYOUT_WEBWELFARETREASURETASKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_x5_test, LAYOUT_WEBX5TEST);
  }

  /**
   * Returns the mappers of the modules whose layouts and binding variables this module can use,
   * starting with the base adapters mapper from the data binding library. A fresh list of new
   * mapper objects is built on every call; nothing is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 27 equals the number of add calls below, so the list never grows. Keep the
    // two in step when a dependency is added or removed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(27);
    // Each entry is created with its no-argument constructor, so one call of this method allocates
    // 27 mappers plus the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanvivio.base.DataBinderMapperImpl());
    result.add(new com.dz.business.base.DataBinderMapperImpl());
    result.add(new com.dz.business.bcommon.DataBinderMapperImpl());
    result.add(new com.dz.business.bridge.DataBinderMapperImpl());
    result.add(new com.dz.business.main.DataBinderMapperImpl());
    result.add(new com.dz.business.matisse.DataBinderMapperImpl());
    result.add(new com.dz.business.reader.repository.DataBinderMapperImpl());
    result.add(new com.dz.business.track.DataBinderMapperImpl());
    result.add(new com.dz.business.welfare.DataBinderMapperImpl());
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
    result.add(new com.dz.platform.pay.base.DataBinderMapperImpl());
    result.add(new com.dz.platform.pay.paycore.DataBinderMapperImpl());
    result.add(new com.dz.platform.player.DataBinderMapperImpl());
    result.add(new com.dz.platform.push.pushbase.DataBinderMapperImpl());
    result.add(new com.dz.platform.share.base.DataBinderMapperImpl());
    result.add(new com.dz.platform.uplog.DataBinderMapperImpl());
    // The caller gets the list itself, not a copy. It may change that list without affecting later
    // calls, since each call builds a new one.
    return result;
  }

  /**
   * Creates the binding for a single inflated root view. An unknown layout id returns null; for a
   * known one, the root's tag must be the exact string for that layout. Example: layoutId
   * R.layout.web_privacy_alert maps to 3, so the tag must equal "layout/web_privacy_alert_0". The
   * result is then a WebPrivacyAlertBindingImpl built from a one-element array holding the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 when layoutId is not one of this module's 32 layouts, which
    // sends control straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any positive result is one of the 32 constants, because only those values were stored. A
    // negative value cannot occur.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a known layout whose root has no tag fails here even
      // if everything else is correct. A null view would throw a NullPointerException on this
      // call.
      final Object tag = view.getTag();
      // A missing tag is raised as a RuntimeException rather than returned as null, so it cannot
      // be confused with a layout this mapper does not own.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals on a literal string, so the tag must be a String
      // with exactly that text. Any other value, including a different suffix than _0, raises
      // IllegalArgumentException with the received tag in the message.
      switch(localizedLayoutId) {
        // Each case body is a braced block that ends in a return or a throw, so no case falls
        // through to the next.
        case  LAYOUT_WEBACTIVITY: {
          if ("layout/web_activity_0".equals(tag)) {
            // Bindings for most layouts take the view itself; 22 of the 32 layouts use this shape.
            return new WebActivityBindingImpl(component, view);
          }
          // The message carries the received tag, which shows which layout the root really came
          // from when it differs from the one requested.
          throw new IllegalArgumentException("The tag for web_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBCOINWINNINGDIALOG: {
          if ("layout/web_coin_winning_dialog_0".equals(tag)) {
            // Ten layouts, this one included, have bindings that take an array of root views. The
            // single view is wrapped in a one-element array so the same constructor serves this
            // overload and the array overload below.
            return new WebCoinWinningDialogBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for web_coin_winning_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBPRIVACYALERT: {
          if ("layout/web_privacy_alert_0".equals(tag)) {
            return new WebPrivacyAlertBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for web_privacy_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBRETAINDIALOG: {
          if ("layout/web_retain_dialog_0".equals(tag)) {
            return new WebRetainDialogBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for web_retain_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBREWARDFLIPCARDDIALOG: {
          if ("layout/web_reward_flip_card_dialog_0".equals(tag)) {
            return new WebRewardFlipCardDialogBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for web_reward_flip_card_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBSHARECODEDIALOG: {
          if ("layout/web_share_code_dialog_0".equals(tag)) {
            return new WebShareCodeDialogBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for web_share_code_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBSLOTMACHINEACTIVITY: {
          if ("layout/web_slot_machine_activity_0".equals(tag)) {
            return new WebSlotMachineActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_slot_machine_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBSLOTMACHINELUCKYDRAWCOMP: {
          if ("layout/web_slot_machine_lucky_draw_comp_0".equals(tag)) {
            return new WebSlotMachineLuckyDrawCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_slot_machine_lucky_draw_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBSLOTMACHINERESULTDIALOG: {
          if ("layout/web_slot_machine_result_dialog_0".equals(tag)) {
            return new WebSlotMachineResultDialogBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for web_slot_machine_result_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBSLOTMACHINERETAINDIALOG: {
          if ("layout/web_slot_machine_retain_dialog_0".equals(tag)) {
            return new WebSlotMachineRetainDialogBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for web_slot_machine_retain_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBSLOTMACHINETOASTDIALOG: {
          if ("layout/web_slot_machine_toast_dialog_0".equals(tag)) {
            return new WebSlotMachineToastDialogBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for web_slot_machine_toast_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBSURPRISEDIALOG: {
          if ("layout/web_surprise_dialog_0".equals(tag)) {
            return new WebSurpriseDialogBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for web_surprise_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBTESTJUMPDIALOG: {
          if ("layout/web_test_jump_dialog_0".equals(tag)) {
            // This binding takes the view directly even though the layout name ends in dialog. The
            // constructor shape follows the binding class, not the layout's role, so check the
            // binding class before moving a case between the two shapes.
            return new WebTestJumpDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_test_jump_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBWELFAREACTIVITY: {
          if ("layout/web_welfare_activity_0".equals(tag)) {
            return new WebWelfareActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_welfare_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBWELFARECONTINUEDIALOG: {
          if ("layout/web_welfare_continue_dialog_0".equals(tag)) {
            return new WebWelfareContinueDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_welfare_continue_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBWELFAREFRAGMENT: {
          if ("layout/web_welfare_fragment_0".equals(tag)) {
            return new WebWelfareFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_welfare_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBWELFAREMALLFRAGMENT: {
          if ("layout/web_welfare_mall_fragment_0".equals(tag)) {
            return new WebWelfareMallFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_welfare_mall_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBWELFAREMALLFRAGMENTV2: {
          if ("layout/web_welfare_mall_fragment_v2_0".equals(tag)) {
            return new WebWelfareMallFragmentV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_welfare_mall_fragment_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBWELFAREMALLORDERGUIDEACTIVITY: {
          if ("layout/web_welfare_mall_order_guide_activity_0".equals(tag)) {
            return new WebWelfareMallOrderGuideActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_welfare_mall_order_guide_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBWELFAREMALLORDERRECORDACTIVITY: {
          if ("layout/web_welfare_mall_order_record_activity_0".equals(tag)) {
            return new WebWelfareMallOrderRecordActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_welfare_mall_order_record_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBWELFAREMALLORDERRECORDFOOTER: {
          if ("layout/web_welfare_mall_order_record_footer_0".equals(tag)) {
            return new WebWelfareMallOrderRecordFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_welfare_mall_order_record_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBWELFAREMALLORDERRECORDHEADER: {
          if ("layout/web_welfare_mall_order_record_header_0".equals(tag)) {
            return new WebWelfareMallOrderRecordHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_welfare_mall_order_record_header is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBWELFAREMALLORDERRECORDITEM: {
          if ("layout/web_welfare_mall_order_record_item_0".equals(tag)) {
            return new WebWelfareMallOrderRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_welfare_mall_order_record_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBWELFAREMALLORDERRECORDLISTFRAGMENT: {
          if ("layout/web_welfare_mall_order_record_list_fragment_0".equals(tag)) {
            return new WebWelfareMallOrderRecordListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_welfare_mall_order_record_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBWELFAREMALLTASKSHEET: {
          if ("layout/web_welfare_mall_task_sheet_0".equals(tag)) {
            return new WebWelfareMallTaskSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_welfare_mall_task_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBWELFAREORDERTOOLTIP: {
          if ("layout/web_welfare_order_tooltip_0".equals(tag)) {
            return new WebWelfareOrderTooltipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_welfare_order_tooltip is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBWELFARESTARTDIALOG: {
          if ("layout/web_welfare_start_dialog_0".equals(tag)) {
            return new WebWelfareStartDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_welfare_start_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBWELFARESUCCESSDIALOG: {
          if ("layout/web_welfare_success_dialog_0".equals(tag)) {
            return new WebWelfareSuccessDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_welfare_success_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBWELFARETABFRAGMENT: {
          if ("layout/web_welfare_tab_fragment_0".equals(tag)) {
            return new WebWelfareTabFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_welfare_tab_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBWELFARETASKITEM: {
          if ("layout/web_welfare_task_item_0".equals(tag)) {
            return new WebWelfareTaskItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_welfare_task_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBWELFARETREASURETASKVIEW: {
          if ("layout/web_welfare_treasure_task_view_0".equals(tag)) {
            return new WebWelfareTreasureTaskViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_welfare_treasure_task_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBX5TEST: {
          if ("layout/web_x5_test_0".equals(tag)) {
            // This is the last of the ten array-shaped bindings. It also has a case in the array
            // overload, and both cases must build the same class.
            return new WebX5TestBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for web_x5_test is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since each local number
    // from 1 to 32 has a case that either returns or throws. Null tells the caller this mapper
    // does not own the layout.
    return null;
  }

  /**
   * Creates a binding from several root views. Only the ten array-shaped layouts have cases here.
   * A known single-view layout such as web_activity still passes the tag check, then falls out of
   * the switch and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, since there is no first view to read a
    // tag from.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views are passed to the binding without a
      // check. A null element at index 0 would throw a NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // This fails the same way as the single-view overload: a null tag on the first view throws
        // rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // The cases follow the same order as the single-view switch, limited to the ten array-shaped
      // layouts.
      switch(localizedLayoutId) {
        // The tag strings are the same as in the single-view overload, and the caller's array is
        // handed to the constructor as it is.
        case  LAYOUT_WEBCOINWINNINGDIALOG: {
          if ("layout/web_coin_winning_dialog_0".equals(tag)) {
            return new WebCoinWinningDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for web_coin_winning_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBPRIVACYALERT: {
          if ("layout/web_privacy_alert_0".equals(tag)) {
            return new WebPrivacyAlertBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for web_privacy_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBRETAINDIALOG: {
          if ("layout/web_retain_dialog_0".equals(tag)) {
            return new WebRetainDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for web_retain_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBREWARDFLIPCARDDIALOG: {
          if ("layout/web_reward_flip_card_dialog_0".equals(tag)) {
            return new WebRewardFlipCardDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for web_reward_flip_card_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBSHARECODEDIALOG: {
          if ("layout/web_share_code_dialog_0".equals(tag)) {
            return new WebShareCodeDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for web_share_code_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBSLOTMACHINERESULTDIALOG: {
          if ("layout/web_slot_machine_result_dialog_0".equals(tag)) {
            return new WebSlotMachineResultDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for web_slot_machine_result_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBSLOTMACHINERETAINDIALOG: {
          if ("layout/web_slot_machine_retain_dialog_0".equals(tag)) {
            return new WebSlotMachineRetainDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for web_slot_machine_retain_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBSLOTMACHINETOASTDIALOG: {
          if ("layout/web_slot_machine_toast_dialog_0".equals(tag)) {
            return new WebSlotMachineToastDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for web_slot_machine_toast_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBSURPRISEDIALOG: {
          if ("layout/web_surprise_dialog_0".equals(tag)) {
            return new WebSurpriseDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for web_surprise_dialog is invalid. Received: " + tag);
        }
        // This array constructor is the same one the single-view overload calls with a one-element
        // array.
        case  LAYOUT_WEBX5TEST: {
          if ("layout/web_x5_test_0".equals(tag)) {
            return new WebX5TestBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for web_x5_test is invalid. Received: " + tag);
        }
      }
    }
    // Returned for unknown layout ids and for known layouts that have no array-shaped binding.
    return null;
  }

  /**
   * Works in reverse of the tag check, mapping a root view's tag string back to its layout
   * resource id. Example: "layout/web_welfare_task_item_0" returns R.layout.web_welfare_task_item.
   * A null tag or any string not in the table returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first so a null tag gives 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // sKeys is a HashMap keyed by the exact tag text, so a string that differs only in case or
    // suffix is not found and yields null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, because unboxing a missing entry would
    // throw a NullPointerException. 0 is the not-found value, matching the 0 that
    // INTERNAL_LAYOUT_ID_LOOKUP returns for unknown ids.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Only id 0 is known and yields
   * "_all". SparseArray.get returns null for every other id, and that null is passed straight
   * back.
   */
  @Override
  public String convertBrIdToString(int id) {
    // No bounds check is needed, because SparseArray accepts any int key, negative ones included,
    // and answers null when the key is absent.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  /**
   * Keeping this table in a nested class means it is filled only when the class is first used, not
   * when the mapper itself loads.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // This is the only entry, so no other binding variable names are registered by this module.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Table for getLayoutId, filled the first time getLayoutId reads it. Its 32 keys must be the
   * same strings getDataBinder compares tags against, each paired with the layout that
   * INTERNAL_LAYOUT_ID_LOOKUP sends to that case.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      // Each key is the tag its matching case expects. So looking up a tag here and passing the
      // result to the single-view getDataBinder always reaches a case for that layout.
      sKeys.put("layout/web_activity_0", R.layout.web_activity);
      sKeys.put("layout/web_coin_winning_dialog_0", R.layout.web_coin_winning_dialog);
      sKeys.put("layout/web_privacy_alert_0", R.layout.web_privacy_alert);
      sKeys.put("layout/web_retain_dialog_0", R.layout.web_retain_dialog);
      sKeys.put("layout/web_reward_flip_card_dialog_0", R.layout.web_reward_flip_card_dialog);
      sKeys.put("layout/web_share_code_dialog_0", R.layout.web_share_code_dialog);
      sKeys.put("layout/web_slot_machine_activity_0", R.layout.web_slot_machine_activity);
      sKeys.put("layout/web_slot_machine_lucky_draw_comp_0", R.layout.web_slot_machine_lucky_draw_comp);
      sKeys.put("layout/web_slot_machine_result_dialog_0", R.layout.web_slot_machine_result_dialog);
      sKeys.put("layout/web_slot_machine_retain_dialog_0", R.layout.web_slot_machine_retain_dialog);
      sKeys.put("layout/web_slot_machine_toast_dialog_0", R.layout.web_slot_machine_toast_dialog);
      sKeys.put("layout/web_surprise_dialog_0", R.layout.web_surprise_dialog);
      sKeys.put("layout/web_test_jump_dialog_0", R.layout.web_test_jump_dialog);
      sKeys.put("layout/web_welfare_activity_0", R.layout.web_welfare_activity);
      sKeys.put("layout/web_welfare_continue_dialog_0", R.layout.web_welfare_continue_dialog);
      sKeys.put("layout/web_welfare_fragment_0", R.layout.web_welfare_fragment);
      sKeys.put("layout/web_welfare_mall_fragment_0", R.layout.web_welfare_mall_fragment);
      sKeys.put("layout/web_welfare_mall_fragment_v2_0", R.layout.web_welfare_mall_fragment_v2);
      sKeys.put("layout/web_welfare_mall_order_guide_activity_0", R.layout.web_welfare_mall_order_guide_activity);
      sKeys.put("layout/web_welfare_mall_order_record_activity_0", R.layout.web_welfare_mall_order_record_activity);
      sKeys.put("layout/web_welfare_mall_order_record_footer_0", R.layout.web_welfare_mall_order_record_footer);
      sKeys.put("layout/web_welfare_mall_order_record_header_0", R.layout.web_welfare_mall_order_record_header);
      sKeys.put("layout/web_welfare_mall_order_record_item_0", R.layout.web_welfare_mall_order_record_item);
      sKeys.put("layout/web_welfare_mall_order_record_list_fragment_0", R.layout.web_welfare_mall_order_record_list_fragment);
      sKeys.put("layout/web_welfare_mall_task_sheet_0", R.layout.web_welfare_mall_task_sheet);
      sKeys.put("layout/web_welfare_order_tooltip_0", R.layout.web_welfare_order_tooltip);
      sKeys.put("layout/web_welfare_start_dialog_0", R.layout.web_welfare_start_dialog);
      sKeys.put("layout/web_welfare_success_dialog_0", R.layout.web_welfare_success_dialog);
      sKeys.put("layout/web_welfare_tab_fragment_0", R.layout.web_welfare_tab_fragment);
      sKeys.put("layout/web_welfare_task_item_0", R.layout.web_welfare_task_item);
      sKeys.put("layout/web_welfare_treasure_task_view_0", R.layout.web_welfare_treasure_task_view);
      // A new layout needs an entry here as well as a constant, an INTERNAL_LAYOUT_ID_LOOKUP entry
      // and a switch case. Otherwise getLayoutId and getDataBinder will disagree about it.
      sKeys.put("layout/web_x5_test_0", R.layout.web_x5_test);
    }
  }
}
