/*
 * Runnable that loads a fullscreen ad. It walks the "fullscreen" levels of AdSourceConfig upward
 * from a LoadState, submits each level's sources to the shared executor and saves returned
 * candidates in the loader's cache. The LoadState is built from Integer.MAX_VALUE and 0 when the
 * cache has no current candidate, and otherwise from that candidate's level and priority. The walk
 * ends after a level yields a result, when no level at or above nextLevel is left, or once
 * nextLevel passes maxLevel. LoadFinishCallback.onFinish then runs.
 */
package com.norvabex.sspsdk.internal;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

@NBSInstrumented
public final class FullscreenLoadTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public final LoadListener listener;

    public final FullscreenLoader loader;

    public FullscreenLoadTask(FullscreenLoader fullscreenLoader, LoadListener loadListener) {
        this.loader = fullscreenLoader;
        this.listener = loadListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        AdCandidate current = this.loader.cache.getCurrent();
        LoadState state;
        if (current == null) {
            state = new LoadState(Integer.MAX_VALUE, 0);
        } else {
            state = new LoadState(current.level, (int) current.priority);
        }
        LoadFinishCallback callback = new LoadFinishCallback(this);
        ExecutorCompletionService service = new ExecutorCompletionService<>(ExecutorHolder.instance.executor);
        boolean found = false;
        // Walk the configured levels upward until an ad source of a level returns a result.
        while (state.nextLevel <= state.maxLevel && !found) {
            AdSourceConfig config = AdSourceConfig.getInstance();
            int level = state.nextLevel;
            AdLevel adLevel = null;
            // The config is locked only while the level list is read; the first entry in list
            // order whose level is at least nextLevel is chosen.
            synchronized (config) {
                HashMap levelMap = config.levelMap;
                if (levelMap != null) {
                    List list = (List) levelMap.get("fullscreen");
                    if (list != null && !list.isEmpty()) {
                        for (AdLevel item : (List<AdLevel>) list) {
                            if (item.level < level) {
                                continue;
                            }
                            adLevel = item;
                            break;
                        }
                    }
                }
            }
            if (adLevel == null) {
                break;
            }
            // Moving nextLevel past the chosen level makes the next pass pick a later one.
            state.nextLevel = adLevel.level + 1;
            int submitted = 0;
            for (AdSource source : (List<AdSource>) adLevel.sources) {
                // On the level equal to maxLevel, sources are submitted only until one has
                // priority at most maxPriority; that source and all later ones are skipped. With
                // maxPriority 5 and priorities 9, 7, 5, 8, only 9 and 7 are submitted.
                if (adLevel.level == state.maxLevel && source.priority <= state.maxPriority) {
                    break;
                }
                submitted++;
                service.submit(new AdSourceLoadTask(state, source));
            }
            // Waits for as many completions as were submitted, up to 5 s each to poll and 1 s to
            // get. A timeout, a null result or an exception counts as no result, and every
            // non-null result of the level is passed to cache.save.
            for (int i = 0; i < submitted; i++) {
                try {
                    TimeUnit unit = TimeUnit.SECONDS;
                    Future future = service.poll(5L, unit);
                    if (future != null && future.get(1L, unit) != null) {
                        AdCandidate ad = (AdCandidate) future.get();
                        callback.task.loader.cache.save("fullscreen", ad);
                        found = true;
                    }
                } catch (Exception e) {
                }
            }
        }
        // Runs whether or not an ad was found.
        callback.onFinish();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
