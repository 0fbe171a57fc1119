/*
 * Shows a prompt for when camera permission is missing, with a button that starts the camera
 * permission request through `PermissionHelper`. Each outcome is handled locally first: it is
 * logged, the explanation dialog is shown on custom apply, and a denial is recorded in
 * `PersonalDataStore`. The outcome is then forwarded to the one callback set by
 * `registerCameraPermissionListener`. That callback should be registered before the button is
 * tapped, or outcomes are only logged. Every exposure and recycler hook passes this component to
 * `RecyclerExposeHelper`, and `initData` and `initView` do nothing.
 */
package com.dz.business.personal.ui.page.qrcode.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dz.business.base.community.CommunityManager
import com.dz.business.base.data.AppSettings
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.utils.PermissionHelper
import com.dz.business.personal.R
import com.dz.business.personal.data.PersonalDataStore
import com.dz.business.personal.databinding.PersonalCameraNoPermissionBinding
import com.dz.foundation.base.utils.DeviceInfoHelper
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerExposeHelper
import com.dz.foundation.ui.widget.ActivityUtil
import com.dz.platform.common.base.ui.component.UIConstraintComponent

/**
 * 无相机权限时的提示组件，提供开启权限按钮。
 *
 * @param context 上下文
 * @param attrs XML属性集
 * @param defStyleAttr 默认样式属性
 */
class NoCameraPermissionComp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIConstraintComponent<PersonalCameraNoPermissionBinding, Boolean>(
    context,
    attrs,
    defStyleAttr
) {

    /** 相机权限请求监听器 */
    private var cameraPermissionRequestListener: PermissionHelper.PermissionCallback? = null

    /**
     * These one-line overrides add no logic; exposure and recycler lookups are answered by
     * `RecyclerExposeHelper` on behalf of this view.
     */
    override fun decideExposeView() = RecyclerExposeHelper.decideExposeView(this)

    override fun getNestRecyclerView(itemView: View) =
        RecyclerExposeHelper.getNestRecyclerView(this, itemView)

    override fun getRecyclerCell() = RecyclerExposeHelper.getRecyclerCell(this)

    override fun getRecyclerView() = RecyclerExposeHelper.getRecyclerView(this)

    override fun getRecyclerViewItemPosition() =
        RecyclerExposeHelper.getRecyclerViewItemPosition(this)

    /**
     * The component needs no data setup; all behaviour lives in the button click.
     */
    override fun initData() {
    }

    override fun initListener() {
        // The click handler reads `cameraPermissionRequestListener` at callback time, so a
        // listener registered after setup but before the result still receives it.
        mViewBinding.btnOpen.registerClickAction {
            LogUtil.logDebug("ScanQrcode", "点击开启权限按钮")
            // If no Activity can be resolved from this view, the click ends silently and no
            // callback fires.
            val activity = ActivityUtil.getActivity(this) ?: return@registerClickAction
            // The anonymous callback below wraps the registered listener, so each outcome does
            // local work before being passed on.
            PermissionHelper.requestPermissions(
                activity,
                "用于扫描二维码",
                3,
                DeviceInfoHelper.cameraPermissions,
                PersonalDataStore.isPermissionAsked()
                        || PersonalDataStore.isPermissionGranted()
                        || CommunityManager.getInstance()?.isLogin == true
                        || AppSettings.autoProbeWebViewHealthAfterCreate,
                object : PermissionHelper.PermissionCallback {
                    // Before forwarding, this shows the module's permission dialog, filled with
                    // the camera title and description strings read from the activity.
                    override fun onCustomApply() {
                        LogUtil.logDebug("ScanQrcode", "相机权限->onCustomApply")
                        PersonalMR.get().permissionDialog().apply {
                            title = activity.getString(R.string.personal_allow_camera_permissions)
                            content = activity.getString(R.string.personal_allow_camera_permissions_dec)
                        }.start()
                        cameraPermissionRequestListener?.onCustomApply()
                    }

                    // Grant needs no local work beyond logging and is forwarded as is.
                    override fun onPermissionGranted() {
                        LogUtil.logDebug("ScanQrcode", "相机权限->onPermissionGranted")
                        cameraPermissionRequestListener?.onPermissionGranted()
                    }

                    override fun onPermissionDenied() {
                        LogUtil.logDebug("ScanQrcode", "相机权限->onPermissionDenied")
                        // The denial is stored before forwarding, so the stored flag is already
                        // set when the outer listener runs.
                        PersonalDataStore.setPermissionDenied(true)
                        cameraPermissionRequestListener?.onPermissionDenied()
                    }
                }
            )
        }
    }

    override fun initView() {
    }

    /**
     * These recycler and exposure hooks also add no logic of their own and simply pass this
     * component to the helper.
     */
    override fun nestExpose(itemView: DzRecyclerView) =
        RecyclerExposeHelper.nestExpose(this, itemView)

    override fun onCreateRecyclerViewItem(itemView: DzRecyclerView, owner: View) =
        RecyclerExposeHelper.onCreateRecyclerViewItem(this, itemView, owner)

    override fun onExpose(isExpose: Boolean) = RecyclerExposeHelper.onExpose(this, isExpose)

    /**
     * 注册相机权限请求监听器。
     *
     * @param callback 权限请求监听器
     */
    fun registerCameraPermissionListener(callback: PermissionHelper.PermissionCallback) {
        // A single callback is kept; a new one replaces the old one. It stays null until set, and
        // then the safe calls above forward nothing.
        cameraPermissionRequestListener = callback
    }
}
