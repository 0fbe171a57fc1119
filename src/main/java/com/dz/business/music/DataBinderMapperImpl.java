/*
 * Builds the data-binding object for an inflated layout of this package's 24 layouts, and answers
 * the reverse lookups that the androidx DataBinderMapper base class defines. A layout resource id
 * is first narrowed to a small local number through INTERNAL_LAYOUT_ID_LOOKUP. A switch on that
 * number then checks the root view's tag against the expected "layout/<name>_0" string before
 * constructing the matching binding class. getLayoutId goes the other way, from that same tag
 * string back to the resource id through InnerLayoutIdLookup, so the tag strings in the switches
 * and in that table must agree. Layout ids not listed here yield null or 0, and
 * collectDependencies returns mapper instances from other packages alongside this one.
 */
package com.dz.business.music;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.music.databinding.MusicActivityPlayerBindingImpl;
import com.dz.business.music.databinding.MusicCompChartSectionBindingImpl;
import com.dz.business.music.databinding.MusicCompListDetailCardBindingImpl;
import com.dz.business.music.databinding.MusicCompLoadingDetailCardBindingImpl;
import com.dz.business.music.databinding.MusicCompMusicRankingMultiColumnBookItemBindingImpl;
import com.dz.business.music.databinding.MusicCompMusicRankingMultiColumnCardBindingImpl;
import com.dz.business.music.databinding.MusicCompMusicRankingMultiColumnListItemBindingImpl;
import com.dz.business.music.databinding.MusicCompPlaylistCardBindingImpl;
import com.dz.business.music.databinding.MusicCompPlaylistDetailCardBindingImpl;
import com.dz.business.music.databinding.MusicCompPlaylistListCardBindingImpl;
import com.dz.business.music.databinding.MusicCompPlaylistSectionBindingImpl;
import com.dz.business.music.databinding.MusicCompRecommendCardBindingImpl;
import com.dz.business.music.databinding.MusicCompRecommendListCardBindingImpl;
import com.dz.business.music.databinding.MusicCompRecommendSectionBindingImpl;
import com.dz.business.music.databinding.MusicCompSongItemBindingImpl;
import com.dz.business.music.databinding.MusicDetailDialogBindingImpl;
import com.dz.business.music.databinding.MusicDialogFragmentBindingImpl;
import com.dz.business.music.databinding.MusicFragmentChannelBindingImpl;
import com.dz.business.music.databinding.MusicFragmentLyricTabBindingImpl;
import com.dz.business.music.databinding.MusicFragmentSongTabBindingImpl;
import com.dz.business.music.databinding.MusicItemLyricBindingImpl;
import com.dz.business.music.databinding.MusicPlaylistActivityBindingImpl;
import com.dz.business.music.databinding.MusicSongsActivityBindingImpl;
import com.dz.business.music.databinding.MusicSongsDetailItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local layout numbers start at 1 because INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for an
     * absent key, and both getDataBinder methods treat 0 as not belonging to this mapper. Each
     * number must stay unique and must match exactly one case label in the switches below.
     */
    private static final int LAYOUT_MUSICACTIVITYPLAYER = 1;
    private static final int LAYOUT_MUSICCOMPCHARTSECTION = 2;
    private static final int LAYOUT_MUSICCOMPLISTDETAILCARD = 3;
    private static final int LAYOUT_MUSICCOMPLOADINGDETAILCARD = 4;
    private static final int LAYOUT_MUSICCOMPMUSICRANKINGMULTICOLUMNBOOKITEM = 5;
    private static final int LAYOUT_MUSICCOMPMUSICRANKINGMULTICOLUMNCARD = 6;
    private static final int LAYOUT_MUSICCOMPMUSICRANKINGMULTICOLUMNLISTITEM = 7;
    private static final int LAYOUT_MUSICCOMPPLAYLISTCARD = 8;
    private static final int LAYOUT_MUSICCOMPPLAYLISTDETAILCARD = 9;
    private static final int LAYOUT_MUSICCOMPPLAYLISTLISTCARD = 10;
    private static final int LAYOUT_MUSICCOMPPLAYLISTSECTION = 11;
    private static final int LAYOUT_MUSICCOMPRECOMMENDCARD = 12;
    private static final int LAYOUT_MUSICCOMPRECOMMENDLISTCARD = 13;
    private static final int LAYOUT_MUSICCOMPRECOMMENDSECTION = 14;
    private static final int LAYOUT_MUSICCOMPSONGITEM = 15;
    private static final int LAYOUT_MUSICDETAILDIALOG = 16;
    private static final int LAYOUT_MUSICDIALOGFRAGMENT = 17;
    private static final int LAYOUT_MUSICFRAGMENTCHANNEL = 18;
    private static final int LAYOUT_MUSICFRAGMENTLYRICTAB = 19;
    private static final int LAYOUT_MUSICFRAGMENTSONGTAB = 20;
    private static final int LAYOUT_MUSICITEMLYRIC = 21;
    private static final int LAYOUT_MUSICPLAYLISTACTIVITY = 22;
    private static final int LAYOUT_MUSICSONGSACTIVITY = 23;
    private static final int LAYOUT_MUSICSONGSDETAILITEM = 24;

    /**
     * Maps R.layout resource ids, which are large and not contiguous, to the dense numbers 1 to 24
     * that the switches use. The initial capacity of 24 equals the number of entries put in the
     * static block.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

    static {
        // Filled once at class load, before either getDataBinder method can read it. A layout
        // missing from this block never reaches its case, so getDataBinder returns null for it
        // even though a case exists.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_activity_player, LAYOUT_MUSICACTIVITYPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_comp_chart_section, LAYOUT_MUSICCOMPCHARTSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_comp_list_detail_card, LAYOUT_MUSICCOMPLISTDETAILCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_comp_loading_detail_card, LAYOUT_MUSICCOMPLOADINGDETAILCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_comp_music_ranking_multi_column_book_item, LAYOUT_MUSICCOMPMUSICRANKINGMULTICOLUMNBOOKITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_comp_music_ranking_multi_column_card, LAYOUT_MUSICCOMPMUSICRANKINGMULTICOLUMNCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_comp_music_ranking_multi_column_list_item, LAYOUT_MUSICCOMPMUSICRANKINGMULTICOLUMNLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_comp_playlist_card, LAYOUT_MUSICCOMPPLAYLISTCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_comp_playlist_detail_card, LAYOUT_MUSICCOMPPLAYLISTDETAILCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_comp_playlist_list_card, LAYOUT_MUSICCOMPPLAYLISTLISTCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_comp_playlist_section, LAYOUT_MUSICCOMPPLAYLISTSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_comp_recommend_card, LAYOUT_MUSICCOMPRECOMMENDCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_comp_recommend_list_card, LAYOUT_MUSICCOMPRECOMMENDLISTCARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_comp_recommend_section, LAYOUT_MUSICCOMPRECOMMENDSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_comp_song_item, LAYOUT_MUSICCOMPSONGITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_detail_dialog, LAYOUT_MUSICDETAILDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_dialog_fragment, LAYOUT_MUSICDIALOGFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_fragment_channel, LAYOUT_MUSICFRAGMENTCHANNEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_fragment_lyric_tab, LAYOUT_MUSICFRAGMENTLYRICTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_fragment_song_tab, LAYOUT_MUSICFRAGMENTSONGTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_item_lyric, LAYOUT_MUSICITEMLYRIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_playlist_activity, LAYOUT_MUSICPLAYLISTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_songs_activity, LAYOUT_MUSICSONGSACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_songs_detail_item, LAYOUT_MUSICSONGSDETAILITEM);
    }

    /**
     * Builds the binding for a single root view. For example, layoutId
     * R.layout.music_comp_song_item looks up to 15, the tag must equal
     * "layout/music_comp_song_item_0", and a MusicCompSongItemBindingImpl is returned. A tag
     * ending in _1 instead would throw IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 when the id is absent, so resource ids from other packages
        // skip the switch and fall through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root tag is the only check that the view was really inflated from the requested
            // layout. getTag is called without a null check, so view must not be null here.
            final Object tag = view.getTag();
            // A layout id known to this mapper whose root has no tag is treated as an error rather
            // than a miss, so it throws instead of returning null and letting another mapper try.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_MUSICACTIVITYPLAYER: {
                    // equals is called on the literal, so a tag that is not a String fails the
                    // match and reaches the throw below rather than causing a ClassCastException.
                    if ("layout/music_activity_player_0".equals(tag)) {
                        return new MusicActivityPlayerBindingImpl(component, view);
                    }
                    // The message carries both the expected layout name and the received tag, so a
                    // view from another layout passed with this layoutId fails at this point,
                    // before any binding is built.
                    throw new IllegalArgumentException("The tag for music_activity_player is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICCOMPCHARTSECTION: {
                    if ("layout/music_comp_chart_section_0".equals(tag)) {
                        return new MusicCompChartSectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for music_comp_chart_section is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICCOMPLISTDETAILCARD: {
                    if ("layout/music_comp_list_detail_card_0".equals(tag)) {
                        return new MusicCompListDetailCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for music_comp_list_detail_card is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICCOMPLOADINGDETAILCARD: {
                    if ("layout/music_comp_loading_detail_card_0".equals(tag)) {
                        return new MusicCompLoadingDetailCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for music_comp_loading_detail_card is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICCOMPMUSICRANKINGMULTICOLUMNBOOKITEM: {
                    if ("layout/music_comp_music_ranking_multi_column_book_item_0".equals(tag)) {
                        return new MusicCompMusicRankingMultiColumnBookItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for music_comp_music_ranking_multi_column_book_item is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICCOMPMUSICRANKINGMULTICOLUMNCARD: {
                    if ("layout/music_comp_music_ranking_multi_column_card_0".equals(tag)) {
                        return new MusicCompMusicRankingMultiColumnCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for music_comp_music_ranking_multi_column_card is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICCOMPMUSICRANKINGMULTICOLUMNLISTITEM: {
                    if ("layout/music_comp_music_ranking_multi_column_list_item_0".equals(tag)) {
                        return new MusicCompMusicRankingMultiColumnListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for music_comp_music_ranking_multi_column_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICCOMPPLAYLISTCARD: {
                    if ("layout/music_comp_playlist_card_0".equals(tag)) {
                        return new MusicCompPlaylistCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for music_comp_playlist_card is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICCOMPPLAYLISTDETAILCARD: {
                    if ("layout/music_comp_playlist_detail_card_0".equals(tag)) {
                        return new MusicCompPlaylistDetailCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for music_comp_playlist_detail_card is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICCOMPPLAYLISTLISTCARD: {
                    if ("layout/music_comp_playlist_list_card_0".equals(tag)) {
                        // This layout's binding class takes an array of root views, so the single
                        // view is wrapped in a one-element array. The same is done for the
                        // recommend list card and the detail dialog; these three are also the only
                        // cases in the array overload.
                        return new MusicCompPlaylistListCardBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for music_comp_playlist_list_card is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICCOMPPLAYLISTSECTION: {
                    if ("layout/music_comp_playlist_section_0".equals(tag)) {
                        return new MusicCompPlaylistSectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for music_comp_playlist_section is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICCOMPRECOMMENDCARD: {
                    if ("layout/music_comp_recommend_card_0".equals(tag)) {
                        return new MusicCompRecommendCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for music_comp_recommend_card is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICCOMPRECOMMENDLISTCARD: {
                    if ("layout/music_comp_recommend_list_card_0".equals(tag)) {
                        return new MusicCompRecommendListCardBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for music_comp_recommend_list_card is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICCOMPRECOMMENDSECTION: {
                    if ("layout/music_comp_recommend_section_0".equals(tag)) {
                        return new MusicCompRecommendSectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for music_comp_recommend_section is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICCOMPSONGITEM: {
                    if ("layout/music_comp_song_item_0".equals(tag)) {
                        return new MusicCompSongItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for music_comp_song_item is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICDETAILDIALOG: {
                    if ("layout/music_detail_dialog_0".equals(tag)) {
                        // Wrapped in a one-element array for the same reason as the playlist list
                        // card, so both overloads reach the same View[] constructor.
                        return new MusicDetailDialogBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for music_detail_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICDIALOGFRAGMENT: {
                    if ("layout/music_dialog_fragment_0".equals(tag)) {
                        return new MusicDialogFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for music_dialog_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICFRAGMENTCHANNEL: {
                    if ("layout/music_fragment_channel_0".equals(tag)) {
                        return new MusicFragmentChannelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for music_fragment_channel is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICFRAGMENTLYRICTAB: {
                    if ("layout/music_fragment_lyric_tab_0".equals(tag)) {
                        return new MusicFragmentLyricTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for music_fragment_lyric_tab is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICFRAGMENTSONGTAB: {
                    if ("layout/music_fragment_song_tab_0".equals(tag)) {
                        return new MusicFragmentSongTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for music_fragment_song_tab is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICITEMLYRIC: {
                    if ("layout/music_item_lyric_0".equals(tag)) {
                        return new MusicItemLyricBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for music_item_lyric is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICPLAYLISTACTIVITY: {
                    if ("layout/music_playlist_activity_0".equals(tag)) {
                        return new MusicPlaylistActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for music_playlist_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICSONGSACTIVITY: {
                    if ("layout/music_songs_activity_0".equals(tag)) {
                        return new MusicSongsActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for music_songs_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICSONGSDETAILITEM: {
                    if ("layout/music_songs_detail_item_0".equals(tag)) {
                        return new MusicSongsDetailItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for music_songs_detail_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP. All 24 local
        // numbers have a case above, and each case either returns a binding or throws.
        return null;
    }

    /**
     * Builds a binding from several root views. Only the three layouts whose binding classes take
     * a View array have cases here, so any other layout of this package leaves the switch and gets
     * null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the lookup, which also keeps the views[0]
        // access below from failing on an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // As in the single-view overload, a result of 0 means the id is not listed in this mapper.
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. The remaining entries of the array go to the
            // constructor without any check of their own.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_MUSICCOMPPLAYLISTLISTCARD: {
                    if ("layout/music_comp_playlist_list_card_0".equals(tag)) {
                        // The whole array, not just views[0], is handed to the constructor.
                        return new MusicCompPlaylistListCardBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for music_comp_playlist_list_card is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICCOMPRECOMMENDLISTCARD: {
                    if ("layout/music_comp_recommend_list_card_0".equals(tag)) {
                        return new MusicCompRecommendListCardBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for music_comp_recommend_list_card is invalid. Received: " + tag);
                }
                case  LAYOUT_MUSICDETAILDIALOG: {
                    if ("layout/music_detail_dialog_0".equals(tag)) {
                        return new MusicDetailDialogBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for music_detail_dialog is invalid. Received: " + tag);
                }
            }
        }
        // Reached for unknown resource ids and also for this package's single-root layouts, which
        // have no case in this switch.
        return null;
    }

    /**
     * Maps a root view tag back to its layout resource id, the reverse of the tag check in
     * getDataBinder. For example, "layout/music_item_lyric_0" gives R.layout.music_item_lyric.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the HashMap lookup. 0 is also the result for any string that
        // is not a key in the table.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // HashMap.get returns null for a missing key, and unboxing that null would throw, so it is
        // mapped to 0 first.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the name for a binding variable id. InnerBrLookup holds only id 0, so every other id
     * gives null, because SparseArray.get returns null for absent keys.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a new list on each call, holding one mapper instance per listed package. There are 23
     * entries, which matches the initial capacity, and each entry is a fresh instance.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity matches the number of add calls below, so the list does not grow while it
        // is being filled.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(23);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.lanvivio.base.DataBinderMapperImpl());
        result.add(new com.dz.business.base.DataBinderMapperImpl());
        result.add(new com.dz.business.bcommon.DataBinderMapperImpl());
        result.add(new com.dz.business.bridge.DataBinderMapperImpl());
        result.add(new com.dz.business.matisse.DataBinderMapperImpl());
        result.add(new com.dz.business.reader.repository.DataBinderMapperImpl());
        result.add(new com.dz.business.theatre.DataBinderMapperImpl());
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
     * Lookup from binding variable id to name, used only by convertBrIdToString. It holds a single
     * entry and is filled when the nested class is first used.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Id 0 is stored as "_all", so convertBrIdToString(0) returns exactly this string.
            sKeys.put(0, "_all");
        }
    }

    /**
     * Lookup from root tag string to layout resource id, used only by getLayoutId. Its 24 keys
     * must match the tag literals in the getDataBinder switches, or a tag accepted there would map
     * to 0 here.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

        static {
            // Each key is the layout name written as "layout/<name>_0", the same text the switch
            // cases compare against. Renaming a layout means changing its key here, its put in
            // INTERNAL_LAYOUT_ID_LOOKUP and its tag literal in every switch that lists it.
            sKeys.put("layout/music_activity_player_0", R.layout.music_activity_player);
            sKeys.put("layout/music_comp_chart_section_0", R.layout.music_comp_chart_section);
            sKeys.put("layout/music_comp_list_detail_card_0", R.layout.music_comp_list_detail_card);
            sKeys.put("layout/music_comp_loading_detail_card_0", R.layout.music_comp_loading_detail_card);
            sKeys.put("layout/music_comp_music_ranking_multi_column_book_item_0", R.layout.music_comp_music_ranking_multi_column_book_item);
            sKeys.put("layout/music_comp_music_ranking_multi_column_card_0", R.layout.music_comp_music_ranking_multi_column_card);
            sKeys.put("layout/music_comp_music_ranking_multi_column_list_item_0", R.layout.music_comp_music_ranking_multi_column_list_item);
            sKeys.put("layout/music_comp_playlist_card_0", R.layout.music_comp_playlist_card);
            sKeys.put("layout/music_comp_playlist_detail_card_0", R.layout.music_comp_playlist_detail_card);
            sKeys.put("layout/music_comp_playlist_list_card_0", R.layout.music_comp_playlist_list_card);
            sKeys.put("layout/music_comp_playlist_section_0", R.layout.music_comp_playlist_section);
            sKeys.put("layout/music_comp_recommend_card_0", R.layout.music_comp_recommend_card);
            sKeys.put("layout/music_comp_recommend_list_card_0", R.layout.music_comp_recommend_list_card);
            sKeys.put("layout/music_comp_recommend_section_0", R.layout.music_comp_recommend_section);
            sKeys.put("layout/music_comp_song_item_0", R.layout.music_comp_song_item);
            sKeys.put("layout/music_detail_dialog_0", R.layout.music_detail_dialog);
            sKeys.put("layout/music_dialog_fragment_0", R.layout.music_dialog_fragment);
            sKeys.put("layout/music_fragment_channel_0", R.layout.music_fragment_channel);
            sKeys.put("layout/music_fragment_lyric_tab_0", R.layout.music_fragment_lyric_tab);
            sKeys.put("layout/music_fragment_song_tab_0", R.layout.music_fragment_song_tab);
            sKeys.put("layout/music_item_lyric_0", R.layout.music_item_lyric);
            sKeys.put("layout/music_playlist_activity_0", R.layout.music_playlist_activity);
            sKeys.put("layout/music_songs_activity_0", R.layout.music_songs_activity);
            sKeys.put("layout/music_songs_detail_item_0", R.layout.music_songs_detail_item);
        }
    }
}
