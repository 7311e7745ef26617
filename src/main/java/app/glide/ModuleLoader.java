/*
 * Turns a class name into a GlideModule. The class is looked up with Class.forName, built through
 * its no-argument constructor, and checked to be a GlideModule before the cast. A missing class
 * raises IllegalArgumentException, while every reflective construction failure and a wrong type
 * raise RuntimeException.
 */
package app.glide;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class ModuleLoader {
    public static GlideModule parseModule(String className) {
        Class<?> clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        Object module;
        try {
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            throwInstantiationError(clazz, e);
            // Never reached, since throwInstantiationError always throws. Java still needs this
            // return because the void call leaves module unassigned on this path.
            return null;
        } catch (IllegalAccessException e) {
            throwInstantiationError(clazz, e);
            return null;
        } catch (NoSuchMethodException e) {
            throwInstantiationError(clazz, e);
            return null;
        } catch (InvocationTargetException e) {
            throwInstantiationError(clazz, e);
            return null;
        }

        if (!(module instanceof GlideModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }
        return (GlideModule) module;
    }

    public static void throwInstantiationError(Class<?> parsedClazz, Exception e) {
        throw new RuntimeException(androidx.activity.result.b_2.a("Unable to instantiate GlideModule implementation for ",
            parsedClazz), e);
    }
}
