/*
 * A Runnable that loads every stored tracking event from the local database and hands each one to
 * the tracking thread pool as a separate TrackEventTask, so the upload itself happens off this
 * thread. The instrumentation pre and post hooks bracket run. The post hook is called on each exit
 * path, including the early return when nothing is stored.
 */
package com.oblatix.ads.helper;

import com.oblatix.ads.core.db.impl.DataHelperFactory;
import com.oblatix.ads.core.db.impl.EventModel;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.core.util.SAExecutorUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.List;

@NBSInstrumented
public class EventUploadTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public EventUploadTask() {
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            List<EventModel> eventModels = DataHelperFactory.getInstance().selectAllEvent();
            if (eventModels.isEmpty()) {
                // 没有可上报的埋点
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            for (EventModel eventModel : eventModels) {
                // execute only queues the task, so an exception thrown inside a TrackEventTask
                // surfaces on the pool thread, not in this catch.
                SAExecutorUtils.getInstance().getTrackPool().execute(new TrackingUtils.TrackEventTask(eventModel.getD(), eventModel.getE(), eventModel.getU(), eventModel.getKid(),
                        eventModel.getS(), eventModel.getSid()));
            }

        } catch (Exception e) {
            Timber.e(e);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
