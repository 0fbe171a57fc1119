/*
 * Registers "initTrack", a synchronous startup task that calls TrackInitKt.initTrack with the
 * given Context. It depends on TheRouter_Before_Initialization, the same stage used by initChannel
 * and initHttpInterceptor. FLOW_TASK_JSON records the same name-to-dependency pair. interception
 * supplies no services and always returns null.
 */
package a;

import android.content.Context;

import androidx.annotation.Keep;

import com.therouter.flow.FlowTaskRunnable;
import com.therouter.flow.Task;
import com.therouter.inject.Interceptor;

@Keep
public class ServiceProvider__TheRouter__2015651688 implements Interceptor {
    public static final String TAG = "Created by jsmith, and APT Version is 1.1.4.";
    public static final String FLOW_TASK_JSON ="{\"initTrack\":\"TheRouter_Before_Initialization\"}";
    public static final String THEROUTER_APT_VERSION = "1.1.4";
    public static void addFlowTask(Context context, com.therouter.flow.Digraph taskList){
        // The async flag is false, as it is for the other two tasks on
        // TheRouter_Before_Initialization. None of the three depends on another, so this code sets
        // no order among them.
        taskList.addTask(new Task(false, "initTrack","TheRouter_Before_Initialization", new FlowTaskRunnable() {
            @Override
            public void run() {
                com.dz.business.track.TrackInitKt.initTrack(context);
            }
            @Override
            public String log() {
                return "com.dz.business.track.TrackInitKt.initTrack(context);";
            }
        }));
    }
    @Override
    public <T> T interception(Class<T> clazz, Object... parameter) {
        return null;
    }
}
