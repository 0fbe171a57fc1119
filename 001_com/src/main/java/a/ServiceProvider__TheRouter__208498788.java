package a;

import android.content.Context;

import androidx.annotation.Keep;

import com.therouter.flow.c;
import com.therouter.flow.f;
import com.therouter.inject.b;

@Keep
public class ServiceProvider__TheRouter__208498788 implements b {
    public static final String TAG = "Created by jsmith, and APT Version is 1.1.4.";
    /**
     * Maps each of the four task names added below to its dependency. Every key and value must
     * stay equal to the second and third constructor arguments.
     */
    public static final String FLOW_TASK_JSON ="{\"checkDebugLaunch\":\"onAgreeProtocol\",\"initBugly\":\"onAgreeProtocol\",\"initSmSDK\":\"onAgreeProtocol\",\"prehotNetwork\":\"onAgreeProtocol\"}";
    public static final String THEROUTER_APT_VERSION = "1.1.4";
    /**
     * Four tasks, each passing true and each depending on onAgreeProtocol. None of them names
     * another task in this method as its dependency. The anonymous classes capture context, so
     * every run() receives the same Context object.
     */
    public static void addFlowTask(Context context, com.therouter.flow.a_2 taskList){
        taskList.b(new f(true, "checkDebugLaunch","onAgreeProtocol", new c() {
            @Override
            public void run() {
                com.dz.business.splash.SplashInitKt.initDebugMode(context);
            }
            @Override
            public String log() {
                return "com.dz.business.splash.SplashInitKt.checkDebugLaunch(context);";
            }
        }));

        taskList.b(new f(true, "initBugly","onAgreeProtocol", new c() {
            @Override
            public void run() {
                com.dz.business.splash.SplashInitKt.initBugly(context);
            }
            @Override
            public String log() {
                return "com.dz.business.splash.SplashInitKt.initBugly(context);";
            }
        }));

        taskList.b(new f(true, "initSmSDK","onAgreeProtocol", new c() {
            @Override
            public void run() {
                com.dz.business.splash.SplashInitKt.initSmSdk(context);
            }
            @Override
            public String log() {
                return "com.dz.business.splash.SplashInitKt.initSmSDK(context);";
            }
        }));

        taskList.b(new f(true, "prehotNetwork","onAgreeProtocol", new c() {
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
     * This provider supplies no services and always returns null.
     */
    @Override
    public <T> T interception(Class<T> clazz, Object... parameter) {
        return null;
    }
}
