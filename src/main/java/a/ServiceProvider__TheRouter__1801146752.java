/*
 * Adds three base startup tasks to TheRouter's flow-task graph, and each one calls a method on
 * AppStartup.INSTANCE with the Context given to addFlowTask. FLOW_TASK_JSON records the same
 * name-to-dependency pairs as the dependsOn arguments below: initChannel depends on
 * TheRouter_Before_Initialization, initDebugMode on nothing, and initUI on initDebugMode. That
 * last edge fixes an order inside this file: initUI runs only after the initDebugMode task, which
 * calls initData, has completed.
 */
package a;

import android.content.Context;

import androidx.annotation.Keep;

import com.therouter.flow.FlowTaskRunnable;
import com.therouter.flow.Task;
import com.therouter.inject.Interceptor;

@Keep
public class ServiceProvider__TheRouter__1801146752 implements Interceptor {
    public static final String TAG = "Created by jsmith, and APT Version is 1.1.4.";
    public static final String FLOW_TASK_JSON ="{\"initChannel\":\"TheRouter_Before_Initialization\",\"initDebugMode\":\"\",\"initUI\":\"initDebugMode\"}";
    public static final String THEROUTER_APT_VERSION = "1.1.4";
    public static void addFlowTask(Context context, com.therouter.flow.Digraph taskList){
        // The false async flag makes this the only synchronous task of the three. It hangs off
        // TheRouter's TheRouter_Before_Initialization stage, as initTrack and initHttpInterceptor
        // in other providers also do.
        taskList.addTask(new Task(false, "initChannel","TheRouter_Before_Initialization", new FlowTaskRunnable() {
            @Override
            public void run() {
                com.dz.business.base.AppStartup.INSTANCE.initBase(context);
            }
            @Override
            public String log() {
                return "com.dz.business.base.BBaseInitKt.initChannel(context);";
            }
        }));

        // Empty dependsOn means this task has no predecessor; initUI below names it as its own
        // predecessor.
        taskList.addTask(new Task(true, "initDebugMode","", new FlowTaskRunnable() {
            @Override
            public void run() {
                com.dz.business.base.AppStartup.INSTANCE.initData(context);
            }
            @Override
            public String log() {
                return "com.dz.business.base.BBaseInitKt.initDebugMode(context);";
            }
        }));

        // Depends on the task name "initDebugMode", not on the method that task runs. If the task
        // above is renamed, this string and the matching FLOW_TASK_JSON value must change with it.
        taskList.addTask(new Task(true, "initUI","initDebugMode", new FlowTaskRunnable() {
            @Override
            public void run() {
                com.dz.business.base.AppStartup.INSTANCE.initUI(context);
            }
            @Override
            public String log() {
                return "com.dz.business.base.BBaseInitKt.initUI(context);";
            }
        }));
    }
    @Override
    public <T> T interception(Class<T> clazz, Object... parameter) {
        return null;
    }
}
