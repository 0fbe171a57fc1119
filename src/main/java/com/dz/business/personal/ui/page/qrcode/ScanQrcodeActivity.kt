/*
 * Runs a continuous camera scan limited to QR codes, filters each decode and hands accepted
 * results to the view model, pausing the camera until the view model reports back. The barcode
 * callback drops blank text, results with fewer than three result points, and a repeat of the same
 * text within 500 ms. processValidQRCode sends JSON containing "bidding_url" to onAdPreviewQrCode
 * and any other text as a type 3 QrCodeInfo to onGetQrCode. View model observers close the page,
 * resume after a failure or show an invite result, while onPause and onResume stop and restart the
 * camera and the scan line together.
 */
package com.dz.business.personal.ui.page.qrcode

import android.Manifest
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.R
import com.dz.business.base.ui.BaseActivity
import com.dz.business.personal.databinding.PersonalActivityScanQrcodeBinding
import com.dz.business.personal.ui.page.qrcode.manager.InviteCodeResultManager
import com.dz.business.personal.ui.page.qrcode.manager.LightSensorManager
import com.dz.business.personal.ui.page.qrcode.manager.QrcodeChecker
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.DeviceInfoHelper2
import com.dz.foundation.base.utils.LogUtil
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.gyf.immersionbar.BarHide
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.journeyapps.barcodescanner.Size
import com.liulishuo.okdownload.OkDownloadProvider
import org.json.JSONObject

/**
 * 扫码页面
 */
