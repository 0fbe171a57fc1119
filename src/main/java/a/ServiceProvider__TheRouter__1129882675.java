package a;

import android.content.Context;

import androidx.annotation.Keep;

import com.therouter.inject.Interceptor;

/**
 * The provider of a module that declares no flow task and no TheRouter service.
 */
@Keep
public class ServiceProvider__TheRouter__1129882675 implements Interceptor {
    public static final String TAG = "Created by jsmith, and APT Version is 1.1.4.";
    public static final String FLOW_TASK_JSON ="{}";
    public static final String THEROUTER_APT_VERSION = "1.1.4";
    public static void addFlowTask(Context context, com.therouter.flow.Digraph taskList){
        return;
    }
    @Override
    public <T> T interception(Class<T> clazz, Object... parameter) {
        return null;
    }
}
