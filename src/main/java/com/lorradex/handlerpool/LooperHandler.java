/*
 * Handler on a given looper that forwards each message to a weakly held callback, so the handler
 * does not keep its listener reachable. As a Poolable, reset drops queued work and the listener
 * before pooling, and setListener rebinds it on reuse. quit stops the looper once and clears the
 * field, so repeated calls do nothing.
 */
package com.lorradex.handlerpool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorradex.annotation.ApiLevels;
import com.lorradex.message.MessageDispatcher;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;

@ApiLevels(levels = {0,1,1674,3})
@NBSInstrumented
public class LooperHandler extends Handler implements Poolable {

    public WeakReference<MessageDispatcher.MessageCallback> listenerRef;
    public Looper looper;

    public LooperHandler(Looper looper, MessageDispatcher.MessageCallback listener){
        super(looper);
        this.looper=looper;
        if (listener!=null)
            listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // No listener was set, or reset cleared it, so the message is discarded while the closing
        // hook still runs.
        if(listenerRef==null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return ;
        }
        MessageDispatcher.MessageCallback callback=listenerRef.get();
        // The callback may already have been garbage-collected, in which case the message is
        // skipped.
        if (callback!=null&&msg!=null)
            callback.handleMsg(msg);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }




    public void quit(){
        if(looper!=null){
            looper.quit();
            looper=null;
        }
    }


    @Override
    public void reset() {
        // A null token removes every pending callback and message, so no work from the previous
        // user runs after reuse.
        removeCallbacksAndMessages(null);
        if(listenerRef!=null){
            listenerRef.clear();
            listenerRef=null;
        }
    }




    public void setListener(MessageDispatcher.MessageCallback listener){
        listenerRef=new WeakReference<>(listener);
    }

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
}
