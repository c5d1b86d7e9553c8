/*
 * Looks up Throwable's suppressed-exception methods once by reflection; each field is null when
 * that method is absent.
 */
package app.reflect

import java.lang.reflect.Method

object ThrowableReflection {
    val addSuppressed: Method? = Throwable::class.java.methods.firstOrNull { method ->
        method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
    }

    val getSuppressed: Method? = Throwable::class.java.methods.firstOrNull { method ->
        method.name == "getSuppressed"
    }
}
