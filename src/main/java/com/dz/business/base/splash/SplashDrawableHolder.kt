package com.dz.business.base.splash

import android.graphics.drawable.Drawable

/**
 * 开屏广告 Drawable 与状态管理类。
 */
class SplashDrawableHolder {

    /**
     * All state lives in the companion object, so it is process-wide. Instances of the class hold
     * nothing of their own.
     */
    companion object {

        /**
         * 开屏广告图片。
         */
        private var splashDrawable: Drawable? = null

        /**
         * 广告是否正在展示。
         */
        private var adShowing = false

        /**
         * 是否是冷启动。
         */
        private var coldStart = false

        /**
         * 获取开屏广告图片 Drawable。
         */
        fun getSplashDrawable(): Drawable? = splashDrawable

        /**
         * 判断广告是否正在展示。
         */
        fun isAdShowing(): Boolean = adShowing

        /**
         * 获取是否是冷启动。
         */
        fun isColdStart(): Boolean = coldStart

        /**
         * 更新保存开屏广告图片 Drawable。
         *
         * @param splashDrawable 广告图片
         */
        fun setSplashDrawable(splashDrawable: Drawable?) {
            // The drawable stays referenced here until it is replaced; passing null releases it.
            this.splashDrawable = splashDrawable
        }

        /**
         * 更新 [adShowing] 变量
         * @param adShowing 是否展示广告
         */
        fun setAdShowing(adShowing: Boolean) {
            this.adShowing = adShowing
        }

        /**
         * 设置是否是冷启动
         * @param coldStart true：冷启动，false，热启动
         */
        fun setColdStart(coldStart: Boolean) {
            this.coldStart = coldStart
        }
    }
}
