/*
 * Creates threads named "WorkerThread-1", "WorkerThread-2" and so on; the atomic counter keeps the
 * numbers unique across concurrent callers.
 */
package com.oblatix;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        StringBuilder nameBuilder = StringBuilderFactory.newStringBuilder("WorkerThread-");
        nameBuilder.append(threadCounter.getAndIncrement());
        return new Thread(runnable, nameBuilder.toString());
    }
}
