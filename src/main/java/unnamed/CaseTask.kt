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
import app.shared.AtomBinding
import app.solubility2.ColorAnimationListener
import app.tables.AtomicTypeData
import app.ui.circle.AccentCircleView
import billing.LambdaDispatcher
import binding.CompareActivityBinding
import collections.ArrayToList
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.StructureKind
import garsafen.lorrovel.models.InfoHeaderData
import garsafen.lorrovel.tables.solubilityTable.SolubilityTableActivity
import garsafen.lorrovel.ui.ReadElementActivity
import garsafen.lorrovel.ui.custom.SearchToolbar
import garsafen.lorrovel.ui.custom.solubility.SolubilityViewGroup
import garsafen.lorrovel.ui.custom.solubility.SolubleMenuView
import ui.Adapter0ViewHolder
import ui.ElementIonizationAdapter
import views.ViewUtils

/**
 * One deferred action whose behaviour is chosen by caseId. firstArg, secondArg and index carry
 * that case's inputs and are cast back in invoke, so a constructor call must pass the types its
 * case expects or invoke throws ClassCastException.
 */
class CaseTask : () -> Any {
    val caseId: Int
    val index: Int
    val firstArg: Any?
    val secondArg: Any?

    constructor(index: Int, serialName: String, descriptor: SerialBuilderData) {
        // This constructor always builds case 1, where index is how many descriptors to build.
        this.caseId = 1
        this.index = index
        this.firstArg = serialName
        this.secondArg = descriptor
    }

    /**
     * The caller chooses the case. TermAdapter passes 0 for a term card and 5 for a note row.
     */
    constructor(first: Any, index: Int, second: Any, caseId: Int) {
        this.caseId = caseId
        this.firstArg = first
        this.index = index
        this.secondArg = second
    }

    /**
     * Always case 4. index is passed through unchanged as the callback's second argument.
     */
    constructor(adapter: ElementIonizationAdapter, holder: Adapter0ViewHolder, index: Int) {
        this.caseId = 4
        this.firstArg = adapter
        this.secondArg = holder
        this.index = index
    }

