/*
 * Registers this app module with the data binding library. It returns the binder mappers of the
 * other modules and answers layout and binding-id lookups from its own static tables. As built
 * here the layout tables are empty, so the layout lookups give 0 or null, and only binding id 0
 * resolves to a name. The library takes the mappers from collectDependencies and consults them for
 * layouts this class does not bind.
 */
package com.dz.hmjc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Maps layout resource ids to internal ids. SparseIntArray.get returns 0 for a missing key, and
    * both getDataBinder methods treat that as a layout not handled here.
    */
   public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

   @Override
   public List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> list = new ArrayList<>(64);
      list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      list.add(new com.lanvivio.base.DataBinderMapperImpl());
      list.add(new com.dz.business.ad.DataBinderMapperImpl());
      list.add(new com.dz.business.base.DataBinderMapperImpl());
      list.add(new com.dz.business.bcommon.DataBinderMapperImpl());
      list.add(new com.dz.business.bridge.DataBinderMapperImpl());
      list.add(new com.dz.business.community.DataBinderMapperImpl());
      list.add(new com.dz.business.detail.DataBinderMapperImpl());
      list.add(new com.dz.business.dialog.DataBinderMapperImpl());
      list.add(new com.dz.business.download.DataBinderMapperImpl());
      list.add(new com.dz.business.experiment.DataBinderMapperImpl());
      list.add(new com.dz.business.home.DataBinderMapperImpl());
      list.add(new com.dz.business.main.DataBinderMapperImpl());
      list.add(new com.dz.business.matisse.DataBinderMapperImpl());
      list.add(new com.dz.business.monitor.DataBinderMapperImpl());
      list.add(new com.dz.business.music.DataBinderMapperImpl());
      list.add(new com.dz.business.notification.DataBinderMapperImpl());
      list.add(new com.dz.business.operation.DataBinderMapperImpl());
      list.add(new com.dz.business.personal.DataBinderMapperImpl());
      list.add(new com.dz.business.reader.DataBinderMapperImpl());
      list.add(new com.dz.business.reader.repository.DataBinderMapperImpl());
      list.add(new com.dz.business.recharge.DataBinderMapperImpl());
      list.add(new com.dz.business.search.DataBinderMapperImpl());
      list.add(new com.dz.business.splash.DataBinderMapperImpl());
      list.add(new com.dz.business.styles.style1.DataBinderMapperImpl());
      list.add(new com.dz.business.teen.DataBinderMapperImpl());
      list.add(new com.dz.business.theatre.DataBinderMapperImpl());
      list.add(new com.dz.business.track.DataBinderMapperImpl());
      list.add(new com.dz.business.watching.DataBinderMapperImpl());
      list.add(new com.dz.business.web.DataBinderMapperImpl());
      list.add(new com.dz.business.welfare.DataBinderMapperImpl());
      list.add(new com.dz.business.widget.DataBinderMapperImpl());
      list.add(new com.dz.foundation.base.DataBinderMapperImpl());
      list.add(new com.dz.foundation.event.DataBinderMapperImpl());
      list.add(new com.dz.foundation.imageloader.DataBinderMapperImpl());
      list.add(new com.dz.foundation.network.DataBinderMapperImpl());
      list.add(new com.dz.foundation.networkEngine.DataBinderMapperImpl());
      list.add(new com.dz.foundation.router.DataBinderMapperImpl());
      list.add(new com.dz.foundation.ui.DataBinderMapperImpl());
      list.add(new com.dz.platform.abtest.DataBinderMapperImpl());
      list.add(new com.dz.platform.ad.DataBinderMapperImpl());
      list.add(new com.dz.platform.bugly.DataBinderMapperImpl());
      list.add(new com.dz.platform.common.DataBinderMapperImpl());
      list.add(new com.dz.platform.hume.base.DataBinderMapperImpl());
      list.add(new com.dz.platform.login.DataBinderMapperImpl());
      list.add(new com.dz.platform.oaid.DataBinderMapperImpl());
      list.add(new com.dz.platform.pay.alipay.DataBinderMapperImpl());
      list.add(new com.dz.platform.pay.aliwap.DataBinderMapperImpl());
      list.add(new com.dz.platform.pay.base.DataBinderMapperImpl());
      list.add(new com.dz.platform.pay.paycore.DataBinderMapperImpl());
      list.add(new com.dz.platform.pay.wxpay.DataBinderMapperImpl());
      list.add(new com.dz.platform.pay.wxwap.DataBinderMapperImpl());
      list.add(new com.dz.platform.player.DataBinderMapperImpl());
      list.add(new com.dz.platform.push.getui.DataBinderMapperImpl());
      list.add(new com.dz.platform.push.honor.DataBinderMapperImpl());
      list.add(new com.dz.platform.push.huawei.DataBinderMapperImpl());
      list.add(new com.dz.platform.push.oppo.DataBinderMapperImpl());
      list.add(new com.dz.platform.push.pushbase.DataBinderMapperImpl());
      list.add(new com.dz.platform.push.pushcore.DataBinderMapperImpl());
      list.add(new com.dz.platform.push.vivo.DataBinderMapperImpl());
      list.add(new com.dz.platform.push.xiaomi.DataBinderMapperImpl());
      list.add(new com.dz.platform.share.base.DataBinderMapperImpl());
      list.add(new com.dz.platform.share.impl.DataBinderMapperImpl());
      list.add(new com.dz.platform.uplog.DataBinderMapperImpl());
      return list;
   }

   @Override
   public String convertBrIdToString(int brId) {
      return DataBinderMapperImpl.InnerBrLookup.sKeys.get(brId);
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // A layout missing from the lookup returns null so that another mapper can bind it. A known
      // layout needs a view tag, and a view without one throws a RuntimeException.
      if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
         return null;
      } else if (view.getTag() == null) {
         throw new RuntimeException("view must have a tag");
      } else {
         return null;
      }
   }

   @Override
   public int getLayoutId(String tag) {
      if (tag == null) {
         return 0;
      } else {
         Integer layoutId = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.get(tag);
         if (layoutId == null) {
            return 0;
         } else {
            return layoutId;
         }
      }
   }

   @Override
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      if (views != null && views.length != 0) {
         if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
         } else if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
         } else {
            return null;
         }
      } else {
         return null;
      }
   }

   /**
    * Binding variable names keyed by id; entry 0 holds the name _all.
    */
   public static class InnerBrLookup {
      public static final SparseArray<String> sKeys = new SparseArray<>(1);

      static {
         sKeys.put(0, "_all");
      }
   }

   public static class InnerLayoutIdLookup {
      /**
       * Layout ids keyed by layout tag and read by getLayoutId; it starts empty, so every tag
       * gives 0 unless entries are put in.
       */
      public static final HashMap<String, Integer> sKeys = new HashMap<>(0);
   }
}
