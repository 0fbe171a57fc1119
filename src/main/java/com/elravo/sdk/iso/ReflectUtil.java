package com.elravo.sdk.iso;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Calls a method named by its class, name and JVM descriptor, e.g. "(Landroid/app/Activity;)V".
 * A class or method that is missing, or a call that throws, gives null.
 */
public class ReflectUtil {

    public static Object invokeStatic(Object[] args, String className, String methodName, String descriptor) {
        return invoke(null, args, className, methodName, descriptor);
    }

    public static Object invoke(Object target, Object[] args, String className, String methodName, String descriptor) {
        try {
            Class<?> owner = Class.forName(className);
            Method method = owner.getDeclaredMethod(methodName, parameterTypes(descriptor, owner.getClassLoader()));
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (Throwable e) {
            return null;
        }
    }

    public static void invokeVoid(Object target, Object[] args, String className, String methodName, String descriptor) {
        invoke(target, args, className, methodName, descriptor);
    }

    static Class<?>[] parameterTypes(String descriptor, ClassLoader loader) throws ClassNotFoundException {
        List<Class<?>> types = new ArrayList<>();
        int i = 1;
        while (descriptor.charAt(i) != ')') {
            int start = i;
            while (descriptor.charAt(i) == '[') i++;
            if (descriptor.charAt(i) == 'L') i = descriptor.indexOf(';', i);
            String name = descriptor.substring(start, i + 1);
            types.add(type(name, loader));
            i++;
        }
        return types.toArray(new Class<?>[0]);
    }

    private static Class<?> type(String name, ClassLoader loader) throws ClassNotFoundException {
        switch (name) {
            case "Z": return boolean.class;
            case "B": return byte.class;
            case "C": return char.class;
            case "S": return short.class;
            case "I": return int.class;
            case "J": return long.class;
            case "F": return float.class;
            case "D": return double.class;
            default:
                String binary = name.startsWith("[") ? name.replace('/', '.') : name.substring(1, name.length() - 1).replace('/', '.');
                return Class.forName(binary, false, loader);
        }
    }
}
