/*
 * Supplies the FlutterCallNativeService implementation through TheRouter's Interceptor hook. It
 * adds no startup tasks, as the empty FLOW_TASK_JSON and the bare return in addFlowTask show.
 */
package a;

import android.content.Context;

import androidx.annotation.Keep;

import com.dz.business.flutter.FlutterCallNativeServiceImpl;
import com.therouter.inject.Interceptor;

@Keep
public class ServiceProvider__TheRouter__1867832599 implements Interceptor {
    public static final String TAG = "Created by jsmith, and APT Version is 1.1.4.";
    public static final String FLOW_TASK_JSON ="{}";
    public static final String THEROUTER_APT_VERSION = "1.1.4";
    public static void addFlowTask(Context context, com.therouter.flow.Digraph taskList){
        return;
    }
    @Override
    @SuppressWarnings("unchecked")
    public <T> T interception(Class<T> clazz, Object... parameter) {
        // Matches only that exact interface class called with no arguments. For example,
        // interception(FlutterCallNativeService.class) yields a new FlutterCallNativeServiceImpl
        // on every call, while any argument or any other class falls through to null.
        if (com.dz.flutter.plugin.plugin_call_native.plugin_call_native.FlutterCallNativeService.class.equals(clazz) && parameter.length == 0) {
            return (T) new FlutterCallNativeServiceImpl();
        }
        return null;
    }
}
