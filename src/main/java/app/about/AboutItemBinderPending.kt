package app.about

// The parts of AboutItemBinder.kt (first commit) that are not in the build: the ProjectHelper row,
// whose binding (name and two link texts) is missing, and the kinds of other jobs (slider and fling
// gestures) that share the class, whose classes are missing. Kept here as they were, to come back
// into AboutItemBinder.kt.
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.academy.ui.ArrayToList
import app.gesture.Event
import app.gesture.FlingHolder
import app.gesture.Orientation
import app.gesture.SliderBinder
import app.gesture.SliderState
import app.gesture.SliderStateHolder
import app.lambda.DragMath
import app.lazy.Subscriptions
import app.ui.lambdas.PlayerGamesLoader
import app.ui.lambdas.SliderListener
import app.util2.SliderController
import app.util2.ViewExtensions
import binding.AboutBinding
import binding.CompareActivityBinding
import binding.SimpleRowBinding
import coroutine.state.GestureHandler
import garsafen.lorrovel.models.AboutAppModel
import model.binding.AboutViewModel

// ...
        when (kind) {
            2 -> {
                // target and extra are untyped here. Arguments that do not match this kind fail
                // with a ClassCastException at these casts.
                val binding = target as CompareActivityBinding
                val holder = extra as AboutViewModel
                (binding.nameText as TextView).text = (holder.item as AboutAppModel.ProjectHelper).name
                val firstLink = binding.firstLinkText as AppCompatTextView
                // Only the displayed text loses its scheme prefix. The item keeps the full link.
                firstLink.text = (holder.item as AboutAppModel.ProjectHelper).link1.replace("https://", "")
                val secondLink = binding.secondLinkText as AppCompatTextView
                secondLink.text = (holder.item as AboutAppModel.ProjectHelper).link2.replace("mailto:", "")
                // Icons go in the start slot, so they sit on the leading side in right-to-left
                // layouts too.
                firstLink.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    (holder.item as AboutAppModel.ProjectHelper).icon1,
                    0, 0, 0
                )
                secondLink.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    (holder.item as AboutAppModel.ProjectHelper).icon2,
                    0, 0, 0
                )
                val root = binding.root as LinearLayout
                // The whole row takes the click, not each link text on its own.
                ViewExtensions.setOnClick(root, AboutLinkOpener(holder, 1))
                return
            }

            3 -> {
                // The cast only checks that arg is a Throwable or null; its value is not used.
                arg as Throwable?

                (target as Subscriptions).pending.remove(extra as ArrayToList)
                return
            }

            4 -> {
                // scale returns a Long that holds two float bit patterns. This case reads the low
                // 32 bits for Vertical and the high 32 bits for any other orientation. For
                // example, 0x3F800000_40000000 gives 2.0f when vertical and 1.0f otherwise.
                val raw = DragMath.scale(1.0f, (arg as Event).delta)
                val orientation = (extra as SliderState).orientation
                // take the packed offset component that lies along the drag axis
                val fl = Float.fromBits((if (orientation === Orientation.Vertical) (raw and 4294967295L) else (raw shr 32)).toInt())
                val listener = target as SliderListener
                val value = fl
                // Listener kind 0 maps the delta through the controller before handing it to the
                // loader; any other kind passes the raw value to onDelta.
                when (listener.kind) {
                    0 -> PlayerGamesLoader.submit(
                        (listener.target as SliderController).loader as PlayerGamesLoader,
                        (listener.target as SliderController).mapDelta(value)
                    )

                    else -> (listener.target as GestureHandler).onDelta.invoke(value)
                }
                return
            }

            5 -> {
                // Unlike kind 4, this case honours event.reverse before scaling.
                val event = arg as Event
                // A reversed event flips the drag direction before the delta is scaled.
                val sign = if (event.reverse) -1.0f else 1.0f
                val delta = event.delta
                // keep only the component along the holder's orientation
                (target as SliderBinder).dispatch(
                    1,
                    DragMath.scale(
                        sign,
                        if ((extra as SliderStateHolder).orientation == Orientation.Horizontal) DragMath.copy(0.0f, 1, delta)
                        else DragMath.copy(0.0f, 2, delta)
                    )
                )
                return
            }

            else -> {
                // The cast checks that arg is a Long; the value itself is ignored.
                arg as Long

                // The pending amount is read and zeroed before the callback runs, so a callback
                // that adds to pending starts from zero and the same amount is never delivered
                // twice.
                val value = (target as FlingHolder).pending
                target.pending = 0.0f
                (extra as Function1<Any?, Unit>).invoke(value)
            }
        }
