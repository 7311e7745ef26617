/*
 * Chooses, once at class initialisation, the Delay used by default. The main dispatcher is
 * considered only when the kotlinx.coroutines.main.delay system property is true, and is used only
 * if it implements Delay; otherwise kotlinx.coroutines.c_2.F is kept.
 */
package app.coroutines;

import coroutineinternals.MainDispatcherLoader;
import sysprops.SystemProps;

public final class DefaultDelayHolder {
    /**
     * Holds the property value read at initialisation, so later changes to the property have no
     * effect.
     */
    public static final boolean useMainDelay;
    public static final Delay delay;

    static {
        Delay defaultDelay;
        boolean booleanProperty = SystemProps.getBooleanProperty("kotlinx.coroutines.main.delay", false);
        useMainDelay = booleanProperty;
        if (!booleanProperty) {
            defaultDelay = kotlinx.coroutines.c_2.F;
        } else {
            kotlinx.coroutines.a_2 defaultDispatcher = Dispatchers.defaultDispatcher;
            MainDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
            mainDispatcher.isMissing();
            defaultDelay = !(mainDispatcher instanceof Delay) ? kotlinx.coroutines.c_2.F : (Delay) mainDispatcher;
        }
        delay = defaultDelay;
    }
}
