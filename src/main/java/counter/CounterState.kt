/*
 * Extends o0_2 with an Int value read from the last slot of t, and with an increment that passes
 * that value plus count to c, both locked on this.
 */
package counter

import jg.c_2
import kg.o0_2
import kg.w0

class CounterState(replay: Int, capacity: Int, overflow: c_2) : o0_2<Int>(replay, capacity, overflow), w0<Int>
{
    // Latest element of the ring buffer
    override val value:Int get() = synchronized(this) {
        // The index is masked with t.size - 1, so it wraps correctly only when t's size is a power
        // of two.
        this.t!![(this.u + (this.o() + this.w - this.u).toInt() - 1L).toInt() and (this.t!!.size-1)] as Int
    }
    fun increment(count: Int) { synchronized(this){ c(this.t!![(this.u + (this.o() + this.w - this.u).toInt() - 1L).toInt() and (this.t!!.size-1)] as Int + count) } }
}
