/*
 * Registers one async startup task, "initWidget", in TheRouter's flow graph, and it calls the
 * widget module's initWidget with the given Context. FLOW_TASK_JSON pairs the task with
 * "onAgreeProtocol", the same dependsOn string passed to Task, so the task runs only after a flow
 * node of that name completes. interception adds no services and always returns null.
 */
package a;

import android.content.Context;

import androidx.annotation.Keep;

import com.therouter.flow.FlowTaskRunnable;
import com.therouter.flow.Task;
import com.therouter.inject.Interceptor;

@Keep
public class ServiceProvider__TheRouter__1912370169 implements Interceptor {
    public static final String TAG = "Created by jsmith, and APT Version is 1.1.4.";
    public static final String FLOW_TASK_JSON ="{\"initWidget\":\"onAgreeProtocol\"}";
    public static final String THEROUTER_APT_VERSION = "1.1.4";
    public static void addFlowTask(Context context, com.therouter.flow.Digraph taskList){
        // The onAgreeProtocol dependency is shared with initDetail and the four splash tasks, so
        // all of them become ready to run at the same point. None of them is ordered against the
        // others.
        taskList.addTask(new Task(true, "initWidget","onAgreeProtocol", new FlowTaskRunnable() {
            @Override
            public void run() {
                com.dz.business.widget.WidgetInitKt.initWidget(context);
            }
            @Override
            public String log() {
                return "com.dz.business.widget.WidgetInitKt.initWidget(context);";
            }
        }));
    }
    @Override
    public <T> T interception(Class<T> clazz, Object... parameter) {
        return null;
    }
}
