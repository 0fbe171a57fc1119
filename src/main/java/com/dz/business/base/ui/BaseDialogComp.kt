/*
 * Base class for dialogs opened by route. It gives each dialog a page ViewModel whose class is
 * read from the second generic argument, forwards the dialog's show and dismiss to the route
 * intent, and hands exposure tracking to RecyclerExposeHelper. doInitByIntent creates the
 * ViewModel first, then gives it the intent, then runs the parent's init. The ViewModel comes from
 * the host FragmentActivity, or else from an Activity that is a ViewModelStoreOwner, or else from
 * a store owned by the dialog, which dismiss clears. A page view is tracked when the dialog is
 * attached, unless customPV returns true.
 */
package com.dz.business.base.ui

import android.app.Application
import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.api.BBaseTrack
import com.dz.business.base.vm.BaseVM
import com.dz.business.base.vm.PageVM
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import com.dz.foundation.ui.view.recycler.RecyclerExposeHelper
import com.dz.foundation.ui.widget.ViewContextUtil
import com.dz.platform.common.base.ui.dialog.PDialogComponent
import com.dz.platform.common.router.DialogRouteIntent
import java.lang.reflect.ParameterizedType

abstract class BaseDialogComp<VB : ViewDataBinding, VM : PageVM<out DialogRouteIntent>> : PDialogComponent<VB> {
    // ViewModel容器，用于管理ViewModel的生命周期
    private var dialogViewModelStore: ViewModelStore? = null
    /**
     * Set only by initViewModel. If that fails, the property stays uninitialized and any later
     * read, such as the one in onAttachedToWindow, throws.
     */
    lateinit var mViewModel: VM
    /**
     * Built on the first lookup and cached. dismiss resets it, so the next lookup builds it again.
     */
    private var viewModelProvider: ViewModelProvider? = null

    // 默认构造函数
    constructor(context: Context) : super(context)

    override fun doInitByIntent(intent: RouteIntent?) {
        // Must come before initRouteIntent, because that step calls into mViewModel.
        initViewModel()
        initRouteIntent(intent)
        super.doInitByIntent(intent)
    }

    private fun initRouteIntent(intent: RouteIntent?) {
        // With a null intent, the ViewModel gets no intent and no show or dismiss listeners are
        // set. The callbacks fire only when the intent is a DialogRouteIntent.
        intent?.let { routeIntent ->
            mViewModel.initRouteIntent(routeIntent)

            // 添加对话框关闭监听器
            setOnDismissListener {
                (routeIntent as? DialogRouteIntent)?.onDismiss()
            }

            // 添加对话框显示监听器
            setOnShowListener {
                (routeIntent as? DialogRouteIntent)?.onShow(this@BaseDialogComp)
            }

        }
    }

