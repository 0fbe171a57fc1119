/*
 * Hands out proxies for event interfaces whose every method call returns a channel looked up by
 * interface and method name, and creates it on the first call. The proxy itself holds no state:
 * all channels live in the static registry, so every proxy of one interface reaches the same
 * channels. The two remove methods sweep that registry and drop channels no one observes and no
 * one retains. Lookup and the sweeps share the class lock.
 */
package com.dz.foundation.event;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EventLiveDataManager {

    /**
     * Keyed by event interface, then by method name. Each method has one channel, which the proxy
     * creates on first call. Entries are removed again when a channel has no observers and is not
     * retained. Channels are asked for on any thread: the maps are only touched under this class's lock.
     */
    public static HashMap<Class<? extends EventBase>, HashMap<String, EventLiveData>> registry = new HashMap<>();

    /**
     * Returns the live registry itself, untyped; invoke casts the inner map back to its real type.
     */
    public static HashMap getRegistry() {
        return registry;
    }

    /**
     * Each call builds a new proxy. Because the channels sit in the registry, proxies from
     * separate calls still return the same channel for the same method.
     */
    public static <T extends EventBase> T createProxy(Class<T> registryClass) {
        EventProxyHandler h = new EventProxyHandler(registryClass);
        return (T) Proxy.newProxyInstance(EventLiveDataManager.class.getClassLoader(), new Class[]{registryClass}, h);
    }

    /** The same proxy, as the events interfaces ask for it. */
    public static <T extends EventBase> T of(Class<T> registryClass) {
        return createProxy(registryClass);
    }


    public static class EventProxyHandler implements InvocationHandler {

        public Class<? extends EventBase> interfaceClass;

        public EventProxyHandler(Class<? extends EventBase> interfaceClass) {
            this.interfaceClass = interfaceClass;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The channel is keyed by method name alone and the arguments are ignored, so
            // overloads with one name share a channel.
            String methodName = method.getName();
            // Lookup, creation and insertion run under one class lock, which is the lock the
            // static synchronized remove methods also hold. Two threads making a first call at
            // once therefore can't create two channels for one method.
            synchronized (EventLiveDataManager.class) {
                HashMap<String, EventLiveData> methodMap = (HashMap<String, EventLiveData>) getRegistry().get(interfaceClass);
                if (methodMap == null) {
                    methodMap = new HashMap<String, EventLiveData>();
                    getRegistry().put(interfaceClass, methodMap);
                }
                EventLiveData eventLiveData = methodMap.get(methodName);
                // The method's declared return type must accept the channel built here, or the
                // proxy's cast of the returned object throws ClassCastException at the call site.
                // A return type of QueuedLiveData or any subtype selects the queued channel.
                if (eventLiveData == null) {

                    // 获取返回类型
                    Class returnType = method.getReturnType();

                    // 判断 returnType 是否继承自 QueuedLiveData
                    if (QueuedLiveData.class.isAssignableFrom(returnType)) {
                        eventLiveData = new QueuedEventLiveData();
                    } else {
                        eventLiveData = new EventLiveData();
                    }

                    methodMap.put(methodName, eventLiveData);
                }

                return eventLiveData;
            }
        }
    }

    /**
     * Removes owner's observers from every channel, drops each channel left with no observers that
     * is not retained, and drops an interface map once its last channel goes. Interface maps that
     * are already empty are skipped and stay. An exception ends the sweep where it is and is only
     * printed.
     */
    public static synchronized void removeObservers(@NonNull LifecycleOwner owner) {
        try {
            if (registry == null || registry.size() == 0) return;
            Iterator<Map.Entry<Class<? extends EventBase>, HashMap<String, EventLiveData>>> iterator = registry
                    .entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Class<? extends EventBase>, HashMap<String, EventLiveData>> next = iterator.next();
                HashMap<String, EventLiveData> eventLivaDataMap = next.getValue();
                if (eventLivaDataMap == null || eventLivaDataMap.size() == 0) continue;
                Iterator<Map.Entry<String, EventLiveData>> liveDataIterator = eventLivaDataMap.entrySet().iterator();
                while (liveDataIterator.hasNext()) {
                    Map.Entry<String, EventLiveData> liveDataEntry = liveDataIterator.next();
                    EventLiveData eventLiveData = liveDataEntry.getValue();
                    eventLiveData.removeObservers(owner);
                    if (!eventLiveData.hasObservers() && !eventLiveData.isRetained()) {
                        liveDataIterator.remove();
                        // The inner iterator has nothing left at this point, so removing the outer
                        // entry here does not disturb the inner loop.
                        if (eventLivaDataMap.size() == 0)
                            iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs the same sweep as removeObservers, but matches observers by key instead of owner. A
     * null or empty key returns before the registry is touched.
     */
    public static synchronized void removeObserversByKey(@NonNull String key) {
        try {
            if (TextUtils.isEmpty(key)) return;
            if (registry == null || registry.size() == 0) return;
            Iterator<Map.Entry<Class<? extends EventBase>, HashMap<String, EventLiveData>>> iterator = registry
                    .entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Class<? extends EventBase>, HashMap<String, EventLiveData>> next = iterator.next();
                HashMap<String, EventLiveData> eventLivaDataMap = next.getValue();
                if (eventLivaDataMap == null || eventLivaDataMap.size() == 0) continue;
                Iterator<Map.Entry<String, EventLiveData>> liveDataIterator = eventLivaDataMap.entrySet().iterator();
                while (liveDataIterator.hasNext()) {
                    Map.Entry<String, EventLiveData> liveDataEntry = liveDataIterator.next();
                    EventLiveData eventLiveData = liveDataEntry.getValue();
                    eventLiveData.removeObserversByKey(key);
                    if (!eventLiveData.hasObservers() && !eventLiveData.isRetained()) {
                        liveDataIterator.remove();
                        if (eventLivaDataMap.size() == 0)
                            iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
