// Stand-in for the Android side of the app's Flutter plugin "plugin_call_native" (not in the tree,
// not served by any registry): the page side's method call, handed to the FlutterCallNativeService
// that TheRouter provides (the app's generated service provider).
package com.dz.flutter.plugin.plugin_call_native.plugin_call_native;

import com.therouter.TheRouter;

import java.util.Map;

import io.flutter.plugin.common.MethodChannel;

public class PluginCallNativePlugin {
    /** Calls method on the app; an app without the service answers with an error. */
    public static void callNative(String method, Map<String, Object> params, MethodChannel.Result result) {
        FlutterCallNativeService service = TheRouter.get(FlutterCallNativeService.class);
        if (service == null) {
            result.error("NO_SERVICE", "FlutterCallNativeService is not provided", null);
            return;
        }
        service.onMethodCall(method, params, result);
    }
}
