/*
 * Lets a captured call to d be replayed with a new composer.
 */
package app.text3

import f1.Composer
import kotlin.jvm.internal.Lambda
import lb.d

/** Re-invokes [d] with the captured arguments. */
class TextDrawLambda(val text: String, val modifier: l5.m_2, val style: TextStyle, val maxLines: Int, val changedFlags: Int, val defaultFlags: Int) : Function2<Composer, Int, Unit>, Lambda<Unit>(2) {
    /**
     * The incoming changed value is ignored, and bit 1 is always set in changedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) { d(text, modifier, style, maxLines, composer, changedFlags or 1, defaultFlags) }
}
