/*
 * Works as a one-argument function whose behaviour depends on kind. For kinds 0 and 1 it adds one
 * lazy-list item per element of a stored ArrayList. For kind 2 it passes half of a float read from
 * its argument, together with that argument, to AppUtils.createCachedDrawBitmap, then hands the
 * argument's b method a DrawCallback built from the stored lambda, the flag, that bitmap and the
 * timestamp. The constructors fix how kind pairs with content, and invoke casts content according
 * to kind.
 */
package app.academy.ui2

import androidx.compose.foundation.lazy.LazyListScope
import app.academy.ui.DrawCallback
import app.util.AppUtils
import app.draw.OffsetParams
import app.items.IndexedGetter

class LazyRowContent private constructor(val kind: Int, val content: Any, val flag: Boolean, val timestamp: Long) :
    (Any?) -> Any {

    /**
     * Only kinds 0 and 1 suit a list; any other kind reaches the else branch, where casting the
     * list to a function throws ClassCastException.
     */
    constructor(list: ArrayList<*>, flag: Boolean, timestamp: Long, kind: Int) : this(kind, list, flag, timestamp)

    constructor(timestamp: Long, content: () -> Any, flag: Boolean) : this(
        2,
        content,
        flag,
        timestamp
    )

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val modifier = content as ArrayList<*>
                val l = p1 as androidx.compose.foundation.lazy.LazyListScope
                // The item count is the list's size at the moment invoke runs. A null key makes
                // Compose key items by position. Kinds 0 and 1 differ only in the numbers given to
                // IndexedGetter and ObserverHolder.
                val modifier2 =
                    l.items(
                        modifier.size,
                        null,
                        IndexedGetter(1, modifier),
                        n1.e_2(
                                true,
                                802480018,
                                ObserverHolder(modifier, flag, timestamp, 0)
                            )
                    )
                return modifier2
            }

            1 -> {
                val modifier = content as ArrayList<*>
                val l = p1 as androidx.compose.foundation.lazy.LazyListScope
                val modifier2 =
                    l.items(
                        modifier.size,
                        null,
                        IndexedGetter(2, modifier),
                        n1.e_2(
                                true,
                                802480018,
                                ObserverHolder(modifier, flag, timestamp, 1)
                            )
                    )
                return modifier2
            }

            else -> {
                val content = content as () -> Any
                val p1 = p1 as y1.c_2
                val modifier3 = p1.a.d()
                // Half of the draw area's width
                val f =
                    Float.fromBits((modifier3 shr 32).toInt()) / 2f
                // f is the upper 32 bits of the Long, read as a Float and halved; for example,
                // bits that encode 300f give 150f.
                val modifier6 =
                    AppUtils.createCachedDrawBitmap(
                        p1,
                        f
                    )
                val modifier8 =
                    p1.b(
                        DrawCallback(
                                content,
                                flag,
                                modifier6,
                                OffsetParams(5, timestamp)
                            )
                    )
                return modifier8
            }
        }
    }
}
