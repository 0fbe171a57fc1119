package com.dz.foundation.base.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Service lookup: a module binds a service interface to its implementation class (or to an
 * instance); get() returns one shared instance, made on first use with the no-argument
 * constructor, or the INSTANCE of a Kotlin object. An unbound service gives null.
 */
public final class ServiceRegistry {

    private static final Map<Class<?>, Class<?>> BINDINGS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    /** The same registry for callers that go through an instance. */
    public static final Registry instance = new Registry();

    private ServiceRegistry() {
    }

    public static <T> void register(Class<T> service, Class<? extends T> implementation) {
        INSTANCES.remove(service);
        BINDINGS.put(service, implementation);
    }

    public static <T> void registerInstance(Class<T> service, T implementation) {
        INSTANCES.put(service, implementation);
    }

    public static <T> void registerService(Class<T> service, Class<? extends T> implementation) {
        register(service, implementation);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> service) {
        Object found = INSTANCES.get(service);
        if (found != null) {
            return (T) found;
        }
        Class<?> implementation = BINDINGS.get(service);
        if (implementation == null) {
            return null;
        }
        synchronized (INSTANCES) {
            found = INSTANCES.get(service);
            if (found == null) {
                found = create(implementation);
                INSTANCES.put(service, found);
            }
        }
        return (T) found;
    }

    public static <T> T getService(Class<T> service) {
        return get(service);
    }

    public static <T> T obtainPlatformService(Class<T> service) {
        return get(service);
    }

    private static Object create(Class<?> implementation) {
        try {
            try {
                return implementation.getField("INSTANCE").get(null);
            } catch (NoSuchFieldException notAnObject) {
                java.lang.reflect.Constructor<?> constructor = implementation.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create service " + implementation.getName(), e);
        }
    }

    public static final class Registry {
        private Registry() {
        }

        public <T> void register(Class<T> service, Class<? extends T> implementation) {
            ServiceRegistry.register(service, implementation);
        }

        public <T> void bind(Class<T> service, Class<? extends T> implementation) {
            ServiceRegistry.register(service, implementation);
        }

        public <T> T get(Class<T> service) {
            return ServiceRegistry.get(service);
        }
    }
}
