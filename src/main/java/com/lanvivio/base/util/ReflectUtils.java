package com.lanvivio.base.util;

import java.lang.reflect.Field;

/**
 * 反射读取对象的字段（含父类中的私有字段），可按字段名一路向下读。
 */
public class ReflectUtils {
    private final Object object;

    private ReflectUtils(Object object) {
        this.object = object;
    }

    public static ReflectUtils reflect(Object object) {
        return new ReflectUtils(object);
    }

    /** 读取名为 name 的字段，找不到或为 null 对象时抛 IllegalStateException */
    public ReflectUtils fieldOn(String name) {
        if (object == null) throw new IllegalStateException("field " + name + " on null");
        Class<?> type = object.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return new ReflectUtils(field.get(object));
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("no field " + name + " on " + object.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }
}
