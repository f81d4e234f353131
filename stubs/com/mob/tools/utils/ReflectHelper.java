/*
 * Stand-in for MobTech's (com.mob) tools, which no registry serves: calls methods by name through
 * Java reflection. A method is found by name and by the given parameter types, or else by the
 * arguments it accepts; a method not found or failing throws to the caller.
 */
package com.mob.tools.utils;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public class ReflectHelper {

    public static Class<?> importClass(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    @SuppressWarnings("unchecked")
    public static <T> T invokeStaticMethod(Class<?> cls, String name, Object... args) throws Throwable {
        return (T) invoke(cls, null, name, args, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T invokeInstanceMethod(Object receiver, String name, Object... args) throws Throwable {
        return (T) invoke(receiver.getClass(), receiver, name, args, null);
    }

    @SuppressWarnings("unchecked")
    public static <T> T invokeInstanceMethod(Object receiver, String name, Object[] args, Class<?>[] types) throws Throwable {
        return (T) invoke(receiver.getClass(), receiver, name, args, types);
    }

    private static Object invoke(Class<?> cls, Object receiver, String name, Object[] args, Class<?>[] types) throws Throwable {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && fits(m.getParameterTypes(), args, types)) {
                    if (!Modifier.isPublic(m.getModifiers()) || !Modifier.isPublic(c.getModifiers())) {
                        m.setAccessible(true);
                    }
                    try {
                        return m.invoke(receiver, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    private static boolean fits(Class<?>[] params, Object[] args, Class<?>[] types) {
        if (types != null) {
            return Arrays.equals(params, types);
        }
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            if (args[i] != null && !MethodType.methodType(params[i]).wrap().returnType().isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