class ScanQrcodeActivity :
    BaseActivity<PersonalActivityScanQrcodeBinding, ScanQrcodeActivityVM>() {

    /** 扫码页面可执行的操作实现 */
    private var scanActions: ScanQrcodeContract? = null

    /** 光线传感器管理器 */
    private var lightSensorManager: LightSensorManager? = null
    
    /** 上次Toast显示时间 */
    private var lastToastTime = 0L
    
    /** 上次扫码结果，用于防重复识别 */
    private var lastScanResult: String? = null
    
    /** 上次扫码时间，用于防重复识别 */
    private var lastScanTime = 0L
    
    /** 自定义的扫码回调 */
    private val barcodeCallback = object : BarcodeCallback {
        // Called for every decode while continuous decoding runs, so the same code can arrive many
        // times per second and must be filtered here.
        override fun barcodeResult(result: BarcodeResult) {
            LogUtil.logDebug(TAG, "barcodeResult,result=${result.text}, resultPoints=${result.resultPoints?.size}")
            
            // 过滤空结果
            if (result.text.isNullOrBlank()) {
                return
            }
            
            // 特征点检测：检查识别质量
            val points = result.resultPoints
            // A null point list counts as fewer than three points, so that result is only logged
            // and dropped.
            if (points != null && points.size >= 3) {
                // 防重复识别
                val currentTime = System.currentTimeMillis()
                // Only accepted results update lastScanTime, so the window starts at the last
                // accepted scan. Example: "A" at 1000 ms is accepted, "A" at 1300 ms is ignored
                // (300 < 500), and "A" at 1600 ms is accepted again (600 ms after 1000).
                if (result.text == lastScanResult && currentTime - lastScanTime < 500) {
                    LogUtil.logDebug(TAG, "相同结果重复识别,忽略")
                    return
                }
                
                // A different text is never blocked by the 500 ms window and replaces the stored
                // one at once.
                lastScanResult = result.text
                lastScanTime = currentTime
                
                // 处理有效结果
                processValidQRCode(result)
            } else {
                LogUtil.logDebug(TAG, "识别质量不足,关键点数量:${points?.size},忽略本次识别")
            }
        }

        // Candidate points are ignored, so nothing is drawn for partial detections.
        override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>) {
            // 不处理可能结果
        }
    }


    /**
     * The listener reads mViewBinding, so it must not fire before the view binding exists.
     */
    private fun initLightSensor() {
        lightSensorManager = LightSensorManager(this, this).apply {
            setOnLightChangedListener { isDark, lux ->
                LogUtil.logDebug(TAG, "光线环境变化: isDark=$isDark, lux=$lux")
                // 如果手电筒已手动打开，则不受光线影响
                if (mViewBinding.flashlightButton.isFlashlightOn) {
                    // While the torch is on, the tip text and button keep their current visibility
                    // whatever the light level.
                    return@setOnLightChangedListener
                }
                // 光线较暗时隐藏取景框提示文字，光线较亮时显示
                mViewBinding.tvTip.setVisibility(if (isDark) View.INVISIBLE else View.VISIBLE)
                mViewBinding.flashlightButton.setVisibilityByEnvironment(isDark)
            }
        }
    }

    /**
     * 处理有效的二维码扫描结果
     */
    private fun processValidQRCode(result: BarcodeResult) {
        // 1. 检查是否是广告预览二维码
        try {
            // Non-JSON text makes JSONObject throw, and the empty catch lets it fall through to
            // the plain QR path.
            val json = JSONObject(result.text)
            if (json.has("bidding_url")) {
                LogUtil.logInfo(TAG, "识别到广告预览二维码:${result.text}")
                // 暂停扫码
                pauseScanning()
                // Scanning is paused before the handoff so no further decodes arrive while the
                // view model handles this one.
                scanActions?.onAdPreviewQrCode(json)
                return
            }
        } catch (e: Exception) {
            // 不是JSON格式，继续处理
        }
        
        // 2. 构造二维码信息
        val qrCodeInfo = if (!result.text.isNullOrBlank()) {
            // Any non-blank content, whether a link or plain text, becomes type 3. Its meaning is
            // decided by the receiver.
            QrcodeChecker.QrCodeInfo(qrCodeContent = result.text, type = 3)
        } else {
            // Blank text gets type -1 and returns below without pausing, so the camera keeps
            // scanning.
            QrcodeChecker.QrCodeInfo(qrCodeContent = result.text, type = -1)
        }
        
        // 3. 检查二维码类型
        if (qrCodeInfo.type == -1) {
            // 不能识别的二维码不暂停识别
            return
        }

        // 暂停扫码
        pauseScanning()
        // 通知ViewModel处理有效结果
        scanActions?.onGetQrCode(qrCodeInfo)
    }

    private fun initBarcodeScanner() {
        val formats: MutableList<BarcodeFormat?> = mutableListOf(BarcodeFormat.QR_CODE)
        // The decoder factory is given only QR_CODE, so other barcode formats are not decoded by
        // it.
        mViewBinding.barcodeScanner.getBarcodeView()
            .setDecoderFactory(DefaultDecoderFactory(formats))

        // 初始化扫码
        mViewBinding.barcodeScanner.initializeFromIntent(intent)
        // Continuous decoding keeps calling barcodeCallback until pause() is called, which is why
        // the callback deduplicates.
        mViewBinding.barcodeScanner.decodeContinuous(barcodeCallback)
        // 隐藏默认文本
        mViewBinding.barcodeScanner.setStatusText("")
        
        // 设置扫码区域
        val boxSize = OkDownloadProvider.context.resources.getDimensionPixelSize(R.dimen.common_dp261)
        // The framing rectangle is a square whose side comes from the common_dp261 dimension.
        mViewBinding.barcodeScanner.getBarcodeView().setFramingRectSize(Size(boxSize, boxSize))
        // 关闭激光线，使用自定义扫描动画
        mViewBinding.barcodeScanner.getViewFinder().setLaserVisibility(false)
        // 通过反射访问关键点颜色字段
        try {
            val viewFinder = mViewBinding.barcodeScanner.getViewFinder()
            // getDeclaredField only searches the exact runtime class, so a missing field throws
            // and is caught below.
            val viewfinderField = viewFinder.javaClass.getDeclaredField("resultPointColor")
            viewfinderField.setAccessible(true)
            // 设置为透明色，0表示透明
            viewfinderField.setInt(viewFinder, 0)

        } catch (e: Exception) {
            // A failure is only logged, and the scanner keeps its default result point color.
            e.printStackTrace()
            LogUtil.logError(TAG, "设置resultPointColor失败: ${e.message}")
        }
    }
    
    /**
     * 暂停扫码
     */
    private fun pauseScanning() {
        // The camera and the custom scan line animation are paused together so the animation never
        // runs while decoding is stopped.
        mViewBinding.barcodeScanner.pause()
        mViewBinding.scannerLineView.pauseScannerLineAnimation()
    }
    
    /**
     * 恢复扫码
     */
    private fun resumeScanning() {
        // Every path that pauses scanning relies on this call to restart both the camera and the
        // animation.
        mViewBinding.barcodeScanner.resume()
        mViewBinding.scannerLineView.resumeScannerLineAnimation()
    }
    
    /**
     * 设置手电筒状态
     */
    private fun setTorchEnabled(enabled: Boolean) {
        // Torch errors are caught and logged so a camera failure does not crash the button
        // handler.
        try {
            if (enabled) {
                // 打开手电筒
                mViewBinding.barcodeScanner.setTorchOn()
            } else {
                // 关闭手电筒
                mViewBinding.barcodeScanner.setTorchOff()
            }
            LogUtil.logDebug(TAG, "手动设置手电筒: $enabled")
        } catch (e: Exception) {
            LogUtil.logError(TAG, "设置手电筒状态失败: ${e.message}")
        }
    }

    
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Passes touch events on unchanged.
        return super.dispatchTouchEvent(ev)
    }
    
    override fun initData() {
        // Until this assignment, the scanActions?. calls in processValidQRCode do nothing.
        scanActions = mViewModel
        // 初始化光线传感器
        initLightSensor()
    }


    override fun initImmersionBar() {
        // Makes the status bar transparent and hides the navigation bar.
        val builder = immersionBar.transparentStatusBar()
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)

        builder.init()
    }

    override fun initListener() {
        registerClickAction(mViewBinding.ivBack) { finish() }
        
        // 手电筒按钮点击事件
        mViewBinding.flashlightButton.setOnFlashlightToggleListener { isOn ->
            LogUtil.logDebug(TAG, "用户手动切换手电筒: $isOn")
            // The torch follows the on/off state reported by the button.
            setTorchEnabled(isOn)
        }
    }

    override fun initView() {
        // Assumes a bright environment until the light sensor reports its first reading.
        initBarcodeScanner()
        // 初始时手电筒按钮根据光线环境设置
        mViewBinding.flashlightButton.setVisibilityByEnvironment(false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The scanner view gets each key first, and only keys it does not consume reach the
        // default handling.
        return mViewBinding.barcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        // Leaving the page pauses scanning and forces the torch off. The button's own state is not
        // changed here.
        super.onPause()
        // 暂停扫码
        pauseScanning()
        // 关闭手电筒
        setTorchEnabled(false)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results go to the shared permission helper before the default handling.
        DeviceInfoHelper2.permissionHelper.dispatchPermissionResult(requestCode, permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        
        // 根据权限状态更新UI显示
        val hasPermission = DeviceInfoHelper2.permissionHelper.isPermissionGranted(
            this,
            Manifest.permission.CAMERA
        )
        
        // Permission is checked on every resume, so granting it in system settings hides the
        // overlay when the user returns.
        mViewBinding.layoutNoPermission.visibility = if (hasPermission) View.GONE else View.VISIBLE
        // Scanning resumes whether or not the permission was granted.
        resumeScanning()
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        mViewModel.inviteCodeResult.observe(lifecycleOwner) {
            // The page closes first, and the dialog is posted 500 ms later. Null data shows no
            // dialog.
            finish()
            // 延迟500ms
            TaskManager.instance.runDelayed(500) {
                it?.let { data -> InviteCodeResultManager.showAssistResultDialog(data, mViewModel.getRouteIntent()?.scene) }
            }
        }
        mViewModel.failureFlag.observe(lifecycleOwner){
            // Restarts the scan paused in processValidQRCode so the user can try another code.
            resumeScanning()
        }
        mViewModel.finishFlag.observe(lifecycleOwner) {
            // Skips finish() when the page is already finishing or destroyed, for example after an
            // invite result has closed it.
            if (it == true && !isFinishing && !isDestroyed) {
                finish()
            }
        }
    }

    companion object {
        /**
         * Tag for every log line from this page.
         */
        const val TAG = "ScanQrcode"
    }


}
