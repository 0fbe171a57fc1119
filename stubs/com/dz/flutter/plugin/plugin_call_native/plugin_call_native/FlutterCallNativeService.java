// Stand-in for the native interface of the app's Flutter plugin "plugin_call_native" (its Dart
// side and Android glue are not in the tree and no registry serves them): a method call that a
// Flutter page makes to the app, answered through the result.
package com.dz.flutter.plugin.plugin_call_native.plugin_call_native;

import java.util.Map;

import io.flutter.plugin.common.MethodChannel;

public interface FlutterCallNativeService {
    void onMethodCall(String method, Map<String, Object> params, MethodChannel.Result result);
}
