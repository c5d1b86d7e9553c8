/*
 * Adapts a function into a LiveData Observer whose equality and hash follow the wrapped function,
 * so an observer built around the same callback matches one already registered.
 */
package billing

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] that forwards every value to [callback].
 */
class ObserverAdapter(val kind: Int, val callback: Function1<Any?, Any?>) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = callback
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
    override fun hashCode(): Int = callback.hashCode()
}
