package com.velmera.core.loader.processor;

/**
 * One network's start-up task and, once it finished, its result.
 */
public class LaunchCounterStore {
    private final String name;
    private volatile Object result;

    public LaunchCounterStore(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
