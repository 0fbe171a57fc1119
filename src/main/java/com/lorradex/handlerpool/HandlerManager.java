/*
 * Hands out LooperHandler instances, each bound to its own HandlerThread looper, reusing idle ones
 * from a pool capped at two before starting a new thread. obtainHandler polls the pool, rebinds
 * the listener and renames the reused thread by posting a task onto it. recycleHandler resets a
 * handler and returns it to the pool, quitting its looper when the pool is full or gone. destroy
 * quits the pooled loopers and drops the pool, so later recycled handlers are quit rather than
 * kept.
 */
package com.lorradex.handlerpool;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.lorradex.annotation.ApiLevels;
import com.lorradex.message.MessageDispatcher;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@ApiLevels(levels={0,1,1674,24})
public final class HandlerManager {
    public volatile ObjectPool<LooperHandler> pool=ObjectPool.create(2);



    private LooperHandler createHandlerThread(MessageDispatcher.MessageCallback listener, String name){
        HandlerThread ht = new HandlerThread(name);
        // The thread must be started before getLooper, which blocks until the new thread has
        // prepared its looper.
        ht.start();
        return new LooperHandler(ht.getLooper(),listener);
    }

    // 优先复用池中的 Handler 并重命名其线程，否则新建 HandlerThread
    public LooperHandler obtainHandler(final MessageDispatcher.MessageCallback listener,final String name){
        LooperHandler remove=null;
        if(pool!=null)
            remove=pool.obtain();
        if(remove!=null){
            remove.setListener(listener);
            // The rename is posted so that it runs on the handler's own thread, because setName on
            // currentThread only affects the thread that executes it.
            remove.post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    Thread.currentThread().setName(name);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }else{
           remove=createHandlerThread(listener, name);
        }
        return remove;
    }


    public Handler getHandler(String id){
        // A null or empty id falls back to a fixed thread name. No listener is attached, so
        // handleMessage drops any message sent to this handler.
        return obtainHandler(null, TextUtils.isEmpty(id)?"csj-handler":id);
    }


    public boolean recycleHandler(Handler handler){
        if(pool==null){
            if(handler!=null){ handler.getLooper().quit(); }
            return false;
        }
        if( handler instanceof LooperHandler) {
            LooperHandler lh=(LooperHandler)handler;
            // recycle returns false once the pool already holds maxSize items, so the surplus
            // thread is stopped instead of being left running.
            if(!pool.recycle(lh))
                lh.quit();
            return true;
        }
        return false;
    }


    public void destroy(){
        trimPool(0);
        pool=null;
    }

    // trim pool members number to be at most <count>
    private void trimPool(int count){
        while(pool.size()>count){
            LooperHandler remove = pool.obtain();
            // Breaking on null keeps the loop from spinning if the queue empties while size still
            // reported more.
            if(remove==null) break;
            remove.quit();
        }
    }
}
