package a;

import android.content.Context;

import androidx.annotation.Keep;

import com.therouter.flow.c;
import com.therouter.flow.f;
import com.therouter.inject.b;

@Keep
public class ServiceProvider__TheRouter__404597314 implements b {
    public static final String TAG = "Created by jsmith, and APT Version is 1.1.4.";
    public static final String FLOW_TASK_JSON ="{\"initHttpInterceptor\":\"TheRouter_Before_Initialization\"}";
    public static final String THEROUTER_APT_VERSION = "1.1.4";
    public static void addFlowTask(Context context, com.therouter.flow.a_2 taskList){
        // Passes false and depends on TheRouter_Before_Initialization, the same pattern as
        // initTrack and initChannel. FLOW_TASK_JSON records this name and dependency and must
        // change with it.
        taskList.b(new f(false, "initHttpInterceptor","TheRouter_Before_Initialization", new c() {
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
    /**
     * This provider supplies no services and always returns null.
     */
    @Override
    public <T> T interception(Class<T> clazz, Object... parameter) {
        return null;
    }
}
