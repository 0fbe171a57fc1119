/*
 * Turns an Android layout resource id plus its inflated view or views into the matching binding
 * object for this module's thirteen layouts. getDataBinder first translates the resource id
 * through INTERNAL_LAYOUT_ID_LOOKUP into a small local code. It then checks the root view's tag
 * against the expected "layout/<name>_0" string and only then builds the binding. getLayoutId runs
 * the other way, from tag string to resource id, through InnerLayoutIdLookup. collectDependencies
 * returns the mappers of other modules, and both static lookup tables are filled once when the
 * class loads.
 */
package com.dz.business.download;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dz.business.download.databinding.ActivitySelectChapterDownloadBindingImpl;
import com.dz.business.download.databinding.DialogSelectChapterGuideBindingImpl;
import com.dz.business.download.databinding.DownloadBookListActivityBindingImpl;
import com.dz.business.download.databinding.DownloadCompleteChapterActivityBindingImpl;
import com.dz.business.download.databinding.DownloadConfirmDialogBindingImpl;
import com.dz.business.download.databinding.DownloadIncompleteChapterActivityBindingImpl;
import com.dz.business.download.databinding.DownloadItemBookCompleteBindingImpl;
import com.dz.business.download.databinding.DownloadItemBookEmptyBindingImpl;
import com.dz.business.download.databinding.DownloadItemBookIngBindingImpl;
import com.dz.business.download.databinding.DownloadItemBookTitleBindingImpl;
import com.dz.business.download.databinding.DownloadItemChapterIncompleteBindingImpl;
import com.dz.business.download.databinding.DownloadItemIntroduceCompBindingImpl;
import com.dz.business.download.databinding.ItemSelectChapterDownloadBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 13 and serve as switch labels; 0 is kept free because
   * SparseIntArray.get returns 0 for a missing key, which this class reads as "not one of ours".
   */
  private static final int LAYOUT_ACTIVITYSELECTCHAPTERDOWNLOAD = 1;

  private static final int LAYOUT_DIALOGSELECTCHAPTERGUIDE = 2;

  private static final int LAYOUT_DOWNLOADBOOKLISTACTIVITY = 3;

  private static final int LAYOUT_DOWNLOADCOMPLETECHAPTERACTIVITY = 4;

  private static final int LAYOUT_DOWNLOADCONFIRMDIALOG = 5;

  private static final int LAYOUT_DOWNLOADINCOMPLETECHAPTERACTIVITY = 6;

  private static final int LAYOUT_DOWNLOADITEMBOOKCOMPLETE = 7;

  private static final int LAYOUT_DOWNLOADITEMBOOKEMPTY = 8;

  private static final int LAYOUT_DOWNLOADITEMBOOKING = 9;

  private static final int LAYOUT_DOWNLOADITEMBOOKTITLE = 10;

  private static final int LAYOUT_DOWNLOADITEMCHAPTERINCOMPLETE = 11;

  private static final int LAYOUT_DOWNLOADITEMINTRODUCECOMP = 12;

  private static final int LAYOUT_ITEMSELECTCHAPTERDOWNLOAD = 13;

  /**
   * Keyed by R.layout id, valued by the local codes above; the capacity of 13 equals the number of
   * entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Adding a layout takes four matching edits: a new code constant, an entry here, a case in
    // getDataBinder, and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_chapter_download, LAYOUT_ACTIVITYSELECTCHAPTERDOWNLOAD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_chapter_guide, LAYOUT_DIALOGSELECTCHAPTERGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_book_list_activity, LAYOUT_DOWNLOADBOOKLISTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_complete_chapter_activity, LAYOUT_DOWNLOADCOMPLETECHAPTERACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_confirm_dialog, LAYOUT_DOWNLOADCONFIRMDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_incomplete_chapter_activity, LAYOUT_DOWNLOADINCOMPLETECHAPTERACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_item_book_complete, LAYOUT_DOWNLOADITEMBOOKCOMPLETE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_item_book_empty, LAYOUT_DOWNLOADITEMBOOKEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_item_book_ing, LAYOUT_DOWNLOADITEMBOOKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_item_book_title, LAYOUT_DOWNLOADITEMBOOKTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_item_chapter_incomplete, LAYOUT_DOWNLOADITEMCHAPTERINCOMPLETE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_item_introduce_comp, LAYOUT_DOWNLOADITEMINTRODUCECOMP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_chapter_download, LAYOUT_ITEMSELECTCHAPTERDOWNLOAD);
      }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module is not in the table and yields 0, so the test below sends
    // it straight to the null return, leaving the layout to some other mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout the view was inflated from; for a registered layout a missing tag
      // is treated as a hard error instead of a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSELECTCHAPTERDOWNLOAD: {
          // Example: a view inflated from activity_select_chapter_download must carry exactly
          // "layout/activity_select_chapter_download_0"; any other string for this layout id
          // raises IllegalArgumentException with the received tag.
          if("layout/activity_select_chapter_download_0".equals(tag)) {
            return new ActivitySelectChapterDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_chapter_download is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTCHAPTERGUIDE: {
          if("layout/dialog_select_chapter_guide_0".equals(tag)) {
            // This binding's constructor takes a View array, so the single view is wrapped in a
            // one-element array and the same constructor serves both getDataBinder overloads.
            return new DialogSelectChapterGuideBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for dialog_select_chapter_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADBOOKLISTACTIVITY: {
          if("layout/download_book_list_activity_0".equals(tag)) {
            return new DownloadBookListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_book_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADCOMPLETECHAPTERACTIVITY: {
          if("layout/download_complete_chapter_activity_0".equals(tag)) {
            return new DownloadCompleteChapterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_complete_chapter_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADCONFIRMDIALOG: {
          if("layout/download_confirm_dialog_0".equals(tag)) {
            return new DownloadConfirmDialogBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for download_confirm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADINCOMPLETECHAPTERACTIVITY: {
          if("layout/download_incomplete_chapter_activity_0".equals(tag)) {
            return new DownloadIncompleteChapterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_incomplete_chapter_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADITEMBOOKCOMPLETE: {
          if("layout/download_item_book_complete_0".equals(tag)) {
            return new DownloadItemBookCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_item_book_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADITEMBOOKEMPTY: {
          if("layout/download_item_book_empty_0".equals(tag)) {
            return new DownloadItemBookEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_item_book_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADITEMBOOKING: {
          if("layout/download_item_book_ing_0".equals(tag)) {
            return new DownloadItemBookIngBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_item_book_ing is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADITEMBOOKTITLE: {
          if("layout/download_item_book_title_0".equals(tag)) {
            return new DownloadItemBookTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_item_book_title is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADITEMCHAPTERINCOMPLETE: {
          if("layout/download_item_chapter_incomplete_0".equals(tag)) {
            return new DownloadItemChapterIncompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_item_chapter_incomplete is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADITEMINTRODUCECOMP: {
          if("layout/download_item_introduce_comp_0".equals(tag)) {
            return new DownloadItemIntroduceCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_item_introduce_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTCHAPTERDOWNLOAD: {
          if("layout/item_select_chapter_download_0".equals(tag)) {
            return new ItemSelectChapterDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_chapter_download is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not registered here; every registered code has its own
    // case above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on a null or empty array guarantees that views[0] exists when it is read
    // below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag decides the layout; tags on the other roots are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the two dialog layouts, whose bindings accept several roots, have cases here; the
      // other eleven registered codes match no case and fall through to return null.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGSELECTCHAPTERGUIDE: {
          if("layout/dialog_select_chapter_guide_0".equals(tag)) {
            return new DialogSelectChapterGuideBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for dialog_select_chapter_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADCONFIRMDIALOG: {
          if("layout/download_confirm_dialog_0".equals(tag)) {
            return new DownloadConfirmDialogBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for download_confirm_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gets the same 0 result as an unknown tag, so callers test for a single "not
    // found" value.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/download_confirm_dialog_0" yields R.layout.download_confirm_dialog; a
    // string missing from the map gives null, which becomes 0 instead of failing on unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name ("_all"); SparseArray.get returns null for any other id, and that null
    // is passed on unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 19 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    // Each call builds fresh instances of the other modules' mappers, so the returned list shares
    // no objects between calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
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
   * Holds a single entry, id 0 named "_all", which is the only id convertBrIdToString can name.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The keys must be the same strings that getDataBinder compares against; if one side changes
   * without the other, a tag would map to a layout here but be rejected there, or the reverse.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_select_chapter_download_0", R.layout.activity_select_chapter_download);
      sKeys.put("layout/dialog_select_chapter_guide_0", R.layout.dialog_select_chapter_guide);
      sKeys.put("layout/download_book_list_activity_0", R.layout.download_book_list_activity);
      sKeys.put("layout/download_complete_chapter_activity_0", R.layout.download_complete_chapter_activity);
      sKeys.put("layout/download_confirm_dialog_0", R.layout.download_confirm_dialog);
      sKeys.put("layout/download_incomplete_chapter_activity_0", R.layout.download_incomplete_chapter_activity);
      sKeys.put("layout/download_item_book_complete_0", R.layout.download_item_book_complete);
      sKeys.put("layout/download_item_book_empty_0", R.layout.download_item_book_empty);
      sKeys.put("layout/download_item_book_ing_0", R.layout.download_item_book_ing);
      sKeys.put("layout/download_item_book_title_0", R.layout.download_item_book_title);
      sKeys.put("layout/download_item_chapter_incomplete_0", R.layout.download_item_chapter_incomplete);
      sKeys.put("layout/download_item_introduce_comp_0", R.layout.download_item_introduce_comp);
      sKeys.put("layout/item_select_chapter_download_0", R.layout.item_select_chapter_download);
    }
  }
}
