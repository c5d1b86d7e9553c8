/*
 * An abstract base whose single backing field holds a different object depending on the
 * constructor, with each method casting backing to the type it needs. A method that does not match
 * the constructor used therefore fails with ClassCastException. The list made for type 3 collects
 * SourceEntry records through containsSourceMatch, addOrDropWhen and addEntry. The r.v_2 object
 * from the default int branch stores measured items for getOrCreateItems, the l1_2 owner serves
 * the field getters, and subclasses supply the protobuf-typed abstract members.
 */
package app.store

import android.content.Context
import com.google.android.gms.common.internal.i0_2
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import da.i1_2
import da.l1_2
import da.n0_2
import da.o4_2
import da.w1_2
import da.x0
import entries.SourceEntry
import f1.l0_2
import g0.c0_2
import java.security.GeneralSecurityException
import java.util.Collections
import nodes.NodeAccessor
import s2.m0_2

abstract class BaseStore : w1_2 {

    /**
     * Assigned once by each constructor: the l1_2 owner, an ArrayList for 3, the result of
     * f1.s_2.z(false) for 4, an r.v_2 for other ints, or a Class.
     */
    val backing: Any

    constructor(owner: l1_2) {
        i0_2.h(owner)
        backing = owner
    }

    constructor(type: Int) {
        when (type) {
            3 -> backing = ArrayList<Any?>()
            4 -> backing = f1.s_2.z(false)
            else -> {
                r.l_2.a
                backing = r.v_2<Any?>()
            }
        }
    }

    constructor(type: Class<*>) {
        backing = type
    }

    /**
     * Depth-first search of source.a. A source with no children counts as a match whatever the
     * target. For root, then child c1, then the target, c1 records an entry first and then root,
     * one entry per level with group 0.
     */
    open fun containsSourceMatch(group: Int, source: l0_2, target: Any?): Boolean {
        val children = source.a
        if (children == null) {
            addEntry(group, source, null)
            return true
        }
        val size = children.size
        for (index in 0 until size) {
            val child = children[index]
            if (child is f1.a_2) {
                if (child == target) {
                    addEntry(0, source, child)
                    return true
                }
            } else {
                if (child !is l0_2) {
                    // Children may only be f1.a_2 values or nested l0_2 sources; anything else
                    // throws.
                    throw IllegalStateException("Unexpected child source info $child")
                }
                if (containsSourceMatch(group, child, target)) {
                    addEntry(0, source, child)
                    return true
                }
            }
        }
        return false
    }

    /**
     * The base version keeps only the group and ignores source and value. It requires the
     * ArrayList backing.
     */
    @Suppress("UNCHECKED_CAST")
    open fun addEntry(group: Int, source: l0_2, value: Any?) {
        (backing as ArrayList<Any?>).add(SourceEntry(group, null, null))
    }

    // Measures the items at an index once and caches the results by index.
    @Suppress("UNCHECKED_CAST")
    open fun getOrCreateItems(scope: c0_2, index: Int, constraints: Long): List<*> {
        val cache = backing as r.v_2<Any?>
        // The list is read back with b and stored with h, so each index is measured once.
        val cached = cache.b(index) as List<*>?
        if (cached != null) {
            return cached
        }
        val itemProvider = scope.c
        val measurablesCache = scope.d
        // Measurables are also kept per index in scope.d, so they are built only once even when
        // the measured list is missing.
        var measurables = measurablesCache.b(index) as List<*>?
        if (measurables == null) {
            val key = itemProvider.b(index)
            val contentType = itemProvider.c(index)
            val content = scope.a.a(index, key, contentType)
            measurables = scope.b.x(key, content)
            measurablesCache.h(index, measurables)
        }
        val size = measurables!!.size
        val measured = ArrayList<Any?>(size)
        for (i in 0 until size) {
            // Every measurable at the index is measured with the same constraints.
            measured.add((measurables[i] as m0_2).w(constraints))
        }
        cache.h(index, measured)
        return measured
    }

    open fun exposedMap(): Map<*, *> {
        return Collections.EMPTY_MAP
    }

    open fun addOrDropWhen(group: Int, key: Any?, source: l0_2, value: Any?) {
        // Only a key equal to f1.l_2.a records an entry; any other key leaves the list unchanged.
        if (key != f1.l_2.a) {
            return
        }
        addEntry(group, source, null)
    }

    open fun globals(): da.e_2 {
        return (backing as l1_2).g
    }

    open fun value(): x0 {
        // Passes the field to l1_2.b before returning it. mutableStructure does the same, while
        // release, zzj and zzl pass theirs to l1_2.d.
        val t = (backing as l1_2).t
        l1_2.b(t)
        return t
    }

    open fun mutableStructure(): o4_2 {
        val x = (backing as l1_2).x
        l1_2.b(x)
        return x
    }

    open fun release() {
        val v = (backing as l1_2).v
        l1_2.d(v)
        // After the d call, release also calls r() on the same field.
        v.r()
    }

    override fun zza(): Context {
        return (backing as l1_2).a
    }

    override fun zzb(): r9.a_2 {
        return (backing as l1_2).z
    }

    override fun zzd(): cb.e_2 {
        return (backing as l1_2).f
    }

    override fun zzj(): n0_2 {
        val u = (backing as l1_2).u
        l1_2.d(u)
        return u
    }

    override fun zzl(): i1_2 {
        val v = (backing as l1_2).v
        l1_2.d(v)
        return v
    }

    /**
     * Subclasses implement these; parseFrom may throw InvalidProtocolBufferException and validate
     * may throw GeneralSecurityException.
     */
    abstract fun copyWithDefaults(
        message: com.google.crypto.tink.shaded.protobuf.a_2
    ): com.google.crypto.tink.shaded.protobuf.a_2

    abstract fun newBuilder(): Any?

    abstract fun buildPartial(): Any?

    @Throws(InvalidProtocolBufferException::class)
    abstract fun parseFrom(
        bytes: com.google.crypto.tink.shaded.protobuf.i
    ): com.google.crypto.tink.shaded.protobuf.a_2

    abstract fun consume(value: Any?)

    abstract fun visit(accessor: NodeAccessor)

    abstract fun clear()

    @Throws(GeneralSecurityException::class)
    abstract fun validate(message: com.google.crypto.tink.shaded.protobuf.a_2)
}
