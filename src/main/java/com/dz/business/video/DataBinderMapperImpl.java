/*
 * Maps the video module's layout resources to their view-binding classes, so that a binding object
 * can be built for an inflated view or set of root views. A numeric layout resource id is first
 * turned into a small local code by INTERNAL_LAYOUT_ID_LOOKUP, and both getDataBinder overloads
 * switch on that code. Each branch then checks the root view's tag string before constructing the
 * matching binding. getLayoutId runs the reverse lookup from that same tag string back to a
 * resource id, through InnerLayoutIdLookup. collectDependencies lists the mappers of the other
 * modules, and unknown ids return null or 0 so that those mappers can be tried instead.
 */
package com.dz.business.video;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.video.databinding.VideoCommentEmptyHolderBindingImpl;
import com.dz.business.video.databinding.VideoCommentFoldSeparatorHolderBindingImpl;
import com.dz.business.video.databinding.VideoCommentFooterHolderBindingImpl;
import com.dz.business.video.databinding.VideoCommentGuideItemBindingImpl;
import com.dz.business.video.databinding.VideoCommentInputCompBindingImpl;
import com.dz.business.video.databinding.VideoCommentListBindingImpl;
import com.dz.business.video.databinding.VideoCommentNormalHolderBindingImpl;
import com.dz.business.video.databinding.VideoCommentOperationHolderBindingImpl;
import com.dz.business.video.databinding.VideoCommentTopRecommendHolderBindingImpl;
import com.dz.business.video.databinding.VideoCompExpandTextviewBindingImpl;
import com.dz.business.video.databinding.VideoCompInfoBindingImpl;
import com.dz.business.video.databinding.VideoDanmuCompBindingImpl;
import com.dz.business.video.databinding.VideoDanmuInputCompBindingImpl;
import com.dz.business.video.databinding.VideoEvaluationActivityBindingImpl;
import com.dz.business.video.databinding.VideoEvaluationComponentBindingImpl;
import com.dz.business.video.databinding.VideoEvaluationListDialogBindingImpl;
import com.dz.business.video.databinding.VideoEvaluationPercentBindingImpl;
import com.dz.business.video.databinding.VideoEvaluationPublishActivityBindingImpl;
import com.dz.business.video.databinding.VideoEvalutationListItemBindingImpl;
import com.dz.business.video.databinding.VideoIntroRcmdBindingImpl;
import com.dz.business.video.databinding.VideoIntroRcmdErrorBindingImpl;
import com.dz.business.video.databinding.VideoIntroRcmdFooterBindingImpl;
import com.dz.business.video.databinding.VideoIntroRcmdHeaderBindingImpl;
import com.dz.business.video.databinding.VideoIntroRcmdItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout it knows appears in four places that must stay in step: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in getDataBinder, and an InnerLayoutIdLookup
 * entry whose tag string matches the one checked in that case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes run from 1 to 24 with no gaps or repeats, and 0 is never used.
     * SparseIntArray.get returns 0 for a missing key, so 0 is the only signal that a layout id
     * does not belong to this module.
     */
    private static final int LAYOUT_VIDEOCOMMENTEMPTYHOLDER = 1;
    private static final int LAYOUT_VIDEOCOMMENTFOLDSEPARATORHOLDER = 2;
    private static final int LAYOUT_VIDEOCOMMENTFOOTERHOLDER = 3;
    private static final int LAYOUT_VIDEOCOMMENTGUIDEITEM = 4;
    private static final int LAYOUT_VIDEOCOMMENTINPUTCOMP = 5;
    private static final int LAYOUT_VIDEOCOMMENTLIST = 6;
    private static final int LAYOUT_VIDEOCOMMENTNORMALHOLDER = 7;
    private static final int LAYOUT_VIDEOCOMMENTOPERATIONHOLDER = 8;
    private static final int LAYOUT_VIDEOCOMMENTTOPRECOMMENDHOLDER = 9;
    private static final int LAYOUT_VIDEOCOMPEXPANDTEXTVIEW = 10;
    private static final int LAYOUT_VIDEOCOMPINFO = 11;
    private static final int LAYOUT_VIDEODANMUCOMP = 12;
    private static final int LAYOUT_VIDEODANMUINPUTCOMP = 13;
    private static final int LAYOUT_VIDEOEVALUATIONACTIVITY = 14;
    private static final int LAYOUT_VIDEOEVALUATIONCOMPONENT = 15;
    private static final int LAYOUT_VIDEOEVALUATIONLISTDIALOG = 16;
    private static final int LAYOUT_VIDEOEVALUATIONPERCENT = 17;
    private static final int LAYOUT_VIDEOEVALUATIONPUBLISHACTIVITY = 18;
    private static final int LAYOUT_VIDEOEVALUTATIONLISTITEM = 19;
    private static final int LAYOUT_VIDEOINTRORCMD = 20;
    private static final int LAYOUT_VIDEOINTRORCMDERROR = 21;
    private static final int LAYOUT_VIDEOINTRORCMDFOOTER = 22;
    private static final int LAYOUT_VIDEOINTRORCMDHEADER = 23;
    private static final int LAYOUT_VIDEOINTRORCMDITEM = 24;
    /**
     * Keyed by the R.layout resource id, with the local code as the value. The capacity of 24
     * equals the number of put calls below, so the array is sized to hold them all.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);
    static {
        // Filled once, when the class is first loaded, before either getDataBinder overload can
        // read it. A layout that is missing here falls through to a null binding, even if it has a
        // case in the switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_comment_empty_holder, LAYOUT_VIDEOCOMMENTEMPTYHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_comment_fold_separator_holder, LAYOUT_VIDEOCOMMENTFOLDSEPARATORHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_comment_footer_holder, LAYOUT_VIDEOCOMMENTFOOTERHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_comment_guide_item, LAYOUT_VIDEOCOMMENTGUIDEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_comment_input_comp, LAYOUT_VIDEOCOMMENTINPUTCOMP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_comment_list, LAYOUT_VIDEOCOMMENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_comment_normal_holder, LAYOUT_VIDEOCOMMENTNORMALHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_comment_operation_holder, LAYOUT_VIDEOCOMMENTOPERATIONHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_comment_top_recommend_holder, LAYOUT_VIDEOCOMMENTTOPRECOMMENDHOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_comp_expand_textview, LAYOUT_VIDEOCOMPEXPANDTEXTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_comp_info, LAYOUT_VIDEOCOMPINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_danmu_comp, LAYOUT_VIDEODANMUCOMP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_danmu_input_comp, LAYOUT_VIDEODANMUINPUTCOMP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_evaluation_activity, LAYOUT_VIDEOEVALUATIONACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_evaluation_component, LAYOUT_VIDEOEVALUATIONCOMPONENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_evaluation_list_dialog, LAYOUT_VIDEOEVALUATIONLISTDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_evaluation_percent, LAYOUT_VIDEOEVALUATIONPERCENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_evaluation_publish_activity, LAYOUT_VIDEOEVALUATIONPUBLISHACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_evalutation_list_item, LAYOUT_VIDEOEVALUTATIONLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_intro_rcmd, LAYOUT_VIDEOINTRORCMD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_intro_rcmd_error, LAYOUT_VIDEOINTRORCMDERROR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_intro_rcmd_footer, LAYOUT_VIDEOINTRORCMDFOOTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_intro_rcmd_header, LAYOUT_VIDEOINTRORCMDHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dz.business.video.R.layout.video_intro_rcmd_item, LAYOUT_VIDEOINTRORCMDITEM);
    }
    /**
     * Builds the binding for a layout whose inflated result is a single root view. It returns null
     * when layoutId is not one of this module's layouts, and it throws when the view's tag is
     * missing or does not match the layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Turns a resource id into a local code. For example, R.layout.video_comp_info gives 11
        // (LAYOUT_VIDEOCOMPINFO), while an id owned by another module gives 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only this module's layouts go on to the tag check. Any other id skips straight to return
        // null, so a foreign layout never makes this method throw.
        if(localizedLayoutId > 0) {
            // The tag on the root view records which layout the view came from. Here it is
            // compared with equals against a string of the form "layout/<name>_0".
            final Object tag = view.getTag();
            // A known layout with an untagged root view is treated as an error rather than a miss.
            // This rejects views that were not inflated with their binding tag before any binding
            // object is built.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every code from 1 to 24 has a case here. Each case either returns a new binding or
            // throws, so falling out of this switch only happens for a code that none of the cases
            // matches.
            switch(localizedLayoutId) {
                // Each case accepts exactly one tag. Any other tag, even that of another known
                // layout, is rejected with an IllegalArgumentException that quotes the tag it
                // received.
                case  LAYOUT_VIDEOCOMMENTEMPTYHOLDER: {
                    // The string literal comes first in the comparison, so equals is called on it
                    // rather than on the tag. The tag has already been checked for null above.
                    if ("layout/video_comment_empty_holder_0".equals(tag)) {
                        return new VideoCommentEmptyHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_comment_empty_holder is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOCOMMENTFOLDSEPARATORHOLDER: {
                    if ("layout/video_comment_fold_separator_holder_0".equals(tag)) {
                        return new VideoCommentFoldSeparatorHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_comment_fold_separator_holder is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOCOMMENTFOOTERHOLDER: {
                    if ("layout/video_comment_footer_holder_0".equals(tag)) {
                        return new VideoCommentFooterHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_comment_footer_holder is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOCOMMENTGUIDEITEM: {
                    if ("layout/video_comment_guide_item_0".equals(tag)) {
                        return new VideoCommentGuideItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_comment_guide_item is invalid. Received: " + tag);
                }
                // This layout's binding is built from an array of root views. The single view is
                // wrapped in a one-element array, and the same class is also reachable through the
                // View[] overload below.
                case  LAYOUT_VIDEOCOMMENTINPUTCOMP: {
                    if ("layout/video_comment_input_comp_0".equals(tag)) {
                        // The array wrapping means the constructor sees the same input here as it
                        // does in the multi-view overload. For example, video_comment_input_comp
                        // inflated to one root becomes new View[]{view}.
                        return new VideoCommentInputCompBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for video_comment_input_comp is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOCOMMENTLIST: {
                    if ("layout/video_comment_list_0".equals(tag)) {
                        return new VideoCommentListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_comment_list is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOCOMMENTNORMALHOLDER: {
                    if ("layout/video_comment_normal_holder_0".equals(tag)) {
                        return new VideoCommentNormalHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_comment_normal_holder is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOCOMMENTOPERATIONHOLDER: {
                    if ("layout/video_comment_operation_holder_0".equals(tag)) {
                        return new VideoCommentOperationHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_comment_operation_holder is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOCOMMENTTOPRECOMMENDHOLDER: {
                    if ("layout/video_comment_top_recommend_holder_0".equals(tag)) {
                        return new VideoCommentTopRecommendHolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_comment_top_recommend_holder is invalid. Received: " + tag);
                }
                // The cases that wrap the view are also the ten layouts handled by the View[]
                // overload. They are input_comp, expand_textview, comp_info, danmu_comp,
                // danmu_input_comp, evaluation_list_dialog and the four intro_rcmd error, footer,
                // header and item layouts.
                case  LAYOUT_VIDEOCOMPEXPANDTEXTVIEW: {
                    if ("layout/video_comp_expand_textview_0".equals(tag)) {
                        return new VideoCompExpandTextviewBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for video_comp_expand_textview is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOCOMPINFO: {
                    if ("layout/video_comp_info_0".equals(tag)) {
                        return new VideoCompInfoBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for video_comp_info is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEODANMUCOMP: {
                    if ("layout/video_danmu_comp_0".equals(tag)) {
                        return new VideoDanmuCompBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for video_danmu_comp is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEODANMUINPUTCOMP: {
                    if ("layout/video_danmu_input_comp_0".equals(tag)) {
                        return new VideoDanmuInputCompBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for video_danmu_input_comp is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOEVALUATIONACTIVITY: {
                    if ("layout/video_evaluation_activity_0".equals(tag)) {
                        return new VideoEvaluationActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_evaluation_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOEVALUATIONCOMPONENT: {
                    if ("layout/video_evaluation_component_0".equals(tag)) {
                        return new VideoEvaluationComponentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_evaluation_component is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOEVALUATIONLISTDIALOG: {
                    if ("layout/video_evaluation_list_dialog_0".equals(tag)) {
                        return new VideoEvaluationListDialogBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for video_evaluation_list_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOEVALUATIONPERCENT: {
                    if ("layout/video_evaluation_percent_0".equals(tag)) {
                        return new VideoEvaluationPercentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_evaluation_percent is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOEVALUATIONPUBLISHACTIVITY: {
                    if ("layout/video_evaluation_publish_activity_0".equals(tag)) {
                        return new VideoEvaluationPublishActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_evaluation_publish_activity is invalid. Received: " + tag);
                }
                // The name in this constant, in its resource and in its tag string is spelled the
                // same in all four places. A change to any one of them must be made in the others
                // too, or the lookup or the tag check will fail.
                case  LAYOUT_VIDEOEVALUTATIONLISTITEM: {
                    if ("layout/video_evalutation_list_item_0".equals(tag)) {
                        return new VideoEvalutationListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_evalutation_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOINTRORCMD: {
                    if ("layout/video_intro_rcmd_0".equals(tag)) {
                        return new VideoIntroRcmdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_intro_rcmd is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOINTRORCMDERROR: {
                    if ("layout/video_intro_rcmd_error_0".equals(tag)) {
                        return new VideoIntroRcmdErrorBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for video_intro_rcmd_error is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOINTRORCMDFOOTER: {
                    if ("layout/video_intro_rcmd_footer_0".equals(tag)) {
                        return new VideoIntroRcmdFooterBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for video_intro_rcmd_footer is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOINTRORCMDHEADER: {
                    if ("layout/video_intro_rcmd_header_0".equals(tag)) {
                        return new VideoIntroRcmdHeaderBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for video_intro_rcmd_header is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOINTRORCMDITEM: {
                    if ("layout/video_intro_rcmd_item_0".equals(tag)) {
                        return new VideoIntroRcmdItemBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for video_intro_rcmd_item is invalid. Received: " + tag);
                }
            }
        }
        // This is reached only when the local code is 0, meaning the layout id is not in
        // INTERNAL_LAYOUT_ID_LOOKUP. A null result means this mapper has no binding for that id.
        return null;
    }

    /**
     * Builds the binding for a layout that has several root views. Only the ten layouts listed in
     * this switch are handled; any other code of this module, such as 6 for video_comment_list,
     * falls through and returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the lookup, so views[0] below is never read
        // from an empty array. A null element at index 0, however, is not checked here.
        if(views == null || views.length == 0) {
            return null;
        }
        // This uses the same lookup as the single-view overload, so a layout id from another
        // module again gives 0 and null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root view's tag is checked. The remaining views in the array are
            // passed to the constructor without any tag check.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There are no cases here for the fourteen layouts that the single-view overload
            // constructs directly from one view. For them the switch matches nothing, and the
            // method returns null instead of throwing.
            switch(localizedLayoutId) {
                // The whole array is handed to the constructor as it was received. For two roots
                // tagged "layout/video_comment_input_comp_0" and something else, the first tag
                // decides the result and the binding gets both views.
                case  LAYOUT_VIDEOCOMMENTINPUTCOMP: {
                    if ("layout/video_comment_input_comp_0".equals(tag)) {
                        return new VideoCommentInputCompBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for video_comment_input_comp is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOCOMPEXPANDTEXTVIEW: {
                    if ("layout/video_comp_expand_textview_0".equals(tag)) {
                        return new VideoCompExpandTextviewBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for video_comp_expand_textview is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOCOMPINFO: {
                    if ("layout/video_comp_info_0".equals(tag)) {
                        return new VideoCompInfoBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for video_comp_info is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEODANMUCOMP: {
                    if ("layout/video_danmu_comp_0".equals(tag)) {
                        return new VideoDanmuCompBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for video_danmu_comp is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEODANMUINPUTCOMP: {
                    if ("layout/video_danmu_input_comp_0".equals(tag)) {
                        return new VideoDanmuInputCompBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for video_danmu_input_comp is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOEVALUATIONLISTDIALOG: {
                    if ("layout/video_evaluation_list_dialog_0".equals(tag)) {
                        return new VideoEvaluationListDialogBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for video_evaluation_list_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOINTRORCMDERROR: {
                    if ("layout/video_intro_rcmd_error_0".equals(tag)) {
                        return new VideoIntroRcmdErrorBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for video_intro_rcmd_error is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOINTRORCMDFOOTER: {
                    if ("layout/video_intro_rcmd_footer_0".equals(tag)) {
                        return new VideoIntroRcmdFooterBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for video_intro_rcmd_footer is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOINTRORCMDHEADER: {
                    if ("layout/video_intro_rcmd_header_0".equals(tag)) {
                        return new VideoIntroRcmdHeaderBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for video_intro_rcmd_header is invalid. Received: " + tag);
                }
                // This is the last of the ten multi-view cases. A layout added to the single-view
                // overload with an array constructor needs a case here too, or multi-root
                // inflation of it will return null.
                case  LAYOUT_VIDEOINTRORCMDITEM: {
                    if ("layout/video_intro_rcmd_item_0".equals(tag)) {
                        return new VideoIntroRcmdItemBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for video_intro_rcmd_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached for an id from another module, and for this module's layouts that have no
        // multi-view case. Both are treated as "not handled here" rather than as errors.
        return null;
    }

    /**
     * Runs the reverse of the tag check in getDataBinder: it goes from a tag string to the
     * resource id. For example, "layout/video_comment_list_0" gives R.layout.video_comment_list.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is touched, so the caller gets the same "unknown"
        // value as for an unrecognised tag.
        if (tag == null) {
            return 0;
        }
        // The lookup is on the exact string, so a tag without the "layout/" prefix or the "_0"
        // suffix is not found.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A missing key gives null, and that is mapped to 0 so that no null is auto-unboxed.
        // Otherwise the boxed resource id is unboxed and returned.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding variable id back into its name. Only id 0 is registered, so every other id
     * returns null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a key that is not present, and that null is passed
        // straight back to the caller.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns a new list of the mappers from the libraries and modules this module depends on. The
     * androidx data-binding merged mapper consults them for layouts this class returns null or 0
     * for.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 20 equals the number of add calls below, so the list does not
        // grow. Each call to this method builds new mapper instances.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
        // The base-adapters mapper comes first and the module mappers follow. The order here is
        // the order in which the entries appear in the returned list.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.bytedance.danmaku.render.engine.DataBinderMapperImpl());
        result.add(new com.lanvivio.base.DataBinderMapperImpl());
        result.add(new com.dz.business.base.DataBinderMapperImpl());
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
        result.add(new com.dz.platform.uplog.DataBinderMapperImpl());
        return result;
    }

    /**
     * Maps binding variable ids to names. It is loaded the first time convertBrIdToString reads
     * sKeys.
     */
    public static class InnerBrLookup {
        /**
         * Capacity 1 matches the single entry put below.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Id 0 is the only binding variable id registered, and it maps to "_all". No other id
            // is put in this array.
            sKeys.put(0, "_all");
        }
    }

    /**
     * Maps tag strings to layout resource ids for getLayoutId. It is loaded lazily, the first time
     * that method reads sKeys.
     */
    public static class InnerLayoutIdLookup {
        /**
         * Capacity 24 matches the 24 tag entries below. The tags are the same literals that
         * getDataBinder compares against.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

        static {
            // Each key is "layout/" plus the layout name plus "_0", and each value is that
            // layout's R.layout id. This makes it the inverse of the tag expected in the matching
            // switch case.
            sKeys.put("layout/video_comment_empty_holder_0", com.dz.business.video.R.layout.video_comment_empty_holder);
            sKeys.put("layout/video_comment_fold_separator_holder_0", com.dz.business.video.R.layout.video_comment_fold_separator_holder);
            sKeys.put("layout/video_comment_footer_holder_0", com.dz.business.video.R.layout.video_comment_footer_holder);
            sKeys.put("layout/video_comment_guide_item_0", com.dz.business.video.R.layout.video_comment_guide_item);
            sKeys.put("layout/video_comment_input_comp_0", com.dz.business.video.R.layout.video_comment_input_comp);
            sKeys.put("layout/video_comment_list_0", com.dz.business.video.R.layout.video_comment_list);
            sKeys.put("layout/video_comment_normal_holder_0", com.dz.business.video.R.layout.video_comment_normal_holder);
            sKeys.put("layout/video_comment_operation_holder_0", com.dz.business.video.R.layout.video_comment_operation_holder);
            sKeys.put("layout/video_comment_top_recommend_holder_0", com.dz.business.video.R.layout.video_comment_top_recommend_holder);
            sKeys.put("layout/video_comp_expand_textview_0", com.dz.business.video.R.layout.video_comp_expand_textview);
            sKeys.put("layout/video_comp_info_0", com.dz.business.video.R.layout.video_comp_info);
            sKeys.put("layout/video_danmu_comp_0", com.dz.business.video.R.layout.video_danmu_comp);
            sKeys.put("layout/video_danmu_input_comp_0", com.dz.business.video.R.layout.video_danmu_input_comp);
            sKeys.put("layout/video_evaluation_activity_0", com.dz.business.video.R.layout.video_evaluation_activity);
            sKeys.put("layout/video_evaluation_component_0", com.dz.business.video.R.layout.video_evaluation_component);
            sKeys.put("layout/video_evaluation_list_dialog_0", com.dz.business.video.R.layout.video_evaluation_list_dialog);
            sKeys.put("layout/video_evaluation_percent_0", com.dz.business.video.R.layout.video_evaluation_percent);
            sKeys.put("layout/video_evaluation_publish_activity_0", com.dz.business.video.R.layout.video_evaluation_publish_activity);
            sKeys.put("layout/video_evalutation_list_item_0", com.dz.business.video.R.layout.video_evalutation_list_item);
            sKeys.put("layout/video_intro_rcmd_0", com.dz.business.video.R.layout.video_intro_rcmd);
            sKeys.put("layout/video_intro_rcmd_error_0", com.dz.business.video.R.layout.video_intro_rcmd_error);
            sKeys.put("layout/video_intro_rcmd_footer_0", com.dz.business.video.R.layout.video_intro_rcmd_footer);
            sKeys.put("layout/video_intro_rcmd_header_0", com.dz.business.video.R.layout.video_intro_rcmd_header);
            sKeys.put("layout/video_intro_rcmd_item_0", com.dz.business.video.R.layout.video_intro_rcmd_item);
        }
    }
}
