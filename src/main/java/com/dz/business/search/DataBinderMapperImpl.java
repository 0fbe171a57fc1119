/*
 * Resolves the layouts of this package to their binding objects for the androidx data binding
 * runtime. A layout resource id first becomes a dense index through layoutIdIndex. getDataBinder
 * then reads the root view's tag and passes the index to one of two group methods, each a switch
 * that builds the matching binding class or throws when the tag does not match. getLayoutId works
 * the other way, from a tag string to a resource id through LayoutTagMap, and convertBrIdToString
 * reads names from BrIdNames. collectDependencies returns a fresh list of mappers from other
 * packages.
 */
package com.dz.business.search;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.search.databinding.SearchActivityBindingImpl;
import com.dz.business.search.databinding.SearchActivityCollectionBindingImpl;
import com.dz.business.search.databinding.SearchActivityDramaBindingImpl;
import com.dz.business.search.databinding.SearchActorActivityDramaBindingImpl;
import com.dz.business.search.databinding.SearchActorItemBindingImpl;
import com.dz.business.search.databinding.SearchActorListBindingImpl;
import com.dz.business.search.databinding.SearchAssociateAggregationItemCompBindingImpl;
import com.dz.business.search.databinding.SearchAssociateCompBindingImpl;
import com.dz.business.search.databinding.SearchAssociateItemCompBindingImpl;
import com.dz.business.search.databinding.SearchAssociateItemCompV2BindingImpl;
import com.dz.business.search.databinding.SearchAudioBookDoubleItemCompBindingImpl;
import com.dz.business.search.databinding.SearchAudioBookDoubleWaterfallItemCompBindingImpl;
import com.dz.business.search.databinding.SearchAudioBookResultBindingImpl;
import com.dz.business.search.databinding.SearchClassifyActivityBindingImpl;
import com.dz.business.search.databinding.SearchClassifyFragmentBindingImpl;
import com.dz.business.search.databinding.SearchClassifySecondItemBindingImpl;
import com.dz.business.search.databinding.SearchClassifyThirdHeadBindingImpl;
import com.dz.business.search.databinding.SearchClassifyThirdItemBindingImpl;
import com.dz.business.search.databinding.SearchCollectionNewItemBindingImpl;
import com.dz.business.search.databinding.SearchCompCollectionItemBindingImpl;
import com.dz.business.search.databinding.SearchCompCollectionTitleBindingImpl;
import com.dz.business.search.databinding.SearchDeleteDialogCompBindingImpl;
import com.dz.business.search.databinding.SearchDramaFragmentBindingImpl;
import com.dz.business.search.databinding.SearchDramaItemBindingImpl;
import com.dz.business.search.databinding.SearchDramaListBindingImpl;
import com.dz.business.search.databinding.SearchEmptyBigFallItemBindingImpl;
import com.dz.business.search.databinding.SearchEmptyBigItemBindingImpl;
import com.dz.business.search.databinding.SearchEmptyItemBindingImpl;
import com.dz.business.search.databinding.SearchHomeCompBindingImpl;
import com.dz.business.search.databinding.SearchHomeHistoryCompBindingImpl;
import com.dz.business.search.databinding.SearchHomeLandRankCompBindingImpl;
import com.dz.business.search.databinding.SearchHomeLandRankSingleCompBindingImpl;
import com.dz.business.search.databinding.SearchHomeLandRankVideoItemCompBindingImpl;
import com.dz.business.search.databinding.SearchHomeRankCompBindingImpl;
import com.dz.business.search.databinding.SearchHomeRankMoreItemCompBindingImpl;
import com.dz.business.search.databinding.SearchHomeRankSingleCompBindingImpl;
import com.dz.business.search.databinding.SearchHomeRankVideoItemCompBindingImpl;
import com.dz.business.search.databinding.SearchHomeRecBookItem1BindingImpl;
import com.dz.business.search.databinding.SearchHomeRecBookItem2BindingImpl;
import com.dz.business.search.databinding.SearchHomeRecBookList1CompBindingImpl;
import com.dz.business.search.databinding.SearchHomeRecBookList2CompBindingImpl;
import com.dz.business.search.databinding.SearchKeyBookItemCompBindingImpl;
import com.dz.business.search.databinding.SearchKeyRecCompBindingImpl;
import com.dz.business.search.databinding.SearchNewDramaByDateFragmentBindingImpl;
import com.dz.business.search.databinding.SearchNewDramaByDateItemBindingImpl;
import com.dz.business.search.databinding.SearchNewDramaByDateListFragmentBindingImpl;
import com.dz.business.search.databinding.SearchNewDramaByDateReservationItemBindingImpl;
import com.dz.business.search.databinding.SearchNovelResultBindingImpl;
import com.dz.business.search.databinding.SearchNovelResultFallItemBindingImpl;
import com.dz.business.search.databinding.SearchNovelResultItemBindingImpl;
import com.dz.business.search.databinding.SearchRecommendActivityBindingImpl;
import com.dz.business.search.databinding.SearchRecommendListItemBindingImpl;
import com.dz.business.search.databinding.SearchReservationDialogCompBindingImpl;
import com.dz.business.search.databinding.SearchResultEmptyBindingImpl;
import com.dz.business.search.databinding.SearchResultFusionBindingImpl;
import com.dz.business.search.databinding.SearchResultListColumnItemBindingImpl;
import com.dz.business.search.databinding.SearchResultListItemBindingImpl;
import com.dz.business.search.databinding.SearchResultPerformerItemBindingImpl;
import com.dz.business.search.databinding.SearchResultRecColumnFallItemCompBindingImpl;
import com.dz.business.search.databinding.SearchResultRecColumnItemCompBindingImpl;
import com.dz.business.search.databinding.SearchResultRecCompBindingImpl;
import com.dz.business.search.databinding.SearchResultRecFallCompBindingImpl;
import com.dz.business.search.databinding.SearchResultRecItemCompBindingImpl;
import com.dz.business.search.databinding.SearchResultRecommendCompBindingImpl;
import com.dz.business.search.databinding.SearchResultRecommendItemCompBindingImpl;
import com.dz.business.search.databinding.SearchResultShortVideoListItemBindingImpl;
import com.dz.business.search.databinding.SearchResultWaterfallColumnItemBindingImpl;
import com.dz.business.search.databinding.SearchTagCategoryItemBindingImpl;
import com.dz.business.search.databinding.SearchTagCompBindingImpl;
import com.dz.business.search.databinding.SearchTagDividerBindingImpl;
import com.dz.business.search.databinding.SearchTagItemBindingImpl;
import com.dz.business.search.databinding.SearchTheatreNovelResultBindingImpl;
import com.dz.business.search.databinding.SearchTheatreResultBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every answer comes from the static tables filled in the initializers
 * below, so any two instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps each layout resource id to a local index (1..73); indexes are split into groups of 50.
  public static final SparseIntArray layoutIdIndex = new SparseIntArray(73);

  static {
    // Indexes start at 1 because getDataBinder reads the 0 that SparseIntArray.get returns for an
    // absent key as "not from this package", so index 0 can never be used for a real layout.
    layoutIdIndex.put(R.layout.search_activity, 1);
    // Indexes run in the alphabetical order of the layout names. Each value here must equal the
    // case label that builds that layout in the group methods, and the multi-view switch where one
    // exists.
    layoutIdIndex.put(R.layout.search_activity_collection, 2);
    layoutIdIndex.put(R.layout.search_activity_drama, 3);
    layoutIdIndex.put(R.layout.search_actor_activity_drama, 4);
    layoutIdIndex.put(R.layout.search_actor_item, 5);
    layoutIdIndex.put(R.layout.search_actor_list, 6);
    layoutIdIndex.put(R.layout.search_associate_aggregation_item_comp, 7);
    layoutIdIndex.put(R.layout.search_associate_comp, 8);
    layoutIdIndex.put(R.layout.search_associate_item_comp, 9);
    layoutIdIndex.put(R.layout.search_associate_item_comp_v2, 10);
    layoutIdIndex.put(R.layout.search_audio_book_double_item_comp, 11);
    layoutIdIndex.put(R.layout.search_audio_book_double_waterfall_item_comp, 12);
    layoutIdIndex.put(R.layout.search_audio_book_result, 13);
    layoutIdIndex.put(R.layout.search_classify_activity, 14);
    layoutIdIndex.put(R.layout.search_classify_fragment, 15);
    layoutIdIndex.put(R.layout.search_classify_second_item, 16);
    layoutIdIndex.put(R.layout.search_classify_third_head, 17);
    layoutIdIndex.put(R.layout.search_classify_third_item, 18);
    layoutIdIndex.put(R.layout.search_collection_new_item, 19);
    layoutIdIndex.put(R.layout.search_comp_collection_item, 20);
    layoutIdIndex.put(R.layout.search_comp_collection_title, 21);
    layoutIdIndex.put(R.layout.search_delete_dialog_comp, 22);
    layoutIdIndex.put(R.layout.search_drama_fragment, 23);
    layoutIdIndex.put(R.layout.search_drama_item, 24);
    layoutIdIndex.put(R.layout.search_drama_list, 25);
    layoutIdIndex.put(R.layout.search_empty_big_fall_item, 26);
    layoutIdIndex.put(R.layout.search_empty_big_item, 27);
    layoutIdIndex.put(R.layout.search_empty_item, 28);
    // Index 29 is one of the layouts that also has a case in the multi-view getDataBinder, which
    // switches on these same index values without grouping them.
    layoutIdIndex.put(R.layout.search_home_comp, 29);
    layoutIdIndex.put(R.layout.search_home_history_comp, 30);
    layoutIdIndex.put(R.layout.search_home_land_rank_comp, 31);
    layoutIdIndex.put(R.layout.search_home_land_rank_single_comp, 32);
    layoutIdIndex.put(R.layout.search_home_land_rank_video_item_comp, 33);
    layoutIdIndex.put(R.layout.search_home_rank_comp, 34);
    layoutIdIndex.put(R.layout.search_home_rank_more_item_comp, 35);
    layoutIdIndex.put(R.layout.search_home_rank_single_comp, 36);
    layoutIdIndex.put(R.layout.search_home_rank_video_item_comp, 37);
    layoutIdIndex.put(R.layout.search_home_rec_book_item1, 38);
    layoutIdIndex.put(R.layout.search_home_rec_book_item2, 39);
    layoutIdIndex.put(R.layout.search_home_rec_book_list1_comp, 40);
    layoutIdIndex.put(R.layout.search_home_rec_book_list2_comp, 41);
    layoutIdIndex.put(R.layout.search_key_book_item_comp, 42);
    layoutIdIndex.put(R.layout.search_key_rec_comp, 43);
    layoutIdIndex.put(R.layout.search_new_drama_by_date_fragment, 44);
    layoutIdIndex.put(R.layout.search_new_drama_by_date_item, 45);
    layoutIdIndex.put(R.layout.search_new_drama_by_date_list_fragment, 46);
    layoutIdIndex.put(R.layout.search_new_drama_by_date_reservation_item, 47);
    layoutIdIndex.put(R.layout.search_novel_result, 48);
    layoutIdIndex.put(R.layout.search_novel_result_fall_item, 49);
    // Index 50 is the last one in the first group: (50 - 1) / 50 = 0, so getDataBinder sends it to
    // createBindingFirstGroup.
    layoutIdIndex.put(R.layout.search_novel_result_item, 50);
    // Index 51 starts the second group: (51 - 1) / 50 = 1, so from here on getDataBinder sends
    // layouts to createBindingSecondGroup.
    layoutIdIndex.put(R.layout.search_recommend_activity, 51);
    layoutIdIndex.put(R.layout.search_recommend_list_item, 52);
    layoutIdIndex.put(R.layout.search_reservation_dialog_comp, 53);
    layoutIdIndex.put(R.layout.search_result_empty, 54);
    layoutIdIndex.put(R.layout.search_result_fusion, 55);
    layoutIdIndex.put(R.layout.search_result_list_column_item, 56);
    layoutIdIndex.put(R.layout.search_result_list_item, 57);
    layoutIdIndex.put(R.layout.search_result_performer_item, 58);
    layoutIdIndex.put(R.layout.search_result_rec_column_fall_item_comp, 59);
    layoutIdIndex.put(R.layout.search_result_rec_column_item_comp, 60);
    layoutIdIndex.put(R.layout.search_result_rec_comp, 61);
    layoutIdIndex.put(R.layout.search_result_rec_fall_comp, 62);
    layoutIdIndex.put(R.layout.search_result_rec_item_comp, 63);
    layoutIdIndex.put(R.layout.search_result_recommend_comp, 64);
    layoutIdIndex.put(R.layout.search_result_recommend_item_comp, 65);
    layoutIdIndex.put(R.layout.search_result_short_video_list_item, 66);
    layoutIdIndex.put(R.layout.search_result_waterfall_column_item, 67);
    layoutIdIndex.put(R.layout.search_tag_category_item, 68);
    layoutIdIndex.put(R.layout.search_tag_comp, 69);
    layoutIdIndex.put(R.layout.search_tag_divider, 70);
    layoutIdIndex.put(R.layout.search_tag_item, 71);
    layoutIdIndex.put(R.layout.search_theatre_novel_result, 72);
    // Highest index. It matches the capacity of 73 passed to the SparseIntArray and the 73 entries
    // of LayoutTagMap; (73 - 1) / 50 = 1 keeps it in the second group.
    layoutIdIndex.put(R.layout.search_theatre_result, 73);
  }

  /**
   * Builds a new list on each call, so callers do not share one list instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 21 equals the number of add calls below, so the list never has to
    // grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(21);
    // The androidx base adapters mapper is added first. Each line after it adds a no-argument
    // instance of another package's DataBinderMapperImpl, 21 mappers in all.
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
    return result;
  }

  /**
   * Turns a numeric binding id into its name through BrIdNames.
   */
  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for a key it does not hold. BrIdNames holds only id 0, so 0
    // yields "_all" and every other id yields null.
    String tmpBrIdName = BrIdNames.brIdStrings.get(id);
    return tmpBrIdName;
  }

  /**
   * Single-root-view entry point. It returns a binding for this package's layouts, null for
   * layouts it does not know, and throws for a missing or wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id registered by another package is absent from layoutIdIndex, so get returns 0.
    // That fails the check below and the method returns null, which leaves the layout to another
    // mapper.
    int localizedLayoutId = layoutIdIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this package, so views of
      // unknown layouts return null even when they have no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // Any layout of this package whose root view has no tag stops here with a
        // RuntimeException, before a group is chosen. Called through this method, the group
        // methods therefore never see a null tag.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the indexes into blocks of 50. For example, index 5 gives 4 / 50 =
      // 0 and index 63 gives 62 / 50 = 1. This keeps each group switch at 50 cases or fewer. A
      // quotient of 2 or more matches no case and falls to the null return below.
      switch(((localizedLayoutId - 1) / 50)) {
        case 0: {
          // Handles indexes 1 to 50. The method itself compares the tag string and throws when it
          // does not match.
          return createBindingFirstGroup(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Handles indexes 51 to 73 under the same tag rule.
          return createBindingSecondGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only when the layout id is not in layoutIdIndex, or when a group number matches no
    // case.
    return null;
  }

  /**
   * Inverse lookup from a view tag string to a layout resource id. It returns 0 when nothing
   * matches.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once instead of being looked up in the map.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/search_tag_item_0" yields R.layout.search_tag_item. A tag that is not a key
    // gives null, and the next line turns that into the same 0 returned for a null tag.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Entry point for layouts inflated into several root views. It follows the same tag rules as the
   * single-view overload but covers fewer layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read below, which avoids a
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload. A layout from another package gives 0 and
    // returns null.
    int localizedLayoutId = layoutIdIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked. The tags of the other views in the array
      // are not examined by this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switches on the index directly, with no grouping by 50. It lists exactly the 20 indexes
      // that the group methods build from a one-element View array. Any other index of this
      // package, such as 1, falls out of the switch and returns null.
      switch(localizedLayoutId) {
        case 24: {
          // Index 24, search_drama_item. The tag must equal this exact string, the same key
          // LayoutTagMap maps to the layout. The whole array is then passed to the binding
          // constructor.
          if ("layout/search_drama_item_0".equals(tag)) {
            return new SearchDramaItemBindingImpl(component, views);
          }
          // The message names the layout and includes the received tag, so the mismatched value
          // shows in the exception.
          throw new IllegalArgumentException("The tag for search_drama_item is invalid. Received: " + tag);
        }
        // Index 29 is a first-group layout. This switch still matches it by its raw index, because
        // the multi-view path never divides the index.
        case 29: {
          if ("layout/search_home_comp_0".equals(tag)) {
            return new SearchHomeCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_home_comp is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/search_home_land_rank_comp_0".equals(tag)) {
            return new SearchHomeLandRankCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_home_land_rank_comp is invalid. Received: " + tag);
        }
        // Index 42, search_key_book_item_comp, uses the same array constructor that
        // createBindingFirstGroup reaches by wrapping a single view.
        case 42: {
          if ("layout/search_key_book_item_comp_0".equals(tag)) {
            return new SearchKeyBookItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_key_book_item_comp is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/search_new_drama_by_date_reservation_item_0".equals(tag)) {
            return new SearchNewDramaByDateReservationItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_new_drama_by_date_reservation_item is invalid. Received: " + tag);
        }
        // Index 53 belongs to the second group in the single-view path: (53 - 1) / 50 = 1. Here it
        // sits in the same flat switch as first-group indexes.
        case 53: {
          if ("layout/search_reservation_dialog_comp_0".equals(tag)) {
            return new SearchReservationDialogCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_reservation_dialog_comp is invalid. Received: " + tag);
        }
        case 63: {
          if ("layout/search_result_rec_item_comp_0".equals(tag)) {
            return new SearchResultRecItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_result_rec_item_comp is invalid. Received: " + tag);
        }
        // Cases 26 and 27 come after 63 in the source. A switch picks a case by its value alone,
        // so the order of the cases does not change which one runs.
        case 26: {
          if ("layout/search_empty_big_fall_item_0".equals(tag)) {
            return new SearchEmptyBigFallItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_empty_big_fall_item is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/search_empty_big_item_0".equals(tag)) {
            return new SearchEmptyBigItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_empty_big_item is invalid. Received: " + tag);
        }
        // Indexes 59 and 60, like 53 and 63, are the second-group layouts in this switch. Every
        // other case belongs to the first group.
        case 59: {
          if ("layout/search_result_rec_column_fall_item_comp_0".equals(tag)) {
            return new SearchResultRecColumnFallItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_result_rec_column_fall_item_comp is invalid. Received: " + tag);
        }
        case 60: {
          if ("layout/search_result_rec_column_item_comp_0".equals(tag)) {
            return new SearchResultRecColumnItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_result_rec_column_item_comp is invalid. Received: " + tag);
        }
        // Indexes 20 to 22 are the lowest in this switch. No index below 20 is built from a View
        // array anywhere in this mapper.
        case 20: {
          if ("layout/search_comp_collection_item_0".equals(tag)) {
            return new SearchCompCollectionItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_comp_collection_item is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/search_comp_collection_title_0".equals(tag)) {
            return new SearchCompCollectionTitleBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_comp_collection_title is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/search_delete_dialog_comp_0".equals(tag)) {
            return new SearchDeleteDialogCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_delete_dialog_comp is invalid. Received: " + tag);
        }
        // Indexes 33 to 38 form the longest run of consecutive indexes in this switch; 32 is
        // absent, so a multi-view call for search_home_land_rank_single_comp returns null.
        case 33: {
          if ("layout/search_home_land_rank_video_item_comp_0".equals(tag)) {
            return new SearchHomeLandRankVideoItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_home_land_rank_video_item_comp is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/search_home_rank_comp_0".equals(tag)) {
            return new SearchHomeRankCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_home_rank_comp is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/search_home_rank_more_item_comp_0".equals(tag)) {
            return new SearchHomeRankMoreItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_home_rank_more_item_comp is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/search_home_rank_single_comp_0".equals(tag)) {
            return new SearchHomeRankSingleCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_home_rank_single_comp is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/search_home_rank_video_item_comp_0".equals(tag)) {
            return new SearchHomeRankVideoItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_home_rank_video_item_comp is invalid. Received: " + tag);
        }
        // Index 38 is the last case, but not the highest index here; 63 is the highest.
        case 38: {
          if ("layout/search_home_rec_book_item1_0".equals(tag)) {
            return new SearchHomeRecBookItem1BindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for search_home_rec_book_item1 is invalid. Received: " + tag);
        }
      }
    }
    // Reached for a layout of another package, or for one of this package's layouts that has no
    // multi-view case.
    return null;
  }

  /**
   * Builds bindings for indexes 1 to 50. Each case compares the tag with the exact string
   * LayoutTagMap pairs with that layout; a match constructs the binding and a mismatch throws
   * IllegalArgumentException. The method is public, so a direct caller skips getDataBinder's
   * null-tag check. A null tag then fails equals and throws IllegalArgumentException rather than
   * RuntimeException.
   */
  public final ViewDataBinding createBindingFirstGroup(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the dense index from layoutIdIndex, not an R.layout value. Passing a raw
    // resource id here matches no case and returns null.
    switch (internalId) {
      // Index 1, search_activity. Every case either returns or throws, so no case falls through
      // into the next one.
      case 1: {
        if ("layout/search_activity_0".equals(tag)) {
          return new SearchActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_activity is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/search_activity_collection_0".equals(tag)) {
          return new SearchActivityCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_activity_collection is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/search_activity_drama_0".equals(tag)) {
          return new SearchActivityDramaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_activity_drama is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/search_actor_activity_drama_0".equals(tag)) {
          return new SearchActorActivityDramaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_actor_activity_drama is invalid. Received: " + tag);
      }
      // Example trace: getDataBinder(component, view, R.layout.search_actor_item) looks up index
      // 5, computes (5 - 1) / 50 = 0, and arrives here with the view's tag.
      case 5: {
        if ("layout/search_actor_item_0".equals(tag)) {
          return new SearchActorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_actor_item is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/search_actor_list_0".equals(tag)) {
          return new SearchActorListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_actor_list is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/search_associate_aggregation_item_comp_0".equals(tag)) {
          return new SearchAssociateAggregationItemCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_associate_aggregation_item_comp is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/search_associate_comp_0".equals(tag)) {
          return new SearchAssociateCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_associate_comp is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/search_associate_item_comp_0".equals(tag)) {
          return new SearchAssociateItemCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_associate_item_comp is invalid. Received: " + tag);
      }
      // The tag string for the v2 layout keeps the name suffix, so it cannot be confused with
      // index 9's tag.
      case 10: {
        if ("layout/search_associate_item_comp_v2_0".equals(tag)) {
          return new SearchAssociateItemCompV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_associate_item_comp_v2 is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/search_audio_book_double_item_comp_0".equals(tag)) {
          return new SearchAudioBookDoubleItemCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_audio_book_double_item_comp is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/search_audio_book_double_waterfall_item_comp_0".equals(tag)) {
          return new SearchAudioBookDoubleWaterfallItemCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_audio_book_double_waterfall_item_comp is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/search_audio_book_result_0".equals(tag)) {
          return new SearchAudioBookResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_audio_book_result is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/search_classify_activity_0".equals(tag)) {
          return new SearchClassifyActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_classify_activity is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/search_classify_fragment_0".equals(tag)) {
          return new SearchClassifyFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_classify_fragment is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/search_classify_second_item_0".equals(tag)) {
          return new SearchClassifySecondItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_classify_second_item is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/search_classify_third_head_0".equals(tag)) {
          return new SearchClassifyThirdHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_classify_third_head is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/search_classify_third_item_0".equals(tag)) {
          return new SearchClassifyThirdItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_classify_third_item is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/search_collection_new_item_0".equals(tag)) {
          return new SearchCollectionNewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_collection_new_item is invalid. Received: " + tag);
      }
      // Index 20 wraps the single view in a one-element array because this binding class takes a
      // View array. The multi-view getDataBinder builds the same class straight from its array.
      case 20: {
        if ("layout/search_comp_collection_item_0".equals(tag)) {
          return new SearchCompCollectionItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_comp_collection_item is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/search_comp_collection_title_0".equals(tag)) {
          return new SearchCompCollectionTitleBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_comp_collection_title is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/search_delete_dialog_comp_0".equals(tag)) {
          return new SearchDeleteDialogCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_delete_dialog_comp is invalid. Received: " + tag);
      }
      // Index 23 has no case in the multi-view overload, so its binding can only be built through
      // this single-view path.
      case 23: {
        if ("layout/search_drama_fragment_0".equals(tag)) {
          return new SearchDramaFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_drama_fragment is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/search_drama_item_0".equals(tag)) {
          return new SearchDramaItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_drama_item is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/search_drama_list_0".equals(tag)) {
          return new SearchDramaListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_drama_list is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/search_empty_big_fall_item_0".equals(tag)) {
          return new SearchEmptyBigFallItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_empty_big_fall_item is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/search_empty_big_item_0".equals(tag)) {
          return new SearchEmptyBigItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_empty_big_item is invalid. Received: " + tag);
      }
      // Index 28 is built from the plain view, while its neighbours 26 and 27 are wrapped into
      // arrays. The constructor shape is set per layout, not per range.
      case 28: {
        if ("layout/search_empty_item_0".equals(tag)) {
          return new SearchEmptyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_empty_item is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/search_home_comp_0".equals(tag)) {
          return new SearchHomeCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_home_comp is invalid. Received: " + tag);
      }
      // Index 30 takes the plain view, between the array-wrapped 29 and 31.
      case 30: {
        if ("layout/search_home_history_comp_0".equals(tag)) {
          return new SearchHomeHistoryCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_home_history_comp is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/search_home_land_rank_comp_0".equals(tag)) {
          return new SearchHomeLandRankCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_home_land_rank_comp is invalid. Received: " + tag);
      }
      // Index 32 is the only index from 29 to 38 built from the plain view.
      case 32: {
        if ("layout/search_home_land_rank_single_comp_0".equals(tag)) {
          return new SearchHomeLandRankSingleCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_home_land_rank_single_comp is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/search_home_land_rank_video_item_comp_0".equals(tag)) {
          return new SearchHomeLandRankVideoItemCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_home_land_rank_video_item_comp is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/search_home_rank_comp_0".equals(tag)) {
          return new SearchHomeRankCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_home_rank_comp is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/search_home_rank_more_item_comp_0".equals(tag)) {
          return new SearchHomeRankMoreItemCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_home_rank_more_item_comp is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/search_home_rank_single_comp_0".equals(tag)) {
          return new SearchHomeRankSingleCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_home_rank_single_comp is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/search_home_rank_video_item_comp_0".equals(tag)) {
          return new SearchHomeRankVideoItemCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_home_rank_video_item_comp is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/search_home_rec_book_item1_0".equals(tag)) {
          return new SearchHomeRecBookItem1BindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_home_rec_book_item1 is invalid. Received: " + tag);
      }
      // Indexes 39 to 41 are built from the plain view, unlike 38 before them and 42 after them.
      case 39: {
        if ("layout/search_home_rec_book_item2_0".equals(tag)) {
          return new SearchHomeRecBookItem2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_home_rec_book_item2 is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/search_home_rec_book_list1_comp_0".equals(tag)) {
          return new SearchHomeRecBookList1CompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_home_rec_book_list1_comp is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/search_home_rec_book_list2_comp_0".equals(tag)) {
          return new SearchHomeRecBookList2CompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_home_rec_book_list2_comp is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/search_key_book_item_comp_0".equals(tag)) {
          return new SearchKeyBookItemCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_key_book_item_comp is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/search_key_rec_comp_0".equals(tag)) {
          return new SearchKeyRecCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_key_rec_comp is invalid. Received: " + tag);
      }
      // Indexes 44 to 46 take the plain view. Only 47 in the new-drama-by-date run is
      // array-wrapped.
      case 44: {
        if ("layout/search_new_drama_by_date_fragment_0".equals(tag)) {
          return new SearchNewDramaByDateFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_new_drama_by_date_fragment is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/search_new_drama_by_date_item_0".equals(tag)) {
          return new SearchNewDramaByDateItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_new_drama_by_date_item is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/search_new_drama_by_date_list_fragment_0".equals(tag)) {
          return new SearchNewDramaByDateListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_new_drama_by_date_list_fragment is invalid. Received: " + tag);
      }
      // Index 47 is the last array-wrapped layout in this group. The next one is 53, in the second
      // group.
      case 47: {
        if ("layout/search_new_drama_by_date_reservation_item_0".equals(tag)) {
          return new SearchNewDramaByDateReservationItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_new_drama_by_date_reservation_item is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/search_novel_result_0".equals(tag)) {
          return new SearchNovelResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_novel_result is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/search_novel_result_fall_item_0".equals(tag)) {
          return new SearchNovelResultFallItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_novel_result_fall_item is invalid. Received: " + tag);
      }
      // Highest index this method handles. getDataBinder routes 51 to createBindingSecondGroup, so
      // a case for 51 here would never be reached through it.
      case 50: {
        if ("layout/search_novel_result_item_0".equals(tag)) {
          return new SearchNovelResultItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_novel_result_item is invalid. Received: " + tag);
      }
    }
    // getDataBinder never reaches this line, since it passes only indexes 1 to 50 here. A direct
    // call with any other index ends here.
    return null;
  }

  /**
   * Counterpart of createBindingFirstGroup for indexes 51 to 73, with the same tag rule: an exact
   * match builds the binding, a mismatch throws IllegalArgumentException, and any other index
   * returns null.
   */
  public final ViewDataBinding createBindingSecondGroup(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch (internalId) {
      // Example trace: R.layout.search_recommend_activity has index 51, (51 - 1) / 50 = 1, so
      // getDataBinder calls this method and arrives at this case.
      case 51: {
        if ("layout/search_recommend_activity_0".equals(tag)) {
          return new SearchRecommendActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_recommend_activity is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/search_recommend_list_item_0".equals(tag)) {
          return new SearchRecommendListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_recommend_list_item is invalid. Received: " + tag);
      }
      // Index 53 is the first of the four array-wrapped layouts in this group. Its tag string is
      // the same key the multi-view switch compares.
      case 53: {
        if ("layout/search_reservation_dialog_comp_0".equals(tag)) {
          return new SearchReservationDialogCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_reservation_dialog_comp is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/search_result_empty_0".equals(tag)) {
          return new SearchResultEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_result_empty is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/search_result_fusion_0".equals(tag)) {
          return new SearchResultFusionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_result_fusion is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/search_result_list_column_item_0".equals(tag)) {
          return new SearchResultListColumnItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_result_list_column_item is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/search_result_list_item_0".equals(tag)) {
          return new SearchResultListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_result_list_item is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/search_result_performer_item_0".equals(tag)) {
          return new SearchResultPerformerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_result_performer_item is invalid. Received: " + tag);
      }
      // Indexes 59 and 60 wrap the view into an array, while 56 to 58 and 61 to 62 take it
      // directly.
      case 59: {
        if ("layout/search_result_rec_column_fall_item_comp_0".equals(tag)) {
          return new SearchResultRecColumnFallItemCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_result_rec_column_fall_item_comp is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/search_result_rec_column_item_comp_0".equals(tag)) {
          return new SearchResultRecColumnItemCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_result_rec_column_item_comp is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/search_result_rec_comp_0".equals(tag)) {
          return new SearchResultRecCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_result_rec_comp is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/search_result_rec_fall_comp_0".equals(tag)) {
          return new SearchResultRecFallCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_result_rec_fall_comp is invalid. Received: " + tag);
      }
      // Index 63 is the last array-wrapped layout in this package. Every case after it takes the
      // plain view.
      case 63: {
        if ("layout/search_result_rec_item_comp_0".equals(tag)) {
          return new SearchResultRecItemCompBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for search_result_rec_item_comp is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/search_result_recommend_comp_0".equals(tag)) {
          return new SearchResultRecommendCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_result_recommend_comp is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/search_result_recommend_item_comp_0".equals(tag)) {
          return new SearchResultRecommendItemCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_result_recommend_item_comp is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/search_result_short_video_list_item_0".equals(tag)) {
          return new SearchResultShortVideoListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_result_short_video_list_item is invalid. Received: " + tag);
      }
      // Index 67 takes the plain view even though its name is close to 12 and 59, which are
      // array-wrapped. Each case's constructor shape stands on its own.
      case 67: {
        if ("layout/search_result_waterfall_column_item_0".equals(tag)) {
          return new SearchResultWaterfallColumnItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_result_waterfall_column_item is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/search_tag_category_item_0".equals(tag)) {
          return new SearchTagCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_tag_category_item is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/search_tag_comp_0".equals(tag)) {
          return new SearchTagCompBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_tag_comp is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/search_tag_divider_0".equals(tag)) {
          return new SearchTagDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_tag_divider is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/search_tag_item_0".equals(tag)) {
          return new SearchTagItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_tag_item is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/search_theatre_novel_result_0".equals(tag)) {
          return new SearchTheatreNovelResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_theatre_novel_result is invalid. Received: " + tag);
      }
      // Highest index overall. A new layout needs an index in layoutIdIndex, a case in the group
      // method that (index - 1) / 50 selects, and a LayoutTagMap entry. Above 100 it would also
      // need a new group branch in getDataBinder.
      case 73: {
        if ("layout/search_theatre_result_0".equals(tag)) {
          return new SearchTheatreResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_theatre_result is invalid. Received: " + tag);
      }
    }
    // Reached only for indexes outside 51 to 73, which getDataBinder never passes here.
    return null;
  }

  /**
   * Table of binding id names read by convertBrIdToString.
   */
  public static class BrIdNames {
    /**
     * A capacity of 1 fits the single entry added in the initializer below.
     */
    public static final SparseArray<String> brIdStrings = new SparseArray<>(1);

    static {
      // Id 0 is the only entry, so convertBrIdToString returns "_all" for 0 and null for any other
      // id.
      brIdStrings.put(0, "_all");
    }
  }

  /**
   * Reverse table used by getLayoutId, from a tag string to a layout resource id.
   */
  public static class LayoutTagMap {
    /**
     * Holds 73 entries, one for each layoutIdIndex key. Each key is the exact string the create
     * methods compare the tag against, so this map, layoutIdIndex and the switches must change
     * together.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(73);

    static {
      // The fully qualified R here and the bare R used in layoutIdIndex name the same class,
      // because this file is in that package. Both tables therefore key on identical resource ids.
      tagToLayoutId.put("layout/search_activity_0", com.dz.business.search.R.layout.search_activity);
      tagToLayoutId.put("layout/search_activity_collection_0", com.dz.business.search.R.layout.search_activity_collection);
      tagToLayoutId.put("layout/search_activity_drama_0", com.dz.business.search.R.layout.search_activity_drama);
      tagToLayoutId.put("layout/search_actor_activity_drama_0", com.dz.business.search.R.layout.search_actor_activity_drama);
      tagToLayoutId.put("layout/search_actor_item_0", com.dz.business.search.R.layout.search_actor_item);
      tagToLayoutId.put("layout/search_actor_list_0", com.dz.business.search.R.layout.search_actor_list);
      tagToLayoutId.put("layout/search_associate_aggregation_item_comp_0", com.dz.business.search.R.layout.search_associate_aggregation_item_comp);
      tagToLayoutId.put("layout/search_associate_comp_0", com.dz.business.search.R.layout.search_associate_comp);
      tagToLayoutId.put("layout/search_associate_item_comp_0", com.dz.business.search.R.layout.search_associate_item_comp);
      tagToLayoutId.put("layout/search_associate_item_comp_v2_0", com.dz.business.search.R.layout.search_associate_item_comp_v2);
      tagToLayoutId.put("layout/search_audio_book_double_item_comp_0", com.dz.business.search.R.layout.search_audio_book_double_item_comp);
      tagToLayoutId.put("layout/search_audio_book_double_waterfall_item_comp_0", com.dz.business.search.R.layout.search_audio_book_double_waterfall_item_comp);
      tagToLayoutId.put("layout/search_audio_book_result_0", com.dz.business.search.R.layout.search_audio_book_result);
      tagToLayoutId.put("layout/search_classify_activity_0", com.dz.business.search.R.layout.search_classify_activity);
      tagToLayoutId.put("layout/search_classify_fragment_0", com.dz.business.search.R.layout.search_classify_fragment);
      tagToLayoutId.put("layout/search_classify_second_item_0", com.dz.business.search.R.layout.search_classify_second_item);
      tagToLayoutId.put("layout/search_classify_third_head_0", com.dz.business.search.R.layout.search_classify_third_head);
      tagToLayoutId.put("layout/search_classify_third_item_0", com.dz.business.search.R.layout.search_classify_third_item);
      tagToLayoutId.put("layout/search_collection_new_item_0", com.dz.business.search.R.layout.search_collection_new_item);
      tagToLayoutId.put("layout/search_comp_collection_item_0", com.dz.business.search.R.layout.search_comp_collection_item);
      tagToLayoutId.put("layout/search_comp_collection_title_0", com.dz.business.search.R.layout.search_comp_collection_title);
      tagToLayoutId.put("layout/search_delete_dialog_comp_0", com.dz.business.search.R.layout.search_delete_dialog_comp);
      tagToLayoutId.put("layout/search_drama_fragment_0", com.dz.business.search.R.layout.search_drama_fragment);
      tagToLayoutId.put("layout/search_drama_item_0", com.dz.business.search.R.layout.search_drama_item);
      tagToLayoutId.put("layout/search_drama_list_0", com.dz.business.search.R.layout.search_drama_list);
      tagToLayoutId.put("layout/search_empty_big_fall_item_0", com.dz.business.search.R.layout.search_empty_big_fall_item);
      tagToLayoutId.put("layout/search_empty_big_item_0", com.dz.business.search.R.layout.search_empty_big_item);
      tagToLayoutId.put("layout/search_empty_item_0", com.dz.business.search.R.layout.search_empty_item);
      tagToLayoutId.put("layout/search_home_comp_0", com.dz.business.search.R.layout.search_home_comp);
      tagToLayoutId.put("layout/search_home_history_comp_0", com.dz.business.search.R.layout.search_home_history_comp);
      tagToLayoutId.put("layout/search_home_land_rank_comp_0", com.dz.business.search.R.layout.search_home_land_rank_comp);
      tagToLayoutId.put("layout/search_home_land_rank_single_comp_0", com.dz.business.search.R.layout.search_home_land_rank_single_comp);
      tagToLayoutId.put("layout/search_home_land_rank_video_item_comp_0", com.dz.business.search.R.layout.search_home_land_rank_video_item_comp);
      tagToLayoutId.put("layout/search_home_rank_comp_0", com.dz.business.search.R.layout.search_home_rank_comp);
      tagToLayoutId.put("layout/search_home_rank_more_item_comp_0", com.dz.business.search.R.layout.search_home_rank_more_item_comp);
      tagToLayoutId.put("layout/search_home_rank_single_comp_0", com.dz.business.search.R.layout.search_home_rank_single_comp);
      tagToLayoutId.put("layout/search_home_rank_video_item_comp_0", com.dz.business.search.R.layout.search_home_rank_video_item_comp);
      tagToLayoutId.put("layout/search_home_rec_book_item1_0", com.dz.business.search.R.layout.search_home_rec_book_item1);
      tagToLayoutId.put("layout/search_home_rec_book_item2_0", com.dz.business.search.R.layout.search_home_rec_book_item2);
      tagToLayoutId.put("layout/search_home_rec_book_list1_comp_0", com.dz.business.search.R.layout.search_home_rec_book_list1_comp);
      tagToLayoutId.put("layout/search_home_rec_book_list2_comp_0", com.dz.business.search.R.layout.search_home_rec_book_list2_comp);
      tagToLayoutId.put("layout/search_key_book_item_comp_0", com.dz.business.search.R.layout.search_key_book_item_comp);
      tagToLayoutId.put("layout/search_key_rec_comp_0", com.dz.business.search.R.layout.search_key_rec_comp);
      tagToLayoutId.put("layout/search_new_drama_by_date_fragment_0", com.dz.business.search.R.layout.search_new_drama_by_date_fragment);
      tagToLayoutId.put("layout/search_new_drama_by_date_item_0", com.dz.business.search.R.layout.search_new_drama_by_date_item);
      tagToLayoutId.put("layout/search_new_drama_by_date_list_fragment_0", com.dz.business.search.R.layout.search_new_drama_by_date_list_fragment);
      // Each key is the layout name framed by the same "layout/" prefix and "_0" suffix, and each
      // equals the tag compared in that layout's create case.
      tagToLayoutId.put("layout/search_new_drama_by_date_reservation_item_0", com.dz.business.search.R.layout.search_new_drama_by_date_reservation_item);
      tagToLayoutId.put("layout/search_novel_result_0", com.dz.business.search.R.layout.search_novel_result);
      tagToLayoutId.put("layout/search_novel_result_fall_item_0", com.dz.business.search.R.layout.search_novel_result_fall_item);
      tagToLayoutId.put("layout/search_novel_result_item_0", com.dz.business.search.R.layout.search_novel_result_item);
      tagToLayoutId.put("layout/search_recommend_activity_0", com.dz.business.search.R.layout.search_recommend_activity);
      tagToLayoutId.put("layout/search_recommend_list_item_0", com.dz.business.search.R.layout.search_recommend_list_item);
      tagToLayoutId.put("layout/search_reservation_dialog_comp_0", com.dz.business.search.R.layout.search_reservation_dialog_comp);
      tagToLayoutId.put("layout/search_result_empty_0", com.dz.business.search.R.layout.search_result_empty);
      tagToLayoutId.put("layout/search_result_fusion_0", com.dz.business.search.R.layout.search_result_fusion);
      tagToLayoutId.put("layout/search_result_list_column_item_0", com.dz.business.search.R.layout.search_result_list_column_item);
      tagToLayoutId.put("layout/search_result_list_item_0", com.dz.business.search.R.layout.search_result_list_item);
      tagToLayoutId.put("layout/search_result_performer_item_0", com.dz.business.search.R.layout.search_result_performer_item);
      tagToLayoutId.put("layout/search_result_rec_column_fall_item_comp_0", com.dz.business.search.R.layout.search_result_rec_column_fall_item_comp);
      tagToLayoutId.put("layout/search_result_rec_column_item_comp_0", com.dz.business.search.R.layout.search_result_rec_column_item_comp);
      tagToLayoutId.put("layout/search_result_rec_comp_0", com.dz.business.search.R.layout.search_result_rec_comp);
      tagToLayoutId.put("layout/search_result_rec_fall_comp_0", com.dz.business.search.R.layout.search_result_rec_fall_comp);
      tagToLayoutId.put("layout/search_result_rec_item_comp_0", com.dz.business.search.R.layout.search_result_rec_item_comp);
      tagToLayoutId.put("layout/search_result_recommend_comp_0", com.dz.business.search.R.layout.search_result_recommend_comp);
      tagToLayoutId.put("layout/search_result_recommend_item_comp_0", com.dz.business.search.R.layout.search_result_recommend_item_comp);
      tagToLayoutId.put("layout/search_result_short_video_list_item_0", com.dz.business.search.R.layout.search_result_short_video_list_item);
      tagToLayoutId.put("layout/search_result_waterfall_column_item_0", com.dz.business.search.R.layout.search_result_waterfall_column_item);
      tagToLayoutId.put("layout/search_tag_category_item_0", com.dz.business.search.R.layout.search_tag_category_item);
      tagToLayoutId.put("layout/search_tag_comp_0", com.dz.business.search.R.layout.search_tag_comp);
      tagToLayoutId.put("layout/search_tag_divider_0", com.dz.business.search.R.layout.search_tag_divider);
      tagToLayoutId.put("layout/search_tag_item_0", com.dz.business.search.R.layout.search_tag_item);
      tagToLayoutId.put("layout/search_theatre_novel_result_0", com.dz.business.search.R.layout.search_theatre_novel_result);
      // Last entry. search_theatre_result has index 73 in layoutIdIndex and is built at case 73 of
      // createBindingSecondGroup.
      tagToLayoutId.put("layout/search_theatre_result_0", com.dz.business.search.R.layout.search_theatre_result);
    }
  }
}
