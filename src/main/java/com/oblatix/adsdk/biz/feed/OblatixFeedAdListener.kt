package com.oblatix.adsdk.biz.feed

import androidx.annotation.Keep
import com.oblatix.adsdk.biz.OblatixAdListener

/**
 * Adds no members. It gives feed ads their own listener type over OblatixAdListener.
 */
@Keep
interface OblatixFeedAdListener : OblatixAdListener
