package a;

import android.content.Context;

import androidx.annotation.Keep;

import com.therouter.flow.c;
import com.therouter.flow.f;
import com.therouter.inject.b;

@Keep
public class ServiceProvider__TheRouter__1967219066 implements b {
    public static final String TAG = "Created by jsmith, and APT Version is 1.1.4.";
    public static final String FLOW_TASK_JSON ="{\"initDetail\":\"onAgreeProtocol\"}";
    public static final String THEROUTER_APT_VERSION = "1.1.4";
    /**
     * Adds initDetail with the dependency onAgreeProtocol, the same pair FLOW_TASK_JSON records.
     * The two strings must be edited together and spelled alike.
     */
    public static void addFlowTask(Context context, com.therouter.flow.a_2 taskList){
        taskList.b(new f(true, "initDetail","onAgreeProtocol", new c() {
            @Override
            public void run() {
                com.dz.business.detail.DetailInitKt.initDetail(context);
            }
            @Override
            public String log() {
                return "com.dz.business.detail.DetailInitKt.initDetail(context);";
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
