/*
 * Holds stateless static helpers: a check around a FIPS build via Conscrypt, a guard on level
 * values, a resource string formatter, and several string concatenation routines. They share
 * nothing and may be called in any order.
 */
package app.coroutines2

import android.content.Context

object AppUtils {

    /**
     * The Int parameter is ignored; the result is just the negation of yb.a_2.a().
     */
    @JvmStatic
    fun isNotFipsMode(value: Int): Boolean {
        return !yb.a_2.a()
    }

    /**
     * When yb.a_2.a() is false, this returns true without touching Conscrypt. Otherwise it reaches
     * Conscrypt through reflection, so the code still runs where that class is absent.
     */
    @JvmStatic
    fun isBoringSslFipsBuild(value: Int): Boolean {
        if (yb.a_2.a()) {
            try {
                val clazz = Class.forName("org.conscrypt.Conscrypt")
                val method = clazz.getMethod("isBoringSslFIPSBuild")
                val isBoringSslFIPSBuild = method.invoke(null) as Boolean

                return isBoringSslFIPSBuild == true
            } catch (exception : Exception) {
                // Any failure here is logged and treated as not a FIPS build, whether the class or
                // method is missing or the invoked method throws.
                yb.a_2.a.info("Conscrypt is not available or does not support checking for FIPS build.")
                return false
            }
        }
        return true
    }

    /**
     * Values 1 through 4 are returned unchanged; anything else, such as 0 or 5, throws
     * NullPointerException.
     */
    @JvmStatic
    fun normalizeLevel(value: Int): Int {
        return when (value) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun getFormattedString(context: Context?, resId: Int, format: String?, arg: String?): String {
        // A null context throws NullPointerException here. The looked-up resource string and arg
        // are then handed to yi.c_2.l.
        val formatString = context!!.getString(resId)
        return yi.c_2.l(arg, formatString)
    }

    @JvmStatic
    fun concat2(a: String?, b: String?): String {
        // Calling toString() on a nullable String yields "null" for null, so concat2(null, "x")
        // returns "nullx".
        val left: String = a.toString()
        val right: String = b.toString()
        return left + right
    }

    @JvmStatic
    fun concat3(a: String?, b: String?, c: String?): String {
        // plus on a nullable String also renders null as "null", so concat3("a", null, "c") gives
        // "anullc".
        return a.plus(b)
            .plus(c)
    }

    @JvmStatic
    fun concat4(sep: String?, a: String?, b: String?, c: String?): String {
        // sep is only the starting text of the builder and is not placed between the values:
        // concat4("-", "a", "b", "c") gives "-abc".
        val sb = StringBuilder(sep)
        sb.append(a)
        sb.append(b)
        sb.append(c)
        return sb.toString()
    }

    @JvmStatic
    fun concatWithBuilder(prefix: String, suffix: StringBuilder?): String {
        val sb = StringBuilder(prefix)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun bindPair(a: Int, b: f1.q_2, c: u2.e_2, d: f1.q_2, e: u2.d_2) {
        f1.s_2.w(b, a, c)
        f1.s_2.C(d, e)
    }

    @JvmStatic
    fun appendLong(value: Long, text: String?, sb: StringBuilder) {
        sb.append(b2.t_2.i(value))
        sb.append(text)
    }

    @JvmStatic
    fun resetWithLong(obj: c8.m_2, newVal: Long) {
        obj.q().r()
        obj.L(newVal)
    }

    @JvmStatic
    fun appendAll(
        sb: StringBuilder,
        first: String?,
        second: String?,
        third: String?,
        fourth: String?
    ) {
        sb.append(first)
        sb.append(second)
        sb.append(third)
        sb.append(fourth)
    }

    @JvmStatic
    fun concatViaBuilder(prefix: String, P1: String?, suffix: String?): String {
        val sb = StringBuilder(prefix)
        sb.append(P1)
        sb.append(suffix)
        return sb.toString()
    }
}