    override fun invoke(): Any {
        when (caseId) {
            0 -> {
                val adapter: TermAdapter = firstArg as TermAdapter
                val list: ColorStateList = secondArg as ColorStateList
                val callback: LambdaDispatcher = adapter.notesStore as LambdaDispatcher
                val names: Array<String> = adapter.elementNames
                // index here is the term index, not the card position, and the colour reported is
                // the card's colour.
                callback.invoke(
                    names[index],
                    (adapter.source as Array<CharSequence>)[index],
                    list.defaultColor
                )
                val shown: IntArray = adapter.summaries as IntArray
                val length: Int = shown.size
                // Every card gets a fresh index in [0, names.size), and duplicates are possible.
                // If names is empty, Random.nextInt throws.
                for (i1 in 0 until length) {
                    val length1: Int = names.size
                    shown[i1] = Random.nextInt(0, length1)
                }
                // The whole list is refreshed because any card may have changed.
                adapter.notifyDataSetChanged()
                return Unit
            }

            1 -> {
                val s: String = firstArg as String
                val descriptor: SerialBuilder = secondArg as SerialBuilderData
                // Builds exactly index descriptors, so descriptor.elementNames needs at least
                // index entries.
                val descriptors: Array<SerialDescriptor?> = arrayOfNulls<SerialDescriptor>(index)
                for (i in 0 until index) {
                    // Each child is named "<serialName>.<elementName>".
                    val s1: String = s + "." + descriptor.elementNames[i]
                    val kind: StructureKind = StructureKind.OBJECT
                    val typeParameters: Array<SerialDescriptor> = arrayOf<SerialDescriptor>()
                    if (s1.isBlank()) {
                        throw IllegalArgumentException("Blank serial names are prohibited")
                    }
                    if (kind == StructureKind.CLASS) {
                        throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                    }
                    val builder: CompareActivityBinding = CompareActivityBinding(s1)
                    descriptors[i] = SerialDescriptorImpl(
                        s1, kind, (builder.root as ArrayList<*>).size, typeParameters.toList(), builder
                    )
                }
                return descriptors
            }

            2 -> {
                val activity: SolubilityTableActivity = firstArg as SolubilityTableActivity
                val list: List<*> = secondArg as List<*>
                val binding: AtomBinding = activity.binding
                val toolbar: SearchToolbar = binding.toolbar as SearchToolbar
                val resources: Resources = activity.resources
                // index is the zero-based menu position and groups are one-based, so menu 0
                // selects group 1.
                val group: Int = index + 1
                // If no string resource matches, getIdentifier returns 0 and getString throws
                // Resources.NotFoundException.
                val string: String =
                    activity.getString(
                        resources.getIdentifier(
                            ErrorCodeFormatter.concatWithInt(
                                group,
                                "rastvor_group"
                            ), "string", activity.packageName
                        )
                    )
                toolbar.setUserText(string)
                val integers: Array<Int> = activity.cellGroups
                // One animator drives every cell. Listeners are attached in the loop and it starts
                // after the loop, so all colour changes run together over 300 ms.
                val animator: ValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
                val evaluator: ArgbEvaluator = ArgbEvaluator()
                val binding1: AtomBinding = activity.binding
                val t: ViewGroup = binding1.solubilityGroup as SolubilityViewGroup
                var i1: Int = 0
                var i2: Int = 0
                while (i2 < t.childCount) {
                    val i3: Int = i2 + 1
                    val childAt: View = t.getChildAt(i2) ?: throw IndexOutOfBoundsException()
                    val i4: Int = i1 + 1
                    // i1 counts children alongside i2 and can only go negative after Int overflow.
                    if (i1 < 0) {
                        ArrayToList.throwIndexOverflow()
                        throw NullPointerException()
                    }
                    val cell: AccentCircleView = childAt as AccentCircleView
                    val accentColor: Int = cell.accentColor
                    val v: Ref.IntRef = Ref.IntRef()
                    // Cells outside the selected group target this fixed colour, and cells in it
                    // target the group's colour. activity.cellGroups needs an entry for every
                    // child.
                    v.element = -9471865
                    if (integers[i1] == group) {
                        v.element = activity.groupColors[integers[i1]]
                    }
                    // Cells already at their target colour get no listener and do not animate.
                    if (accentColor != v.element) {
                        animator.addUpdateListener(
                            ColorAnimationListener(
                                cell,
                                evaluator,
                                accentColor,
                                v,
                                1
                            )
                        )
                    }
                    cell.setHighlight(false)
                    i2 = i3
                    i1 = i4
                }
                // Selecting a group clears any row or column selection in both the activity and
                // the view group, then redraws.
                activity.groupSelected = true
                activity.selectedRow = -1
                activity.selectedColumn = -1
                val binding3: AtomBinding = activity.binding
                val t1: SolubilityViewGroup = binding3.solubilityGroup as SolubilityViewGroup
                t1.selectedColumn = -1
                t1.selectedRow = -1
                t1.invalidate()
                animator.duration = 300
                animator.start()
                var i3: Int = 0
                // Exactly four menu entries are expected. Only the one at index is circled and
                // selected.
                while (i3 < 4) {
                    (list[i3] as SolubleMenuView).setWithCircle(i3 == index)
                    (list[i3] as SolubleMenuView).isSelected = i3 == index
                    i3++
                }
                return Unit
            }

            3 -> {
                val activity: ReadElementActivity =
                    firstArg as ReadElementActivity
                val data: InfoHeaderData = secondArg as InfoHeaderData
                // Analytics receive the element number one-based.
                AnalyticsLogger.logReadElementClick(activity.elementIndex + 1, "img_full")
                ViewUtils.openFullImage(
                    activity,
                    index,
                    data.categoryColor
                )
                return Unit
            }

            4 -> {
                val adapter: ElementIonizationAdapter = firstArg as ElementIonizationAdapter
                val holder: RecyclerView.ViewHolder = secondArg as Adapter0ViewHolder
                // The position is read at click time, so it reflects the row's current place.
                // indexOf gives -1 when the label is not in AtomicTypeData.symbols.
                adapter.dataSource.invoke(
                    AtomicTypeData.symbols.indexOf(adapter.labels.get(holder.bindingAdapterPosition)),
                    index
                )
                return Unit
            }

            else -> {
                // Note row click: index is the row position and secondArg is the text shown,
                // either the note or the summary.
                val adapter: TermAdapter = firstArg as TermAdapter
                val s: String = secondArg as String
                (adapter.colorSource as ComposeLambda).invoke(index, s)
                return Unit
            }
        }
    }
}
