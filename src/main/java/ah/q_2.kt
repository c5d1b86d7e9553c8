/*
 * Wraps another c_2 and presents it as a variant: a() and toString() add a trailing '?', c() is
 * always true, and d, e, f and g forward to the wrapped value. Equality and hash depend only on
 * the wrapped value.
 */
package ah

import a.a_2
import yg.c_2

class q_2(original: c_2) : c_2, b_2 {
    @JvmField
    val a: c_2 = original

    @JvmField
    val b: String = original.a() + '?'

    @JvmField
    val c: Set<String> = l_2.a(original)

    override fun a(): String {
        return b
    }

    override fun b(): Set<String> {
        return c
    }

    override fun c(): Boolean {
        return true
    }

    override fun d(): a_2 {
        return a.d()
    }

    override fun e(): Int {
        return a.e()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return (other is q_2)
                && a == other.a
    }

    override fun f(i: Int): String {
        return a.f(i)
    }

    override fun g(i: Int): c_2 {
        return a.g(i)
    }

    override fun hashCode(): Int {
        return a.hashCode() * 31
    }

    override fun toString(): String {
        return "$a?"
    }
}
