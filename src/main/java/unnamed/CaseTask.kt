/*
 * Packages one of several deferred actions as a no-argument function. Each constructor stores an
 * index and two untyped arguments, and invoke casts those arguments to the types its branch
 * expects, chosen by caseId. The first constructor fixes caseId to 1, so it always builds
 * descriptors; the second takes caseId from the caller. Values 0, 1 and 3 have their own branches,
 * and every other value runs the callback branch. A caller must pair each caseId with arguments of
 * the cast types, or invoke throws ClassCastException.
 */
package unnamed

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.academy.ui.ComposeLambda
import app.analytics.AnalyticsLogger
import app.serialization.SerialBuilder
import app.serialization.SerialBuilderData
import app.tables.AtomicTypeData
import billing.LambdaDispatcher
import binding.CompareActivityBinding
import collections.ArrayToList
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import garsafen.lorrovel.models.InfoHeaderData
import garsafen.lorrovel.ui.ReadElementActivity
import ui.ElementIonizationAdapter
import views.ViewUtils

class CaseTask : () -> Any {
    /**
     * Selects the branch in invoke: 1 from the first constructor, otherwise the value passed in.
     */
    val caseId: Int
    /**
     * In case 1 it is the number of descriptors to build; in the other cases it is a position
     * handed on to a callback or the image viewer.
     */
    val index: Int
    val firstArg: Any?
    val secondArg: Any?

    constructor(index: Int, serialName: String, descriptor: SerialBuilderData) {
        this.caseId = 1
        this.index = index
        this.firstArg = serialName
        this.secondArg = descriptor
    }

    constructor(first: Any, index: Int, second: Any, caseId: Int) {
        this.caseId = caseId
        this.firstArg = first
        this.index = index
        this.secondArg = second
    }

    /**
     * Every branch returns Unit except case 1, which returns the array of descriptors.
     */
    override fun invoke(): Any {
        when (caseId) {
            0 -> {
                val adapter: TermAdapter = firstArg as TermAdapter
                val list: ColorStateList = secondArg as ColorStateList
                val callback: LambdaDispatcher = adapter.notesStore as LambdaDispatcher
                val names: Array<String> = adapter.elementNames
                callback.invoke(
                    names[index],
                    (adapter.source as Array<CharSequence>)[index],
                    list.defaultColor
                )
                // Once the callback has run, each shown slot gets a fresh index in [0,
                // names.size), repeats allowed; with 100 names every slot gets 0 to 99, and an
                // empty names array makes nextInt throw.
                val shown: IntArray = adapter.summaries as IntArray
                val length: Int = shown.size
                for (i1 in 0 until length) {
                    val length1: Int = names.size
                    shown[i1] = Random.nextInt(0, length1)
                }
                // Full redraw, because any slot may have changed.
                adapter.notifyDataSetChanged()
                return Unit
            }

            1 -> {
                val s: String = firstArg as String
                val descriptor: SerialBuilder = secondArg as SerialBuilderData
                // One slot per element, so descriptor.elementNames needs at least index entries;
                // with index 3, name a.B and elements x, y, z the results are a.B.x, a.B.y and
                // a.B.z.
                val descriptors: Array<SerialDescriptor?> = arrayOfNulls<SerialDescriptor>(index)
                for (i in 0 until index) {
                    val s1: String = s + "." + descriptor.elementNames[i]
                    val kind: StructureKind = StructureKind.OBJECT
                    val typeParameters: Array<SerialDescriptor> = arrayOf<SerialDescriptor>()
                    // Rejects a blank name before any descriptor is created.
                    if (s1.isBlank()) {
                        throw IllegalArgumentException("Blank serial names are prohibited")
                    }
                    if (kind == StructureKind.CLASS) {
                        throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                    }
                    val builder: CompareActivityBinding = CompareActivityBinding(s1)
                    // The element count is the size of the builder's root list, and every
                    // descriptor gets an empty list of type parameters.
                    descriptors[i] = SerialDescriptorImpl(
                        s1, kind, (builder.root as ArrayList<*>).size, typeParameters.toList(), builder
                    )
                }
                return descriptors
            }

            3 -> {
                val activity: ReadElementActivity =
                    firstArg as ReadElementActivity
                val data: InfoHeaderData = secondArg as InfoHeaderData
                // Analytics gets a one-based element number, so elementIndex 0 is logged as 1,
                // tagged img_full.
                AnalyticsLogger.logReadElementClick(activity.elementIndex + 1, "img_full")
                // The index and the header's category color go unchanged to the full image viewer.
                ViewUtils.openFullImage(
                    activity,
                    index,
                    data.categoryColor
                )
                return Unit
            }

            else -> {
                // Every caseId other than 0, 1 and 3 lands here, and colorSource is called with
                // the index and the string.
                val adapter: TermAdapter = firstArg as TermAdapter
                val s: String = secondArg as String
                (adapter.colorSource as ComposeLambda).invoke(index, s)
                return Unit
            }
        }
    }
}
