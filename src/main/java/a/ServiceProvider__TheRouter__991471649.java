/*
 * Registers one async startup task, "initX5", which calls WebInitKt.initX5Core with the given
 * Context. It depends on "x5Prepared" rather than onAgreeProtocol, so it waits for a different
 * flow node than the other module tasks. FLOW_TASK_JSON records the same pair. interception
 * supplies no services and always returns null.
 */
package a;

import android.content.Context;

import androidx.annotation.Keep;

import com.therouter.flow.FlowTaskRunnable;
import com.therouter.flow.Task;
import com.therouter.inject.Interceptor;

@Keep
public class ServiceProvider__TheRouter__991471649 implements Interceptor {
    public static final String TAG = "Created by jsmith, and APT Version is 1.1.4.";
    public static final String FLOW_TASK_JSON ="{\"initX5\":\"x5Prepared\"}";
    public static final String THEROUTER_APT_VERSION = "1.1.4";
    public static void addFlowTask(Context context, com.therouter.flow.Digraph taskList){
        // The task name "initX5" and the method initX5Core differ, so any task that depends on
        // this one must name "initX5".
        taskList.addTask(new Task(true, "initX5","x5Prepared", new FlowTaskRunnable() {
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
    @Override
    public <T> T interception(Class<T> clazz, Object... parameter) {
        return null;
    }
}
