/*
 * Maps the data-bound layouts of the com.dz.business.home package to their binding classes, and
 * maps binding tag strings back to layout resource IDs. A layout resource ID is first translated
 * through INTERNAL_LAYOUT_ID_LOOKUP into a small local code from 1 to 43. Either getDataBinder
 * overload then switches on that code, checks the root view's tag against the one expected string
 * for that layout, and constructs the matching binding. getLayoutId runs the other way, from a tag
 * string to a resource ID through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrLookup. All three lookup tables are filled in static initializers when their classes load
 * and are only read afterwards.
 */
package com.dz.business.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.home.databinding.DetailCompAggregationCardItemBindingImpl;
import com.dz.business.home.databinding.DetailCompAggregationNovelAudioCardItemBindingImpl;
import com.dz.business.home.databinding.HomeActivityDramaListBindingImpl;
import com.dz.business.home.databinding.HomeActorItemCompBindingImpl;
import com.dz.business.home.databinding.HomeAllWorksItemCompBindingImpl;
import com.dz.business.home.databinding.HomeBoxOperationBindingImpl;
import com.dz.business.home.databinding.HomeCompContinueFloatBindingImpl;
import com.dz.business.home.databinding.HomeCompDramaListDetailItemBindingImpl;
import com.dz.business.home.databinding.HomeCompDramaListTopBindingImpl;
import com.dz.business.home.databinding.HomeCompScrollExpandTextviewBindingImpl;
import com.dz.business.home.databinding.HomeDialogActorBindingImpl;
import com.dz.business.home.databinding.HomeDialogCommonCompBindingImpl;
import com.dz.business.home.databinding.HomeDialogFollowTipCompBindingImpl;
import com.dz.business.home.databinding.HomeDialogFravoriteCompBindingImpl;
import com.dz.business.home.databinding.HomeDialogHashTagBindingImpl;
import com.dz.business.home.databinding.HomeDramaListCompBindingImpl;
import com.dz.business.home.databinding.HomeDramaListItemCompBindingImpl;
import com.dz.business.home.databinding.HomeFavoriteItemCompBindingImpl;
import com.dz.business.home.databinding.HomeFragmentBindingImpl;
import com.dz.business.home.databinding.HomeFragmentDramaListBindingImpl;
import com.dz.business.home.databinding.HomeFragmentFavoriteBindingImpl;
import com.dz.business.home.databinding.HomeFragmentRecommendNewBindingImpl;
import com.dz.business.home.databinding.HomeFragmentVideoStreamingBindingImpl;
import com.dz.business.home.databinding.HomeFragmentVideoStreamingDoubleListBindingImpl;
import com.dz.business.home.databinding.HomeHashTagCompThreeCardBindingImpl;
import com.dz.business.home.databinding.HomeHolderLayerFunctionBindingImpl;
import com.dz.business.home.databinding.HomeNovelAudioLinkVideoPlayerControllerCompBindingImpl;
import com.dz.business.home.databinding.HomePlayerControllerCompBindingImpl;
import com.dz.business.home.databinding.HomeRecommendActorCompCompBindingImpl;
import com.dz.business.home.databinding.HomeRecommendListCardBindingImpl;
import com.dz.business.home.databinding.HomeRecommendListNovelAudioCardBindingImpl;
import com.dz.business.home.databinding.HomeRecommendListNovelAudioVideoBindingImpl;
import com.dz.business.home.databinding.HomeRecommendOperationListBindingImpl;
import com.dz.business.home.databinding.HomeRecommendShortVideoItemBindingImpl;
import com.dz.business.home.databinding.HomeReserveOperationBindingImpl;
import com.dz.business.home.databinding.HomeRewardOperationBindingImpl;
import com.dz.business.home.databinding.HomeRookieOperationBindingImpl;
import com.dz.business.home.databinding.HomeShortVideoBindingImpl;
import com.dz.business.home.databinding.HomeShortVideoCategoryBindingImpl;
import com.dz.business.home.databinding.HomeShortVideoItemBindingImpl;
import com.dz.business.home.databinding.HomeSignInOperationBindingImpl;
import com.dz.business.home.databinding.HomeVideoStreamingItemCompBindingImpl;
import com.dz.business.home.databinding.HomeWorksItemCompBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so any number of instances behave the same; every answer comes from the
 * static tables and the two switch statements below. The four tables must agree with each other
 * for every layout: the local code constant, its entry in INTERNAL_LAYOUT_ID_LOOKUP, its case in
 * each switch, and its tag string in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 and run without gaps to 43, one per layout. The value 0 is deliberately
   * never used as a code, because SparseIntArray.get returns 0 for a key it does not hold, and
   * both getDataBinder overloads read 0 as "not a layout of this mapper".
   */
  private static final int LAYOUT_DETAILCOMPAGGREGATIONCARDITEM = 1;

  private static final int LAYOUT_DETAILCOMPAGGREGATIONNOVELAUDIOCARDITEM = 2;

  private static final int LAYOUT_HOMEACTIVITYDRAMALIST = 3;

  private static final int LAYOUT_HOMEACTORITEMCOMP = 4;

  private static final int LAYOUT_HOMEALLWORKSITEMCOMP = 5;

  private static final int LAYOUT_HOMEBOXOPERATION = 6;

  private static final int LAYOUT_HOMECOMPCONTINUEFLOAT = 7;

  private static final int LAYOUT_HOMECOMPDRAMALISTDETAILITEM = 8;

  private static final int LAYOUT_HOMECOMPDRAMALISTTOP = 9;

  private static final int LAYOUT_HOMECOMPSCROLLEXPANDTEXTVIEW = 10;

  private static final int LAYOUT_HOMEDIALOGACTOR = 11;

  private static final int LAYOUT_HOMEDIALOGCOMMONCOMP = 12;

  private static final int LAYOUT_HOMEDIALOGFOLLOWTIPCOMP = 13;

  private static final int LAYOUT_HOMEDIALOGFRAVORITECOMP = 14;

  private static final int LAYOUT_HOMEDIALOGHASHTAG = 15;

  private static final int LAYOUT_HOMEDRAMALISTCOMP = 16;

  private static final int LAYOUT_HOMEDRAMALISTITEMCOMP = 17;

  private static final int LAYOUT_HOMEFAVORITEITEMCOMP = 18;

  private static final int LAYOUT_HOMEFRAGMENT = 19;

  private static final int LAYOUT_HOMEFRAGMENTDRAMALIST = 20;

  private static final int LAYOUT_HOMEFRAGMENTFAVORITE = 21;

  private static final int LAYOUT_HOMEFRAGMENTRECOMMENDNEW = 22;

  private static final int LAYOUT_HOMEFRAGMENTVIDEOSTREAMING = 23;

  private static final int LAYOUT_HOMEFRAGMENTVIDEOSTREAMINGDOUBLELIST = 24;

  private static final int LAYOUT_HOMEHASHTAGCOMPTHREECARD = 25;

  private static final int LAYOUT_HOMEHOLDERLAYERFUNCTION = 26;

  /**
   * The longest layout name maps to code 27 like any other entry; name length plays no part in the
   * lookup, only the resource ID does.
   */
  private static final int LAYOUT_HOMENOVELAUDIOLINKVIDEOPLAYERCONTROLLERCOMP = 27;

  private static final int LAYOUT_HOMEPLAYERCONTROLLERCOMP = 28;

  private static final int LAYOUT_HOMERECOMMENDACTORCOMPCOMP = 29;

  private static final int LAYOUT_HOMERECOMMENDLISTCARD = 30;

  private static final int LAYOUT_HOMERECOMMENDLISTNOVELAUDIOCARD = 31;

  private static final int LAYOUT_HOMERECOMMENDLISTNOVELAUDIOVIDEO = 32;

  private static final int LAYOUT_HOMERECOMMENDOPERATIONLIST = 33;

  private static final int LAYOUT_HOMERECOMMENDSHORTVIDEOITEM = 34;

  private static final int LAYOUT_HOMERESERVEOPERATION = 35;

  private static final int LAYOUT_HOMEREWARDOPERATION = 36;

  private static final int LAYOUT_HOMEROOKIEOPERATION = 37;

  private static final int LAYOUT_HOMESHORTVIDEO = 38;

  private static final int LAYOUT_HOMESHORTVIDEOCATEGORY = 39;

  private static final int LAYOUT_HOMESHORTVIDEOITEM = 40;

  private static final int LAYOUT_HOMESIGNINOPERATION = 41;

  private static final int LAYOUT_HOMEVIDEOSTREAMINGITEMCOMP = 42;

  /**
   * The highest code, 43, equals the number of layouts, so the constants cover exactly 1 to 43
   * with no missing value.
   */
  private static final int LAYOUT_HOMEWORKSITEMCOMP = 43;

  /**
   * Sized to 43, the exact number of entries put into it below, so the table does not grow while
   * it is filled. It is public, static and mutable; anything that put another key into it would
   * make getDataBinder accept that resource ID.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Each put maps an Android layout resource ID from R.layout to its local code. The order of
    // the puts does not matter, because SparseIntArray keeps its keys sorted and finds them by
    // binary search. A layout missing here never reaches a switch case, even if a case exists for
    // it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_comp_aggregation_card_item, LAYOUT_DETAILCOMPAGGREGATIONCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_comp_aggregation_novel_audio_card_item, LAYOUT_DETAILCOMPAGGREGATIONNOVELAUDIOCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_activity_drama_list, LAYOUT_HOMEACTIVITYDRAMALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_actor_item_comp, LAYOUT_HOMEACTORITEMCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_all_works_item_comp, LAYOUT_HOMEALLWORKSITEMCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_box_operation, LAYOUT_HOMEBOXOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_comp_continue_float, LAYOUT_HOMECOMPCONTINUEFLOAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_comp_drama_list_detail_item, LAYOUT_HOMECOMPDRAMALISTDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_comp_drama_list_top, LAYOUT_HOMECOMPDRAMALISTTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_comp_scroll_expand_textview, LAYOUT_HOMECOMPSCROLLEXPANDTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_dialog_actor, LAYOUT_HOMEDIALOGACTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_dialog_common_comp, LAYOUT_HOMEDIALOGCOMMONCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_dialog_follow_tip_comp, LAYOUT_HOMEDIALOGFOLLOWTIPCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_dialog_fravorite_comp, LAYOUT_HOMEDIALOGFRAVORITECOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_dialog_hash_tag, LAYOUT_HOMEDIALOGHASHTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_drama_list_comp, LAYOUT_HOMEDRAMALISTCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_drama_list_item_comp, LAYOUT_HOMEDRAMALISTITEMCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_favorite_item_comp, LAYOUT_HOMEFAVORITEITEMCOMP);
    // Example lookup: INTERNAL_LAYOUT_ID_LOOKUP.get(R.layout.home_fragment) returns 19, which
    // selects the LAYOUT_HOMEFRAGMENT case in the single-view overload.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_drama_list, LAYOUT_HOMEFRAGMENTDRAMALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_favorite, LAYOUT_HOMEFRAGMENTFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_recommend_new, LAYOUT_HOMEFRAGMENTRECOMMENDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_video_streaming, LAYOUT_HOMEFRAGMENTVIDEOSTREAMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_video_streaming_double_list, LAYOUT_HOMEFRAGMENTVIDEOSTREAMINGDOUBLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_hash_tag_comp_three_card, LAYOUT_HOMEHASHTAGCOMPTHREECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_holder_layer_function, LAYOUT_HOMEHOLDERLAYERFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_novel_audio_link_video_player_controller_comp, LAYOUT_HOMENOVELAUDIOLINKVIDEOPLAYERCONTROLLERCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_player_controller_comp, LAYOUT_HOMEPLAYERCONTROLLERCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recommend_actor_comp_comp, LAYOUT_HOMERECOMMENDACTORCOMPCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recommend_list_card, LAYOUT_HOMERECOMMENDLISTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recommend_list_novel_audio_card, LAYOUT_HOMERECOMMENDLISTNOVELAUDIOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recommend_list_novel_audio_video, LAYOUT_HOMERECOMMENDLISTNOVELAUDIOVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recommend_operation_list, LAYOUT_HOMERECOMMENDOPERATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_recommend_short_video_item, LAYOUT_HOMERECOMMENDSHORTVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_reserve_operation, LAYOUT_HOMERESERVEOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_reward_operation, LAYOUT_HOMEREWARDOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_rookie_operation, LAYOUT_HOMEROOKIEOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_short_video, LAYOUT_HOMESHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_short_video_category, LAYOUT_HOMESHORTVIDEOCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_short_video_item, LAYOUT_HOMESHORTVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_sign_in_operation, LAYOUT_HOMESIGNINOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_video_streaming_item_comp, LAYOUT_HOMEVIDEOSTREAMINGITEMCOMP);
    // Last of 43 puts. Together with the constants above, every code from 1 to 43 appears exactly
    // once as a value in this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_works_item_comp, LAYOUT_HOMEWORKSITEMCOMP);
  }

  /**
   * Builds the binding for a layout that was inflated into a single root view. The method returns
   * null when layoutId is not one of this module's layouts. It throws when the layout is known but
   * the root carries no tag or the wrong tag. The view argument must not be null, because its tag
   * is read before any other check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resource IDs from other modules, or any other unknown int, come back as 0 from the
    // SparseIntArray. Such IDs skip the whole block and reach the null return at the end of the
    // method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong to this mapper. An untagged view
      // that belongs to another module's layout therefore still yields null here rather than an
      // exception.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding class. This is
      // reported as a plain RuntimeException, unlike the IllegalArgumentException thrown for a tag
      // that is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every code from 1 to 43 has a case in this switch, so for any ID found in the lookup table
      // the method either returns a binding or throws; it never falls through to the null return.
      switch(localizedLayoutId) {
        // Sixteen layouts, this one among them, are constructed from a one-element View array even
        // when a single view is passed. These are exactly the sixteen layouts that the View[]
        // overload below also handles. The remaining layouts use a constructor that takes the view
        // itself.
        case  LAYOUT_DETAILCOMPAGGREGATIONCARDITEM: {
          // The comparison calls equals on the string literal, so a tag that is a non-String
          // object, or a String with different text, simply fails to match. Either way it goes to
          // the throw below rather than causing a ClassCastException.
          if ("layout/detail_comp_aggregation_card_item_0".equals(tag)) {
            return new DetailCompAggregationCardItemBindingImpl(component, new View[]{view});
          }
          // Any tag other than the expected one, including the tag of a different layout from this
          // table, throws IllegalArgumentException. The message carries the received tag so the
          // mismatch can be traced.
          throw new IllegalArgumentException("The tag for detail_comp_aggregation_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILCOMPAGGREGATIONNOVELAUDIOCARDITEM: {
          if ("layout/detail_comp_aggregation_novel_audio_card_item_0".equals(tag)) {
            return new DetailCompAggregationNovelAudioCardItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for detail_comp_aggregation_novel_audio_card_item is invalid. Received: " + tag);
        }
        // Home_activity_drama_list is one of the layouts bound from the single view directly. It
        // has no case in the View[] overload, so a call through that overload returns null for it.
        case  LAYOUT_HOMEACTIVITYDRAMALIST: {
          if ("layout/home_activity_drama_list_0".equals(tag)) {
            return new HomeActivityDramaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_activity_drama_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEACTORITEMCOMP: {
          if ("layout/home_actor_item_comp_0".equals(tag)) {
            return new HomeActorItemCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for home_actor_item_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEALLWORKSITEMCOMP: {
          if ("layout/home_all_works_item_comp_0".equals(tag)) {
            return new HomeAllWorksItemCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for home_all_works_item_comp is invalid. Received: " + tag);
        }
        // Single-view constructor again: the binding is built from the tagged view itself, not
        // from an array.
        case  LAYOUT_HOMEBOXOPERATION: {
          if ("layout/home_box_operation_0".equals(tag)) {
            return new HomeBoxOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_box_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECOMPCONTINUEFLOAT: {
          if ("layout/home_comp_continue_float_0".equals(tag)) {
            return new HomeCompContinueFloatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_comp_continue_float is invalid. Received: " + tag);
        }
        // Another array-built layout: the single view is wrapped in a one-element array, so the
        // binding class takes the same constructor that the View[] overload calls with a
        // caller-supplied array.
        case  LAYOUT_HOMECOMPDRAMALISTDETAILITEM: {
          if ("layout/home_comp_drama_list_detail_item_0".equals(tag)) {
            return new HomeCompDramaListDetailItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for home_comp_drama_list_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECOMPDRAMALISTTOP: {
          if ("layout/home_comp_drama_list_top_0".equals(tag)) {
            return new HomeCompDramaListTopBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for home_comp_drama_list_top is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECOMPSCROLLEXPANDTEXTVIEW: {
          if ("layout/home_comp_scroll_expand_textview_0".equals(tag)) {
            return new HomeCompScrollExpandTextviewBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for home_comp_scroll_expand_textview is invalid. Received: " + tag);
        }
        // Of the dialog layouts, home_dialog_actor and home_dialog_hash_tag take the single view
        // directly. Home_dialog_common_comp, home_dialog_follow_tip_comp and
        // home_dialog_fravorite_comp are built from an array and also appear in the multi-view
        // switch.
        case  LAYOUT_HOMEDIALOGACTOR: {
          if ("layout/home_dialog_actor_0".equals(tag)) {
            return new HomeDialogActorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_dialog_actor is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDIALOGCOMMONCOMP: {
          if ("layout/home_dialog_common_comp_0".equals(tag)) {
            return new HomeDialogCommonCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for home_dialog_common_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDIALOGFOLLOWTIPCOMP: {
          if ("layout/home_dialog_follow_tip_comp_0".equals(tag)) {
            return new HomeDialogFollowTipCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for home_dialog_follow_tip_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDIALOGFRAVORITECOMP: {
          // The "fravorite" spelling has to match exactly across the R.layout name, this tag
          // literal, the binding class name and the InnerLayoutIdLookup key. Changing it in only
          // one place breaks the match.
          if ("layout/home_dialog_fravorite_comp_0".equals(tag)) {
            return new HomeDialogFravoriteCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for home_dialog_fravorite_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDIALOGHASHTAG: {
          if ("layout/home_dialog_hash_tag_0".equals(tag)) {
            return new HomeDialogHashTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_dialog_hash_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDRAMALISTCOMP: {
          if ("layout/home_drama_list_comp_0".equals(tag)) {
            return new HomeDramaListCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_drama_list_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDRAMALISTITEMCOMP: {
          if ("layout/home_drama_list_item_comp_0".equals(tag)) {
            return new HomeDramaListItemCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for home_drama_list_item_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFAVORITEITEMCOMP: {
          if ("layout/home_favorite_item_comp_0".equals(tag)) {
            return new HomeFavoriteItemCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for home_favorite_item_comp is invalid. Received: " + tag);
        }
        // Worked case: layoutId R.layout.home_fragment maps to code 19 and lands here. A root
        // tagged "layout/home_fragment_0" returns a new HomeFragmentBindingImpl. A root tagged,
        // for example, "layout/home_fragment_favorite_0" throws IllegalArgumentException, even
        // though that tag is valid for code 21.
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTDRAMALIST: {
          if ("layout/home_fragment_drama_list_0".equals(tag)) {
            return new HomeFragmentDramaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_drama_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTFAVORITE: {
          if ("layout/home_fragment_favorite_0".equals(tag)) {
            return new HomeFragmentFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTRECOMMENDNEW: {
          if ("layout/home_fragment_recommend_new_0".equals(tag)) {
            return new HomeFragmentRecommendNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_recommend_new is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTVIDEOSTREAMING: {
          if ("layout/home_fragment_video_streaming_0".equals(tag)) {
            return new HomeFragmentVideoStreamingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_video_streaming is invalid. Received: " + tag);
        }
        // The tag for code 24 shares a prefix with the tag for code 23. Only an exact equals match
        // counts, so neither tag is accepted for the other layout.
        case  LAYOUT_HOMEFRAGMENTVIDEOSTREAMINGDOUBLELIST: {
          if ("layout/home_fragment_video_streaming_double_list_0".equals(tag)) {
            return new HomeFragmentVideoStreamingDoubleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_video_streaming_double_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHASHTAGCOMPTHREECARD: {
          if ("layout/home_hash_tag_comp_three_card_0".equals(tag)) {
            return new HomeHashTagCompThreeCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hash_tag_comp_three_card is invalid. Received: " + tag);
        }
        // Array-built layout; it is also handled by the View[] overload, where all given roots are
        // passed on.
        case  LAYOUT_HOMEHOLDERLAYERFUNCTION: {
          if ("layout/home_holder_layer_function_0".equals(tag)) {
            return new HomeHolderLayerFunctionBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for home_holder_layer_function is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMENOVELAUDIOLINKVIDEOPLAYERCONTROLLERCOMP: {
          if ("layout/home_novel_audio_link_video_player_controller_comp_0".equals(tag)) {
            return new HomeNovelAudioLinkVideoPlayerControllerCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_novel_audio_link_video_player_controller_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPLAYERCONTROLLERCOMP: {
          if ("layout/home_player_controller_comp_0".equals(tag)) {
            return new HomePlayerControllerCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_player_controller_comp is invalid. Received: " + tag);
        }
        // Array-built layout; the doubled "comp_comp" in the tag literal must stay identical to
        // the InnerLayoutIdLookup key for getLayoutId to round-trip.
        case  LAYOUT_HOMERECOMMENDACTORCOMPCOMP: {
          if ("layout/home_recommend_actor_comp_comp_0".equals(tag)) {
            return new HomeRecommendActorCompCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for home_recommend_actor_comp_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMERECOMMENDLISTCARD: {
          if ("layout/home_recommend_list_card_0".equals(tag)) {
            return new HomeRecommendListCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_recommend_list_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMERECOMMENDLISTNOVELAUDIOCARD: {
          if ("layout/home_recommend_list_novel_audio_card_0".equals(tag)) {
            return new HomeRecommendListNovelAudioCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_recommend_list_novel_audio_card is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMERECOMMENDLISTNOVELAUDIOVIDEO: {
          if ("layout/home_recommend_list_novel_audio_video_0".equals(tag)) {
            return new HomeRecommendListNovelAudioVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_recommend_list_novel_audio_video is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMERECOMMENDOPERATIONLIST: {
          if ("layout/home_recommend_operation_list_0".equals(tag)) {
            return new HomeRecommendOperationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_recommend_operation_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMERECOMMENDSHORTVIDEOITEM: {
          if ("layout/home_recommend_short_video_item_0".equals(tag)) {
            return new HomeRecommendShortVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_recommend_short_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMERESERVEOPERATION: {
          if ("layout/home_reserve_operation_0".equals(tag)) {
            return new HomeReserveOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_reserve_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEREWARDOPERATION: {
          if ("layout/home_reward_operation_0".equals(tag)) {
            return new HomeRewardOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_reward_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEROOKIEOPERATION: {
          if ("layout/home_rookie_operation_0".equals(tag)) {
            return new HomeRookieOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_rookie_operation is invalid. Received: " + tag);
        }
        // The three short_video layouts, codes 38 to 40, each take the single view directly and
        // have no case in the View[] overload.
        case  LAYOUT_HOMESHORTVIDEO: {
          if ("layout/home_short_video_0".equals(tag)) {
            return new HomeShortVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_short_video is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESHORTVIDEOCATEGORY: {
          if ("layout/home_short_video_category_0".equals(tag)) {
            return new HomeShortVideoCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_short_video_category is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESHORTVIDEOITEM: {
          if ("layout/home_short_video_item_0".equals(tag)) {
            return new HomeShortVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_short_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESIGNINOPERATION: {
          if ("layout/home_sign_in_operation_0".equals(tag)) {
            return new HomeSignInOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_sign_in_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEVIDEOSTREAMINGITEMCOMP: {
          if ("layout/home_video_streaming_item_comp_0".equals(tag)) {
            return new HomeVideoStreamingItemCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for home_video_streaming_item_comp is invalid. Received: " + tag);
        }
        // Last case, code 43. Like the other fifteen array-built layouts, it wraps the single view
        // in a one-element array.
        case  LAYOUT_HOMEWORKSITEMCOMP: {
          if ("layout/home_works_item_comp_0".equals(tag)) {
            return new HomeWorksItemCompBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for home_works_item_comp is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, when layoutId is not among the 43 layouts of
    // this mapper. Callers must treat null as "not handled here" rather than as a failed binding.
    return null;
  }

  /**
   * Builds a binding for a layout inflated into several root views, from the array of those roots.
   * Only the sixteen layouts listed in this switch are handled. Any other known layout, such as
   * home_fragment (code 19), matches no case, leaves the switch and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in bounds.
    // The same null also comes back for an unknown layout, so the caller cannot tell these cases
    // apart from the result.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: 0 means the resource ID is not one of this
    // mapper's layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined; the tags of the other elements of the array are
      // never read. views[0] itself must be non-null, or reading its tag throws a
      // NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first root is untagged throws here, even if that layout has no case
        // in the switch below. For example, code 19 with an untagged views[0] throws instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Sixteen cases are present, the codes 1, 2, 4, 5, 8, 9, 10, 12, 13, 14, 17, 18, 26, 29, 42
      // and 43. The other 27 codes fall out of the switch to the null return.
      switch(localizedLayoutId) {
        case  LAYOUT_DETAILCOMPAGGREGATIONCARDITEM: {
          if ("layout/detail_comp_aggregation_card_item_0".equals(tag)) {
            // The caller's array is passed on as given, so the binding receives every root view,
            // not only the one whose tag was checked.
            return new DetailCompAggregationCardItemBindingImpl(component, views);
          }
          // Tag mismatches are reported exactly as in the single-view overload, with the same
          // exception type and message text.
          throw new IllegalArgumentException("The tag for detail_comp_aggregation_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILCOMPAGGREGATIONNOVELAUDIOCARDITEM: {
          if ("layout/detail_comp_aggregation_novel_audio_card_item_0".equals(tag)) {
            return new DetailCompAggregationNovelAudioCardItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for detail_comp_aggregation_novel_audio_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEACTORITEMCOMP: {
          if ("layout/home_actor_item_comp_0".equals(tag)) {
            return new HomeActorItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for home_actor_item_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEALLWORKSITEMCOMP: {
          if ("layout/home_all_works_item_comp_0".equals(tag)) {
            return new HomeAllWorksItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for home_all_works_item_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECOMPDRAMALISTDETAILITEM: {
          if ("layout/home_comp_drama_list_detail_item_0".equals(tag)) {
            return new HomeCompDramaListDetailItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for home_comp_drama_list_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECOMPDRAMALISTTOP: {
          if ("layout/home_comp_drama_list_top_0".equals(tag)) {
            return new HomeCompDramaListTopBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for home_comp_drama_list_top is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECOMPSCROLLEXPANDTEXTVIEW: {
          if ("layout/home_comp_scroll_expand_textview_0".equals(tag)) {
            return new HomeCompScrollExpandTextviewBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for home_comp_scroll_expand_textview is invalid. Received: " + tag);
        }
        // The dialog layouts built from arrays in the single-view overload, codes 12 to 14, are
        // the only dialog layouts handled here.
        case  LAYOUT_HOMEDIALOGCOMMONCOMP: {
          if ("layout/home_dialog_common_comp_0".equals(tag)) {
            return new HomeDialogCommonCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for home_dialog_common_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDIALOGFOLLOWTIPCOMP: {
          if ("layout/home_dialog_follow_tip_comp_0".equals(tag)) {
            return new HomeDialogFollowTipCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for home_dialog_follow_tip_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDIALOGFRAVORITECOMP: {
          if ("layout/home_dialog_fravorite_comp_0".equals(tag)) {
            return new HomeDialogFravoriteCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for home_dialog_fravorite_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDRAMALISTITEMCOMP: {
          if ("layout/home_drama_list_item_comp_0".equals(tag)) {
            return new HomeDramaListItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for home_drama_list_item_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFAVORITEITEMCOMP: {
          if ("layout/home_favorite_item_comp_0".equals(tag)) {
            return new HomeFavoriteItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for home_favorite_item_comp is invalid. Received: " + tag);
        }
        // Code 26 appears between codes 18 and 29 because the codes in between, 19 to 25, are all
        // single-view layouts with no case here.
        case  LAYOUT_HOMEHOLDERLAYERFUNCTION: {
          if ("layout/home_holder_layer_function_0".equals(tag)) {
            return new HomeHolderLayerFunctionBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for home_holder_layer_function is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMERECOMMENDACTORCOMPCOMP: {
          if ("layout/home_recommend_actor_comp_comp_0".equals(tag)) {
            return new HomeRecommendActorCompCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for home_recommend_actor_comp_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEVIDEOSTREAMINGITEMCOMP: {
          if ("layout/home_video_streaming_item_comp_0".equals(tag)) {
            return new HomeVideoStreamingItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for home_video_streaming_item_comp is invalid. Received: " + tag);
        }
        // Last of the sixteen multi-root cases; the codes here are in ascending order but with
        // gaps, unlike the single-view switch.
        case  LAYOUT_HOMEWORKSITEMCOMP: {
          if ("layout/home_works_item_comp_0".equals(tag)) {
            return new HomeWorksItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for home_works_item_comp is invalid. Received: " + tag);
        }
      }
    }
    // Returned for unknown layouts, and for known layouts that have no multi-root case whose first
    // root carries a tag.
    return null;
  }

  /**
   * Resolves a binding tag string to its layout resource ID. It returns 0 for a null tag and for
   * any string not in InnerLayoutIdLookup. For example, "layout/home_fragment_0" returns
   * R.layout.home_fragment, while "layout/home_fragment_1" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the map is consulted; this keeps the same "unknown"
    // result as a missing key.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integer values, so a missing key yields null rather than 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null check avoids the NullPointerException that auto-unboxing a null Integer
    // into the int return would throw; unknown tags map to 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up a name for a numeric id in InnerBrLookup. Only id 0 has an entry, which gives "_all";
   * every other id returns null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list with 25 mapper instances for other packages, in a fixed order, each
   * constructed afresh on every call. This class only assembles the list and does not call any of
   * them itself.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 25 equals the number of add calls below, so the list is filled
    // without resizing.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(25);
    // The androidx.databinding.library.baseAdapters mapper comes first; the remaining entries
    // follow in package-name order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanvivio.base.DataBinderMapperImpl());
    result.add(new com.dz.business.base.DataBinderMapperImpl());
    result.add(new com.dz.business.bcommon.DataBinderMapperImpl());
    result.add(new com.dz.business.bridge.DataBinderMapperImpl());
    result.add(new com.dz.business.reader.repository.DataBinderMapperImpl());
    result.add(new com.dz.business.track.DataBinderMapperImpl());
    result.add(new com.dz.business.video.DataBinderMapperImpl());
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
    result.add(new com.dz.platform.share.base.DataBinderMapperImpl());
    result.add(new com.dz.platform.uplog.DataBinderMapperImpl());
    // The returned ArrayList is mutable and not shared, so a caller may change it without
    // affecting later calls.
    return result;
  }

  /**
   * Single-entry table read by convertBrIdToString. It is public and mutable, so entries added
   * elsewhere would change what that method returns.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 1 matches the single put in the static block.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only key, and it maps to the name "_all".
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse index used by getLayoutId. Each key is the exact tag literal that the getDataBinder
   * switches compare against, and each value is the R.layout ID that INTERNAL_LAYOUT_ID_LOOKUP
   * translates into the same local code. A layout added to one table but not the other binds but
   * cannot be resolved by tag, or the reverse.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Sized to 43, the number of layouts. A HashMap with this initial capacity resizes only after
     * its load factor is exceeded, so filling these 43 entries may still grow it once.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // All keys follow the same shape: "layout/", then the layout resource name, then "_0". Each
      // entry pairs that tag with the ID of the layout of the same name.
      sKeys.put("layout/detail_comp_aggregation_card_item_0", R.layout.detail_comp_aggregation_card_item);
      sKeys.put("layout/detail_comp_aggregation_novel_audio_card_item_0", R.layout.detail_comp_aggregation_novel_audio_card_item);
      sKeys.put("layout/home_activity_drama_list_0", R.layout.home_activity_drama_list);
      sKeys.put("layout/home_actor_item_comp_0", R.layout.home_actor_item_comp);
      sKeys.put("layout/home_all_works_item_comp_0", R.layout.home_all_works_item_comp);
      sKeys.put("layout/home_box_operation_0", R.layout.home_box_operation);
      sKeys.put("layout/home_comp_continue_float_0", R.layout.home_comp_continue_float);
      sKeys.put("layout/home_comp_drama_list_detail_item_0", R.layout.home_comp_drama_list_detail_item);
      sKeys.put("layout/home_comp_drama_list_top_0", R.layout.home_comp_drama_list_top);
      sKeys.put("layout/home_comp_scroll_expand_textview_0", R.layout.home_comp_scroll_expand_textview);
      sKeys.put("layout/home_dialog_actor_0", R.layout.home_dialog_actor);
      sKeys.put("layout/home_dialog_common_comp_0", R.layout.home_dialog_common_comp);
      sKeys.put("layout/home_dialog_follow_tip_comp_0", R.layout.home_dialog_follow_tip_comp);
      sKeys.put("layout/home_dialog_fravorite_comp_0", R.layout.home_dialog_fravorite_comp);
      sKeys.put("layout/home_dialog_hash_tag_0", R.layout.home_dialog_hash_tag);
      sKeys.put("layout/home_drama_list_comp_0", R.layout.home_drama_list_comp);
      sKeys.put("layout/home_drama_list_item_comp_0", R.layout.home_drama_list_item_comp);
      sKeys.put("layout/home_favorite_item_comp_0", R.layout.home_favorite_item_comp);
      sKeys.put("layout/home_fragment_0", R.layout.home_fragment);
      sKeys.put("layout/home_fragment_drama_list_0", R.layout.home_fragment_drama_list);
      sKeys.put("layout/home_fragment_favorite_0", R.layout.home_fragment_favorite);
      sKeys.put("layout/home_fragment_recommend_new_0", R.layout.home_fragment_recommend_new);
      sKeys.put("layout/home_fragment_video_streaming_0", R.layout.home_fragment_video_streaming);
      sKeys.put("layout/home_fragment_video_streaming_double_list_0", R.layout.home_fragment_video_streaming_double_list);
      sKeys.put("layout/home_hash_tag_comp_three_card_0", R.layout.home_hash_tag_comp_three_card);
      sKeys.put("layout/home_holder_layer_function_0", R.layout.home_holder_layer_function);
      sKeys.put("layout/home_novel_audio_link_video_player_controller_comp_0", R.layout.home_novel_audio_link_video_player_controller_comp);
      sKeys.put("layout/home_player_controller_comp_0", R.layout.home_player_controller_comp);
      sKeys.put("layout/home_recommend_actor_comp_comp_0", R.layout.home_recommend_actor_comp_comp);
      sKeys.put("layout/home_recommend_list_card_0", R.layout.home_recommend_list_card);
      sKeys.put("layout/home_recommend_list_novel_audio_card_0", R.layout.home_recommend_list_novel_audio_card);
      sKeys.put("layout/home_recommend_list_novel_audio_video_0", R.layout.home_recommend_list_novel_audio_video);
      sKeys.put("layout/home_recommend_operation_list_0", R.layout.home_recommend_operation_list);
      sKeys.put("layout/home_recommend_short_video_item_0", R.layout.home_recommend_short_video_item);
      sKeys.put("layout/home_reserve_operation_0", R.layout.home_reserve_operation);
      sKeys.put("layout/home_reward_operation_0", R.layout.home_reward_operation);
      sKeys.put("layout/home_rookie_operation_0", R.layout.home_rookie_operation);
      sKeys.put("layout/home_short_video_0", R.layout.home_short_video);
      sKeys.put("layout/home_short_video_category_0", R.layout.home_short_video_category);
      sKeys.put("layout/home_short_video_item_0", R.layout.home_short_video_item);
      sKeys.put("layout/home_sign_in_operation_0", R.layout.home_sign_in_operation);
      sKeys.put("layout/home_video_streaming_item_comp_0", R.layout.home_video_streaming_item_comp);
      // The 43rd entry; every layout that has a local code also has a tag here, so getLayoutId and
      // both getDataBinder overloads cover the same 43 layouts.
      sKeys.put("layout/home_works_item_comp_0", R.layout.home_works_item_comp);
    }
  }
}
