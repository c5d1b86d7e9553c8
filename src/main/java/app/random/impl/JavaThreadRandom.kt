/*
 * Backs RandomBase with the calling thread's ThreadLocalRandom, fetching current() on every call
 * so each thread draws from its own generator.
 */
package app.random.impl

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import random.RandomBase

class JavaThreadRandom : RandomBase() {
	override fun nextInt2(fromInclusive: Int, untilExclusive: Int): Int =
		ThreadLocalRandom.current().nextInt(fromInclusive, untilExclusive)
	override fun nextLongUntil(untilExclusive: Long) = ThreadLocalRandom.current().nextLong(untilExclusive)
	override fun nextLongBelow(exclusiveUpperLimit: Long): Long =
		ThreadLocalRandom.current().nextLong(0L, exclusiveUpperLimit)

	/**
	 * Returns the current thread's instance, so it should stay on the thread that obtained it.
	 */
	override fun asJavaRandom(): Random = ThreadLocalRandom.current()
}
