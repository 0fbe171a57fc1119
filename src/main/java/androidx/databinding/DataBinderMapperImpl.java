package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name: it hands every lookup to the app's mapper,
 * com.dz.hmjc.DataBinderMapperImpl, which names the mapper of every module. The app's mapper
 * compiles only once each module it names does, so the mappers are given by package, the form
 * MergedDataBinderMapper loads by name on the first lookup: a mapper that is in the build is
 * added with the mappers it depends on, one that is not yet is skipped.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.dz.hmjc");
        addMapper("androidx.databinding.library.baseAdapters");
        addMapper("com.lanvivio.base");
        addMapper("com.dz.business.ad");
        addMapper("com.dz.business.base");
        addMapper("com.dz.business.bcommon");
        addMapper("com.dz.business.bridge");
        addMapper("com.dz.business.community");
        addMapper("com.dz.business.detail");
        addMapper("com.dz.business.dialog");
        addMapper("com.dz.business.download");
        addMapper("com.dz.business.experiment");
        addMapper("com.dz.business.home");
        addMapper("com.dz.business.main");
        addMapper("com.dz.business.matisse");
        addMapper("com.dz.business.monitor");
        addMapper("com.dz.business.music");
        addMapper("com.dz.business.notification");
        addMapper("com.dz.business.operation");
        addMapper("com.dz.business.personal");
        addMapper("com.dz.business.reader");
        addMapper("com.dz.business.reader.repository");
        addMapper("com.dz.business.recharge");
        addMapper("com.dz.business.search");
        addMapper("com.dz.business.splash");
        addMapper("com.dz.business.styles.style1");
        addMapper("com.dz.business.teen");
        addMapper("com.dz.business.theatre");
        addMapper("com.dz.business.track");
        addMapper("com.dz.business.video");
        addMapper("com.dz.business.watching");
        addMapper("com.dz.business.web");
        addMapper("com.dz.business.welfare");
        addMapper("com.dz.business.widget");
        addMapper("com.dz.foundation.base");
        addMapper("com.dz.foundation.event");
        addMapper("com.dz.foundation.imageloader");
        addMapper("com.dz.foundation.network");
        addMapper("com.dz.foundation.networkEngine");
        addMapper("com.dz.foundation.router");
        addMapper("com.dz.foundation.ui");
        addMapper("com.dz.platform.abtest");
        addMapper("com.dz.platform.ad");
        addMapper("com.dz.platform.bugly");
        addMapper("com.dz.platform.common");
        addMapper("com.dz.platform.hume.base");
        addMapper("com.dz.platform.login");
        addMapper("com.dz.platform.oaid");
        addMapper("com.dz.platform.pay.alipay");
        addMapper("com.dz.platform.pay.aliwap");
        addMapper("com.dz.platform.pay.base");
        addMapper("com.dz.platform.pay.paycore");
        addMapper("com.dz.platform.pay.wxpay");
        addMapper("com.dz.platform.pay.wxwap");
        addMapper("com.dz.platform.player");
        addMapper("com.dz.platform.push.getui");
        addMapper("com.dz.platform.push.honor");
        addMapper("com.dz.platform.push.huawei");
        addMapper("com.dz.platform.push.oppo");
        addMapper("com.dz.platform.push.pushbase");
        addMapper("com.dz.platform.push.pushcore");
        addMapper("com.dz.platform.push.vivo");
        addMapper("com.dz.platform.push.xiaomi");
        addMapper("com.dz.platform.share.base");
        addMapper("com.dz.platform.share.impl");
        addMapper("com.dz.platform.uplog");
    }
}
