/*
 * Declares no members of its own, only joining the shared ad and media listener contracts.
 */
package com.oblatix.adsdk.biz.screenvideo

import androidx.annotation.Keep

import com.oblatix.adsdk.biz.OblatixAdListener
import com.oblatix.adsdk.biz.OblatixAdMediaListener

@Keep
interface OblatixScreenVideoAdListener : OblatixAdListener, OblatixAdMediaListener
