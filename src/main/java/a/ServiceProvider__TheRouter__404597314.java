/*
 * Registers "initHttpInterceptor", a synchronous startup task that calls
 * AppInitializer.initHttpInterceptor with the given Context. It depends on
 * TheRouter_Before_Initialization, matching its entry in FLOW_TASK_JSON, and so shares that stage
 * with initChannel and initTrack. interception returns null for every class, so no services come
 * from here.
 */
package a;

import android.content.Context;

import androidx.annotation.Keep;

import com.therouter.flow.FlowTaskRunnable;
import com.therouter.flow.Task;
import com.therouter.inject.Interceptor;

@Keep
public class ServiceProvider__TheRouter__404597314 implements Interceptor {
    public static final String TAG = "Created by jsmith, and APT Version is 1.1.4.";
    public static final String FLOW_TASK_JSON ="{\"initHttpInterceptor\":\"TheRouter_Before_Initialization\"}";
    public static final String THEROUTER_APT_VERSION = "1.1.4";
    public static void addFlowTask(Context context, com.therouter.flow.Digraph taskList){
        // The false async flag, like the other TheRouter_Before_Initialization tasks; the
        // dependsOn string must match FLOW_TASK_JSON exactly.
        taskList.addTask(new Task(false, "initHttpInterceptor","TheRouter_Before_Initialization", new FlowTaskRunnable() {
            @Override
            public void run() {
                com.dz.business.AppInitializer.initHttpInterceptor(context);
            }
            @Override
            public String log() {
                return "com.dz.business.BridgeInitKt.initHttpInterceptor(context);";
            }
        }));
    }
    @Override
    public <T> T interception(Class<T> clazz, Object... parameter) {
        return null;
    }
}
