package com.dz.platform.common.base.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the binding class that a page or component names as its first type argument.
 */
public final class BindingInflater {
    private BindingInflater() {
    }

    /** The class argument at index of the nearest generic superclass of type, or null. */
    public static Class<?> typeArgument(Class<?> type, int index) {
        Class<?> c = type;
        while (c != null) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                if (index < args.length && args[index] instanceof Class) {
                    return (Class<?>) args[index];
                }
            }
            c = c.getSuperclass();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <VB extends ViewDataBinding> VB inflate(Object owner, LayoutInflater inflater,
                                                           ViewGroup parent, boolean attach) {
        Class<?> bindingClass = typeArgument(owner.getClass(), 0);
        if (bindingClass == null || !ViewDataBinding.class.isAssignableFrom(bindingClass)) {
            return null;
        }
        try {
            return (VB) bindingClass
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, attach);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
    }
}
