/*
 * Contributes one startup task to TheRouter's flow-task graph. addFlowTask registers
 * "initNotification", which calls the notification module's initNotification with the Context
 * passed in. FLOW_TASK_JSON maps each task name to the task it depends on; here the empty value
 * matches the empty dependsOn argument, so the task waits on no other task. interception always
 * returns null, so this provider supplies no service objects.
 */
package a;

import android.content.Context;

import androidx.annotation.Keep;

import com.therouter.flow.FlowTaskRunnable;
import com.therouter.flow.Task;
import com.therouter.inject.Interceptor;

@Keep
public class ServiceProvider__TheRouter__1737436896 implements Interceptor {
    public static final String TAG = "Created by jsmith, and APT Version is 1.1.4.";
    public static final String FLOW_TASK_JSON ="{\"initNotification\":\"\"}";
    public static final String THEROUTER_APT_VERSION = "1.1.4";
    public static void addFlowTask(Context context, com.therouter.flow.Digraph taskList){
        // The first Task argument is TheRouter's async flag, true here. log() gives a text label
        // for the task rather than running anything.
        taskList.addTask(new Task(true, "initNotification","", new FlowTaskRunnable() {
            @Override
            public void run() {
                com.dz.business.notification.NotificationInitKt.initNotification(context);
            }
            @Override
            public String log() {
                return "com.dz.business.notification.NotificationInitKt.initNotification(context);";
            }
        }));
    }
    @Override
    public <T> T interception(Class<T> clazz, Object... parameter) {
        return null;
    }
}
