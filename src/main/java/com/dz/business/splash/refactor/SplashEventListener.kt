package com.dz.business.splash.refactor

import com.dz.business.splash.refactor.component.privacyAgreement.PrivacyAgreementListener

/**
 * 启动页对外接口
 *
 */
interface SplashEventListener {

    /**
     * 隐私协议回调
     */
    fun registerPrivacyListener(privacyListener: PrivacyAgreementListener);
    /**
     * 开屏页关闭
     */
    fun onSplashClose();
}
