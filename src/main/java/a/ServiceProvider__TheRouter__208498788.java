/*
 * Adds four splash-module startup tasks to TheRouter's flow graph, and each task's run() makes one
 * call into SplashInitKt with the Context given to addFlowTask. All four are async and all depend
 * on "onAgreeProtocol", so this code does not order them against each other. FLOW_TASK_JSON lists
 * the same four name-to-dependency pairs. Task names and method names differ in two places, and
 * other tasks must depend on the task names, not the method names.
 */
package a;

import android.content.Context;

import androidx.annotation.Keep;

import com.therouter.flow.FlowTaskRunnable;
import com.therouter.flow.Task;
import com.therouter.inject.Interceptor;

@Keep
public class ServiceProvider__TheRouter__208498788 implements Interceptor {
    public static final String TAG = "Created by jsmith, and APT Version is 1.1.4.";
    public static final String FLOW_TASK_JSON ="{\"checkDebugLaunch\":\"onAgreeProtocol\",\"initBugly\":\"onAgreeProtocol\",\"initSmSDK\":\"onAgreeProtocol\",\"prehotNetwork\":\"onAgreeProtocol\"}";
    public static final String THEROUTER_APT_VERSION = "1.1.4";
    public static void addFlowTask(Context context, com.therouter.flow.Digraph taskList){
        // The task is named "checkDebugLaunch" but runs initDebugMode. The initUI task depends on
        // the task named "initDebugMode", which is the AppStartup one, not this task.
        taskList.addTask(new Task(true, "checkDebugLaunch","onAgreeProtocol", new FlowTaskRunnable() {
            @Override
            public void run() {
                com.dz.business.splash.SplashInitKt.initDebugMode(context);
            }
            @Override
            public String log() {
                return "com.dz.business.splash.SplashInitKt.checkDebugLaunch(context);";
            }
        }));

        // Task name and method name match here and in the next task, so dependencies on them can
        // use either spelling.
        taskList.addTask(new Task(true, "initBugly","onAgreeProtocol", new FlowTaskRunnable() {
            @Override
            public void run() {
                com.dz.business.splash.SplashInitKt.initBugly(context);
            }
            @Override
            public String log() {
                return "com.dz.business.splash.SplashInitKt.initBugly(context);";
            }
        }));

        taskList.addTask(new Task(true, "initSmSDK","onAgreeProtocol", new FlowTaskRunnable() {
            @Override
            public void run() {
                com.dz.business.splash.SplashInitKt.initSmSDK(context);
            }
            @Override
            public String log() {
                return "com.dz.business.splash.SplashInitKt.initSmSDK(context);";
            }
        }));

        // The task is named "prehotNetwork" while the method it runs is preheatNetwork, so a
        // dependsOn must use the "prehotNetwork" spelling.
        taskList.addTask(new Task(true, "prehotNetwork","onAgreeProtocol", new FlowTaskRunnable() {
            @Override
            public void run() {
                com.dz.business.splash.SplashInitKt.preheatNetwork(context);
            }
            @Override
            public String log() {
                return "com.dz.business.splash.SplashInitKt.prehotNetwork(context);";
            }
        }));
    }
    /**
     * Returns null for every class, so this provider supplies no service objects.
     */
    @Override
    public <T> T interception(Class<T> clazz, Object... parameter) {
        return null;
    }
}
