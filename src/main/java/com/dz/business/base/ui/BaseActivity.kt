package com.dz.business.base.ui

import com.dz.foundation.ui.theme.ThemeApplier
import com.dz.foundation.ui.theme.ThemeListener
import com.dz.foundation.ui.theme.ThemeMode
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.dz.business.base.track.PageNameProvider
import com.dz.business.base.track.PageTracker
import com.dz.business.base.ui.component.status.StatusComponent
import com.dz.business.base.vm.PageVM
import com.dz.foundation.base.utils.DeviceInfoHelper2
import com.dz.foundation.event.EventLiveDataManager
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.ui.utils.click.ClickUtil
import com.dz.platform.common.base.ui.PBaseActivity
import com.dz.platform.common.base.ui.PageIdProvider
import com.gyf.immersionbar.ImmersionBar
import org.json.JSONObject
import java.lang.reflect.ParameterizedType

/**
 * Base of the app's pages. VB and VM are read by reflection as type arguments 0 and 1 of the
 * nearest parameterized superclass: the view model is created with the route intent the page was
 * started with, the binding is inflated as the content view, and the view model's status drives
 * the page's status component.
 */
abstract class BaseActivity<VB : ViewDataBinding, VM : PageVM<out RouteIntent>> : PBaseActivity(),
    PageNameProvider, PageIdProvider, ThemeListener {
    lateinit var mViewBinding: VB
    lateinit var mViewModel: VM

    val immersionBar: ImmersionBar by lazy { ImmersionBar.with(this) }

    /** The key this page's event observers are registered under; they go with the page. */
    val lifecycleTag: String get() = uiId

    protected val statusComponent: StatusComponent by lazy { initStatusComponent() }

    open fun initStatusComponent(): StatusComponent = StatusComponent.create(this)

    open fun initImmersionBar() {
        immersionBar.init()
    }

    open fun supportSkinTheme(): Boolean = false

    /** Whether the page's view is tracked when it is shown. */
    open fun autoTrack(): Boolean = true

    open fun getTrackProperties(): JSONObject = JSONObject()

    /** The screen url the page is tracked under; a page hosting fragments names the shown one. */
    open fun getScreenUrl(): String? = javaClass.name

    override fun getPageName(): String? = title?.toString()

    /** The owner a page's views observe under: the activity. */
    val lifeCycleOwner: LifecycleOwner? get() = this

    override fun getPageId(): String = activityPageId

    /** A debounced click on one of the page's views. */
    fun registerClickAction(view: View?, interval: Long = ClickUtil.MIN_INTERVAL_MS, action: (View) -> Unit) =
        ClickUtil.registerClickAction(view, interval) { action(it) }

    open fun subscribeObserver(lifecycleOwner: LifecycleOwner) {}

    open fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {}

    /** Shows the page's loading status over its content while a request runs. */
    open fun showLoading() {
        mViewModel.statusPoster().statusLoading().post()
    }

    open fun dismissLoading() {
        mViewModel.statusPoster().statusDismiss().post()
    }

    /** What the back key does once no dialog takes it. */
    open fun onBackPressAction() {
        super.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (dialogManager.dialogs.lastOrNull()?.onBackPress() != true) onBackPressAction()
    }

    /** A permission request's answer goes to whoever asked under its code (PermissionHelper). */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        DeviceInfoHelper2.dispatchPermissionResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun initParams() {
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[findGenericClass(1) as Class<VM>]
        mViewModel.setPageId(getPageId())
        mViewModel.setUiId(uiId)
        mViewModel.setActivityPageId(activityPageId)
        routeIntent?.let { mViewModel.initRouteIntent(it) }
        lifecycle.addObserver(mViewModel)
    }

    override fun loadView() {
        @Suppress("UNCHECKED_CAST")
        mViewBinding = findGenericClass(0).getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        mViewBinding.lifecycleOwner = this
        setContentView(mViewBinding.root)
        initImmersionBar()
        mViewModel.getStatusLiveData().bindObserver(this) { statusComponent.bindData(it) }
        subscribeObserver(this)
        subscribeEvent(this, lifecycleTag)
        mViewModel.onViewLoaded()
        ThemeApplier.addListener(this)
    }

    /** Repaint hook: called after the theme changes while the page exists. */
    override fun notifyThemeApplied(currentThemeMode: ThemeMode) {}

    override fun onResume() {
        super.onResume()
        if (autoTrack()) {
            PageTracker.changePageName(getPageName())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ThemeApplier.removeListener(this)
        EventLiveDataManager.removeObserversByKey(lifecycleTag)
        lifecycle.removeObserver(mViewModel)
    }

    private fun findGenericClass(index: Int): Class<*> {
        var aClass: Class<*>? = javaClass
        while (aClass != null) {
            val genericSuperclass = aClass.genericSuperclass
            if (genericSuperclass is ParameterizedType) {
                return genericSuperclass.actualTypeArguments[index] as Class<*>
            }
            aClass = aClass.superclass
        }
        throw RuntimeException("Could not find generic type argument at index $index for ${javaClass.simpleName}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterAnim(intent)
    }

    override fun finish() {
        super.finish()
        exitAnim()
    }

    /** The page's opening transition (the system's unless a page sets its own). */
    open fun enterAnim(intent: Intent) {}

    /** The page's closing transition, run right after finish(). */
    open fun exitAnim() {}

    /** Sets the page's title (what the system and the tracking show for it). */
    fun setActivityTitle(title: String) {
        this.title = title
    }
}
