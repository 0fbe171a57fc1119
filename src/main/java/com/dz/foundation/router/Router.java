/*
 * Routes action strings to registered targets. Module router interfaces are proxied so that each
 * method returns a fresh RouteIntent whose action comes from a route annotation or the method
 * name. route passes that intent through the interceptors in priority order and then dispatches
 * it. Dispatch prefers the entry's callback, then the routeHandler, and otherwise starts the
 * target Activity. The intent travels through RouteIntentCache under an id extra, which
 * extractRouteIntent reads back in the opened Activity.
 */
package com.dz.foundation.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.dz.foundation.base.module.AppModule;
import com.dz.foundation.base.utils.LocalActivityMgr;
import com.dz.foundation.base.utils.LogUtil;
import com.dz.foundation.router.annotation.Route;
import com.dz.foundation.router.annotation.RouteAnnotation;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class Router {

    /**
     * Holds one entry per action; registering an action again replaces its entry.
     */
    public HashMap<String, RouteEntry> routes = new HashMap<>();

    /**
     * Kept sorted by descending priority, because addInterceptor re-sorts after each add.
     */
    public List<RouteInterceptor> interceptors = new ArrayList<>();

    public static final Router instance = new Router();

    public static class RouterHolder {
        public static final Router instance = Router.instance;

        public static Router getInstance() {
            return instance;
        }
    }

    /**
     * When set, replaces the default Activity start for entries that have a target class; an
     * entry's callback still takes precedence.
     */
    public RouteHandler routeHandler;

    public static RouteAnnotation getRouteAnnotation(Method method) {
        return findRouteAnnotation(method);
    }

    public static RouteAnnotation findRouteAnnotation(Method method) {
        RouteAnnotation routeAnnotation;
        try {
            routeAnnotation =
                    method.getAnnotation(RouteAnnotation.class);
        } catch (Exception e) {
            e.printStackTrace();
            routeAnnotation = null;
        }
        return routeAnnotation;
    }

    public Router() {
    }

    public void addInterceptor(RouteInterceptor interceptor) {
        interceptors.add(interceptor);
        // Example: priorities 1, 5, 3 added in that order run as 5, 3, 1. Equal priorities keep
        // their insertion order, since Collections.sort is stable.
        Collections.sort(interceptors, new Comparator<RouteInterceptor>() {
            @Override
            public int compare(RouteInterceptor o1, RouteInterceptor o2) {
                return o2.getPriority() - o1.getPriority();
            }
        });
    }

    public static Router getInstance() {
        return RouterHolder.getInstance();
    }

    public RouteIntent newIntent(String action) {
        return RouteIntent.newIntent(action);
    }

    /**
     * Runs the next interceptor, or dispatches once none are left. An interceptor continues the
     * chain only by calling proceed on the callback. If it never does, or calls onFailure, the
     * intent is not dispatched.
     */
    public final void proceedChain(Iterator<RouteInterceptor> iterator, RouteIntent intent,
                              RouteInterceptor.InterceptorCallback interceptroCallback) {
        if (iterator.hasNext()) {
            applyInterceptor(iterator.next(), intent, interceptroCallback);
        } else {
            dispatch(intent);
        }
    }

    public final void applyInterceptor(RouteInterceptor interceptor, RouteIntent intent,
                                  RouteInterceptor.InterceptorCallback interceptroCallback) {
        // A null entry in the list stops the chain through onFailure.
        if (interceptor != null) {
            interceptor.intercept(intent, interceptroCallback);
        } else {
            interceptroCallback.onFailure(new Exception("interceptor 为空"));
        }
    }

    public final void runInterceptors(RouteIntent intent) {
        // Iterates a copy, so interceptors added while a chain runs do not affect it. Every
        // proceed of this chain shares the one iterator, so each interceptor runs once per route
        // call.
        final Iterator<RouteInterceptor> iterator = new ArrayList<>(interceptors).iterator();
        proceedChain(iterator, intent, new RouteInterceptor.InterceptorCallback() {
            @Override
            public void onFailure(Exception exception) {
                exception.printStackTrace();
            }

            @Override
            public void proceed(RouteIntent intent) {
                // The intent passed to proceed, which may differ from the original, is what later
                // interceptors and dispatch see.
                proceedChain(iterator, intent, this);
            }
        });
    }

    /**
     * Tries, in order, the entry callback, then routeHandler with the target class, then the
     * default Activity start. Without a handler, a target that is not an Activity is dropped
     * without a log.
     */
    public final void dispatch(RouteIntent intent) {
        RouteEntry entry = findRoute(intent.getAction());
        if (entry == null) {
            LogUtil.d("DzRouter", intent.getAction() + " " + "未在路由表中注册");
            return;
        }

        //路由回调实现
        RouteCallback routeCallback = entry.callback;

        if (routeCallback != null) {
            routeCallback.onRoute(intent);
            return;
        }


        //目标处理实现
        Class<Object> targetClass = entry.targetClass;

        if (targetClass == null) {
            LogUtil.d("DzRouter", intent.getAction() + " 路由目标未设置");
            return;
        }

        if (routeHandler != null) {
            routeHandler.handleRoute(targetClass, intent);
        } else {
            if (Activity.class.isAssignableFrom(targetClass)) {
                // 默认行为：打开目标 Activity
                startTargetActivity(intent, entry);
            }
        }
    }

    public RouteEntry findRoute(String action) {
        return routes.get(action);
    }


    /**
     * Reads the cache id that startTargetActivity stored under the same key. The cast to RI is
     * unchecked, so a wrong type fails where the caller assigns the result.
     */
    public <RI extends RouteIntent> RI extractRouteIntent(Intent intent) {
        if (intent != null) {
            String key = "com.dz.foundation.router.RouteIntent.id";
            String id = intent.getStringExtra(key);
            return (RI) RouteIntentCache.getInstance().get(id);
        }
        return null;
    }

    /**
     * 获取路由目标类，未注册时返回 null
     *
     * @param routeIntent
     */
    @Nullable
    public Class<Object> getTargetClass(RouteIntent routeIntent) {
        // Returns null without logging for a null intent or action, and with a log for an
        // unregistered action.
        if (routeIntent == null || routeIntent.getAction() == null) return null;

        RouteEntry entry = findRoute(routeIntent.getAction());
        if (entry == null) {
            LogUtil.d("DzRouter", routeIntent.getAction() + " " + "未在路由表中注册");
            return null;
        }

        return entry.targetClass;
    }


    public final void startTargetActivity(RouteIntent intent, RouteEntry entry) {
        // Prefers the top Activity; a request code and a transition animation apply only when the
        // context is an Activity.
        Context targetContext = LocalActivityMgr.INSTANCE.getTopActivity();
        if (targetContext == null) {
            targetContext = AppModule.INSTANCE.getApplication();
        }

        Intent targetActivityIntent = new Intent();
        targetActivityIntent.setClass(targetContext, entry.targetClass);


        if (targetContext instanceof Application) {
            targetActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //application要想调用startActivity必须加flag：FLAG_ACTIVITY_NEW_TASK
        }

        String key = "com.dz.foundation.router.RouteIntent.id";
        // Only the intent's cache id goes into the extras, and extractRouteIntent resolves it back
        // to the intent.
        String id = RouteIntentCache.getInstance().put(intent);
        targetActivityIntent.putExtra(key, id);

        if (intent.getRequestCode() != null && targetContext instanceof Activity) {
            ((Activity) targetContext).startActivityForResult(targetActivityIntent,
                    intent.getRequestCode());
        } else {
            targetContext.startActivity(targetActivityIntent);
        }
        if (targetContext instanceof Activity && intent.getEnterAnim() != null) {
            ((Activity) targetContext).overridePendingTransition(intent.getEnterAnim(),
                    intent.getExitAnim());
        }
    }


    /**
     * create, of and createModuleRouter behave the same; each call builds a new proxy.
     */
    public <T extends IModuleRouter> T create(Class<T> interfaceClass) {
        return createModuleRouter(interfaceClass);
    }

    public <T extends IModuleRouter> T of(Class<T> interfaceClass) {
        return createModuleRouter(interfaceClass);
    }

    public <T extends IModuleRouter> T createModuleRouter(Class<T> interfaceClass) {
        RouteProxyHandler h = new RouteProxyHandler(interfaceClass);
        return (T) Proxy.newProxyInstance(IModuleRouter.class.getClassLoader(),
                new Class[]{interfaceClass}, h);
    }

    public class RouteProxyHandler implements InvocationHandler {

        public Class<? extends IModuleRouter> moduleInterface;

        public RouteProxyHandler(Class<? extends IModuleRouter> interfaceClass) {
            this.moduleInterface = interfaceClass;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Action priority: the @RouteAnnotation value, then the @Route value, then the method
            // name. Call arguments are ignored.
            String methodName = method.getName();

            RouteAnnotation routeAnnotation = Router.getRouteAnnotation(method);
            if (routeAnnotation != null) {
                methodName = routeAnnotation.value();
            } else if (method.getAnnotation(Route.class) != null) {
                methodName = method.getAnnotation(Route.class).value();
            }

            RouteIntent routeIntent;

            // The return type is instantiated on every call, so it must be a RouteIntent subclass
            // with an accessible no-arg constructor. Otherwise newInstance or the cast throws out
            // of the proxy call.
            Class returnType = method.getReturnType();
            if (returnType != null) {
                routeIntent =
                        (RouteIntent) returnType.newInstance();
            } else {
                routeIntent = null;
            }

            if (routeIntent == null) {
                routeIntent = new RouteIntent();
            }
            routeIntent.setAction(methodName);
            return routeIntent;
        }
    }

    /**
     * 注册路由
     * @param action 路由action
     * @param intentClass 路由意图class
     * @param activityClass 路由目标class
     *
     */
    public void register(String action, Class<? extends RouteIntent> intentClass, Class<Object> activityClass) {
        routes.put(action, RouteEntry.create(activityClass, intentClass));
    }

    /**
     * Registers the page a module router's intent opens, under that intent's action.
     */
    @SuppressWarnings("unchecked")
    public static void register(RouteIntent intent, Class<?> targetClass) {
        // Stores the intent's runtime class as the entry's intent class; a second registration of
        // the same action replaces the first.
        getInstance().register(intent.getAction(), intent.getClass(), (Class<Object>) targetClass);
    }

    /**
     * 设置路由处理器
     * @param routeHandler
     * 设置后，已注册且设置了目标类的路由交由routeHandler的handleRoute方法处理，不再默认打开目标Activity
     */
    public void setRouteHandler(RouteHandler routeHandler) {
        this.routeHandler = routeHandler;
    }


    /**
     * With no interceptors the intent goes straight to dispatch.
     */
    public void route(RouteIntent intent) {
        if (interceptors != null && interceptors.size() > 0) {
            runInterceptors(intent);
        } else {
            dispatch(intent);
        }
    }



}
