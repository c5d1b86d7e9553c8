package app.error;

import android.os.Build;

import hg.a0_2;
import hg.b0_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import lf.h_2;

/**
 * Passes exceptions on to the thread's uncaught-exception pre-handler on API 26 and 27.
 */
public final class ThreadPreHandlerExceptionHandler
        extends lf.a_2 implements b0_2 {

    // Holds this until the lookup has run, then the found Method or null.
    private volatile Object _preHandler = this;

    public ThreadPreHandlerExceptionHandler() {
        super(a0_2.a);
    }

    @Override
    public final void handleException(h_2 context, Throwable exception)
            throws IllegalAccessException, InvocationTargetException {
        int sdk = Build.VERSION.SDK_INT;
        // Does nothing outside SDK 26 and 27.
        if (!(26 <= sdk && sdk < 28)) return;

        Method m;
        Object cached = _preHandler;
        // The field holds this as an "unset" marker, because null already means "looked up and not
        // found".
        if (cached != this) {
            m = (Method) cached;
        } else {
            // Looked up once; the result is cached in _preHandler.
            try {
                m = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // Only a public static method can be invoked with a null receiver below.
                if (!(Modifier.isPublic(m.getModifiers())
                        && Modifier.isStatic(m.getModifiers()))) {
                    m = null;
                }
            } catch (Throwable th) {
                m = null;
            }
            _preHandler = m;
        }
        // The result is checked with instanceof, so a null or unexpected value is simply ignored.
        Object result = m != null ? m.invoke(null) : null;
        Thread.UncaughtExceptionHandler preHandler =
                result instanceof Thread.UncaughtExceptionHandler
                        ? (Thread.UncaughtExceptionHandler) result : null;
        if (preHandler != null) preHandler.uncaughtException(Thread.currentThread(), exception);
    }
}
