/*
 * Callback contract that receives an ad click with the clicked view and a source code.
 */
package com.oblatix.ads.click;

import android.view.View;

/**
 * 广告点击回调，from 为触发点击的来源
 */
public interface AdClickListener {

    void onAdClick(View view,int from);
}
