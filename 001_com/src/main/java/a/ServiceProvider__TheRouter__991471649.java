package a;

import android.content.Context;

import androidx.annotation.Keep;

import com.therouter.flow.c;
import com.therouter.flow.f;
import com.therouter.inject.b;

@Keep
public class ServiceProvider__TheRouter__991471649 implements b {
    public static final String TAG = "Created by jsmith, and APT Version is 1.1.4.";
    public static final String FLOW_TASK_JSON ="{\"initX5\":\"x5Prepared\"}";
    public static final String THEROUTER_APT_VERSION = "1.1.4";
    public static void addFlowTask(Context context, com.therouter.flow.a_2 taskList){
        // This is the only task here that depends on x5Prepared. The name and dependency match
        // FLOW_TASK_JSON, so edit both together.
        taskList.b(new f(true, "initX5","x5Prepared", new c() {
            @Override
            public void run() {
                com.dz.business.web.WebInitKt.initX5Core(context);
            }
            @Override
            public String log() {
                return "com.dz.business.web.WebInitKt.initX5(context);";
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
