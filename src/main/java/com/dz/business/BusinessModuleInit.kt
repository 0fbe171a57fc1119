package com.dz.business

import android.app.Application
import com.dz.business.ad.AdMsImpl
import com.dz.business.ad.FeedAdMsImpl
import com.dz.business.ad.manager.WelfareMallAdManager
import com.dz.business.base.BBaseModule
import com.dz.business.base.ad.AdManager
import com.dz.business.base.ad.FeedAdService
import com.dz.business.base.ad.SceneAdService
import com.dz.business.base.detail.DetailPlayerService
import com.dz.business.base.flutter.FlutterService
import com.dz.business.base.main.MainMR
import com.dz.business.base.main.MainService
import com.dz.business.base.network.quality.api.NetworkConfigMS
import com.dz.business.base.network.quality.api.NetworkConfigMSImpl
import com.dz.business.bcommon.BCommonModule
import com.dz.business.bridge.BridgeModule
import com.dz.business.community.CommunityModule
import com.dz.business.detail.DetailPlayerServiceImpl
import com.dz.business.dialog.DialogModule
import com.dz.business.download.DownloadModule
import com.dz.business.flutter.FlutterServiceImpl
import com.dz.business.home.HomeModule
import com.dz.business.main.MainServiceImpl
import com.dz.business.main.ui.MainActivity
import com.dz.business.main.ui.UpdateAppDialogComp
import com.dz.business.music.MusicModule
import com.dz.business.notification.NotificationModule
import com.dz.business.operation.OperationModule
import com.dz.business.personal.PersonalModule
import com.dz.business.reader.ReaderModule
import com.dz.business.recharge.RechargeModule
import com.dz.business.search.SearchModule
import com.dz.business.splash.SplashModule
import com.dz.business.styles.style1.Style1Module
import com.dz.business.teen.TeenModule
import com.dz.business.theatre.TheatreModule
import com.dz.business.video.VideoModule
import com.dz.business.watching.WatchingModule
import com.dz.business.web.WebModule
import com.dz.business.welfare.WelfareModule
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.service.ServiceRegistry
import com.dz.foundation.router.Router
import com.dz.platform.push.getui.GetuiModule
import com.dz.platform.push.honor.HonorModule
import com.dz.platform.push.huawei.HwModule
import com.dz.platform.push.oppo.OppoModule
import com.dz.platform.push.vivo.VivoModule
import com.dz.platform.push.xiaomi.XiaomiModule

/**
 * Creates the LibModules of the business modules in the build and binds the services and routes
 * that no module binds; once per process, whoever comes first (the app's start or a Flutter page).
 * A module's route interceptors are added here when the module enters the build.
 */
object BusinessModuleInit {
    @Volatile
    private var inited = false

    @JvmStatic
    @Synchronized
    fun init(application: Application) {
        if (inited) return
        inited = true
        if (!AppModule.isInitialized()) AppModule.attachBaseContext(application)
        AppModule.register(BBaseModule())
        AppModule.register(TeenModule()) // before the modules whose start asks teen mode (notification)
        AppModule.register(SplashModule())
        AppModule.register(BridgeModule())
        AppModule.register(BCommonModule())
        AppModule.register(NotificationModule())
        AppModule.register(OperationModule())
        AppModule.register(VideoModule())
        AppModule.register(DownloadModule())
        AppModule.register(CommunityModule())
        AppModule.register(HomeModule())
        AppModule.register(GetuiModule())
        AppModule.register(HonorModule())
        AppModule.register(HwModule())
        AppModule.register(OppoModule())
        AppModule.register(VivoModule())
        AppModule.register(XiaomiModule())
        AppModule.register(WelfareModule())
        AppModule.register(WebModule())
        AppModule.register(PersonalModule())
        AppModule.register(WatchingModule())
        AppModule.register(MusicModule())
        AppModule.register(ReaderModule())
        AppModule.register(SearchModule())
        AppModule.register(TheatreModule())
        AppModule.register(Style1Module())
        AppModule.register(DialogModule())
        AppModule.register(RechargeModule())
        AppModule.startModules()

        ServiceRegistry.registerService(MainService::class.java, MainServiceImpl::class.java)
        Router.register(MainMR.router.main(), MainActivity::class.java)
        Router.register(MainMR.router.updateAppDialog(), UpdateAppDialogComp::class.java)
        ServiceRegistry.registerService(FlutterService::class.java, FlutterServiceImpl::class.java)
        ServiceRegistry.registerService(AdManager::class.java, AdMsImpl::class.java)
        ServiceRegistry.registerService(FeedAdService::class.java, FeedAdMsImpl::class.java)
        ServiceRegistry.registerService(SceneAdService::class.java, WelfareMallAdManager::class.java)
        ServiceRegistry.registerService(NetworkConfigMS::class.java, NetworkConfigMSImpl::class.java)
        // Looked up once a process (its companion), also by the splash before consent: not left to initDetail.
        ServiceRegistry.registerService(DetailPlayerService::class.java, DetailPlayerServiceImpl::class.java)
    }
}
