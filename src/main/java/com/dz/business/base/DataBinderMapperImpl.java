/*
 * Resolves Android data binding requests for the layouts this module owns. A platform layout
 * resource id is turned into a small local index through layoutIds, that index picks a switch
 * case, and the case checks the root view's tag string before building the matching binding class.
 * One getDataBinder overload takes a single root view and the other takes an array of root views;
 * the array form covers only the layouts whose binding classes are built from View arrays.
 * getLayoutId runs the reverse lookup from a tag string to a layout id, convertBrIdToString names
 * binding variable ids, and collectDependencies returns the mappers of other modules so that
 * layouts not owned here can be resolved elsewhere.
 */
package com.dz.business.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.base.databinding.BbaseActivityBaseBindingImpl;
import com.dz.business.base.databinding.BbaseAudioPlayCompBindingImpl;
import com.dz.business.base.databinding.BbaseCommonButtonDialogBindingImpl;
import com.dz.business.base.databinding.BbaseCommonDialogAlertBindingImpl;
import com.dz.business.base.databinding.BbaseCommonImageDialogBindingImpl;
import com.dz.business.base.databinding.BbaseCompAiBindingImpl;
import com.dz.business.base.databinding.BbaseCompAudioBookPlayletLabelBindingImpl;
import com.dz.business.base.databinding.BbaseCompBottomBookListBindingImpl;
import com.dz.business.base.databinding.BbaseCompBottomRankBindingImpl;
import com.dz.business.base.databinding.BbaseCompBottomRecommendBindingImpl;
import com.dz.business.base.databinding.BbaseCompContinueBindingImpl;
import com.dz.business.base.databinding.BbaseCompEmptyBindingImpl;
import com.dz.business.base.databinding.BbaseCompExpandTextviewBindingImpl;
import com.dz.business.base.databinding.BbaseCompGuideBindingImpl;
import com.dz.business.base.databinding.BbaseCompHorizontalEmptyBindingImpl;
import com.dz.business.base.databinding.BbaseCompHorizontalLineBindingImpl;
import com.dz.business.base.databinding.BbaseCompInteractionPopBindingImpl;
import com.dz.business.base.databinding.BbaseCompPlayletLabelBindingImpl;
import com.dz.business.base.databinding.BbaseCompPushDialogBindingImpl;
import com.dz.business.base.databinding.BbaseCompSpaceBindingImpl;
import com.dz.business.base.databinding.BbaseCompTextviewBindingImpl;
import com.dz.business.base.databinding.BbaseCompWebviewBindingImpl;
import com.dz.business.base.databinding.BbaseDialogAlertBindingImpl;
import com.dz.business.base.databinding.BbaseDialogCommonCompBindingImpl;
import com.dz.business.base.databinding.BbaseEmojiItemCompBindingImpl;
import com.dz.business.base.databinding.BbaseFlutterDialogBindingImpl;
import com.dz.business.base.databinding.BbaseFragmentBaseBindingImpl;
import com.dz.business.base.databinding.BbaseItemAdFeedbackBindingImpl;
import com.dz.business.base.databinding.BbaseLoadingCompBindingImpl;
import com.dz.business.base.databinding.BbaseMusicPlayCompBindingImpl;
import com.dz.business.base.databinding.BbasePlayerListControllerTeenBindingImpl;
import com.dz.business.base.databinding.BbaseRequestPermissionCompBindingImpl;
import com.dz.business.base.databinding.BbaseRvEndFooterBindingImpl;
import com.dz.business.base.databinding.BbaseStatusCompBindingImpl;
import com.dz.business.base.databinding.BbaseStatusCompNestedScrollBindingImpl;
import com.dz.business.base.databinding.BbaseTagFlowLayoutCompBindingImpl;
import com.dz.business.base.databinding.BbaseTopIconsCompBindingImpl;
import com.dz.business.base.databinding.BbaseWhiteSpaceCompBindingImpl;
import com.dz.business.base.databinding.CommunityCompTextviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper. The LAYOUT_ constants, layoutIds, the
 * switch cases in both getDataBinder overloads and InnerLayoutIdLookup must all describe the same
 * set of layouts, so adding, renaming or removing a layout means editing every one of them
 * together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Local indices of the layouts handled by this mapper
  private static final int LAYOUT_BBASEACTIVITYBASE = 1;
  /**
   * Indices run from 1 to 39 with no gaps, and 0 is never used: SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder treats 0 as a layout this mapper does not own. A new layout
   * would take 40 and would also need a layoutIds entry and matching switch cases.
   */
  private static final int LAYOUT_BBASEAUDIOPLAYCOMP = 2;
  private static final int LAYOUT_BBASECOMMONBUTTONDIALOG = 3;
  private static final int LAYOUT_BBASECOMMONDIALOGALERT = 4;
  private static final int LAYOUT_BBASECOMMONIMAGEDIALOG = 5;
  private static final int LAYOUT_BBASECOMPAI = 6;
  private static final int LAYOUT_BBASECOMPAUDIOBOOKPLAYLETLABEL = 7;
  private static final int LAYOUT_BBASECOMPBOTTOMBOOKLIST = 8;
  private static final int LAYOUT_BBASECOMPBOTTOMRANK = 9;
  private static final int LAYOUT_BBASECOMPBOTTOMRECOMMEND = 10;
  private static final int LAYOUT_BBASECOMPCONTINUE = 11;
  private static final int LAYOUT_BBASECOMPEMPTY = 12;
  private static final int LAYOUT_BBASECOMPEXPANDTEXTVIEW = 13;
  private static final int LAYOUT_BBASECOMPGUIDE = 14;
  private static final int LAYOUT_BBASECOMPHORIZONTALEMPTY = 15;
  private static final int LAYOUT_BBASECOMPHORIZONTALLINE = 16;
  private static final int LAYOUT_BBASECOMPINTERACTIONPOP = 17;
  private static final int LAYOUT_BBASECOMPPLAYLETLABEL = 18;
  private static final int LAYOUT_BBASECOMPPUSHDIALOG = 19;
  private static final int LAYOUT_BBASECOMPSPACE = 20;
  private static final int LAYOUT_BBASECOMPTEXTVIEW = 21;
  private static final int LAYOUT_BBASECOMPWEBVIEW = 22;
  private static final int LAYOUT_BBASEDIALOGALERT = 23;
  private static final int LAYOUT_BBASEDIALOGCOMMONCOMP = 24;
  private static final int LAYOUT_BBASEEMOJIITEMCOMP = 25;
  private static final int LAYOUT_BBASEFLUTTERDIALOG = 26;
  private static final int LAYOUT_BBASEFRAGMENTBASE = 27;
  private static final int LAYOUT_BBASEITEMADFEEDBACK = 28;
  private static final int LAYOUT_BBASELOADINGCOMP = 29;
  private static final int LAYOUT_BBASEMUSICPLAYCOMP = 30;
  private static final int LAYOUT_BBASEPLAYERLISTCONTROLLERTEEN = 31;
  private static final int LAYOUT_BBASEREQUESTPERMISSIONCOMP = 32;
  private static final int LAYOUT_BBASERVENDFOOTER = 33;
  private static final int LAYOUT_BBASESTATUSCOMP = 34;
  private static final int LAYOUT_BBASESTATUSCOMPNESTEDSCROLL = 35;
  private static final int LAYOUT_BBASETAGFLOWLAYOUTCOMP = 36;
  private static final int LAYOUT_BBASETOPICONSCOMP = 37;
  private static final int LAYOUT_BBASEWHITESPACECOMP = 38;
  /**
   * The last index, 39, equals the number of layouts this mapper owns, which is also the initial
   * capacity given to layoutIds and to InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_COMMUNITYCOMPTEXTVIEW = 39;

  /**
   * Maps the R.layout resource ids to the compact indices above, so both switch statements can
   * branch on small constant values; in an Android library module, R.layout fields are not
   * compile-time constants and cannot appear as case labels themselves.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(39);

  static {
    // Filled in the static initializer, so the table is complete before either getDataBinder
    // overload can run. Each R.layout id appears once here; a duplicate key would silently replace
    // the earlier index.
    layoutIds.put(R.layout.bbase_activity_base, LAYOUT_BBASEACTIVITYBASE);
    layoutIds.put(R.layout.bbase_audio_play_comp, LAYOUT_BBASEAUDIOPLAYCOMP);
    layoutIds.put(R.layout.bbase_common_button_dialog, LAYOUT_BBASECOMMONBUTTONDIALOG);
    layoutIds.put(R.layout.bbase_common_dialog_alert, LAYOUT_BBASECOMMONDIALOGALERT);
    layoutIds.put(R.layout.bbase_common_image_dialog, LAYOUT_BBASECOMMONIMAGEDIALOG);
    layoutIds.put(R.layout.bbase_comp_ai, LAYOUT_BBASECOMPAI);
    layoutIds.put(R.layout.bbase_comp_audio_book_playlet_label, LAYOUT_BBASECOMPAUDIOBOOKPLAYLETLABEL);
    layoutIds.put(R.layout.bbase_comp_bottom_book_list, LAYOUT_BBASECOMPBOTTOMBOOKLIST);
    layoutIds.put(R.layout.bbase_comp_bottom_rank, LAYOUT_BBASECOMPBOTTOMRANK);
    layoutIds.put(R.layout.bbase_comp_bottom_recommend, LAYOUT_BBASECOMPBOTTOMRECOMMEND);
    layoutIds.put(R.layout.bbase_comp_continue, LAYOUT_BBASECOMPCONTINUE);
    layoutIds.put(R.layout.bbase_comp_empty, LAYOUT_BBASECOMPEMPTY);
    layoutIds.put(R.layout.bbase_comp_expand_textview, LAYOUT_BBASECOMPEXPANDTEXTVIEW);
    layoutIds.put(R.layout.bbase_comp_guide, LAYOUT_BBASECOMPGUIDE);
    layoutIds.put(R.layout.bbase_comp_horizontal_empty, LAYOUT_BBASECOMPHORIZONTALEMPTY);
    layoutIds.put(R.layout.bbase_comp_horizontal_line, LAYOUT_BBASECOMPHORIZONTALLINE);
    layoutIds.put(R.layout.bbase_comp_interaction_pop, LAYOUT_BBASECOMPINTERACTIONPOP);
    layoutIds.put(R.layout.bbase_comp_playlet_label, LAYOUT_BBASECOMPPLAYLETLABEL);
    layoutIds.put(R.layout.bbase_comp_push_dialog, LAYOUT_BBASECOMPPUSHDIALOG);
    layoutIds.put(R.layout.bbase_comp_space, LAYOUT_BBASECOMPSPACE);
    layoutIds.put(R.layout.bbase_comp_textview, LAYOUT_BBASECOMPTEXTVIEW);
    layoutIds.put(R.layout.bbase_comp_webview, LAYOUT_BBASECOMPWEBVIEW);
    layoutIds.put(R.layout.bbase_dialog_alert, LAYOUT_BBASEDIALOGALERT);
    layoutIds.put(R.layout.bbase_dialog_common_comp, LAYOUT_BBASEDIALOGCOMMONCOMP);
    layoutIds.put(R.layout.bbase_emoji_item_comp, LAYOUT_BBASEEMOJIITEMCOMP);
    layoutIds.put(R.layout.bbase_flutter_dialog, LAYOUT_BBASEFLUTTERDIALOG);
    layoutIds.put(R.layout.bbase_fragment_base, LAYOUT_BBASEFRAGMENTBASE);
    layoutIds.put(R.layout.bbase_item_ad_feedback, LAYOUT_BBASEITEMADFEEDBACK);
    layoutIds.put(R.layout.bbase_loading_comp, LAYOUT_BBASELOADINGCOMP);
    layoutIds.put(R.layout.bbase_music_play_comp, LAYOUT_BBASEMUSICPLAYCOMP);
    layoutIds.put(R.layout.bbase_player_list_controller_teen, LAYOUT_BBASEPLAYERLISTCONTROLLERTEEN);
    layoutIds.put(R.layout.bbase_request_permission_comp, LAYOUT_BBASEREQUESTPERMISSIONCOMP);
    layoutIds.put(R.layout.bbase_rv_end_footer, LAYOUT_BBASERVENDFOOTER);
    layoutIds.put(R.layout.bbase_status_comp, LAYOUT_BBASESTATUSCOMP);
    layoutIds.put(R.layout.bbase_status_comp_nested_scroll, LAYOUT_BBASESTATUSCOMPNESTEDSCROLL);
    layoutIds.put(R.layout.bbase_tag_flow_layout_comp, LAYOUT_BBASETAGFLOWLAYOUTCOMP);
    layoutIds.put(R.layout.bbase_top_icons_comp, LAYOUT_BBASETOPICONSCOMP);
    layoutIds.put(R.layout.bbase_white_space_comp, LAYOUT_BBASEWHITESPACECOMP);
    // This layout does not carry the bbase_ prefix, yet it is resolved by this mapper because its
    // resource id is registered here and has cases in both switches.
    layoutIds.put(R.layout.community_comp_textview, LAYOUT_COMMUNITYCOMPTEXTVIEW);
  }

  /**
   * Builds the binding for a layout inflated with a single root view. It returns null when
   * layoutId is not one of the 39 layouts in layoutIds, throws RuntimeException when the root has
   * no tag, and throws IllegalArgumentException when the tag does not name the expected layout.
   * Example: R.layout.bbase_comp_space gives index 20, the tag must equal
   * layout/bbase_comp_space_0, and the result is a BbaseCompSpaceBindingImpl built from a
   * one-element View array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0 here, because that is the default SparseIntArray.get returns
    // for missing keys.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Layouts owned by another module fall past this check to the final return null, which leaves
    // room for another mapper to handle them.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of this mapper's, so views from
      // other modules are never checked for a tag here.
      Object tag = view.getTag();
      // A layout handled here must carry its layout tag on the root view; without one, no binding
      // class can be matched, so this fails loudly instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 39 has a case below, so for an owned layout this switch always
      // either returns a binding or throws; no owned layout reaches the return null at the end.
      switch(localizedLayoutId) {
        // Layouts whose binding constructor takes a single View, such as this one, receive the
        // view directly; the other layouts receive it wrapped in a one-element array.
        case  LAYOUT_BBASEACTIVITYBASE: {
          // The constant string is the receiver of equals, so a tag of any other type, such as an
          // Integer, simply fails the match instead of raising a ClassCastException.
          if ("layout/bbase_activity_base_0".equals(tag)) {
            // Built from the single view; this layout has no case in the View[] overload.
            return new BbaseActivityBaseBindingImpl(component, view);
          }
          // Reached when the root carries a different tag, such as one belonging to another layout
          // or a variant other than _0. Only the _0 form of each tag is accepted anywhere in this
          // mapper.
          throw new IllegalArgumentException("The tag for bbase_activity_base is invalid. Received: " + tag);
        }
        // This layout also has a case in the View[] overload, and its binding class is built from
        // an array even when only one root view exists.
        case  LAYOUT_BBASEAUDIOPLAYCOMP: {
          if ("layout/bbase_audio_play_comp_0".equals(tag)) {
            // Wrapping the single view in a one-element array lets this binding use the same
            // constructor that the View[] overload calls with several roots.
            return new BbaseAudioPlayCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_audio_play_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMMONBUTTONDIALOG: {
          if ("layout/bbase_common_button_dialog_0".equals(tag)) {
            return new BbaseCommonButtonDialogBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_common_button_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMMONDIALOGALERT: {
          if ("layout/bbase_common_dialog_alert_0".equals(tag)) {
            return new BbaseCommonDialogAlertBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_common_dialog_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMMONIMAGEDIALOG: {
          if ("layout/bbase_common_image_dialog_0".equals(tag)) {
            return new BbaseCommonImageDialogBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_common_image_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPAI: {
          if ("layout/bbase_comp_ai_0".equals(tag)) {
            return new BbaseCompAiBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_comp_ai is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPAUDIOBOOKPLAYLETLABEL: {
          if ("layout/bbase_comp_audio_book_playlet_label_0".equals(tag)) {
            return new BbaseCompAudioBookPlayletLabelBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_comp_audio_book_playlet_label is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPBOTTOMBOOKLIST: {
          if ("layout/bbase_comp_bottom_book_list_0".equals(tag)) {
            return new BbaseCompBottomBookListBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_comp_bottom_book_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPBOTTOMRANK: {
          if ("layout/bbase_comp_bottom_rank_0".equals(tag)) {
            return new BbaseCompBottomRankBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_comp_bottom_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPBOTTOMRECOMMEND: {
          if ("layout/bbase_comp_bottom_recommend_0".equals(tag)) {
            return new BbaseCompBottomRecommendBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_comp_bottom_recommend is invalid. Received: " + tag);
        }
        // bbase_comp_continue is one of the twelve owned layouts built from a single View. It has
        // no case in the View[] overload, so an array request for it returns null there.
        case  LAYOUT_BBASECOMPCONTINUE: {
          if ("layout/bbase_comp_continue_0".equals(tag)) {
            // Built from the view directly rather than from an array, unlike the ten cases before
            // it.
            return new BbaseCompContinueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bbase_comp_continue is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPEMPTY: {
          if ("layout/bbase_comp_empty_0".equals(tag)) {
            return new BbaseCompEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bbase_comp_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPEXPANDTEXTVIEW: {
          if ("layout/bbase_comp_expand_textview_0".equals(tag)) {
            return new BbaseCompExpandTextviewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_comp_expand_textview is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPGUIDE: {
          if ("layout/bbase_comp_guide_0".equals(tag)) {
            return new BbaseCompGuideBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_comp_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPHORIZONTALEMPTY: {
          if ("layout/bbase_comp_horizontal_empty_0".equals(tag)) {
            return new BbaseCompHorizontalEmptyBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_comp_horizontal_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPHORIZONTALLINE: {
          if ("layout/bbase_comp_horizontal_line_0".equals(tag)) {
            return new BbaseCompHorizontalLineBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_comp_horizontal_line is invalid. Received: " + tag);
        }
        // Index 17 is another single-View layout. Like the others in this group, it is only
        // reachable through this overload.
        case  LAYOUT_BBASECOMPINTERACTIONPOP: {
          if ("layout/bbase_comp_interaction_pop_0".equals(tag)) {
            return new BbaseCompInteractionPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bbase_comp_interaction_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPPLAYLETLABEL: {
          if ("layout/bbase_comp_playlet_label_0".equals(tag)) {
            return new BbaseCompPlayletLabelBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_comp_playlet_label is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPPUSHDIALOG: {
          if ("layout/bbase_comp_push_dialog_0".equals(tag)) {
            return new BbaseCompPushDialogBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_comp_push_dialog is invalid. Received: " + tag);
        }
        // Worked example: index 20 lands here, and with tag layout/bbase_comp_space_0 a new
        // binding is returned; any other non-null tag throws IllegalArgumentException below.
        case  LAYOUT_BBASECOMPSPACE: {
          if ("layout/bbase_comp_space_0".equals(tag)) {
            return new BbaseCompSpaceBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_comp_space is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPTEXTVIEW: {
          if ("layout/bbase_comp_textview_0".equals(tag)) {
            return new BbaseCompTextviewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_comp_textview is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPWEBVIEW: {
          if ("layout/bbase_comp_webview_0".equals(tag)) {
            return new BbaseCompWebviewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_comp_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASEDIALOGALERT: {
          if ("layout/bbase_dialog_alert_0".equals(tag)) {
            return new BbaseDialogAlertBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_dialog_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASEDIALOGCOMMONCOMP: {
          if ("layout/bbase_dialog_common_comp_0".equals(tag)) {
            return new BbaseDialogCommonCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_dialog_common_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASEEMOJIITEMCOMP: {
          if ("layout/bbase_emoji_item_comp_0".equals(tag)) {
            // The emoji item binding takes the view directly, so this layout is also missing from
            // the array overload.
            return new BbaseEmojiItemCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bbase_emoji_item_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASEFLUTTERDIALOG: {
          if ("layout/bbase_flutter_dialog_0".equals(tag)) {
            return new BbaseFlutterDialogBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_flutter_dialog is invalid. Received: " + tag);
        }
        // bbase_fragment_base, like bbase_activity_base at index 1, takes a single View and has no
        // case in the array overload.
        case  LAYOUT_BBASEFRAGMENTBASE: {
          if ("layout/bbase_fragment_base_0".equals(tag)) {
            return new BbaseFragmentBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bbase_fragment_base is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASEITEMADFEEDBACK: {
          if ("layout/bbase_item_ad_feedback_0".equals(tag)) {
            return new BbaseItemAdFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bbase_item_ad_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASELOADINGCOMP: {
          if ("layout/bbase_loading_comp_0".equals(tag)) {
            return new BbaseLoadingCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_loading_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASEMUSICPLAYCOMP: {
          if ("layout/bbase_music_play_comp_0".equals(tag)) {
            return new BbaseMusicPlayCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_music_play_comp is invalid. Received: " + tag);
        }
        // Indices 31 and 32 both build their bindings from the single view; the array overload
        // skips from index 30 straight to 33.
        case  LAYOUT_BBASEPLAYERLISTCONTROLLERTEEN: {
          if ("layout/bbase_player_list_controller_teen_0".equals(tag)) {
            return new BbasePlayerListControllerTeenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bbase_player_list_controller_teen is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASEREQUESTPERMISSIONCOMP: {
          if ("layout/bbase_request_permission_comp_0".equals(tag)) {
            return new BbaseRequestPermissionCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bbase_request_permission_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASERVENDFOOTER: {
          if ("layout/bbase_rv_end_footer_0".equals(tag)) {
            return new BbaseRvEndFooterBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_rv_end_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASESTATUSCOMP: {
          if ("layout/bbase_status_comp_0".equals(tag)) {
            return new BbaseStatusCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_status_comp is invalid. Received: " + tag);
        }
        // This nested-scroll layout takes a single View, while bbase_status_comp at index 34 takes
        // a View array. They are separate layouts with separate tags, so one tag never satisfies
        // the other's case.
        case  LAYOUT_BBASESTATUSCOMPNESTEDSCROLL: {
          if ("layout/bbase_status_comp_nested_scroll_0".equals(tag)) {
            return new BbaseStatusCompNestedScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bbase_status_comp_nested_scroll is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASETAGFLOWLAYOUTCOMP: {
          if ("layout/bbase_tag_flow_layout_comp_0".equals(tag)) {
            return new BbaseTagFlowLayoutCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bbase_tag_flow_layout_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASETOPICONSCOMP: {
          if ("layout/bbase_top_icons_comp_0".equals(tag)) {
            return new BbaseTopIconsCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bbase_top_icons_comp is invalid. Received: " + tag);
        }
        // Index 38 wraps the view in an array and is therefore one of the 27 layouts that also
        // appear in the View[] overload.
        case  LAYOUT_BBASEWHITESPACECOMP: {
          if ("layout/bbase_white_space_comp_0".equals(tag)) {
            return new BbaseWhiteSpaceCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for bbase_white_space_comp is invalid. Received: " + tag);
        }
        // The last case covers index 39. Any index added later also needs a case here; otherwise
        // the switch falls through to return null even though layoutIds lists the layout.
        case  LAYOUT_COMMUNITYCOMPTEXTVIEW: {
          if ("layout/community_comp_textview_0".equals(tag)) {
            return new CommunityCompTextviewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for community_comp_textview is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is missing from layoutIds, since every owned index either returns
    // or throws above.
    return null;
  }

  /**
   * Builds the binding for a layout whose root is given as an array of views. Null or empty arrays
   * return null, and only views[0] carries the tag that is checked. Only the 27 layouts whose
   * bindings take View arrays have cases here; the other 12 owned layouts, such as
   * bbase_activity_base, match no case and return null, even though layoutIds knows them.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before anything else, because reading views[0] below would fail on a null or empty
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same rule as in the single-view overload: 0 means the layout id is not registered in
    // layoutIds.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root is inspected; tags on any later views in the array are not read here.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // These cases are exactly the array-constructed subset of the single-view switch and use
      // identical tag strings, so both overloads must be changed together whenever a layout's tag
      // or binding class changes.
      switch(localizedLayoutId) {
        // The whole array is passed on, so the binding receives every root view, not only the
        // tagged first one.
        case  LAYOUT_BBASEAUDIOPLAYCOMP: {
          if ("layout/bbase_audio_play_comp_0".equals(tag)) {
            return new BbaseAudioPlayCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_audio_play_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMMONBUTTONDIALOG: {
          if ("layout/bbase_common_button_dialog_0".equals(tag)) {
            return new BbaseCommonButtonDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_common_button_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMMONDIALOGALERT: {
          if ("layout/bbase_common_dialog_alert_0".equals(tag)) {
            return new BbaseCommonDialogAlertBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_common_dialog_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMMONIMAGEDIALOG: {
          if ("layout/bbase_common_image_dialog_0".equals(tag)) {
            return new BbaseCommonImageDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_common_image_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPAI: {
          if ("layout/bbase_comp_ai_0".equals(tag)) {
            return new BbaseCompAiBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_comp_ai is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPAUDIOBOOKPLAYLETLABEL: {
          if ("layout/bbase_comp_audio_book_playlet_label_0".equals(tag)) {
            return new BbaseCompAudioBookPlayletLabelBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_comp_audio_book_playlet_label is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPBOTTOMBOOKLIST: {
          if ("layout/bbase_comp_bottom_book_list_0".equals(tag)) {
            return new BbaseCompBottomBookListBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_comp_bottom_book_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPBOTTOMRANK: {
          if ("layout/bbase_comp_bottom_rank_0".equals(tag)) {
            return new BbaseCompBottomRankBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_comp_bottom_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPBOTTOMRECOMMEND: {
          if ("layout/bbase_comp_bottom_recommend_0".equals(tag)) {
            return new BbaseCompBottomRecommendBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_comp_bottom_recommend is invalid. Received: " + tag);
        }
        // Example: for a two-view array whose first view has the tag
        // layout/bbase_comp_expand_textview_0, this returns a BbaseCompExpandTextviewBindingImpl
        // holding both views; the second view's tag is never compared.
        case  LAYOUT_BBASECOMPEXPANDTEXTVIEW: {
          if ("layout/bbase_comp_expand_textview_0".equals(tag)) {
            return new BbaseCompExpandTextviewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_comp_expand_textview is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPGUIDE: {
          if ("layout/bbase_comp_guide_0".equals(tag)) {
            return new BbaseCompGuideBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_comp_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPHORIZONTALEMPTY: {
          if ("layout/bbase_comp_horizontal_empty_0".equals(tag)) {
            return new BbaseCompHorizontalEmptyBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_comp_horizontal_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPHORIZONTALLINE: {
          if ("layout/bbase_comp_horizontal_line_0".equals(tag)) {
            return new BbaseCompHorizontalLineBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_comp_horizontal_line is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPPLAYLETLABEL: {
          if ("layout/bbase_comp_playlet_label_0".equals(tag)) {
            return new BbaseCompPlayletLabelBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_comp_playlet_label is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPPUSHDIALOG: {
          if ("layout/bbase_comp_push_dialog_0".equals(tag)) {
            return new BbaseCompPushDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_comp_push_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPSPACE: {
          if ("layout/bbase_comp_space_0".equals(tag)) {
            return new BbaseCompSpaceBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_comp_space is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPTEXTVIEW: {
          if ("layout/bbase_comp_textview_0".equals(tag)) {
            return new BbaseCompTextviewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_comp_textview is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASECOMPWEBVIEW: {
          if ("layout/bbase_comp_webview_0".equals(tag)) {
            return new BbaseCompWebviewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_comp_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASEDIALOGALERT: {
          if ("layout/bbase_dialog_alert_0".equals(tag)) {
            return new BbaseDialogAlertBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_dialog_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASEDIALOGCOMMONCOMP: {
          if ("layout/bbase_dialog_common_comp_0".equals(tag)) {
            return new BbaseDialogCommonCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_dialog_common_comp is invalid. Received: " + tag);
        }
        // Indices 27 and 28 take a single View, so this switch goes from index 26 straight to 29.
        case  LAYOUT_BBASEFLUTTERDIALOG: {
          if ("layout/bbase_flutter_dialog_0".equals(tag)) {
            return new BbaseFlutterDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_flutter_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASELOADINGCOMP: {
          if ("layout/bbase_loading_comp_0".equals(tag)) {
            return new BbaseLoadingCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_loading_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASEMUSICPLAYCOMP: {
          if ("layout/bbase_music_play_comp_0".equals(tag)) {
            return new BbaseMusicPlayCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_music_play_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASERVENDFOOTER: {
          if ("layout/bbase_rv_end_footer_0".equals(tag)) {
            return new BbaseRvEndFooterBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_rv_end_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_BBASESTATUSCOMP: {
          if ("layout/bbase_status_comp_0".equals(tag)) {
            return new BbaseStatusCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_status_comp is invalid. Received: " + tag);
        }
        // Indices 35 to 37 have no case here, so the switch goes from bbase_status_comp straight
        // to this layout.
        case  LAYOUT_BBASEWHITESPACECOMP: {
          if ("layout/bbase_white_space_comp_0".equals(tag)) {
            return new BbaseWhiteSpaceCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for bbase_white_space_comp is invalid. Received: " + tag);
        }
        // Last case of the array overload, mirroring the final case of the single-view switch with
        // the same tag string.
        case  LAYOUT_COMMUNITYCOMPTEXTVIEW: {
          if ("layout/community_comp_textview_0".equals(tag)) {
            return new CommunityCompTextviewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for community_comp_textview is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unregistered layout ids and also for owned layouts that take a single View, such
    // as index 1 or index 37.
    return null;
  }

  /**
   * Converts a root view tag string back to its platform layout id through InnerLayoutIdLookup.
   * Null or unknown tags give 0. Example: layout/bbase_comp_guide_0 returns
   * R.layout.bbase_comp_guide, while layout/bbase_comp_guide_1 is not registered and returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts null keys, so this explicit check keeps a null tag mapped to 0 regardless of
    // the table's contents.
    if (tag == null) {
      return 0;
    }
    // The result stays boxed until it is checked: an unregistered tag yields null, and unboxing
    // that directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 is returned for tags this module does not know, the same value used for a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable id in InnerBrLookup. Only id 0 is registered, mapped
   * to _all, so every other id returns null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the modules this one depends on, so layouts from those modules can still
   * be resolved even though this class returns null for them. Each call creates a new list and new
   * mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 16 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    // The first entry is the data binding library's own base adapters mapper; the remaining
    // fifteen belong to other modules of the application.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanvivio.base.DataBinderMapperImpl());
    result.add(new com.dz.foundation.base.DataBinderMapperImpl());
    result.add(new com.dz.foundation.event.DataBinderMapperImpl());
    result.add(new com.dz.foundation.imageloader.DataBinderMapperImpl());
    result.add(new com.dz.foundation.network.DataBinderMapperImpl());
    result.add(new com.dz.foundation.networkEngine.DataBinderMapperImpl());
    result.add(new com.dz.foundation.router.DataBinderMapperImpl());
    result.add(new com.dz.foundation.ui.DataBinderMapperImpl());
    result.add(new com.dz.platform.absdk.DataBinderMapperImpl());
    result.add(new com.dz.platform.ad.DataBinderMapperImpl());
    result.add(new com.dz.platform.common.DataBinderMapperImpl());
    result.add(new com.dz.platform.hive.DataBinderMapperImpl());
    result.add(new com.dz.platform.hume.base.DataBinderMapperImpl());
    result.add(new com.dz.platform.oaid.DataBinderMapperImpl());
    result.add(new com.dz.platform.player.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of binding variable ids for convertBrIdToString. As a nested class, it is
   * loaded and filled the first time sKeys is touched, not when the outer class loads.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, so the table holds a single name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse table for getLayoutId, keyed by the same tag strings that the getDataBinder switches
   * compare against. It is loaded on first use of sKeys, separately from layoutIds.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Holds one entry per owned layout, 39 in all. A tag missing from this map makes getLayoutId
     * return 0, even if the layout has switch cases above.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // The fully qualified R class ties each tag to this module's own layout resource, the same
      // ids registered in layoutIds.
      sKeys.put("layout/bbase_activity_base_0", com.dz.business.base.R.layout.bbase_activity_base);
      sKeys.put("layout/bbase_audio_play_comp_0", com.dz.business.base.R.layout.bbase_audio_play_comp);
      sKeys.put("layout/bbase_common_button_dialog_0", com.dz.business.base.R.layout.bbase_common_button_dialog);
      sKeys.put("layout/bbase_common_dialog_alert_0", com.dz.business.base.R.layout.bbase_common_dialog_alert);
      sKeys.put("layout/bbase_common_image_dialog_0", com.dz.business.base.R.layout.bbase_common_image_dialog);
      sKeys.put("layout/bbase_comp_ai_0", com.dz.business.base.R.layout.bbase_comp_ai);
      sKeys.put("layout/bbase_comp_audio_book_playlet_label_0", com.dz.business.base.R.layout.bbase_comp_audio_book_playlet_label);
      sKeys.put("layout/bbase_comp_bottom_book_list_0", com.dz.business.base.R.layout.bbase_comp_bottom_book_list);
      sKeys.put("layout/bbase_comp_bottom_rank_0", com.dz.business.base.R.layout.bbase_comp_bottom_rank);
      sKeys.put("layout/bbase_comp_bottom_recommend_0", com.dz.business.base.R.layout.bbase_comp_bottom_recommend);
      sKeys.put("layout/bbase_comp_continue_0", com.dz.business.base.R.layout.bbase_comp_continue);
      sKeys.put("layout/bbase_comp_empty_0", com.dz.business.base.R.layout.bbase_comp_empty);
      sKeys.put("layout/bbase_comp_expand_textview_0", com.dz.business.base.R.layout.bbase_comp_expand_textview);
      sKeys.put("layout/bbase_comp_guide_0", com.dz.business.base.R.layout.bbase_comp_guide);
      sKeys.put("layout/bbase_comp_horizontal_empty_0", com.dz.business.base.R.layout.bbase_comp_horizontal_empty);
      sKeys.put("layout/bbase_comp_horizontal_line_0", com.dz.business.base.R.layout.bbase_comp_horizontal_line);
      sKeys.put("layout/bbase_comp_interaction_pop_0", com.dz.business.base.R.layout.bbase_comp_interaction_pop);
      sKeys.put("layout/bbase_comp_playlet_label_0", com.dz.business.base.R.layout.bbase_comp_playlet_label);
      sKeys.put("layout/bbase_comp_push_dialog_0", com.dz.business.base.R.layout.bbase_comp_push_dialog);
      sKeys.put("layout/bbase_comp_space_0", com.dz.business.base.R.layout.bbase_comp_space);
      sKeys.put("layout/bbase_comp_textview_0", com.dz.business.base.R.layout.bbase_comp_textview);
      sKeys.put("layout/bbase_comp_webview_0", com.dz.business.base.R.layout.bbase_comp_webview);
      sKeys.put("layout/bbase_dialog_alert_0", com.dz.business.base.R.layout.bbase_dialog_alert);
      sKeys.put("layout/bbase_dialog_common_comp_0", com.dz.business.base.R.layout.bbase_dialog_common_comp);
      sKeys.put("layout/bbase_emoji_item_comp_0", com.dz.business.base.R.layout.bbase_emoji_item_comp);
      sKeys.put("layout/bbase_flutter_dialog_0", com.dz.business.base.R.layout.bbase_flutter_dialog);
      sKeys.put("layout/bbase_fragment_base_0", com.dz.business.base.R.layout.bbase_fragment_base);
      sKeys.put("layout/bbase_item_ad_feedback_0", com.dz.business.base.R.layout.bbase_item_ad_feedback);
      sKeys.put("layout/bbase_loading_comp_0", com.dz.business.base.R.layout.bbase_loading_comp);
      sKeys.put("layout/bbase_music_play_comp_0", com.dz.business.base.R.layout.bbase_music_play_comp);
      sKeys.put("layout/bbase_player_list_controller_teen_0", com.dz.business.base.R.layout.bbase_player_list_controller_teen);
      sKeys.put("layout/bbase_request_permission_comp_0", com.dz.business.base.R.layout.bbase_request_permission_comp);
      sKeys.put("layout/bbase_rv_end_footer_0", com.dz.business.base.R.layout.bbase_rv_end_footer);
      sKeys.put("layout/bbase_status_comp_0", com.dz.business.base.R.layout.bbase_status_comp);
      sKeys.put("layout/bbase_status_comp_nested_scroll_0", com.dz.business.base.R.layout.bbase_status_comp_nested_scroll);
      sKeys.put("layout/bbase_tag_flow_layout_comp_0", com.dz.business.base.R.layout.bbase_tag_flow_layout_comp);
      sKeys.put("layout/bbase_top_icons_comp_0", com.dz.business.base.R.layout.bbase_top_icons_comp);
      sKeys.put("layout/bbase_white_space_comp_0", com.dz.business.base.R.layout.bbase_white_space_comp);
      // Last entry; its tag string must stay identical to the one compared in both getDataBinder
      // cases for index 39.
      sKeys.put("layout/community_comp_textview_0", com.dz.business.base.R.layout.community_comp_textview);
    }
  }
}
