/*
 * Turns this module's layout resource ids into ViewDataBinding objects for the androidx data
 * binding runtime. A static SparseIntArray maps each R.layout id to a private internal id from 1
 * to 124. getDataBinder reads that id, requires a tag on the root view, and picks one of three
 * group methods by cutting the ids into blocks of fifty; the chosen switch checks the tag string
 * before it constructs the binding. A second getDataBinder overload builds the fifteen bindings
 * that take an array of root views. getLayoutId and convertBrIdToString answer reverse lookups
 * from two nested tables, and collectDependencies returns twenty-four other mapper instances.
 */
package com.dz.business.theatre;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.theatre.databinding.TheatreActivityAudioRankBindingImpl;
import com.dz.business.theatre.databinding.TheatreActivityBookRankBindingImpl;
import com.dz.business.theatre.databinding.TheatreActivityFilterBindingImpl;
import com.dz.business.theatre.databinding.TheatreActivityMarketSinglePageBindingImpl;
import com.dz.business.theatre.databinding.TheatreActivityMultiGenreFilterBindingImpl;
import com.dz.business.theatre.databinding.TheatreActivityRankBindingImpl;
import com.dz.business.theatre.databinding.TheatreActivityTheaterDetailBindingImpl;
import com.dz.business.theatre.databinding.TheatreAudioDoubleCompBindingImpl;
import com.dz.business.theatre.databinding.TheatreAudioDoubleItemCompBindingImpl;
import com.dz.business.theatre.databinding.TheatreAudioDoubleWrapHeightItemCompBindingImpl;
import com.dz.business.theatre.databinding.TheatreAudioRankCardItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreAudioTabItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreAudioThreeCompBindingImpl;
import com.dz.business.theatre.databinding.TheatreAudioThreeItemCompBindingImpl;
import com.dz.business.theatre.databinding.TheatreCommunityFragmentBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompAudioRankItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompAudioRankListCardBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompAudioRankSubChannelBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompBannerIndicatorBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompBannerListBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompBannerListItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompBookRankItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompBookRankSubChannelBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompChannelBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompChannelEmptyBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompChannelStyle1BindingImpl;
import com.dz.business.theatre.databinding.TheatreCompChannelStyle3BindingImpl;
import com.dz.business.theatre.databinding.TheatreCompChannelTitleBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompCommunityBannerIndicatorBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompCommunityBannerListBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompCommunityBannerListItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompCommunityDiscussBannerListItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompCommunityHotTopicsBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompCommunityTopicItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompDiscussAggregateCardItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompDiscussArticleCardItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompDiscussBannerListBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompDiscussBannerListItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompDiscussEmptyCardItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompDiscussOperationCardItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompDiscussTabCardBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompDiscussTabItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompDiscussTabLayoutItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompDiscussVideoCardItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompDoubleCardBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompDoubleCardBookItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompDoubleCardBookWrapHeightItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompDoubleCardDramaListItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompDoubleCardRankingItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompDramaCardBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompDramaListCardBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompEmptyBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompFilterRowBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompFilterRowTypeItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompFilterTypeItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompHorizontalCardBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompHorizontalCardNovelItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompLeftEmptyBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompMarketSinglePageHeaderBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompMarketSinglePageItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompNewCollectionDialogBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompNewCollectionItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompNovelDramaListCardBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompNovelRankListCardBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompOperationCardBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompRankCardBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompRankItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompRankListCardBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompRankThreeCardBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompRankThreeCardItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompRankTopBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompRankingMultiColumnBookItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompRankingMultiColumnCardBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompRankingMultiColumnListItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompRankingSingleColumnCardBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompRankingSingleColumnCardBookItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompRankingSingleColumnCardMoreItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompReservationCardBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompReservationListCardBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompReservationMoreBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompRightEmptyBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompSearchBarBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompSingleCardBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompSingleCardBookItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompSingleCardNovelItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompSingleNovelCardBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompStyle2ItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompStyle3ItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompStyle5ItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompTheaterDetailBasicInfoBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompTheaterDetailBindBookBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompTheaterDetailChapterBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompTheaterDetailRecommendItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompTheaterDetailRecommendSectionBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompThreeCardAdListItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompThreeCardBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompThreeCardBookItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompThreeCardDramaListItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompThreeCardFilterBookAudioItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompThreeCardFilterBookItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompThreeCardFilterDramaItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreCompThreeCardRankingItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreFilterDialogCompBindingImpl;
import com.dz.business.theatre.databinding.TheatreFilterDialogCompItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreFragmentAudioRankBindingImpl;
import com.dz.business.theatre.databinding.TheatreFragmentBookRankBindingImpl;
import com.dz.business.theatre.databinding.TheatreFragmentChannelBindingImpl;
import com.dz.business.theatre.databinding.TheatreFragmentMarketSinglePageBindingImpl;
import com.dz.business.theatre.databinding.TheatreFragmentMultiGenreFilterContentBindingImpl;
import com.dz.business.theatre.databinding.TheatreFragmentNewBindingImpl;
import com.dz.business.theatre.databinding.TheatreFragmentPostSubTabBindingImpl;
import com.dz.business.theatre.databinding.TheatreItemJudanListCompBindingImpl;
import com.dz.business.theatre.databinding.TheatreItemJudanListItemCompBindingImpl;
import com.dz.business.theatre.databinding.TheatreNovelRankCardItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreNovelTabItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreRecentSimpleStyleBindingImpl;
import com.dz.business.theatre.databinding.TheatreTabBarCommunityFragmentBindingImpl;
import com.dz.business.theatre.databinding.TheatreTabBarFragmentBindingImpl;
import com.dz.business.theatre.databinding.TheatreTabBarItemBindingImpl;
import com.dz.business.theatre.databinding.TheatreTabBarNovelFragmentBindingImpl;
import com.dz.business.theatre.databinding.TheatreTabBarPostFragmentBindingImpl;
import com.dz.business.theatre.databinding.TheatreTabGuideLayoutBindingImpl;
import com.dz.business.theatre.databinding.TheatreTabTitleChannelStyleBindingImpl;
import com.dz.business.theatre.databinding.TheatreTeenFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely from 1 to 124 and follow the alphabetical order of the layout names.
   * No constant is zero, and that matters: SparseIntArray.get answers 0 for a key it does not
   * hold, and both getDataBinder overloads read 0 as a layout this mapper does not know. A new
   * layout therefore needs an id above zero, a put in the static block, a case in the right group
   * method and a tag entry in InnerLayoutIdLookup, or one of the lookups will silently miss it.
   */
  private static final int LAYOUT_THEATREACTIVITYAUDIORANK = 1;
  private static final int LAYOUT_THEATREACTIVITYBOOKRANK = 2;
  private static final int LAYOUT_THEATREACTIVITYFILTER = 3;
  private static final int LAYOUT_THEATREACTIVITYMARKETSINGLEPAGE = 4;
  private static final int LAYOUT_THEATREACTIVITYMULTIGENREFILTER = 5;
  private static final int LAYOUT_THEATREACTIVITYRANK = 6;
  private static final int LAYOUT_THEATREACTIVITYTHEATERDETAIL = 7;
  /**
   * The audio layouts from 8 to 14 all take a single root view; none of them appears in the View
   * array overload of getDataBinder.
   */
  private static final int LAYOUT_THEATREAUDIODOUBLECOMP = 8;
  private static final int LAYOUT_THEATREAUDIODOUBLEITEMCOMP = 9;
  private static final int LAYOUT_THEATREAUDIODOUBLEWRAPHEIGHTITEMCOMP = 10;
  private static final int LAYOUT_THEATREAUDIORANKCARDITEM = 11;
  private static final int LAYOUT_THEATREAUDIOTABITEM = 12;
  private static final int LAYOUT_THEATREAUDIOTHREECOMP = 13;
  private static final int LAYOUT_THEATREAUDIOTHREEITEMCOMP = 14;
  private static final int LAYOUT_THEATRECOMMUNITYFRAGMENT = 15;
  private static final int LAYOUT_THEATRECOMPAUDIORANKITEM = 16;
  private static final int LAYOUT_THEATRECOMPAUDIORANKLISTCARD = 17;
  private static final int LAYOUT_THEATRECOMPAUDIORANKSUBCHANNEL = 18;
  private static final int LAYOUT_THEATRECOMPBANNERINDICATOR = 19;
  private static final int LAYOUT_THEATRECOMPBANNERLIST = 20;
  private static final int LAYOUT_THEATRECOMPBANNERLISTITEM = 21;
  private static final int LAYOUT_THEATRECOMPBOOKRANKITEM = 22;
  private static final int LAYOUT_THEATRECOMPBOOKRANKSUBCHANNEL = 23;
  /**
   * Ids 24, 25 and 26 are the first of fifteen layouts whose binding classes are built from a View
   * array. For these, the single-view path wraps the root as new View[]{view}, and the View array
   * overload of getDataBinder accepts them as well. The other fourteen ids from 1 to 23 and 27 to
   * 50 are built from one view.
   */
  private static final int LAYOUT_THEATRECOMPCHANNEL = 24;
  private static final int LAYOUT_THEATRECOMPCHANNELEMPTY = 25;
  private static final int LAYOUT_THEATRECOMPCHANNELSTYLE1 = 26;
  private static final int LAYOUT_THEATRECOMPCHANNELSTYLE3 = 27;
  private static final int LAYOUT_THEATRECOMPCHANNELTITLE = 28;
  private static final int LAYOUT_THEATRECOMPCOMMUNITYBANNERINDICATOR = 29;
  private static final int LAYOUT_THEATRECOMPCOMMUNITYBANNERLIST = 30;
  private static final int LAYOUT_THEATRECOMPCOMMUNITYBANNERLISTITEM = 31;
  private static final int LAYOUT_THEATRECOMPCOMMUNITYDISCUSSBANNERLISTITEM = 32;
  private static final int LAYOUT_THEATRECOMPCOMMUNITYHOTTOPICS = 33;
  private static final int LAYOUT_THEATRECOMPCOMMUNITYTOPICITEM = 34;
  private static final int LAYOUT_THEATRECOMPDISCUSSAGGREGATECARDITEM = 35;
  private static final int LAYOUT_THEATRECOMPDISCUSSARTICLECARDITEM = 36;
  private static final int LAYOUT_THEATRECOMPDISCUSSBANNERLIST = 37;
  private static final int LAYOUT_THEATRECOMPDISCUSSBANNERLISTITEM = 38;
  private static final int LAYOUT_THEATRECOMPDISCUSSEMPTYCARDITEM = 39;
  private static final int LAYOUT_THEATRECOMPDISCUSSOPERATIONCARDITEM = 40;
  private static final int LAYOUT_THEATRECOMPDISCUSSTABCARD = 41;
  private static final int LAYOUT_THEATRECOMPDISCUSSTABITEM = 42;
  private static final int LAYOUT_THEATRECOMPDISCUSSTABLAYOUTITEM = 43;
  private static final int LAYOUT_THEATRECOMPDISCUSSVIDEOCARDITEM = 44;
  private static final int LAYOUT_THEATRECOMPDOUBLECARD = 45;
  private static final int LAYOUT_THEATRECOMPDOUBLECARDBOOKITEM = 46;
  private static final int LAYOUT_THEATRECOMPDOUBLECARDBOOKWRAPHEIGHTITEM = 47;
  private static final int LAYOUT_THEATRECOMPDOUBLECARDDRAMALISTITEM = 48;
  private static final int LAYOUT_THEATRECOMPDOUBLECARDRANKINGITEM = 49;
  /**
   * Id 50 is the last id of the first block: (50 - 1) / 50 = 0 sends it to createBindingGroupZero,
   * so its case has to stay in that method and not move to the next one.
   */
  private static final int LAYOUT_THEATRECOMPDRAMACARD = 50;
  /**
   * Id 51 opens the second block, since (51 - 1) / 50 = 1, and createBindingGroupOne starts with
   * its case. Moving a constant across this boundary without moving its case makes the single-view
   * lookup end in null for that layout, because the other group's switch has no matching case.
   */
  private static final int LAYOUT_THEATRECOMPDRAMALISTCARD = 51;
  private static final int LAYOUT_THEATRECOMPEMPTY = 52;
  private static final int LAYOUT_THEATRECOMPFILTERROW = 53;
  private static final int LAYOUT_THEATRECOMPFILTERROWTYPEITEM = 54;
  private static final int LAYOUT_THEATRECOMPFILTERTYPEITEM = 55;
  private static final int LAYOUT_THEATRECOMPHORIZONTALCARD = 56;
  private static final int LAYOUT_THEATRECOMPHORIZONTALCARDNOVELITEM = 57;
  private static final int LAYOUT_THEATRECOMPLEFTEMPTY = 58;
  private static final int LAYOUT_THEATRECOMPMARKETSINGLEPAGEHEADER = 59;
  private static final int LAYOUT_THEATRECOMPMARKETSINGLEPAGEITEM = 60;
  private static final int LAYOUT_THEATRECOMPNEWCOLLECTIONDIALOG = 61;
  private static final int LAYOUT_THEATRECOMPNEWCOLLECTIONITEM = 62;
  private static final int LAYOUT_THEATRECOMPNOVELDRAMALISTCARD = 63;
  private static final int LAYOUT_THEATRECOMPNOVELRANKLISTCARD = 64;
  private static final int LAYOUT_THEATRECOMPOPERATIONCARD = 65;
  /**
   * Ids 66, 67 and 68 are array-built bindings in group one. Together with 51, 61, 63, 71, 79 and
   * 87 to 89 they make up eleven of the fifteen cases handled by the View array overload of
   * getDataBinder.
   */
  private static final int LAYOUT_THEATRECOMPRANKCARD = 66;
  private static final int LAYOUT_THEATRECOMPRANKITEM = 67;
  private static final int LAYOUT_THEATRECOMPRANKLISTCARD = 68;
  private static final int LAYOUT_THEATRECOMPRANKTHREECARD = 69;
  private static final int LAYOUT_THEATRECOMPRANKTHREECARDITEM = 70;
  private static final int LAYOUT_THEATRECOMPRANKTOP = 71;
  private static final int LAYOUT_THEATRECOMPRANKINGMULTICOLUMNBOOKITEM = 72;
  private static final int LAYOUT_THEATRECOMPRANKINGMULTICOLUMNCARD = 73;
  private static final int LAYOUT_THEATRECOMPRANKINGMULTICOLUMNLISTITEM = 74;
  private static final int LAYOUT_THEATRECOMPRANKINGSINGLECOLUMNCARD = 75;
  private static final int LAYOUT_THEATRECOMPRANKINGSINGLECOLUMNCARDBOOKITEM = 76;
  private static final int LAYOUT_THEATRECOMPRANKINGSINGLECOLUMNCARDMOREITEM = 77;
  private static final int LAYOUT_THEATRECOMPRESERVATIONCARD = 78;
  private static final int LAYOUT_THEATRECOMPRESERVATIONLISTCARD = 79;
  private static final int LAYOUT_THEATRECOMPRESERVATIONMORE = 80;
  private static final int LAYOUT_THEATRECOMPRIGHTEMPTY = 81;
  private static final int LAYOUT_THEATRECOMPSEARCHBAR = 82;
  private static final int LAYOUT_THEATRECOMPSINGLECARD = 83;
  private static final int LAYOUT_THEATRECOMPSINGLECARDBOOKITEM = 84;
  private static final int LAYOUT_THEATRECOMPSINGLECARDNOVELITEM = 85;
  private static final int LAYOUT_THEATRECOMPSINGLENOVELCARD = 86;
  /**
   * The three style item layouts at 87, 88 and 89 sit inside group one, because (87 - 1) / 50 and
   * (89 - 1) / 50 both give 1, and all three are array-built.
   */
  private static final int LAYOUT_THEATRECOMPSTYLE2ITEM = 87;
  private static final int LAYOUT_THEATRECOMPSTYLE3ITEM = 88;
  private static final int LAYOUT_THEATRECOMPSTYLE5ITEM = 89;
  private static final int LAYOUT_THEATRECOMPTHEATERDETAILBASICINFO = 90;
  private static final int LAYOUT_THEATRECOMPTHEATERDETAILBINDBOOK = 91;
  private static final int LAYOUT_THEATRECOMPTHEATERDETAILCHAPTER = 92;
  private static final int LAYOUT_THEATRECOMPTHEATERDETAILRECOMMENDITEM = 93;
  private static final int LAYOUT_THEATRECOMPTHEATERDETAILRECOMMENDSECTION = 94;
  private static final int LAYOUT_THEATRECOMPTHREECARD = 95;
  private static final int LAYOUT_THEATRECOMPTHREECARDADLISTITEM = 96;
  private static final int LAYOUT_THEATRECOMPTHREECARDBOOKITEM = 97;
  private static final int LAYOUT_THEATRECOMPTHREECARDDRAMALISTITEM = 98;
  private static final int LAYOUT_THEATRECOMPTHREECARDFILTERBOOKAUDIOITEM = 99;
  /**
   * Id 100 is the last id of group one: (100 - 1) / 50 = 1 by integer division, so
   * createBindingGroupOne must keep its case.
   */
  private static final int LAYOUT_THEATRECOMPTHREECARDFILTERBOOKITEM = 100;
  /**
   * Id 101 starts the third block, as (101 - 1) / 50 = 2, and createBindingGroupTwo opens with its
   * case.
   */
  private static final int LAYOUT_THEATRECOMPTHREECARDFILTERDRAMAITEM = 101;
  private static final int LAYOUT_THEATRECOMPTHREECARDRANKINGITEM = 102;
  private static final int LAYOUT_THEATREFILTERDIALOGCOMP = 103;
  private static final int LAYOUT_THEATREFILTERDIALOGCOMPITEM = 104;
  private static final int LAYOUT_THEATREFRAGMENTAUDIORANK = 105;
  private static final int LAYOUT_THEATREFRAGMENTBOOKRANK = 106;
  private static final int LAYOUT_THEATREFRAGMENTCHANNEL = 107;
  private static final int LAYOUT_THEATREFRAGMENTMARKETSINGLEPAGE = 108;
  private static final int LAYOUT_THEATREFRAGMENTMULTIGENREFILTERCONTENT = 109;
  private static final int LAYOUT_THEATREFRAGMENTNEW = 110;
  private static final int LAYOUT_THEATREFRAGMENTPOSTSUBTAB = 111;
  private static final int LAYOUT_THEATREITEMJUDANLISTCOMP = 112;
  /**
   * Id 113 is the only array-built binding in group two; createBindingGroupTwo wraps the root for
   * it just as group one does for its eleven such layouts, and the View array overload also lists
   * it.
   */
  private static final int LAYOUT_THEATREITEMJUDANLISTITEMCOMP = 113;
  private static final int LAYOUT_THEATRENOVELRANKCARDITEM = 114;
  private static final int LAYOUT_THEATRENOVELTABITEM = 115;
  private static final int LAYOUT_THEATRERECENTSIMPLESTYLE = 116;
  private static final int LAYOUT_THEATRETABBARCOMMUNITYFRAGMENT = 117;
  private static final int LAYOUT_THEATRETABBARFRAGMENT = 118;
  private static final int LAYOUT_THEATRETABBARITEM = 119;
  private static final int LAYOUT_THEATRETABBARNOVELFRAGMENT = 120;
  private static final int LAYOUT_THEATRETABBARPOSTFRAGMENT = 121;
  private static final int LAYOUT_THEATRETABGUIDELAYOUT = 122;
  private static final int LAYOUT_THEATRETABTITLECHANNELSTYLE = 123;
  /**
   * The highest id is 124, so (124 - 1) / 50 = 2 and group two covers 101 to 124. Ids up to 150
   * would still land in group two, but an id of 151 or more yields method index 3, for which
   * getDataBinder has no branch, so such a layout would quietly get a null binding.
   */
  private static final int LAYOUT_THEATRETEENFRAGMENT = 124;

  /**
   * Keyed by the resource id from R.layout and valued by the internal id above. Both getDataBinder
   * overloads start from this table, so a layout missing here gets 0 and thus null from both. The
   * capacity of 124 matches the number of puts in the static block below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(124);

  static {
    // Filled once during class initialisation, which completes before any getDataBinder call can
    // read the table. Each put pairs a resource with the constant of the matching name; the order
    // of the puts has no effect on lookups, since SparseIntArray keeps its keys sorted by value of
    // the resource id, not by insertion.
    layoutIds.put(R.layout.theatre_activity_audio_rank, LAYOUT_THEATREACTIVITYAUDIORANK);
    layoutIds.put(R.layout.theatre_activity_book_rank, LAYOUT_THEATREACTIVITYBOOKRANK);
    layoutIds.put(R.layout.theatre_activity_filter, LAYOUT_THEATREACTIVITYFILTER);
    layoutIds.put(R.layout.theatre_activity_market_single_page, LAYOUT_THEATREACTIVITYMARKETSINGLEPAGE);
    layoutIds.put(R.layout.theatre_activity_multi_genre_filter, LAYOUT_THEATREACTIVITYMULTIGENREFILTER);
    layoutIds.put(R.layout.theatre_activity_rank, LAYOUT_THEATREACTIVITYRANK);
    layoutIds.put(R.layout.theatre_activity_theater_detail, LAYOUT_THEATREACTIVITYTHEATERDETAIL);
    layoutIds.put(R.layout.theatre_audio_double_comp, LAYOUT_THEATREAUDIODOUBLECOMP);
    layoutIds.put(R.layout.theatre_audio_double_item_comp, LAYOUT_THEATREAUDIODOUBLEITEMCOMP);
    layoutIds.put(R.layout.theatre_audio_double_wrap_height_item_comp, LAYOUT_THEATREAUDIODOUBLEWRAPHEIGHTITEMCOMP);
    layoutIds.put(R.layout.theatre_audio_rank_card_item, LAYOUT_THEATREAUDIORANKCARDITEM);
    layoutIds.put(R.layout.theatre_audio_tab_item, LAYOUT_THEATREAUDIOTABITEM);
    layoutIds.put(R.layout.theatre_audio_three_comp, LAYOUT_THEATREAUDIOTHREECOMP);
    layoutIds.put(R.layout.theatre_audio_three_item_comp, LAYOUT_THEATREAUDIOTHREEITEMCOMP);
    // The community fragment is registered here with id 15 like any other; whether a layout is a
    // fragment, an activity or a list item makes no difference to how this mapper treats it.
    layoutIds.put(R.layout.theatre_community_fragment, LAYOUT_THEATRECOMMUNITYFRAGMENT);
    layoutIds.put(R.layout.theatre_comp_audio_rank_item, LAYOUT_THEATRECOMPAUDIORANKITEM);
    layoutIds.put(R.layout.theatre_comp_audio_rank_list_card, LAYOUT_THEATRECOMPAUDIORANKLISTCARD);
    layoutIds.put(R.layout.theatre_comp_audio_rank_sub_channel, LAYOUT_THEATRECOMPAUDIORANKSUBCHANNEL);
    layoutIds.put(R.layout.theatre_comp_banner_indicator, LAYOUT_THEATRECOMPBANNERINDICATOR);
    layoutIds.put(R.layout.theatre_comp_banner_list, LAYOUT_THEATRECOMPBANNERLIST);
    layoutIds.put(R.layout.theatre_comp_banner_list_item, LAYOUT_THEATRECOMPBANNERLISTITEM);
    layoutIds.put(R.layout.theatre_comp_book_rank_item, LAYOUT_THEATRECOMPBOOKRANKITEM);
    layoutIds.put(R.layout.theatre_comp_book_rank_sub_channel, LAYOUT_THEATRECOMPBOOKRANKSUBCHANNEL);
    // The channel layout is one of the array-built ones; this entry is what lets both
    // getDataBinder overloads reach it, because each of them starts by translating the resource id
    // through this table.
    layoutIds.put(R.layout.theatre_comp_channel, LAYOUT_THEATRECOMPCHANNEL);
    layoutIds.put(R.layout.theatre_comp_channel_empty, LAYOUT_THEATRECOMPCHANNELEMPTY);
    layoutIds.put(R.layout.theatre_comp_channel_style1, LAYOUT_THEATRECOMPCHANNELSTYLE1);
    layoutIds.put(R.layout.theatre_comp_channel_style3, LAYOUT_THEATRECOMPCHANNELSTYLE3);
    layoutIds.put(R.layout.theatre_comp_channel_title, LAYOUT_THEATRECOMPCHANNELTITLE);
    layoutIds.put(R.layout.theatre_comp_community_banner_indicator, LAYOUT_THEATRECOMPCOMMUNITYBANNERINDICATOR);
    layoutIds.put(R.layout.theatre_comp_community_banner_list, LAYOUT_THEATRECOMPCOMMUNITYBANNERLIST);
    layoutIds.put(R.layout.theatre_comp_community_banner_list_item, LAYOUT_THEATRECOMPCOMMUNITYBANNERLISTITEM);
    layoutIds.put(R.layout.theatre_comp_community_discuss_banner_list_item, LAYOUT_THEATRECOMPCOMMUNITYDISCUSSBANNERLISTITEM);
    layoutIds.put(R.layout.theatre_comp_community_hot_topics, LAYOUT_THEATRECOMPCOMMUNITYHOTTOPICS);
    layoutIds.put(R.layout.theatre_comp_community_topic_item, LAYOUT_THEATRECOMPCOMMUNITYTOPICITEM);
    layoutIds.put(R.layout.theatre_comp_discuss_aggregate_card_item, LAYOUT_THEATRECOMPDISCUSSAGGREGATECARDITEM);
    layoutIds.put(R.layout.theatre_comp_discuss_article_card_item, LAYOUT_THEATRECOMPDISCUSSARTICLECARDITEM);
    layoutIds.put(R.layout.theatre_comp_discuss_banner_list, LAYOUT_THEATRECOMPDISCUSSBANNERLIST);
    layoutIds.put(R.layout.theatre_comp_discuss_banner_list_item, LAYOUT_THEATRECOMPDISCUSSBANNERLISTITEM);
    layoutIds.put(R.layout.theatre_comp_discuss_empty_card_item, LAYOUT_THEATRECOMPDISCUSSEMPTYCARDITEM);
    layoutIds.put(R.layout.theatre_comp_discuss_operation_card_item, LAYOUT_THEATRECOMPDISCUSSOPERATIONCARDITEM);
    layoutIds.put(R.layout.theatre_comp_discuss_tab_card, LAYOUT_THEATRECOMPDISCUSSTABCARD);
    layoutIds.put(R.layout.theatre_comp_discuss_tab_item, LAYOUT_THEATRECOMPDISCUSSTABITEM);
    layoutIds.put(R.layout.theatre_comp_discuss_tab_layout_item, LAYOUT_THEATRECOMPDISCUSSTABLAYOUTITEM);
    layoutIds.put(R.layout.theatre_comp_discuss_video_card_item, LAYOUT_THEATRECOMPDISCUSSVIDEOCARDITEM);
    layoutIds.put(R.layout.theatre_comp_double_card, LAYOUT_THEATRECOMPDOUBLECARD);
    layoutIds.put(R.layout.theatre_comp_double_card_book_item, LAYOUT_THEATRECOMPDOUBLECARDBOOKITEM);
    layoutIds.put(R.layout.theatre_comp_double_card_book_wrap_height_item, LAYOUT_THEATRECOMPDOUBLECARDBOOKWRAPHEIGHTITEM);
    layoutIds.put(R.layout.theatre_comp_double_card_drama_list_item, LAYOUT_THEATRECOMPDOUBLECARDDRAMALISTITEM);
    layoutIds.put(R.layout.theatre_comp_double_card_ranking_item, LAYOUT_THEATRECOMPDOUBLECARDRANKINGITEM);
    layoutIds.put(R.layout.theatre_comp_drama_card, LAYOUT_THEATRECOMPDRAMACARD);
    layoutIds.put(R.layout.theatre_comp_drama_list_card, LAYOUT_THEATRECOMPDRAMALISTCARD);
    // Ids 52 and onwards in this block feed createBindingGroupOne; the empty layout at 52 is a
    // plain single-view binding.
    layoutIds.put(R.layout.theatre_comp_empty, LAYOUT_THEATRECOMPEMPTY);
    layoutIds.put(R.layout.theatre_comp_filter_row, LAYOUT_THEATRECOMPFILTERROW);
    layoutIds.put(R.layout.theatre_comp_filter_row_type_item, LAYOUT_THEATRECOMPFILTERROWTYPEITEM);
    layoutIds.put(R.layout.theatre_comp_filter_type_item, LAYOUT_THEATRECOMPFILTERTYPEITEM);
    layoutIds.put(R.layout.theatre_comp_horizontal_card, LAYOUT_THEATRECOMPHORIZONTALCARD);
    layoutIds.put(R.layout.theatre_comp_horizontal_card_novel_item, LAYOUT_THEATRECOMPHORIZONTALCARDNOVELITEM);
    layoutIds.put(R.layout.theatre_comp_left_empty, LAYOUT_THEATRECOMPLEFTEMPTY);
    layoutIds.put(R.layout.theatre_comp_market_single_page_header, LAYOUT_THEATRECOMPMARKETSINGLEPAGEHEADER);
    layoutIds.put(R.layout.theatre_comp_market_single_page_item, LAYOUT_THEATRECOMPMARKETSINGLEPAGEITEM);
    layoutIds.put(R.layout.theatre_comp_new_collection_dialog, LAYOUT_THEATRECOMPNEWCOLLECTIONDIALOG);
    layoutIds.put(R.layout.theatre_comp_new_collection_item, LAYOUT_THEATRECOMPNEWCOLLECTIONITEM);
    layoutIds.put(R.layout.theatre_comp_novel_drama_list_card, LAYOUT_THEATRECOMPNOVELDRAMALISTCARD);
    layoutIds.put(R.layout.theatre_comp_novel_rank_list_card, LAYOUT_THEATRECOMPNOVELRANKLISTCARD);
    layoutIds.put(R.layout.theatre_comp_operation_card, LAYOUT_THEATRECOMPOPERATIONCARD);
    layoutIds.put(R.layout.theatre_comp_rank_card, LAYOUT_THEATRECOMPRANKCARD);
    layoutIds.put(R.layout.theatre_comp_rank_item, LAYOUT_THEATRECOMPRANKITEM);
    layoutIds.put(R.layout.theatre_comp_rank_list_card, LAYOUT_THEATRECOMPRANKLISTCARD);
    layoutIds.put(R.layout.theatre_comp_rank_three_card, LAYOUT_THEATRECOMPRANKTHREECARD);
    layoutIds.put(R.layout.theatre_comp_rank_three_card_item, LAYOUT_THEATRECOMPRANKTHREECARDITEM);
    layoutIds.put(R.layout.theatre_comp_rank_top, LAYOUT_THEATRECOMPRANKTOP);
    layoutIds.put(R.layout.theatre_comp_ranking_multi_column_book_item, LAYOUT_THEATRECOMPRANKINGMULTICOLUMNBOOKITEM);
    layoutIds.put(R.layout.theatre_comp_ranking_multi_column_card, LAYOUT_THEATRECOMPRANKINGMULTICOLUMNCARD);
    layoutIds.put(R.layout.theatre_comp_ranking_multi_column_list_item, LAYOUT_THEATRECOMPRANKINGMULTICOLUMNLISTITEM);
    layoutIds.put(R.layout.theatre_comp_ranking_single_column_card, LAYOUT_THEATRECOMPRANKINGSINGLECOLUMNCARD);
    layoutIds.put(R.layout.theatre_comp_ranking_single_column_card_book_item, LAYOUT_THEATRECOMPRANKINGSINGLECOLUMNCARDBOOKITEM);
    layoutIds.put(R.layout.theatre_comp_ranking_single_column_card_more_item, LAYOUT_THEATRECOMPRANKINGSINGLECOLUMNCARDMOREITEM);
    layoutIds.put(R.layout.theatre_comp_reservation_card, LAYOUT_THEATRECOMPRESERVATIONCARD);
    layoutIds.put(R.layout.theatre_comp_reservation_list_card, LAYOUT_THEATRECOMPRESERVATIONLISTCARD);
    layoutIds.put(R.layout.theatre_comp_reservation_more, LAYOUT_THEATRECOMPRESERVATIONMORE);
    layoutIds.put(R.layout.theatre_comp_right_empty, LAYOUT_THEATRECOMPRIGHTEMPTY);
    layoutIds.put(R.layout.theatre_comp_search_bar, LAYOUT_THEATRECOMPSEARCHBAR);
    layoutIds.put(R.layout.theatre_comp_single_card, LAYOUT_THEATRECOMPSINGLECARD);
    layoutIds.put(R.layout.theatre_comp_single_card_book_item, LAYOUT_THEATRECOMPSINGLECARDBOOKITEM);
    layoutIds.put(R.layout.theatre_comp_single_card_novel_item, LAYOUT_THEATRECOMPSINGLECARDNOVELITEM);
    // Puts continue in the same alphabetical order as the constants, which keeps every put next to
    // its constant's neighbours and makes a missing entry easy to spot when adding a layout.
    layoutIds.put(R.layout.theatre_comp_single_novel_card, LAYOUT_THEATRECOMPSINGLENOVELCARD);
    layoutIds.put(R.layout.theatre_comp_style2_item, LAYOUT_THEATRECOMPSTYLE2ITEM);
    layoutIds.put(R.layout.theatre_comp_style3_item, LAYOUT_THEATRECOMPSTYLE3ITEM);
    layoutIds.put(R.layout.theatre_comp_style5_item, LAYOUT_THEATRECOMPSTYLE5ITEM);
    layoutIds.put(R.layout.theatre_comp_theater_detail_basic_info, LAYOUT_THEATRECOMPTHEATERDETAILBASICINFO);
    layoutIds.put(R.layout.theatre_comp_theater_detail_bind_book, LAYOUT_THEATRECOMPTHEATERDETAILBINDBOOK);
    layoutIds.put(R.layout.theatre_comp_theater_detail_chapter, LAYOUT_THEATRECOMPTHEATERDETAILCHAPTER);
    layoutIds.put(R.layout.theatre_comp_theater_detail_recommend_item, LAYOUT_THEATRECOMPTHEATERDETAILRECOMMENDITEM);
    layoutIds.put(R.layout.theatre_comp_theater_detail_recommend_section, LAYOUT_THEATRECOMPTHEATERDETAILRECOMMENDSECTION);
    layoutIds.put(R.layout.theatre_comp_three_card, LAYOUT_THEATRECOMPTHREECARD);
    layoutIds.put(R.layout.theatre_comp_three_card_ad_list_item, LAYOUT_THEATRECOMPTHREECARDADLISTITEM);
    layoutIds.put(R.layout.theatre_comp_three_card_book_item, LAYOUT_THEATRECOMPTHREECARDBOOKITEM);
    layoutIds.put(R.layout.theatre_comp_three_card_drama_list_item, LAYOUT_THEATRECOMPTHREECARDDRAMALISTITEM);
    layoutIds.put(R.layout.theatre_comp_three_card_filter_book_audio_item, LAYOUT_THEATRECOMPTHREECARDFILTERBOOKAUDIOITEM);
    layoutIds.put(R.layout.theatre_comp_three_card_filter_book_item, LAYOUT_THEATRECOMPTHREECARDFILTERBOOKITEM);
    layoutIds.put(R.layout.theatre_comp_three_card_filter_drama_item, LAYOUT_THEATRECOMPTHREECARDFILTERDRAMAITEM);
    layoutIds.put(R.layout.theatre_comp_three_card_ranking_item, LAYOUT_THEATRECOMPTHREECARDRANKINGITEM);
    layoutIds.put(R.layout.theatre_filter_dialog_comp, LAYOUT_THEATREFILTERDIALOGCOMP);
    layoutIds.put(R.layout.theatre_filter_dialog_comp_item, LAYOUT_THEATREFILTERDIALOGCOMPITEM);
    layoutIds.put(R.layout.theatre_fragment_audio_rank, LAYOUT_THEATREFRAGMENTAUDIORANK);
    layoutIds.put(R.layout.theatre_fragment_book_rank, LAYOUT_THEATREFRAGMENTBOOKRANK);
    layoutIds.put(R.layout.theatre_fragment_channel, LAYOUT_THEATREFRAGMENTCHANNEL);
    layoutIds.put(R.layout.theatre_fragment_market_single_page, LAYOUT_THEATREFRAGMENTMARKETSINGLEPAGE);
    layoutIds.put(R.layout.theatre_fragment_multi_genre_filter_content, LAYOUT_THEATREFRAGMENTMULTIGENREFILTERCONTENT);
    layoutIds.put(R.layout.theatre_fragment_new, LAYOUT_THEATREFRAGMENTNEW);
    layoutIds.put(R.layout.theatre_fragment_post_sub_tab, LAYOUT_THEATREFRAGMENTPOSTSUBTAB);
    layoutIds.put(R.layout.theatre_item_judan_list_comp, LAYOUT_THEATREITEMJUDANLISTCOMP);
    layoutIds.put(R.layout.theatre_item_judan_list_item_comp, LAYOUT_THEATREITEMJUDANLISTITEMCOMP);
    layoutIds.put(R.layout.theatre_novel_rank_card_item, LAYOUT_THEATRENOVELRANKCARDITEM);
    layoutIds.put(R.layout.theatre_novel_tab_item, LAYOUT_THEATRENOVELTABITEM);
    layoutIds.put(R.layout.theatre_recent_simple_style, LAYOUT_THEATRERECENTSIMPLESTYLE);
    layoutIds.put(R.layout.theatre_tab_bar_community_fragment, LAYOUT_THEATRETABBARCOMMUNITYFRAGMENT);
    layoutIds.put(R.layout.theatre_tab_bar_fragment, LAYOUT_THEATRETABBARFRAGMENT);
    layoutIds.put(R.layout.theatre_tab_bar_item, LAYOUT_THEATRETABBARITEM);
    layoutIds.put(R.layout.theatre_tab_bar_novel_fragment, LAYOUT_THEATRETABBARNOVELFRAGMENT);
    layoutIds.put(R.layout.theatre_tab_bar_post_fragment, LAYOUT_THEATRETABBARPOSTFRAGMENT);
    layoutIds.put(R.layout.theatre_tab_guide_layout, LAYOUT_THEATRETABGUIDELAYOUT);
    layoutIds.put(R.layout.theatre_tab_title_channel_style, LAYOUT_THEATRETABTITLECHANNELSTYLE);
    // Last of the 124 puts, matching the initial capacity given to the SparseIntArray, so its
    // backing arrays are sized for every entry before the first put.
    layoutIds.put(R.layout.theatre_teen_fragment, LAYOUT_THEATRETEENFRAGMENT);
  }

  /**
   * Returns a fresh list on every call, built from new instances of twenty-four mapper classes in
   * other packages. Nothing is cached between calls, so each caller receives its own mapper
   * objects and may keep or discard them freely. The list capacity of 24 matches the number of
   * adds below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
    // The data binding library's base adapters mapper comes first. Every class in this list is
    // named by its full package because each one shares the simple name DataBinderMapperImpl with
    // this class, and an import could not tell them apart.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanvivio.base.DataBinderMapperImpl());
    result.add(new com.dz.business.base.DataBinderMapperImpl());
    result.add(new com.dz.business.bcommon.DataBinderMapperImpl());
    result.add(new com.dz.business.bridge.DataBinderMapperImpl());
    result.add(new com.dz.business.matisse.DataBinderMapperImpl());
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
    result.add(new com.dz.platform.push.pushbase.DataBinderMapperImpl());
    result.add(new com.dz.platform.push.vivo.DataBinderMapperImpl());
    result.add(new com.dz.platform.share.base.DataBinderMapperImpl());
    result.add(new com.dz.platform.uplog.DataBinderMapperImpl());
    // The order of entries is exactly the order of the adds above; nothing here sorts, filters or
    // removes duplicates.
    return result;
  }

  /**
   * Builds the binding for a root view inflated from one of this module's layouts. It translates
   * layoutId through layoutIds, demands a non-null tag, and delegates to a group method chosen
   * from the internal id; that method compares the tag with the expected string and constructs the
   * binding. Example: theatre_comp_rank_item has internal id 67, (67 - 1) / 50 = 1, so
   * createBindingGroupOne checks for "layout/theatre_comp_rank_item_0" and returns a
   * TheatreCompRankItemBindingImpl built from new View[]{view}.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a resource id that was not registered in the static block,
    // for example a layout that belongs to another package.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive ids belong to this module; anything else skips straight to the null return,
    // which tells the caller this mapper has no binding for the layout rather than failing.
    if(localizedLayoutId > 0) {
      // The tag is read from the single root view; the group methods need it to confirm that the
      // view really was inflated from the requested layout and not from some other one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A root without any tag cannot be verified, so this fails with a RuntimeException instead
        // of returning null. A tag that is present but names the wrong layout is reported later,
        // by the group method, as an IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Each group method handles 50 consecutive internal layout ids
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked cases: id 1 gives 0 / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives 50 / 50 = 1, id
      // 101 gives 100 / 50 = 2, and id 124 gives 123 / 50 = 2. Integer division truncates, so each
      // block is exactly fifty ids wide and starts at a multiple of fifty plus one.
      switch(methodIndex) {
        // Group zero holds ids 1 to 50, from the audio rank activity through the drama card.
        case 0: {
          return createBindingGroupZero(component, view, localizedLayoutId, tag);
        }
        // Group one holds ids 51 to 100, from the drama list card through the three-card filter
        // book item.
        case 1: {
          return createBindingGroupOne(component, view, localizedLayoutId, tag);
        }
        // Group two holds ids 101 to 124, from the three-card filter drama item through the teen
        // fragment; ids up to 150 would also be sent here.
        case 2: {
          return createBindingGroupTwo(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unregistered layout, and also if the method index matched none of the three
    // cases; a group method's own null result is returned directly from its case above.
    return null;
  }

  /**
   * Builds bindings for the fifteen layouts whose binding classes take an array of root views.
   * Every other layout, even one registered in layoutIds, falls through the switch and yields
   * null. The tag is taken from the first view only, so the tagged root has to be at index 0 of
   * the array for the check to pass.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no view to read a tag from, so the method returns null before the
    // table lookup; without this check views[0] would throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: 0 means the layout is not registered in
    // layoutIds.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of any further views in the array play no part in
      // choosing or validating the binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Unlike the single-view overload there is no split into groups here: one switch covers all
      // fifteen array-built ids, listed in no numeric order, so the position of a case has no
      // meaning.
      switch(localizedLayoutId) {
        // Id 51. The same constructor is reached from createBindingGroupOne with a one-element
        // array, so both overloads yield the same binding class for this layout.
        case  LAYOUT_THEATRECOMPDRAMALISTCARD: {
          if ("layout/theatre_comp_drama_list_card_0".equals(tag)) {
            return new TheatreCompDramaListCardBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for theatre_comp_drama_list_card is invalid. Received: " + tag);
        }
        // Id 61. The tag literal is the same string that createBindingGroupOne tests and that
        // InnerLayoutIdLookup uses as its key for getLayoutId.
        case  LAYOUT_THEATRECOMPNEWCOLLECTIONDIALOG: {
          if ("layout/theatre_comp_new_collection_dialog_0".equals(tag)) {
            return new TheatreCompNewCollectionDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for theatre_comp_new_collection_dialog is invalid. Received: " + tag);
        }
        // Id 63. String.equals on the literal is false for a tag of any other type, so a
        // non-String tag also ends in the IllegalArgumentException below rather than in a
        // ClassCastException.
        case  LAYOUT_THEATRECOMPNOVELDRAMALISTCARD: {
          if ("layout/theatre_comp_novel_drama_list_card_0".equals(tag)) {
            return new TheatreCompNovelDramaListCardBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for theatre_comp_novel_drama_list_card is invalid. Received: " + tag);
        }
        // Id 71; its single-view counterpart sits in createBindingGroupOne because (71 - 1) / 50 =
        // 1.
        case  LAYOUT_THEATRECOMPRANKTOP: {
          if ("layout/theatre_comp_rank_top_0".equals(tag)) {
            return new TheatreCompRankTopBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for theatre_comp_rank_top is invalid. Received: " + tag);
        }
        // Id 79, the last array-built layout of group one apart from 87 to 89; (79 - 1) / 50 = 1
        // puts its single-view counterpart there too.
        case  LAYOUT_THEATRECOMPRESERVATIONLISTCARD: {
          if ("layout/theatre_comp_reservation_list_card_0".equals(tag)) {
            return new TheatreCompReservationListCardBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for theatre_comp_reservation_list_card is invalid. Received: " + tag);
        }
        // Id 113, the one case in this switch whose single-view counterpart lives in
        // createBindingGroupTwo, since (113 - 1) / 50 = 2.
        case  LAYOUT_THEATREITEMJUDANLISTITEMCOMP: {
          if ("layout/theatre_item_judan_list_item_comp_0".equals(tag)) {
            return new TheatreItemJudanListItemCompBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for theatre_item_judan_list_item_comp is invalid. Received: " + tag);
        }
        // Ids 24 to 26 follow; their single-view counterparts are the three wrapped cases in
        // createBindingGroupZero.
        case  LAYOUT_THEATRECOMPCHANNEL: {
          if ("layout/theatre_comp_channel_0".equals(tag)) {
            return new TheatreCompChannelBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for theatre_comp_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_THEATRECOMPCHANNELEMPTY: {
          if ("layout/theatre_comp_channel_empty_0".equals(tag)) {
            return new TheatreCompChannelEmptyBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for theatre_comp_channel_empty is invalid. Received: " + tag);
        }
        // Id 26. The neighbouring channel style3 layout at 27 is absent from this switch, so an
        // array call for it returns null; its binding is constructed from a single view.
        case  LAYOUT_THEATRECOMPCHANNELSTYLE1: {
          if ("layout/theatre_comp_channel_style1_0".equals(tag)) {
            return new TheatreCompChannelStyle1BindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for theatre_comp_channel_style1 is invalid. Received: " + tag);
        }
        // Ids 66 to 68 are three consecutive rank layouts, all built from a view array.
        case  LAYOUT_THEATRECOMPRANKCARD: {
          if ("layout/theatre_comp_rank_card_0".equals(tag)) {
            return new TheatreCompRankCardBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for theatre_comp_rank_card is invalid. Received: " + tag);
        }
        case  LAYOUT_THEATRECOMPRANKITEM: {
          if ("layout/theatre_comp_rank_item_0".equals(tag)) {
            return new TheatreCompRankItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for theatre_comp_rank_item is invalid. Received: " + tag);
        }
        case  LAYOUT_THEATRECOMPRANKLISTCARD: {
          if ("layout/theatre_comp_rank_list_card_0".equals(tag)) {
            return new TheatreCompRankListCardBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for theatre_comp_rank_list_card is invalid. Received: " + tag);
        }
        // Ids 87 to 89 close the switch, each built from a view array both here and in
        // createBindingGroupOne.
        case  LAYOUT_THEATRECOMPSTYLE2ITEM: {
          if ("layout/theatre_comp_style2_item_0".equals(tag)) {
            return new TheatreCompStyle2ItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for theatre_comp_style2_item is invalid. Received: " + tag);
        }
        case  LAYOUT_THEATRECOMPSTYLE3ITEM: {
          if ("layout/theatre_comp_style3_item_0".equals(tag)) {
            return new TheatreCompStyle3ItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for theatre_comp_style3_item is invalid. Received: " + tag);
        }
        // The error message names the expected layout and echoes the received tag, which
        // identifies the layout the views were really inflated from.
        case  LAYOUT_THEATRECOMPSTYLE5ITEM: {
          if ("layout/theatre_comp_style5_item_0".equals(tag)) {
            return new TheatreCompStyle5ItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for theatre_comp_style5_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout is not in layoutIds, or is registered there but is not one of the
    // fifteen array-built ids.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to the R.layout resource id, not to the internal
   * id. For "layout/theatre_comp_empty_0" it returns R.layout.theatre_comp_empty; null and unknown
   * tags both give 0, the same value layoutIds uses for a miss.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered without touching InnerLayoutIdLookup, so that nested class is not
    // even initialised for it.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs its static block, so the 124-entry map is
    // built only when a tag is first looked up, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get gives null for a tag it lacks; that case is turned into 0 before auto-unboxing,
    // which would otherwise throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Answers the name of a binding variable id. Only id 0 is known, mapping to "_all";
   * SparseArray.get returns null for every other id, so callers receive null rather than an
   * exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The looked-up value is passed through unchanged, null included.
    return tmpVal;
  }

  /**
   * Handles internal ids 1 to 50 for the single-view getDataBinder. The caller has already ensured
   * the tag is non-null; each case compares the tag with the layout's expected string and either
   * constructs the binding or throws IllegalArgumentException. If this public method is called
   * directly with a null tag, the equals check is simply false and the case throws with "Received:
   * null". Ids outside 1 to 50 match no case and return null.
   */
  public final ViewDataBinding createBindingGroupZero(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Cases run in ascending id order, one per constant from 1 to 50.
    switch(internalId) {
          // Id 1. Every case repeats this pattern: match the exact tag string, otherwise throw, so
          // no case ever falls through into the next one.
          case  LAYOUT_THEATREACTIVITYAUDIORANK: {
            if ("layout/theatre_activity_audio_rank_0".equals(tag)) {
              return new TheatreActivityAudioRankBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_activity_audio_rank is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREACTIVITYBOOKRANK: {
            if ("layout/theatre_activity_book_rank_0".equals(tag)) {
              return new TheatreActivityBookRankBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_activity_book_rank is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREACTIVITYFILTER: {
            if ("layout/theatre_activity_filter_0".equals(tag)) {
              return new TheatreActivityFilterBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_activity_filter is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREACTIVITYMARKETSINGLEPAGE: {
            if ("layout/theatre_activity_market_single_page_0".equals(tag)) {
              return new TheatreActivityMarketSinglePageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_activity_market_single_page is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREACTIVITYMULTIGENREFILTER: {
            if ("layout/theatre_activity_multi_genre_filter_0".equals(tag)) {
              return new TheatreActivityMultiGenreFilterBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_activity_multi_genre_filter is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREACTIVITYRANK: {
            if ("layout/theatre_activity_rank_0".equals(tag)) {
              return new TheatreActivityRankBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_activity_rank is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREACTIVITYTHEATERDETAIL: {
            if ("layout/theatre_activity_theater_detail_0".equals(tag)) {
              return new TheatreActivityTheaterDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_activity_theater_detail is invalid. Received: " + tag);
          }
          // Id 8. Each binding class receives the component passed into getDataBinder unchanged,
          // so any binding adapters it supplies reach every binding built here.
          case  LAYOUT_THEATREAUDIODOUBLECOMP: {
            if ("layout/theatre_audio_double_comp_0".equals(tag)) {
              return new TheatreAudioDoubleCompBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_audio_double_comp is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREAUDIODOUBLEITEMCOMP: {
            if ("layout/theatre_audio_double_item_comp_0".equals(tag)) {
              return new TheatreAudioDoubleItemCompBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_audio_double_item_comp is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREAUDIODOUBLEWRAPHEIGHTITEMCOMP: {
            if ("layout/theatre_audio_double_wrap_height_item_comp_0".equals(tag)) {
              return new TheatreAudioDoubleWrapHeightItemCompBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_audio_double_wrap_height_item_comp is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREAUDIORANKCARDITEM: {
            if ("layout/theatre_audio_rank_card_item_0".equals(tag)) {
              return new TheatreAudioRankCardItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_audio_rank_card_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREAUDIOTABITEM: {
            if ("layout/theatre_audio_tab_item_0".equals(tag)) {
              return new TheatreAudioTabItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_audio_tab_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREAUDIOTHREECOMP: {
            if ("layout/theatre_audio_three_comp_0".equals(tag)) {
              return new TheatreAudioThreeCompBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_audio_three_comp is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREAUDIOTHREEITEMCOMP: {
            if ("layout/theatre_audio_three_item_comp_0".equals(tag)) {
              return new TheatreAudioThreeItemCompBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_audio_three_item_comp is invalid. Received: " + tag);
          }
          // Id 15. Placing a case in the wrong group method is not caught at compile time; it only
          // shows up as a null binding for that layout at run time.
          case  LAYOUT_THEATRECOMMUNITYFRAGMENT: {
            if ("layout/theatre_community_fragment_0".equals(tag)) {
              return new TheatreCommunityFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_community_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPAUDIORANKITEM: {
            if ("layout/theatre_comp_audio_rank_item_0".equals(tag)) {
              return new TheatreCompAudioRankItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_audio_rank_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPAUDIORANKLISTCARD: {
            if ("layout/theatre_comp_audio_rank_list_card_0".equals(tag)) {
              return new TheatreCompAudioRankListCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_audio_rank_list_card is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPAUDIORANKSUBCHANNEL: {
            if ("layout/theatre_comp_audio_rank_sub_channel_0".equals(tag)) {
              return new TheatreCompAudioRankSubChannelBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_audio_rank_sub_channel is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPBANNERINDICATOR: {
            if ("layout/theatre_comp_banner_indicator_0".equals(tag)) {
              return new TheatreCompBannerIndicatorBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_banner_indicator is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPBANNERLIST: {
            if ("layout/theatre_comp_banner_list_0".equals(tag)) {
              return new TheatreCompBannerListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_banner_list is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPBANNERLISTITEM: {
            if ("layout/theatre_comp_banner_list_item_0".equals(tag)) {
              return new TheatreCompBannerListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_banner_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPBOOKRANKITEM: {
            if ("layout/theatre_comp_book_rank_item_0".equals(tag)) {
              return new TheatreCompBookRankItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_book_rank_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPBOOKRANKSUBCHANNEL: {
            if ("layout/theatre_comp_book_rank_sub_channel_0".equals(tag)) {
              return new TheatreCompBookRankSubChannelBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_book_rank_sub_channel is invalid. Received: " + tag);
          }
          // Id 24, first of three cases in this group that wrap the single root as new
          // View[]{view}, because this binding class is built from a view array; the same class is
          // also reachable through the View array overload.
          case  LAYOUT_THEATRECOMPCHANNEL: {
            if ("layout/theatre_comp_channel_0".equals(tag)) {
              return new TheatreCompChannelBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for theatre_comp_channel is invalid. Received: " + tag);
          }
          // Id 25, wrapped in a one-element array for the same constructor reason as id 24.
          case  LAYOUT_THEATRECOMPCHANNELEMPTY: {
            if ("layout/theatre_comp_channel_empty_0".equals(tag)) {
              return new TheatreCompChannelEmptyBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for theatre_comp_channel_empty is invalid. Received: " + tag);
          }
          // Id 26, the last wrapped case in this group.
          case  LAYOUT_THEATRECOMPCHANNELSTYLE1: {
            if ("layout/theatre_comp_channel_style1_0".equals(tag)) {
              return new TheatreCompChannelStyle1BindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for theatre_comp_channel_style1 is invalid. Received: " + tag);
          }
          // Id 27 passes the view directly; its binding is not built from an array, so it also has
          // no case in the View array overload.
          case  LAYOUT_THEATRECOMPCHANNELSTYLE3: {
            if ("layout/theatre_comp_channel_style3_0".equals(tag)) {
              return new TheatreCompChannelStyle3BindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_channel_style3 is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPCHANNELTITLE: {
            if ("layout/theatre_comp_channel_title_0".equals(tag)) {
              return new TheatreCompChannelTitleBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_channel_title is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPCOMMUNITYBANNERINDICATOR: {
            if ("layout/theatre_comp_community_banner_indicator_0".equals(tag)) {
              return new TheatreCompCommunityBannerIndicatorBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_community_banner_indicator is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPCOMMUNITYBANNERLIST: {
            if ("layout/theatre_comp_community_banner_list_0".equals(tag)) {
              return new TheatreCompCommunityBannerListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_community_banner_list is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPCOMMUNITYBANNERLISTITEM: {
            if ("layout/theatre_comp_community_banner_list_item_0".equals(tag)) {
              return new TheatreCompCommunityBannerListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_community_banner_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPCOMMUNITYDISCUSSBANNERLISTITEM: {
            if ("layout/theatre_comp_community_discuss_banner_list_item_0".equals(tag)) {
              return new TheatreCompCommunityDiscussBannerListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_community_discuss_banner_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPCOMMUNITYHOTTOPICS: {
            if ("layout/theatre_comp_community_hot_topics_0".equals(tag)) {
              return new TheatreCompCommunityHotTopicsBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_community_hot_topics is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPCOMMUNITYTOPICITEM: {
            if ("layout/theatre_comp_community_topic_item_0".equals(tag)) {
              return new TheatreCompCommunityTopicItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_community_topic_item is invalid. Received: " + tag);
          }
          // Id 35, one of the discussion card items from 35 to 44, all plain single-view bindings.
          case  LAYOUT_THEATRECOMPDISCUSSAGGREGATECARDITEM: {
            if ("layout/theatre_comp_discuss_aggregate_card_item_0".equals(tag)) {
              return new TheatreCompDiscussAggregateCardItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_discuss_aggregate_card_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPDISCUSSARTICLECARDITEM: {
            if ("layout/theatre_comp_discuss_article_card_item_0".equals(tag)) {
              return new TheatreCompDiscussArticleCardItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_discuss_article_card_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPDISCUSSBANNERLIST: {
            if ("layout/theatre_comp_discuss_banner_list_0".equals(tag)) {
              return new TheatreCompDiscussBannerListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_discuss_banner_list is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPDISCUSSBANNERLISTITEM: {
            if ("layout/theatre_comp_discuss_banner_list_item_0".equals(tag)) {
              return new TheatreCompDiscussBannerListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_discuss_banner_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPDISCUSSEMPTYCARDITEM: {
            if ("layout/theatre_comp_discuss_empty_card_item_0".equals(tag)) {
              return new TheatreCompDiscussEmptyCardItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_discuss_empty_card_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPDISCUSSOPERATIONCARDITEM: {
            if ("layout/theatre_comp_discuss_operation_card_item_0".equals(tag)) {
              return new TheatreCompDiscussOperationCardItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_discuss_operation_card_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPDISCUSSTABCARD: {
            if ("layout/theatre_comp_discuss_tab_card_0".equals(tag)) {
              return new TheatreCompDiscussTabCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_discuss_tab_card is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPDISCUSSTABITEM: {
            if ("layout/theatre_comp_discuss_tab_item_0".equals(tag)) {
              return new TheatreCompDiscussTabItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_discuss_tab_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPDISCUSSTABLAYOUTITEM: {
            if ("layout/theatre_comp_discuss_tab_layout_item_0".equals(tag)) {
              return new TheatreCompDiscussTabLayoutItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_discuss_tab_layout_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPDISCUSSVIDEOCARDITEM: {
            if ("layout/theatre_comp_discuss_video_card_item_0".equals(tag)) {
              return new TheatreCompDiscussVideoCardItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_discuss_video_card_item is invalid. Received: " + tag);
          }
          // Id 45 starts the double card layouts that run up to 49, each passed the view directly.
          case  LAYOUT_THEATRECOMPDOUBLECARD: {
            if ("layout/theatre_comp_double_card_0".equals(tag)) {
              return new TheatreCompDoubleCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_double_card is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPDOUBLECARDBOOKITEM: {
            if ("layout/theatre_comp_double_card_book_item_0".equals(tag)) {
              return new TheatreCompDoubleCardBookItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_double_card_book_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPDOUBLECARDBOOKWRAPHEIGHTITEM: {
            if ("layout/theatre_comp_double_card_book_wrap_height_item_0".equals(tag)) {
              return new TheatreCompDoubleCardBookWrapHeightItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_double_card_book_wrap_height_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPDOUBLECARDDRAMALISTITEM: {
            if ("layout/theatre_comp_double_card_drama_list_item_0".equals(tag)) {
              return new TheatreCompDoubleCardDramaListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_double_card_drama_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPDOUBLECARDRANKINGITEM: {
            if ("layout/theatre_comp_double_card_ranking_item_0".equals(tag)) {
              return new TheatreCompDoubleCardRankingItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_double_card_ranking_item is invalid. Received: " + tag);
          }
          // Id 50, the last case of this group; (50 - 1) / 50 = 0 keeps it here while 51 belongs
          // to createBindingGroupOne.
          case  LAYOUT_THEATRECOMPDRAMACARD: {
            if ("layout/theatre_comp_drama_card_0".equals(tag)) {
              return new TheatreCompDramaCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_drama_card is invalid. Received: " + tag);
          }
    }
    // Reached only for an internal id outside 1 to 50, which getDataBinder never passes to this
    // method.
    return null;
  }

  /**
   * Handles internal ids 51 to 100 with the same match-or-throw cases as createBindingGroupZero.
   * Eleven of its fifty layouts are built from a view array, so their cases wrap the single root
   * view in a one-element array; the rest pass the view directly. A null tag from a direct call
   * ends in IllegalArgumentException, and ids outside 51 to 100 return null.
   */
  public final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
          // Id 51 opens the group and is wrapped, since its binding takes a view array.
          case  LAYOUT_THEATRECOMPDRAMALISTCARD: {
            if ("layout/theatre_comp_drama_list_card_0".equals(tag)) {
              return new TheatreCompDramaListCardBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for theatre_comp_drama_list_card is invalid. Received: " + tag);
          }
          // Id 52, a plain single-view binding.
          case  LAYOUT_THEATRECOMPEMPTY: {
            if ("layout/theatre_comp_empty_0".equals(tag)) {
              return new TheatreCompEmptyBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_empty is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPFILTERROW: {
            if ("layout/theatre_comp_filter_row_0".equals(tag)) {
              return new TheatreCompFilterRowBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_filter_row is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPFILTERROWTYPEITEM: {
            if ("layout/theatre_comp_filter_row_type_item_0".equals(tag)) {
              return new TheatreCompFilterRowTypeItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_filter_row_type_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPFILTERTYPEITEM: {
            if ("layout/theatre_comp_filter_type_item_0".equals(tag)) {
              return new TheatreCompFilterTypeItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_filter_type_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPHORIZONTALCARD: {
            if ("layout/theatre_comp_horizontal_card_0".equals(tag)) {
              return new TheatreCompHorizontalCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_horizontal_card is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPHORIZONTALCARDNOVELITEM: {
            if ("layout/theatre_comp_horizontal_card_novel_item_0".equals(tag)) {
              return new TheatreCompHorizontalCardNovelItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_horizontal_card_novel_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPLEFTEMPTY: {
            if ("layout/theatre_comp_left_empty_0".equals(tag)) {
              return new TheatreCompLeftEmptyBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_left_empty is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPMARKETSINGLEPAGEHEADER: {
            if ("layout/theatre_comp_market_single_page_header_0".equals(tag)) {
              return new TheatreCompMarketSinglePageHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_market_single_page_header is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPMARKETSINGLEPAGEITEM: {
            if ("layout/theatre_comp_market_single_page_item_0".equals(tag)) {
              return new TheatreCompMarketSinglePageItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_market_single_page_item is invalid. Received: " + tag);
          }
          // Id 61, wrapped like 51.
          case  LAYOUT_THEATRECOMPNEWCOLLECTIONDIALOG: {
            if ("layout/theatre_comp_new_collection_dialog_0".equals(tag)) {
              return new TheatreCompNewCollectionDialogBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for theatre_comp_new_collection_dialog is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPNEWCOLLECTIONITEM: {
            if ("layout/theatre_comp_new_collection_item_0".equals(tag)) {
              return new TheatreCompNewCollectionItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_new_collection_item is invalid. Received: " + tag);
          }
          // Id 63 is wrapped, while its neighbour 64 takes the view directly.
          case  LAYOUT_THEATRECOMPNOVELDRAMALISTCARD: {
            if ("layout/theatre_comp_novel_drama_list_card_0".equals(tag)) {
              return new TheatreCompNovelDramaListCardBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for theatre_comp_novel_drama_list_card is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPNOVELRANKLISTCARD: {
            if ("layout/theatre_comp_novel_rank_list_card_0".equals(tag)) {
              return new TheatreCompNovelRankListCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_novel_rank_list_card is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPOPERATIONCARD: {
            if ("layout/theatre_comp_operation_card_0".equals(tag)) {
              return new TheatreCompOperationCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_operation_card is invalid. Received: " + tag);
          }
          // Ids 66, 67 and 68 are three wrapped cases in a row.
          case  LAYOUT_THEATRECOMPRANKCARD: {
            if ("layout/theatre_comp_rank_card_0".equals(tag)) {
              return new TheatreCompRankCardBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for theatre_comp_rank_card is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPRANKITEM: {
            if ("layout/theatre_comp_rank_item_0".equals(tag)) {
              return new TheatreCompRankItemBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for theatre_comp_rank_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPRANKLISTCARD: {
            if ("layout/theatre_comp_rank_list_card_0".equals(tag)) {
              return new TheatreCompRankListCardBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for theatre_comp_rank_list_card is invalid. Received: " + tag);
          }
          // Id 69 is back to a single-view constructor, despite sharing the rank naming with 66 to
          // 68 and 71.
          case  LAYOUT_THEATRECOMPRANKTHREECARD: {
            if ("layout/theatre_comp_rank_three_card_0".equals(tag)) {
              return new TheatreCompRankThreeCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_rank_three_card is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPRANKTHREECARDITEM: {
            if ("layout/theatre_comp_rank_three_card_item_0".equals(tag)) {
              return new TheatreCompRankThreeCardItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_rank_three_card_item is invalid. Received: " + tag);
          }
          // Id 71, wrapped.
          case  LAYOUT_THEATRECOMPRANKTOP: {
            if ("layout/theatre_comp_rank_top_0".equals(tag)) {
              return new TheatreCompRankTopBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for theatre_comp_rank_top is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPRANKINGMULTICOLUMNBOOKITEM: {
            if ("layout/theatre_comp_ranking_multi_column_book_item_0".equals(tag)) {
              return new TheatreCompRankingMultiColumnBookItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_ranking_multi_column_book_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPRANKINGMULTICOLUMNCARD: {
            if ("layout/theatre_comp_ranking_multi_column_card_0".equals(tag)) {
              return new TheatreCompRankingMultiColumnCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_ranking_multi_column_card is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPRANKINGMULTICOLUMNLISTITEM: {
            if ("layout/theatre_comp_ranking_multi_column_list_item_0".equals(tag)) {
              return new TheatreCompRankingMultiColumnListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_ranking_multi_column_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPRANKINGSINGLECOLUMNCARD: {
            if ("layout/theatre_comp_ranking_single_column_card_0".equals(tag)) {
              return new TheatreCompRankingSingleColumnCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_ranking_single_column_card is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPRANKINGSINGLECOLUMNCARDBOOKITEM: {
            if ("layout/theatre_comp_ranking_single_column_card_book_item_0".equals(tag)) {
              return new TheatreCompRankingSingleColumnCardBookItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_ranking_single_column_card_book_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPRANKINGSINGLECOLUMNCARDMOREITEM: {
            if ("layout/theatre_comp_ranking_single_column_card_more_item_0".equals(tag)) {
              return new TheatreCompRankingSingleColumnCardMoreItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_ranking_single_column_card_more_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPRESERVATIONCARD: {
            if ("layout/theatre_comp_reservation_card_0".equals(tag)) {
              return new TheatreCompReservationCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_reservation_card is invalid. Received: " + tag);
          }
          // Id 79 is wrapped; 78 and 80 around it are not.
          case  LAYOUT_THEATRECOMPRESERVATIONLISTCARD: {
            if ("layout/theatre_comp_reservation_list_card_0".equals(tag)) {
              return new TheatreCompReservationListCardBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for theatre_comp_reservation_list_card is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPRESERVATIONMORE: {
            if ("layout/theatre_comp_reservation_more_0".equals(tag)) {
              return new TheatreCompReservationMoreBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_reservation_more is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPRIGHTEMPTY: {
            if ("layout/theatre_comp_right_empty_0".equals(tag)) {
              return new TheatreCompRightEmptyBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_right_empty is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPSEARCHBAR: {
            if ("layout/theatre_comp_search_bar_0".equals(tag)) {
              return new TheatreCompSearchBarBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_search_bar is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPSINGLECARD: {
            if ("layout/theatre_comp_single_card_0".equals(tag)) {
              return new TheatreCompSingleCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_single_card is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPSINGLECARDBOOKITEM: {
            if ("layout/theatre_comp_single_card_book_item_0".equals(tag)) {
              return new TheatreCompSingleCardBookItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_single_card_book_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPSINGLECARDNOVELITEM: {
            if ("layout/theatre_comp_single_card_novel_item_0".equals(tag)) {
              return new TheatreCompSingleCardNovelItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_single_card_novel_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPSINGLENOVELCARD: {
            if ("layout/theatre_comp_single_novel_card_0".equals(tag)) {
              return new TheatreCompSingleNovelCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_single_novel_card is invalid. Received: " + tag);
          }
          // Ids 87, 88 and 89 are the last wrapped cases of this group.
          case  LAYOUT_THEATRECOMPSTYLE2ITEM: {
            if ("layout/theatre_comp_style2_item_0".equals(tag)) {
              return new TheatreCompStyle2ItemBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for theatre_comp_style2_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPSTYLE3ITEM: {
            if ("layout/theatre_comp_style3_item_0".equals(tag)) {
              return new TheatreCompStyle3ItemBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for theatre_comp_style3_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPSTYLE5ITEM: {
            if ("layout/theatre_comp_style5_item_0".equals(tag)) {
              return new TheatreCompStyle5ItemBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for theatre_comp_style5_item is invalid. Received: " + tag);
          }
          // Id 90 resumes the direct single-view cases, which run to the end of the group.
          case  LAYOUT_THEATRECOMPTHEATERDETAILBASICINFO: {
            if ("layout/theatre_comp_theater_detail_basic_info_0".equals(tag)) {
              return new TheatreCompTheaterDetailBasicInfoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_theater_detail_basic_info is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPTHEATERDETAILBINDBOOK: {
            if ("layout/theatre_comp_theater_detail_bind_book_0".equals(tag)) {
              return new TheatreCompTheaterDetailBindBookBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_theater_detail_bind_book is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPTHEATERDETAILCHAPTER: {
            if ("layout/theatre_comp_theater_detail_chapter_0".equals(tag)) {
              return new TheatreCompTheaterDetailChapterBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_theater_detail_chapter is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPTHEATERDETAILRECOMMENDITEM: {
            if ("layout/theatre_comp_theater_detail_recommend_item_0".equals(tag)) {
              return new TheatreCompTheaterDetailRecommendItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_theater_detail_recommend_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPTHEATERDETAILRECOMMENDSECTION: {
            if ("layout/theatre_comp_theater_detail_recommend_section_0".equals(tag)) {
              return new TheatreCompTheaterDetailRecommendSectionBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_theater_detail_recommend_section is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPTHREECARD: {
            if ("layout/theatre_comp_three_card_0".equals(tag)) {
              return new TheatreCompThreeCardBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_three_card is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPTHREECARDADLISTITEM: {
            if ("layout/theatre_comp_three_card_ad_list_item_0".equals(tag)) {
              return new TheatreCompThreeCardAdListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_three_card_ad_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPTHREECARDBOOKITEM: {
            if ("layout/theatre_comp_three_card_book_item_0".equals(tag)) {
              return new TheatreCompThreeCardBookItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_three_card_book_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPTHREECARDDRAMALISTITEM: {
            if ("layout/theatre_comp_three_card_drama_list_item_0".equals(tag)) {
              return new TheatreCompThreeCardDramaListItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_three_card_drama_list_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPTHREECARDFILTERBOOKAUDIOITEM: {
            if ("layout/theatre_comp_three_card_filter_book_audio_item_0".equals(tag)) {
              return new TheatreCompThreeCardFilterBookAudioItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_three_card_filter_book_audio_item is invalid. Received: " + tag);
          }
          // Id 100, the last case of group one; 101 belongs to createBindingGroupTwo because (101
          // - 1) / 50 = 2.
          case  LAYOUT_THEATRECOMPTHREECARDFILTERBOOKITEM: {
            if ("layout/theatre_comp_three_card_filter_book_item_0".equals(tag)) {
              return new TheatreCompThreeCardFilterBookItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_three_card_filter_book_item is invalid. Received: " + tag);
          }
    }
    // Returned only for ids outside 51 to 100.
    return null;
  }

  /**
   * Handles internal ids 101 to 124, a partial block of twenty-four cases; the id arithmetic in
   * getDataBinder leaves room here for ids up to 150. Only id 113 needs the view array wrapper. As
   * in the other groups, a mismatched or null tag throws IllegalArgumentException and an id
   * outside the range returns null.
   */
  public final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
          // Id 101 opens the group.
          case  LAYOUT_THEATRECOMPTHREECARDFILTERDRAMAITEM: {
            if ("layout/theatre_comp_three_card_filter_drama_item_0".equals(tag)) {
              return new TheatreCompThreeCardFilterDramaItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_three_card_filter_drama_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRECOMPTHREECARDRANKINGITEM: {
            if ("layout/theatre_comp_three_card_ranking_item_0".equals(tag)) {
              return new TheatreCompThreeCardRankingItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_comp_three_card_ranking_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREFILTERDIALOGCOMP: {
            if ("layout/theatre_filter_dialog_comp_0".equals(tag)) {
              return new TheatreFilterDialogCompBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_filter_dialog_comp is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREFILTERDIALOGCOMPITEM: {
            if ("layout/theatre_filter_dialog_comp_item_0".equals(tag)) {
              return new TheatreFilterDialogCompItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_filter_dialog_comp_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREFRAGMENTAUDIORANK: {
            if ("layout/theatre_fragment_audio_rank_0".equals(tag)) {
              return new TheatreFragmentAudioRankBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_fragment_audio_rank is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREFRAGMENTBOOKRANK: {
            if ("layout/theatre_fragment_book_rank_0".equals(tag)) {
              return new TheatreFragmentBookRankBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_fragment_book_rank is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREFRAGMENTCHANNEL: {
            if ("layout/theatre_fragment_channel_0".equals(tag)) {
              return new TheatreFragmentChannelBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_fragment_channel is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREFRAGMENTMARKETSINGLEPAGE: {
            if ("layout/theatre_fragment_market_single_page_0".equals(tag)) {
              return new TheatreFragmentMarketSinglePageBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_fragment_market_single_page is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREFRAGMENTMULTIGENREFILTERCONTENT: {
            if ("layout/theatre_fragment_multi_genre_filter_content_0".equals(tag)) {
              return new TheatreFragmentMultiGenreFilterContentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_fragment_multi_genre_filter_content is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREFRAGMENTNEW: {
            if ("layout/theatre_fragment_new_0".equals(tag)) {
              return new TheatreFragmentNewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_fragment_new is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREFRAGMENTPOSTSUBTAB: {
            if ("layout/theatre_fragment_post_sub_tab_0".equals(tag)) {
              return new TheatreFragmentPostSubTabBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_fragment_post_sub_tab is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATREITEMJUDANLISTCOMP: {
            if ("layout/theatre_item_judan_list_comp_0".equals(tag)) {
              return new TheatreItemJudanListCompBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_item_judan_list_comp is invalid. Received: " + tag);
          }
          // Id 113, the single wrapped case of this group.
          case  LAYOUT_THEATREITEMJUDANLISTITEMCOMP: {
            if ("layout/theatre_item_judan_list_item_comp_0".equals(tag)) {
              return new TheatreItemJudanListItemCompBindingImpl(component, new View[]{view});
            }
            throw new IllegalArgumentException("The tag for theatre_item_judan_list_item_comp is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRENOVELRANKCARDITEM: {
            if ("layout/theatre_novel_rank_card_item_0".equals(tag)) {
              return new TheatreNovelRankCardItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_novel_rank_card_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRENOVELTABITEM: {
            if ("layout/theatre_novel_tab_item_0".equals(tag)) {
              return new TheatreNovelTabItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_novel_tab_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRERECENTSIMPLESTYLE: {
            if ("layout/theatre_recent_simple_style_0".equals(tag)) {
              return new TheatreRecentSimpleStyleBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_recent_simple_style is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRETABBARCOMMUNITYFRAGMENT: {
            if ("layout/theatre_tab_bar_community_fragment_0".equals(tag)) {
              return new TheatreTabBarCommunityFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_tab_bar_community_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRETABBARFRAGMENT: {
            if ("layout/theatre_tab_bar_fragment_0".equals(tag)) {
              return new TheatreTabBarFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_tab_bar_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRETABBARITEM: {
            if ("layout/theatre_tab_bar_item_0".equals(tag)) {
              return new TheatreTabBarItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_tab_bar_item is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRETABBARNOVELFRAGMENT: {
            if ("layout/theatre_tab_bar_novel_fragment_0".equals(tag)) {
              return new TheatreTabBarNovelFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_tab_bar_novel_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRETABBARPOSTFRAGMENT: {
            if ("layout/theatre_tab_bar_post_fragment_0".equals(tag)) {
              return new TheatreTabBarPostFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_tab_bar_post_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRETABGUIDELAYOUT: {
            if ("layout/theatre_tab_guide_layout_0".equals(tag)) {
              return new TheatreTabGuideLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_tab_guide_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_THEATRETABTITLECHANNELSTYLE: {
            if ("layout/theatre_tab_title_channel_style_0".equals(tag)) {
              return new TheatreTabTitleChannelStyleBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_tab_title_channel_style is invalid. Received: " + tag);
          }
          // Id 124, the highest internal id; no constant or table entry goes above it.
          case  LAYOUT_THEATRETEENFRAGMENT: {
            if ("layout/theatre_teen_fragment_0".equals(tag)) {
              return new TheatreTeenFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for theatre_teen_fragment is invalid. Received: " + tag);
          }
    }
    // Reached for ids outside 101 to 124.
    return null;
  }

  /**
   * Holds the id-to-name table for binding variables read by convertBrIdToString. As a nested
   * static class it is initialised on the first access to sKeys, not when DataBinderMapperImpl
   * itself loads.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 1 matches its single entry.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry; any other id is absent and looks up as null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse table from root tag string to R.layout id, read by getLayoutId. It mirrors layoutIds
   * entry for entry: 124 tags, each the layout name with the "layout/" prefix and the "_0" suffix
   * that the group methods also compare against.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Initial capacity 124 equals the number of puts; HashMap still grows at its load factor, so
     * the capacity affects only how often it resizes, not which values it returns.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(124);

    static {
      // Tag strings here must stay identical to those tested in the group methods; a mismatch
      // would make getLayoutId and getDataBinder disagree about which layout a tag names.
      sKeys.put("layout/theatre_activity_audio_rank_0", R.layout.theatre_activity_audio_rank);
      sKeys.put("layout/theatre_activity_book_rank_0", R.layout.theatre_activity_book_rank);
      sKeys.put("layout/theatre_activity_filter_0", R.layout.theatre_activity_filter);
      sKeys.put("layout/theatre_activity_market_single_page_0", R.layout.theatre_activity_market_single_page);
      sKeys.put("layout/theatre_activity_multi_genre_filter_0", R.layout.theatre_activity_multi_genre_filter);
      sKeys.put("layout/theatre_activity_rank_0", R.layout.theatre_activity_rank);
      sKeys.put("layout/theatre_activity_theater_detail_0", R.layout.theatre_activity_theater_detail);
      sKeys.put("layout/theatre_audio_double_comp_0", R.layout.theatre_audio_double_comp);
      sKeys.put("layout/theatre_audio_double_item_comp_0", R.layout.theatre_audio_double_item_comp);
      sKeys.put("layout/theatre_audio_double_wrap_height_item_comp_0", R.layout.theatre_audio_double_wrap_height_item_comp);
      sKeys.put("layout/theatre_audio_rank_card_item_0", R.layout.theatre_audio_rank_card_item);
      sKeys.put("layout/theatre_audio_tab_item_0", R.layout.theatre_audio_tab_item);
      sKeys.put("layout/theatre_audio_three_comp_0", R.layout.theatre_audio_three_comp);
      sKeys.put("layout/theatre_audio_three_item_comp_0", R.layout.theatre_audio_three_item_comp);
      sKeys.put("layout/theatre_community_fragment_0", R.layout.theatre_community_fragment);
      sKeys.put("layout/theatre_comp_audio_rank_item_0", R.layout.theatre_comp_audio_rank_item);
      sKeys.put("layout/theatre_comp_audio_rank_list_card_0", R.layout.theatre_comp_audio_rank_list_card);
      sKeys.put("layout/theatre_comp_audio_rank_sub_channel_0", R.layout.theatre_comp_audio_rank_sub_channel);
      sKeys.put("layout/theatre_comp_banner_indicator_0", R.layout.theatre_comp_banner_indicator);
      sKeys.put("layout/theatre_comp_banner_list_0", R.layout.theatre_comp_banner_list);
      sKeys.put("layout/theatre_comp_banner_list_item_0", R.layout.theatre_comp_banner_list_item);
      sKeys.put("layout/theatre_comp_book_rank_item_0", R.layout.theatre_comp_book_rank_item);
      sKeys.put("layout/theatre_comp_book_rank_sub_channel_0", R.layout.theatre_comp_book_rank_sub_channel);
      // The channel layout's tag is listed once even though both getDataBinder overloads accept
      // it; this lookup does not depend on how the binding is constructed.
      sKeys.put("layout/theatre_comp_channel_0", R.layout.theatre_comp_channel);
      sKeys.put("layout/theatre_comp_channel_empty_0", R.layout.theatre_comp_channel_empty);
      sKeys.put("layout/theatre_comp_channel_style1_0", R.layout.theatre_comp_channel_style1);
      sKeys.put("layout/theatre_comp_channel_style3_0", R.layout.theatre_comp_channel_style3);
      sKeys.put("layout/theatre_comp_channel_title_0", R.layout.theatre_comp_channel_title);
      sKeys.put("layout/theatre_comp_community_banner_indicator_0", R.layout.theatre_comp_community_banner_indicator);
      sKeys.put("layout/theatre_comp_community_banner_list_0", R.layout.theatre_comp_community_banner_list);
      sKeys.put("layout/theatre_comp_community_banner_list_item_0", R.layout.theatre_comp_community_banner_list_item);
      sKeys.put("layout/theatre_comp_community_discuss_banner_list_item_0", R.layout.theatre_comp_community_discuss_banner_list_item);
      sKeys.put("layout/theatre_comp_community_hot_topics_0", R.layout.theatre_comp_community_hot_topics);
      sKeys.put("layout/theatre_comp_community_topic_item_0", R.layout.theatre_comp_community_topic_item);
      sKeys.put("layout/theatre_comp_discuss_aggregate_card_item_0", R.layout.theatre_comp_discuss_aggregate_card_item);
      sKeys.put("layout/theatre_comp_discuss_article_card_item_0", R.layout.theatre_comp_discuss_article_card_item);
      sKeys.put("layout/theatre_comp_discuss_banner_list_0", R.layout.theatre_comp_discuss_banner_list);
      sKeys.put("layout/theatre_comp_discuss_banner_list_item_0", R.layout.theatre_comp_discuss_banner_list_item);
      sKeys.put("layout/theatre_comp_discuss_empty_card_item_0", R.layout.theatre_comp_discuss_empty_card_item);
      sKeys.put("layout/theatre_comp_discuss_operation_card_item_0", R.layout.theatre_comp_discuss_operation_card_item);
      sKeys.put("layout/theatre_comp_discuss_tab_card_0", R.layout.theatre_comp_discuss_tab_card);
      sKeys.put("layout/theatre_comp_discuss_tab_item_0", R.layout.theatre_comp_discuss_tab_item);
      sKeys.put("layout/theatre_comp_discuss_tab_layout_item_0", R.layout.theatre_comp_discuss_tab_layout_item);
      sKeys.put("layout/theatre_comp_discuss_video_card_item_0", R.layout.theatre_comp_discuss_video_card_item);
      sKeys.put("layout/theatre_comp_double_card_0", R.layout.theatre_comp_double_card);
      sKeys.put("layout/theatre_comp_double_card_book_item_0", R.layout.theatre_comp_double_card_book_item);
      sKeys.put("layout/theatre_comp_double_card_book_wrap_height_item_0", R.layout.theatre_comp_double_card_book_wrap_height_item);
      sKeys.put("layout/theatre_comp_double_card_drama_list_item_0", R.layout.theatre_comp_double_card_drama_list_item);
      sKeys.put("layout/theatre_comp_double_card_ranking_item_0", R.layout.theatre_comp_double_card_ranking_item);
      sKeys.put("layout/theatre_comp_drama_card_0", R.layout.theatre_comp_drama_card);
      // The drama list card at internal id 51 also has a single key here; the tag is the same
      // whichever getDataBinder overload later builds its binding.
      sKeys.put("layout/theatre_comp_drama_list_card_0", R.layout.theatre_comp_drama_list_card);
      sKeys.put("layout/theatre_comp_empty_0", R.layout.theatre_comp_empty);
      sKeys.put("layout/theatre_comp_filter_row_0", R.layout.theatre_comp_filter_row);
      sKeys.put("layout/theatre_comp_filter_row_type_item_0", R.layout.theatre_comp_filter_row_type_item);
      sKeys.put("layout/theatre_comp_filter_type_item_0", R.layout.theatre_comp_filter_type_item);
      sKeys.put("layout/theatre_comp_horizontal_card_0", R.layout.theatre_comp_horizontal_card);
      sKeys.put("layout/theatre_comp_horizontal_card_novel_item_0", R.layout.theatre_comp_horizontal_card_novel_item);
      sKeys.put("layout/theatre_comp_left_empty_0", R.layout.theatre_comp_left_empty);
      sKeys.put("layout/theatre_comp_market_single_page_header_0", R.layout.theatre_comp_market_single_page_header);
      sKeys.put("layout/theatre_comp_market_single_page_item_0", R.layout.theatre_comp_market_single_page_item);
      sKeys.put("layout/theatre_comp_new_collection_dialog_0", R.layout.theatre_comp_new_collection_dialog);
      sKeys.put("layout/theatre_comp_new_collection_item_0", R.layout.theatre_comp_new_collection_item);
      sKeys.put("layout/theatre_comp_novel_drama_list_card_0", R.layout.theatre_comp_novel_drama_list_card);
      sKeys.put("layout/theatre_comp_novel_rank_list_card_0", R.layout.theatre_comp_novel_rank_list_card);
      sKeys.put("layout/theatre_comp_operation_card_0", R.layout.theatre_comp_operation_card);
      sKeys.put("layout/theatre_comp_rank_card_0", R.layout.theatre_comp_rank_card);
      sKeys.put("layout/theatre_comp_rank_item_0", R.layout.theatre_comp_rank_item);
      sKeys.put("layout/theatre_comp_rank_list_card_0", R.layout.theatre_comp_rank_list_card);
      sKeys.put("layout/theatre_comp_rank_three_card_0", R.layout.theatre_comp_rank_three_card);
      sKeys.put("layout/theatre_comp_rank_three_card_item_0", R.layout.theatre_comp_rank_three_card_item);
      sKeys.put("layout/theatre_comp_rank_top_0", R.layout.theatre_comp_rank_top);
      sKeys.put("layout/theatre_comp_ranking_multi_column_book_item_0", R.layout.theatre_comp_ranking_multi_column_book_item);
      sKeys.put("layout/theatre_comp_ranking_multi_column_card_0", R.layout.theatre_comp_ranking_multi_column_card);
      sKeys.put("layout/theatre_comp_ranking_multi_column_list_item_0", R.layout.theatre_comp_ranking_multi_column_list_item);
      sKeys.put("layout/theatre_comp_ranking_single_column_card_0", R.layout.theatre_comp_ranking_single_column_card);
      sKeys.put("layout/theatre_comp_ranking_single_column_card_book_item_0", R.layout.theatre_comp_ranking_single_column_card_book_item);
      sKeys.put("layout/theatre_comp_ranking_single_column_card_more_item_0", R.layout.theatre_comp_ranking_single_column_card_more_item);
      sKeys.put("layout/theatre_comp_reservation_card_0", R.layout.theatre_comp_reservation_card);
      sKeys.put("layout/theatre_comp_reservation_list_card_0", R.layout.theatre_comp_reservation_list_card);
      sKeys.put("layout/theatre_comp_reservation_more_0", R.layout.theatre_comp_reservation_more);
      sKeys.put("layout/theatre_comp_right_empty_0", R.layout.theatre_comp_right_empty);
      sKeys.put("layout/theatre_comp_search_bar_0", R.layout.theatre_comp_search_bar);
      sKeys.put("layout/theatre_comp_single_card_0", R.layout.theatre_comp_single_card);
      sKeys.put("layout/theatre_comp_single_card_book_item_0", R.layout.theatre_comp_single_card_book_item);
      sKeys.put("layout/theatre_comp_single_card_novel_item_0", R.layout.theatre_comp_single_card_novel_item);
      sKeys.put("layout/theatre_comp_single_novel_card_0", R.layout.theatre_comp_single_novel_card);
      sKeys.put("layout/theatre_comp_style2_item_0", R.layout.theatre_comp_style2_item);
      sKeys.put("layout/theatre_comp_style3_item_0", R.layout.theatre_comp_style3_item);
      sKeys.put("layout/theatre_comp_style5_item_0", R.layout.theatre_comp_style5_item);
      sKeys.put("layout/theatre_comp_theater_detail_basic_info_0", R.layout.theatre_comp_theater_detail_basic_info);
      sKeys.put("layout/theatre_comp_theater_detail_bind_book_0", R.layout.theatre_comp_theater_detail_bind_book);
      sKeys.put("layout/theatre_comp_theater_detail_chapter_0", R.layout.theatre_comp_theater_detail_chapter);
      sKeys.put("layout/theatre_comp_theater_detail_recommend_item_0", R.layout.theatre_comp_theater_detail_recommend_item);
      sKeys.put("layout/theatre_comp_theater_detail_recommend_section_0", R.layout.theatre_comp_theater_detail_recommend_section);
      sKeys.put("layout/theatre_comp_three_card_0", R.layout.theatre_comp_three_card);
      sKeys.put("layout/theatre_comp_three_card_ad_list_item_0", R.layout.theatre_comp_three_card_ad_list_item);
      sKeys.put("layout/theatre_comp_three_card_book_item_0", R.layout.theatre_comp_three_card_book_item);
      sKeys.put("layout/theatre_comp_three_card_drama_list_item_0", R.layout.theatre_comp_three_card_drama_list_item);
      sKeys.put("layout/theatre_comp_three_card_filter_book_audio_item_0", R.layout.theatre_comp_three_card_filter_book_audio_item);
      sKeys.put("layout/theatre_comp_three_card_filter_book_item_0", R.layout.theatre_comp_three_card_filter_book_item);
      sKeys.put("layout/theatre_comp_three_card_filter_drama_item_0", R.layout.theatre_comp_three_card_filter_drama_item);
      sKeys.put("layout/theatre_comp_three_card_ranking_item_0", R.layout.theatre_comp_three_card_ranking_item);
      sKeys.put("layout/theatre_filter_dialog_comp_0", R.layout.theatre_filter_dialog_comp);
      sKeys.put("layout/theatre_filter_dialog_comp_item_0", R.layout.theatre_filter_dialog_comp_item);
      sKeys.put("layout/theatre_fragment_audio_rank_0", R.layout.theatre_fragment_audio_rank);
      sKeys.put("layout/theatre_fragment_book_rank_0", R.layout.theatre_fragment_book_rank);
      sKeys.put("layout/theatre_fragment_channel_0", R.layout.theatre_fragment_channel);
      sKeys.put("layout/theatre_fragment_market_single_page_0", R.layout.theatre_fragment_market_single_page);
      sKeys.put("layout/theatre_fragment_multi_genre_filter_content_0", R.layout.theatre_fragment_multi_genre_filter_content);
      sKeys.put("layout/theatre_fragment_new_0", R.layout.theatre_fragment_new);
      sKeys.put("layout/theatre_fragment_post_sub_tab_0", R.layout.theatre_fragment_post_sub_tab);
      sKeys.put("layout/theatre_item_judan_list_comp_0", R.layout.theatre_item_judan_list_comp);
      sKeys.put("layout/theatre_item_judan_list_item_comp_0", R.layout.theatre_item_judan_list_item_comp);
      sKeys.put("layout/theatre_novel_rank_card_item_0", R.layout.theatre_novel_rank_card_item);
      sKeys.put("layout/theatre_novel_tab_item_0", R.layout.theatre_novel_tab_item);
      sKeys.put("layout/theatre_recent_simple_style_0", R.layout.theatre_recent_simple_style);
      sKeys.put("layout/theatre_tab_bar_community_fragment_0", R.layout.theatre_tab_bar_community_fragment);
      sKeys.put("layout/theatre_tab_bar_fragment_0", R.layout.theatre_tab_bar_fragment);
      sKeys.put("layout/theatre_tab_bar_item_0", R.layout.theatre_tab_bar_item);
      sKeys.put("layout/theatre_tab_bar_novel_fragment_0", R.layout.theatre_tab_bar_novel_fragment);
      sKeys.put("layout/theatre_tab_bar_post_fragment_0", R.layout.theatre_tab_bar_post_fragment);
      sKeys.put("layout/theatre_tab_guide_layout_0", R.layout.theatre_tab_guide_layout);
      sKeys.put("layout/theatre_tab_title_channel_style_0", R.layout.theatre_tab_title_channel_style);
      // Last of the 124 entries. A duplicated key would silently overwrite the earlier value,
      // since HashMap.put replaces rather than rejects.
      sKeys.put("layout/theatre_teen_fragment_0", R.layout.theatre_teen_fragment);
    }
  }
}
