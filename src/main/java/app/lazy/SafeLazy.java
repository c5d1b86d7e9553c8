/*
 * Runs initializer on the first getValue call and caches its result in b, where
 * Uninitialized.INSTANCE means no value yet. Threads that race past the first check may each run
 * the initializer, but the compare-and-set through valueUpdater lets only one result be stored,
 * and every caller returns that stored value.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeLazy<T> implements LazyValue<T>, Serializable {

    public volatile Function0<? extends T> initializer;
    // Accessed by name through valueUpdater.
    public volatile Object b = Uninitialized.INSTANCE;

    @Override
    public T getValue() {
        Object obj = this.b;
        if (obj != Uninitialized.INSTANCE) {
            return (T) obj;
        }
        Function0<? extends T> function0 = this.initializer;
        if (function0 != null) {
            T t = (T) function0.invoke();
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = valueUpdater;
            while (true) {
                if (atomicReferenceFieldUpdater.compareAndSet(this, Uninitialized.INSTANCE, t)) {
                    // Dropping the initializer after the store releases it; later callers find b
                    // set and return at the first check.
                    this.initializer = null;
                    return t;
                }
                Object obj2 = this.b;
                if (obj2 != Uninitialized.INSTANCE) {
                    return (T) obj2;
                }
            }
        } else {
            return (T) this.b;
        }
    }

    @Override
    public boolean isInitialized() {
        return this.b != Uninitialized.INSTANCE;
    }

    @Override
    public String toString() {
        // Checks isInitialized first, so printing never runs the initializer.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "b");
}
