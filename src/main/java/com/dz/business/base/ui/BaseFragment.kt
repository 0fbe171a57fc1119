/*
 * Base fragment that puts a subclass's binding inside a shared base layout and builds its
 * ViewModel by reflecting on its generic arguments. initParams creates the ViewModel and hands it
 * the route intent. initBaseView inflates the base layout, and loadView then inflates the page
 * binding, attaches it, binds the status observer, runs the subscribe hooks and registers for
 * theme changes. onDestroy removes the theme listener, the ViewModel's lifecycle observer and the
 * event observers. onPageVisibilityChanged combines resumed and hidden, so a page reports once
 * when it shows and once when it stops showing.
 */
package com.dz.business.base.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.dz.business.base.api.BBaseTrack
import com.dz.business.base.databinding.BbaseFragmentBaseBinding
import com.dz.business.base.track.PageNameProvider
import com.dz.business.base.ui.component.status.StatusComponent
import com.dz.business.base.vm.PageVM
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.event.EventLiveDataManager
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.ui.utils.click.ClickUtil
import com.dz.foundation.ui.theme.SkinLayoutInflaterFactory
import com.dz.foundation.ui.theme.ThemeKotlin2JavaUtil
import com.dz.foundation.ui.theme.ThemeApplier
import com.dz.foundation.ui.theme.ThemeListener
import com.dz.foundation.ui.theme.ThemeMode
import com.dz.platform.common.base.ui.FragmentContainerActivity
import com.dz.platform.common.base.ui.PBaseFragment
import com.dz.platform.common.base.ui.PageIdProvider
import com.gyf.immersionbar.ImmersionBar
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewDataBinding, VM : PageVM<out RouteIntent>> : PBaseFragment(), PageNameProvider, PageIdProvider,
    ThemeListener {
    /**
     * The base layout. Its contentRoot holds the page binding's root view.
     */
    lateinit var mBaseBinding: BbaseFragmentBaseBinding
    lateinit var mViewModel: VM
    lateinit var mViewBinding: VB


    /**
     * 是否监听 page 的状态
     */
    var observeStatus: Boolean = true
    /**
     * Created on the first status delivery, so a page that never receives a status never builds
     * the component.
     */
    val _baseStatusComponent: StatusComponent by lazy {
        LogUtil.logDebug("StatusComponent", "$uiTag lazy  statusComponent")
        createStatusComponent()
    }

    /**
     * 创建状态组件
     */
    open fun createStatusComponent(): StatusComponent {
        return StatusComponent.create(this)
    }

    override fun initBaseView() {

        mBaseBinding = SkinLayoutInflaterFactory.inflateWithSkin(this) {
            BbaseFragmentBaseBinding.inflate(
                layoutInflater
            )
        }
        setRootView(mBaseBinding.contentRoot)
        LogUtil.logDebug("ThemeManager", "当前显示的Fragment:$this")
    }

    override fun initStatusBar() {
    }

    /**
     * 是否是自定义状态栏字体颜色
     *
     * @return 是否自定义
     */
    open fun isCustomStatusBar(): Boolean {
        return false
    }

    /**
     * If unbind fails, for example because the binding was never inflated and the lateinit throws,
     * the error is caught so ImmersionBar.destroy still runs.
     */
    override fun recycleRes() {
        try {
            mViewBinding.unbind()
        } catch (e: Throwable) {
            e.printStackTrace()
            LogUtil.logError("BaseVisibilityFragment","${javaClass.simpleName} recycleRes throws an exception，message=" + e.message)
        }
        ImmersionBar.destroy(this)
    }

    val contentRoot: FrameLayout
        get() = mBaseBinding.contentRoot

    override fun loadView() {


        mViewBinding = initViewBinding()
        // initViewBinding can hand back an existing binding whose root is still attached. addView
        // throws IllegalStateException for a child that already has a parent, so the root is
        // detached first.
        val parent = mViewBinding.root.parent
        if (parent != null) {
            (parent as ViewGroup).removeView(mViewBinding.root)
        }

        mBaseBinding.contentRoot.addView(mViewBinding.root)
        // observeStatus has to be set before loadView runs for it to have any effect.
        if (observeStatus) {
            bindStatusObserver()
        }

        // The hooks run after the binding is attached. mViewModel.onViewLoaded runs after the
        // observers and events are subscribed.
        initPageStyle()
        subscribeObserver(this)
        subscribeEvent(this, lifecycleTag)
        mViewModel.onViewLoaded()
        // This listener is removed in onDestroy.
        ThemeApplier.addListener(this)
    }

    /** Repaint hook: called after the theme changes while the page's view exists. */
    override fun notifyThemeApplied(currentThemeMode: ThemeMode) {}

    /** The page's title as tracked; a page hosting pages names the shown one. */
    open fun getPageTitle(): String = getPageName()

    /** Whether the page is no longer there: not added, detached, or its activity finishing. */
    fun isFragmentGone(): Boolean = !isAdded || isDetached || activity?.isFinishing != false

    /** The key this page's event observers are registered under; they go with the page. */
    val lifecycleTag: String get() = uiId

    /** The owner a page's views observe under: the view's while it exists, else the fragment. */
    val lifeCycleOwner: LifecycleOwner? get() = if (view != null) viewLifecycleOwner else this

    /** A debounced click on one of the page's views. */
    fun registerClickAction(view: View?, interval: Long = ClickUtil.MIN_INTERVAL_MS, action: (View) -> Unit) =
        ClickUtil.registerClickAction(view, interval) { action(it) }

    /** The page's own styling of its views, once the binding is attached. */
    open fun initPageStyle() {}

    /** The page became visible to the user (resumed and not hidden) or stopped being so. */
    open fun onPageVisibilityChanged(isVisible: Boolean) {}

    /** The page shows now: resumed and not hidden (what onPageVisibilityChanged last told). */
    fun isFragmentVisible(): Boolean = isResumed && !isHidden

    /**
     * Changes made while the page is paused are not reported. onResume reports them later.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) onPageVisibilityChanged(!hidden)
    }

    override fun onPause() {
        super.onPause()
        // A hidden page already reported false when it was hidden, so it is not reported a second
        // time.
        if (!isHidden) onPageVisibilityChanged(false)
    }

    open fun subscribeObserver(lifecycleOwner: LifecycleOwner) {}

    open fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {}

    /**
     * 绑定状态
     */
    private fun bindStatusObserver() {
        mViewModel.getStatusLiveData().bindObserver(this) { status ->
            _baseStatusComponent.bindData(status)
        }
    }

    fun initViewBinding(): VB {
        val initBeforeTime = System.currentTimeMillis()

        LogUtil.logDebug("HomeDataRepository",
            this.javaClass.simpleName + " initViewBinding --> 开始，是否被初始化:${hasViewBinding()}"
        )

        // An existing binding is returned as it is. Otherwise the binding class from generic
        // argument 0 is inflated through its static inflate(LayoutInflater), which is invoked with
        // a null receiver because it is static.
        if (!hasViewBinding()) {
            return SkinLayoutInflaterFactory.inflateWithSkin(this) {
                val clazz = findGenericClass(0)
                val method1 = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
                @Suppress("UNCHECKED_CAST")
                val binding = method1.invoke(null, layoutInflater) as VB
                LogUtil.logDebug("HomeDataRepository",
                    this@BaseFragment.javaClass.simpleName +
                            " initViewBinding --> 结束，耗时:" + (System.currentTimeMillis() - initBeforeTime)
                )
                binding
            }
        }


        LogUtil.logDebug("HomeDataRepository",
            this.javaClass.simpleName +
                    " initViewBinding --> 结束，耗时:" + (System.currentTimeMillis() - initBeforeTime)
        )
        return mViewBinding
    }

    override fun onDestroy() {
        super.onDestroy()
        ThemeApplier.removeListener(this)
        // The guard is needed because initViewModel can fail and leave mViewModel unset.
        if (hasViewModel()) {
            lifecycle.removeObserver(mViewModel)
        }
        // Removes every event observer registered under this page's uiId key.
        EventLiveDataManager.removeObserversByKey(lifecycleTag)
        SkinLayoutInflaterFactory.release(this)
        ThemeKotlin2JavaUtil.release(this)
    }

    override fun onResume() {
        super.onResume()
        // A page view is tracked on every resume. Nothing is tracked when the ViewModel has no
        // route intent.
        mViewModel.getRouteIntent() ?. let {
            BBaseTrack.get()?.trackFragmentPV(it.action)
        }
        if (!isHidden) onPageVisibilityChanged(true)
    }

    fun hasViewModel(): Boolean {
        return ::mViewModel.isInitialized
    }

    fun hasViewBinding(): Boolean {
        return ::mViewBinding.isInitialized
    }


    open val className: String
        get() = javaClass.name

    /**
     * With no activity, the null title turns into the text "null".
     */
    override fun getPageName(): String = activity?.title.toString()

    /** The page's id for the page checks; a page names itself by overriding this. */
    override fun getPageId(): String? = uiId

    abstract override fun initView()

    abstract override fun initListener()

    abstract override fun initData()

    override fun initParams() {
        // The ViewModel must exist before initRouteIntent writes into it.
        initViewModel()
        initRouteIntent()
    }

    /**
     * 初始化ViewModel
     */
    fun initViewModel() {
        // This call sits outside the try, so a missing generic argument propagates to the caller.
        // A failure inside createViewModel is caught and leaves mViewModel unset.
        val clazz = findGenericClass(1)
        try {
            @Suppress("UNCHECKED_CAST")
            mViewModel = createViewModel(clazz as Class<VM>)
            mViewModel.setArguments(arguments)

            lifecycle.addObserver(mViewModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 加载延迟时间
     */
    open val loadDelay: Long
        get() = -1

    /**
     * 是否启用预加载
     * */
    open val isPreloadEnabled: Boolean
        get() = false

    private fun createViewModel(clazz: Class<VM>): VM {
        // The instance is scoped to this fragment and survives configuration changes. The ids are
        // applied again each time.
        val viewModel = ViewModelProvider(this).get(clazz)
        viewModel.setPageId(uiId)
        viewModel.setUiId(uiId)
        viewModel.setActivityPageId(activityPageId)
        return viewModel
    }

    private fun initRouteIntent() {
        val activity = this.activity
        if (activity != null) {
            // Only a FragmentContainerActivity host supplies a route intent. Under any other host
            // the ViewModel has none, so onResume tracks nothing.
            if (activity is FragmentContainerActivity) {
                mViewModel.setRouteIntent(activity.getRouteIntent())
            }
        }
    }

    /**
     * Walks up to the first parameterized superclass. For B : A and A : BaseFragment<ABinding,
     * AVM>, B's superclass A is a plain Class, so the walk moves to A and index 0 gives ABinding.
     * A type variable at that index makes the cast throw a ClassCastException.
     */
    private fun findGenericClass(index: Int): Class<*> {
        // 从自身开始沿父类查找
        var aClass: Class<*>? = javaClass
        while (aClass != null) {
            val genericSuperclass = aClass.genericSuperclass
            if (genericSuperclass !is ParameterizedType) {
                aClass = aClass.superclass
                continue
            }
            val actualTypeArguments = genericSuperclass.actualTypeArguments
            return actualTypeArguments[index] as Class<*>
        }
        // Reached only when no class in the chain has a parameterized superclass.
        throw RuntimeException("Could not find generic type argument at index $index for ${javaClass.simpleName}")
    }

    /**
     * 添加埋点的标识
     */
    open val pageTag: String
        get() = getPageName()
}
