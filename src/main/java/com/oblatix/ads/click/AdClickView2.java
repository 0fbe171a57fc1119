/*
 * A clickable view that, when constructed, checks whether three classes declare exactly 4, 2 and 1
 * methods, and turns the first match into a source code from 1 to 3 through getFrom. Its own click
 * handler passes the click to adListener only when that code is 1. TouchAdView reuses the same
 * code and reports on touch instead when it is 2.
 */
package com.oblatix.ads.click;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.open.widget.test.OnTouchEventView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Method;

@NBSInstrumented
public class AdClickView2 extends View implements View.OnClickListener {

    public AdClickListener adListener;    //监听点击事件

    /**
     * Indexes 0, 1 and 2 hold the method-count checks for AdClickView2, TouchAdView and
     * OnTouchEventView. They are filled once in the constructor, so the counts are not read again
     * later.
     */
    public boolean[] classFlags;

    public AdClickView2(Context context) {
        this(context,null);
    }

    public AdClickView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AdClickView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 以各类声明的方法数判断点击来源
        classFlags = new boolean[3];
        classFlags[0] = countDeclaredMethods(AdClickView2.class) == 4;
        classFlags[1] = countDeclaredMethods(TouchAdView.class) == 2;
        classFlags[2] = countDeclaredMethods(OnTouchEventView.class) == 1;
        // The view registers itself as its own click listener; a later setOnClickListener call
        // from outside would replace onClick and the dispatch below.
        setOnClickListener(this);
    }

    /**
     * Returns the length of getDeclaredMethods, which counts only the methods declared on clz
     * itself and not inherited ones, and logs the count. A null array leaves the count at 0.
     */
    public int countDeclaredMethods(Class clz){
        Method[] methods = clz.getDeclaredMethods();
        int is = 0;
        if(methods != null){
            is = methods.length;
        }
        Timber.hiddenInPrint().i(clz.getSimpleName() + " ---- :" + is);

        return is;
    }

    /**
     * Earlier flags win, so flags {false, true, true} give 2. All false falls back to 1, the same
     * result as flag 0.
     */
    public int getFrom(){
        if(classFlags[0]) return 1;
        if(classFlags[1]) return 2;
        if(classFlags[2]) return 3;

        return 1;//默认
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Only source 1 reports from this method; for source 2 the touch listener in TouchAdView
        // reports instead.
        if(getFrom() == 1){ //4个方法
            if(adListener != null){
                adListener.onAdClick(v,1);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 设置广告点击监听
     *
     * @param adListener
     */
    public void setAdsOnClickListener(AdClickListener adListener) {
        // May be null; both onClick and TouchAdView.handleTouch check for null before calling it.
        this.adListener = adListener;
    }
}
