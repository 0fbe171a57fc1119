package a;

import android.content.Context;

import androidx.annotation.Keep;

import com.therouter.flow.c;
import com.therouter.flow.f;
import com.therouter.inject.b;

@Keep
public class ServiceProvider__TheRouter__1801146752 implements b {
    public static final String TAG = "Created by jsmith, and APT Version is 1.1.4.";
    public static final String FLOW_TASK_JSON ="{\"initChannel\":\"TheRouter_Before_Initialization\",\"initDebugMode\":\"\",\"initUI\":\"initDebugMode\"}";
    public static final String THEROUTER_APT_VERSION = "1.1.4";
    /**
     * Adds three tasks. Each name and dependency matches a key and value in FLOW_TASK_JSON, so
     * edit both together. initUI depends on initDebugMode, which is added in this same method.
     */
    public static void addFlowTask(Context context, com.therouter.flow.a_2 taskList){
        // Unlike the other two tasks, this one passes false as the first argument and depends on
        // TheRouter_Before_Initialization.
        taskList.b(new f(false, "initChannel","TheRouter_Before_Initialization", new c() {
            @Override
            public void run() {
                com.dz.business.base.AppStartup.initBase(context);
            }
            @Override
            public String log() {
                return "com.dz.business.base.BBaseInitKt.initChannel(context);";
            }
        }));

        taskList.b(new f(true, "initDebugMode","", new c() {
            @Override
            public void run() {
                com.dz.business.base.AppStartup.initData(context);
            }
            @Override
            public String log() {
                return "com.dz.business.base.BBaseInitKt.initDebugMode(context);";
            }
        }));

        taskList.b(new f(true, "initUI","initDebugMode", new c() {
            @Override
            public void run() {
                com.dz.business.base.AppStartup.initUI(context);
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
