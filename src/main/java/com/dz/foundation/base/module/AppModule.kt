package com.dz.foundation.base.module

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.os.Process

/**
 * The running application and its package facts. The application is handed in by
 * [attachBaseContext] from Application.attachBaseContext; each [LibModule] that is [register]ed
 * is created in priority order when [startModules] runs.
 */
object AppModule {
    private var app: Application? = null
    private val modules = mutableListOf<LibModule>()

    @get:JvmName("applicationValue")
    val application: Application
        get() = getApplication()

    @get:JvmName("packageNameValue")
    val packageName: String
        get() = getPackageName()

    @JvmStatic
    fun attachBaseContext(application: Application) {
        app = application
    }

    @JvmStatic
    fun isInitialized(): Boolean = app != null

    @JvmStatic
    fun getApplication(): Application =
        app ?: throw IllegalStateException("AppModule.attachBaseContext has not run")

    @JvmStatic
    fun getResources(): Resources = getApplication().resources

    @JvmStatic
    fun getPackageName(): String = getApplication().packageName

    @JvmStatic
    fun getAppName(): String =
        getApplication().applicationInfo.loadLabel(getApplication().packageManager).toString()

    @JvmStatic
    fun getAppVersionName(): String = packageInfo()?.versionName ?: ""

    @JvmStatic
    /** The version code as an Int, for callers that read it from a context. */
    fun getAppVersionCode(context: android.content.Context): Int = getAppVersionCode().toInt()

    fun getAppVersionCode(): Long {
        val info = packageInfo() ?: return 0L
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    }

    private fun packageInfo() = try {
        getApplication().packageManager.getPackageInfo(getPackageName(), 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    @JvmStatic
    fun getProcessName(): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()
        val am = getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }

    @JvmStatic
    fun isMainProcess(): Boolean {
        val name = getProcessName() ?: return true
        return name == getPackageName()
    }

    @JvmStatic
    fun register(module: LibModule) {
        if (modules.none { it.javaClass == module.javaClass }) modules.add(module)
    }

    /** Calls onCreate of every registered module, the highest priority first. */
    @JvmStatic
    fun startModules() {
        modules.sortedByDescending { it.getPriority() }.forEach { it.onCreate() }
    }
}