    private fun initViewModel() {
        try {
            // Only the immediate superclass is read, with no walk up the hierarchy. If it is not
            // parameterized, the cast throws a ClassCastException, which is caught below. If
            // argument 1 is a type variable rather than a Class, the check skips the assignment.
            val superType = this.javaClass.genericSuperclass as ParameterizedType
            val currentFieldClass = superType.actualTypeArguments[1]

            if (currentFieldClass is Class<*>) {
                @Suppress("UNCHECKED_CAST")
                mViewModel = getViewModel(currentFieldClass as Class<BaseVM>) as VM
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // 记录错误信息，便于调试
            LogUtil.logError("BaseDialogComp", "ViewModel初始化失败: ${e.message}")
        }
    }

    /**
     * 统一的ViewModel获取方法，集中处理所有不同的ViewModel创建场景
     */
    private fun <T : BaseVM> getViewModel(c: Class<T>): T? {
        try {
            // The key is uiId. Any Throwable is swallowed and the method yields null.
            return getViewModel(uiId, c)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    private fun <T : BaseVM> getViewModel(s: String?, c: Class<T>): T? {
        if (viewModelProvider == null) {
            // 获取用于创建ViewModel的所有者
            val fragmentActivity = getFragmentActivity(this)
            val activity = ViewContextUtil.findActivity(this)

            // The first matching branch wins, so a FragmentActivity host always shares the
            // activity's store.
            viewModelProvider = when {
                // 优先使用FragmentActivity作为ViewModelStoreOwner
                fragmentActivity != null -> {
                    LogUtil.logDebug("BaseDialogComp", "使用FragmentActivity作为ViewModelStoreOwner")
                    ViewModelProvider(fragmentActivity)
                }

                // 其次使用普通Activity
                activity is ViewModelStoreOwner -> {
                    LogUtil.logDebug("BaseDialogComp", "使用Activity作为ViewModelStoreOwner，Activity：${activity.javaClass.simpleName}")
                    ViewModelProvider(activity)
                }

                // 如果Activity不是ViewModelStoreOwner，为Dialog创建专门的ViewModelStore
                else -> {
                    LogUtil.logDebug("BaseDialogComp", "Activity不是ViewModelStoreOwner，为Dialog创建专门的ViewModelStore，Activity：${activity?.javaClass?.simpleName}")

                    // 创建Dialog专用的ViewModelStore
                    if (dialogViewModelStore == null) {
                        // The store is reused for every lookup until dismiss clears it.
                        dialogViewModelStore = ViewModelStore()
                    }

                    // 使用Dialog专用的ViewModelStore创建ViewModelProvider
                    val application = activity?.application ?: context.applicationContext
                    val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application as Application)

                    ViewModelProvider(dialogViewModelStore!!, factory)
                }
            }
        }

        // 获取或创建ViewModel实例
        var vm: BaseVM?

        val vmp = viewModelProvider

        // Keying by uiId gives two dialogs with the same ViewModel class in one activity separate
        // instances. The fallback uses the class's default key, so such dialogs would share one
        // instance.
        if (s != null && vmp != null) {
            try {
                vm = vmp[s, c]
            } catch (e: Exception) {
                // 如果带uiId获取失败，尝试不带uiId的方式
                LogUtil.logDebug("BaseDialogComp", "带uiId获取ViewModel失败，尝试不带uiId方式：${e.message}")
                vm = viewModelProvider!![c]
            }
        } else {
            vm = viewModelProvider?.let { it[c] }
        }

        // 设置ViewModel的标识信息
        vm?.setPageId(activityPageId)
        vm?.setUiId(uiId)
        vm?.setActivityPageId(activityPageId)

        @Suppress("UNCHECKED_CAST")
        return vm as T?
    }



    override fun dismiss() {
        // Clearing before super.dismiss lets the ViewModels in the dialog's own store run
        // onCleared. ViewModels kept in the activity's store outlive the dialog.
        dialogViewModelStore?.clear()
        dialogViewModelStore = null
        viewModelProvider = null
        LogUtil.logDebug("BaseDialogComp", "Dialog dismiss，清理ViewModelStore")
        // Read before super.dismiss changes it, so onDismiss runs only when a showing dialog
        // closes, and not on a repeated dismiss.
        val wasShowing = isShowing
        super.dismiss()
        if (wasShowing) onDismiss()
    }

    /** Called once when the shown dialog is dismissed. */
    open fun onDismiss() {}

    /**
     * All the exposure overrides delegate to RecyclerExposeHelper, passing this dialog as the
     * subject.
     */
    override fun decideExposeView() {
        RecyclerExposeHelper.decideExposeView(this)
    }

    /**
     * 触发监听的recyclerView
     */
    override fun getRecyclerView(): DzRecyclerView? {
        return RecyclerExposeHelper.getRecyclerView(this)
    }

    /**
     * RecyclerViewItem
     */
    override fun getRecyclerViewItemPosition(): Int {
        return RecyclerExposeHelper.getRecyclerViewItemPosition(this)
    }

    override fun getRecyclerCell(): RecyclerCell2<*>? {
        return RecyclerExposeHelper.getRecyclerCell(this)
    }

    override fun nestExpose(view: DzRecyclerView) {
        RecyclerExposeHelper.nestExpose(this, view)
    }

    override fun getNestRecyclerView(rootView: View): DzRecyclerView? {
        return RecyclerExposeHelper.getNestRecyclerView(this, rootView)
    }

    override fun onCreateRecyclerViewItem(parent: DzRecyclerView, cellView: View): RecyclerView.LayoutParams? {
        return RecyclerExposeHelper.onCreateRecyclerViewItem(this, parent, cellView)
    }

    override fun onExpose(exposeExpectExposeValue: Boolean) {
        RecyclerExposeHelper.onExpose(this, exposeExpectExposeValue)
    }

    abstract override fun initData()

    abstract override fun initListener()

    abstract override fun initView()

    override fun onAttachedToWindow() {
        // The page view is tracked with the route intent's action before the parent's attach runs.
        // A dialog that returns true from customPV tracks its own page view.
        if (!customPV()) {
            mViewModel.getRouteIntent()?.let {
                BBaseTrack.get()?.trackDialogPV(it.action)
            }
        }

        super.onAttachedToWindow()
    }

    /**
     * 自主控制pv
     */
    open fun customPV(): Boolean {
        return false
    }
}
