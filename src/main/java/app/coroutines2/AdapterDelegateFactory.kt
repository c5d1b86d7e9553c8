/*
 * Runs one of many unrelated single-argument functions, picked by the integer given at
 * construction. Each call casts its argument to the type that branch expects, then builds or
 * returns a value. The branches fall into a few groups: lookups through f1.s_2.B, view bindings
 * that find child views by ID and fail on the first missing one, generator factories keyed by Pid,
 * and constant or flag checks. No state is kept besides delegateId, so one instance can be invoked
 * any number of times.
 */
package app.coroutines2

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import findgrid.FindGridGenerator
import game.Pid
import testing.TestingGenerator
import yesno.YesNoGenerator

import garsafen.lorrovel.R
import garsafen.lorrovel.ui.custom.DotView

import app.coroutines2.a2_2
import app.coroutines2.j_2
import app.coroutines2.o1_2
import app.coroutines2.p1_2

/** Several lambdas merged into one class; [delegateId] selects which one runs. */
class AdapterDelegateFactory(val delegateId: Int) : Function1<Any?, Any?> {

    /**
     * If the argument is the wrong type for the chosen branch, the cast throws ClassCastException.
     * Ids 4 to 9 and any other unlisted id fall to the else branch, which behaves exactly like id
     * 13.
     */
    override fun invoke(arg: Any?): Any? {
        return when (delegateId) {
            0 -> {
                val accessor = arg as f1.k1_2
                // The context, density and config are all fetched from the same accessor, one key
                // at a time.
                val context = f1.s_2.B(accessor, v2.n0_2.b) as Context
                val density = f1.s_2.B(accessor, v2.h1_2.h) as r3.c_2
                // Only this lookup is cast to a nullable type. When it yields null, the branch
                // returns null instead of building j_2.
                val config = f1.s_2.B(accessor, p1_2.a) as o1_2?
                if (config == null) null else j_2(context, density, config.a, config.b)
            }

            1 -> {
                val receiver = arg as c3.a0_2
                receiver.e(c3.w_2.c, c3.i.c)
                Unit
            }

            2 -> a2_2(arg as Int)

            3 -> {
                val pid = arg as Pid
                // Ordinals 0 and 1 are swapped on the way through: ordinal 0 builds
                // FindGridGenerator(1) and ordinal 1 builds FindGridGenerator(0), while 2 and 3
                // pass through unchanged. Any later ordinal throws IllegalStateException through
                // error().
                when (pid.ordinal) {
                    0 -> FindGridGenerator(1)
                    1 -> FindGridGenerator(0)
                    2 -> FindGridGenerator(2)
                    3 -> FindGridGenerator(3)
                    else -> error("FindGrid generator is not defined for $pid")
                }
            }

            10 -> {
                val holder = arg as ze.b_2
                val view = holder.G
                // missingId is moved forward just before each lookup, so when a lookup returns
                // null the exception names that view. For example, if inFlask1 and inFlask2 are
                // found but inFlask3 is not, the message reports inFlask3.
                var missingId = R.id.inFlask1
                val inFlask1 = yf.a_2.n(view, R.id.inFlask1) as AppCompatImageView?
                if (inFlask1 != null) {
                    missingId = R.id.inFlask2
                    val inFlask2 = yf.a_2.n(view, R.id.inFlask2) as AppCompatImageView?
                    if (inFlask2 != null) {
                        missingId = R.id.inFlask3
                        val inFlask3 = yf.a_2.n(view, R.id.inFlask3) as AppCompatImageView?
                        if (inFlask3 != null) {
                            missingId = R.id.mascotView
                            val mascotView = yf.a_2.n(view, R.id.mascotView) as LinearLayout?
                            if (mascotView != null) {
                                // This is reached only when all four views exist. The root is cast
                                // to RelativeLayout, so a root of any other type throws
                                // ClassCastException here.
                                val binding = androidx.lifecycle.a1_2(
                                    view as RelativeLayout,
                                    inFlask1, inFlask2, inFlask3, mascotView, 13
                                )
                                holder.s(s0.r_2(binding, 14))
                                return Unit
                            }
                        }
                    }
                }
                // Every null lookup above exits through this path; the ID is turned into its full
                // resource name for the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            11 -> {
                val holder = arg as ze.b_2
                val view = holder.G
                // Same first-missing-view pattern as branch 10, checking link1, link2 and title in
                // that order; the root must be a LinearLayout.
                var missingId = R.id.link1
                val link1 = yf.a_2.n(view, R.id.link1) as AppCompatTextView?
                if (link1 != null) {
                    missingId = R.id.link2
                    val link2 = yf.a_2.n(view, R.id.link2) as AppCompatTextView?
                    if (link2 != null) {
                        missingId = R.id.title
                        val title = yf.a_2.n(view, R.id.title) as TextView?
                        if (title != null) {
                            val binding = u.c2_2(view as LinearLayout, link1, link2, title, 9)
                            holder.s(wi.a_2(2, binding, holder))
                            return Unit
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            12 -> {
                val holder = arg as ze.b_2
                val view = holder.G
                // Same pattern again, checking label, title and tv_description in that order
                // before the LinearLayout binding is built.
                var missingId = R.id.label
                val label = yf.a_2.n(view, R.id.label) as DotView?
                if (label != null) {
                    missingId = R.id.title
                    val title = yf.a_2.n(view, R.id.title) as TextView?
                    if (title != null) {
                        missingId = R.id.tv_description
                        val description = yf.a_2.n(view, R.id.tv_description) as TextView?
                        if (description != null) {
                            val binding = u.c2_2(view as LinearLayout, label, title, description, 8)
                            holder.s(s0.r_2(binding, 13))
                            return Unit
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            13 -> {
                val pid = arg as Pid
                // Uses the same ordinal mapping as branch 3: ordinals 0 and 1 are swapped, 2 and 3
                // pass through, and anything else throws.
                when (pid.ordinal) {
                    0 -> TestingGenerator(1)
                    1 -> TestingGenerator(0)
                    2 -> TestingGenerator(2)
                    3 -> TestingGenerator(3)
                    else -> error("Testing generator is not defined for $pid")
                }
            }

            14 -> {
                val accessor = arg as f1.k1_2
                val context = f1.s_2.B(accessor, v2.n0_2.b) as Context
                // Chooses between two values by whether the device reports the leanback feature:
                // y.e_2.b when it does, y.b_2.c when it does not.
                if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                    y.b_2.c
                } else {
                    y.e_2.b
                }
            }

            // Accepts any argument, including null, and ignores it.
            15 -> true

            16 -> {
                // Returns false only for a non-null state whose a equals 2. A null state or any
                // other value of a gives true.
                val state = arg as o2.d0_2?
                !(state != null && state.a == 2)
            }

            17 -> {
                val pid = arg as Pid
                when (pid.ordinal) {
                    // Uses the same ordinal swap for the YesNo generators: ordinal 0 builds
                    // YesNoGenerator(1) and ordinal 1 builds YesNoGenerator(0).
                    0 -> YesNoGenerator(1)
                    1 -> YesNoGenerator(0)
                    2 -> YesNoGenerator(2)
                    3 -> YesNoGenerator(3)
                    else -> error("YesNo generator is not defined for $pid")
                }
            }

            else -> {
                // Identical to branch 13, so any id not matched above produces TestingGenerator
                // instances.
                val pid = arg as Pid
                when (pid.ordinal) {
                    0 -> TestingGenerator(1)
                    1 -> TestingGenerator(0)
                    2 -> TestingGenerator(2)
                    3 -> TestingGenerator(3)
                    else -> error("Testing generator is not defined for $pid")
                }
            }
        }
    }
}
