/*
 * Wraps a target object and an integer id into a no-argument function. invoke() casts the target
 * to the type that id expects, runs one action on it and returns that action's result or Unit.
 * Many ids finish a specific activity. Ids 16 and 17 run a stored callback, id 22 records
 * onboarding as shown before finishing, and id 26 sends a RemoteAction's PendingIntent. Any
 * unlisted id finishes the target as a nullable Activity.
 */
package app.actions2

import android.app.Activity
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.os.Build
import androidx.core.view.e2_2
import androidx.lifecycle.c1_2
import androidx.lifecycle.p_2
import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.http.content.OutgoingContent
import io.ktor.util.cio.FileChannelsKt
import java.io.File
import java.util.Objects
import kl.CallbackButton
import kl.CallbackItem
import garsafen.lorrovel.academia.ui.main.MainActivityAcademiaOld
import garsafen.lorrovel.calculators.gasCalculator.IdealGasCalculatorActivity
import garsafen.lorrovel.calculators.moleCalculator.MoleCalculatorActivity
import garsafen.lorrovel.tables.dipoleMoments.DipoleMomentsNew
import garsafen.lorrovel.tables.indicators.GeneralIndicatorsActivity
import garsafen.lorrovel.tables.quataTorCarbons.QuataTorNew
import garsafen.lorrovel.ui.onboardingScreen.OnboardingActivity2
import garsafen.lorrovel.ui.onboardingScreen.Onboarding_Anketa
import app.analytics.AnalyticsLogger

// Runs one of several small actions on the target, selected by id.
class ActionInvoker(
    private val target: Any?,
    private val id: Int
) : () -> Any? {

    /**
     * Every branch casts target with as, so a target of the wrong type for the id throws
     * ClassCastException. Ids 0, 1, 3, 4 and 15, negative ids and ids above 28 all fall to the
     * else branch.
     */
    override fun invoke(): Any? = when (id) {

        2 -> {
            // Ids 2, 5, 14, 18, 19 and 21 each cast to one specific activity class and finish it;
            // another activity type throws at the cast instead of finishing.
            val activity = target as DipoleMomentsNew
            activity.finish()
        }

        5 -> {
            val activity = target as IdealGasCalculatorActivity
            activity.finish()
        }

        6 -> OkHttpEngineKt.c(target as OutgoingContent)

        7 -> FileChannelsKt.a(target as File)

        8 -> FileChannelsKt.b(target as gf.l_2)

        // Returns the target itself once the cast succeeds, with no further work.
        9 -> target as f3.g_2

        10 -> (target as j0.s0_2).d()

        11 -> j0.m1_2(target as y.h1_2, 0.0f)

        12 -> r3.j_2((target as r3.k_2).b())

        // Resolves the SavedStateHandle of a back stack entry through its view model
        13 -> {
            val entryState = (target as j6.d_2).t
            // Both checks throw IllegalStateException before any view model lookup, so the lookup
            // below only runs for an entry that passes them.
            if (!entryState.i) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
            }
            if (entryState.j.d == p_2.DESTROYED) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
            }
            val provider = ne.a_2.i(entryState.a, entryState.m.value as c1_2, 4)
            val viewModelClass = m6.b_2::class
            val providerImpl = provider.a as c8.i
            // The lookup key joins the default-key prefix with the qualified class name; a local
            // or anonymous class has no qualified name and throws IllegalArgumentException here.
            val className = viewModelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            (providerImpl.z(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className) as m6.b_2).b
        }

        14 -> {
            val activity = target as MainActivityAcademiaOld
            activity.finish()
        }

        16 -> {
            (target as CallbackItem).callback.invoke()
            // Unit is returned explicitly, so this branch yields Unit whatever the callback
            // returns.
            Unit
        }

        17 -> {
            (target as CallbackButton).callback.invoke()
            Unit
        }

        18 -> {
            val activity = target as GeneralIndicatorsActivity
            activity.finish()
        }

        19 -> {
            val activity = target as QuataTorNew
            activity.finish()
        }

        20 -> j6.n_2(target as String)

        21 -> {
            val activity = target as MoleCalculatorActivity
            activity.finish()
        }

        22 -> {
            val activity = target as OnboardingActivity2

            // apply() writes the preference asynchronously, so finish() does not wait for the disk
            // write; the flag still ends up stored in app_prefs under that key.
            AnalyticsLogger.logOnboardingClosed("onboarding_v2")
            activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("onboarding_shown_08122025", true)
                .apply()
            activity.finish()
        }

        23 -> (target as Onboarding_Anketa).close()

        24 -> (target as q0.d_2).I()

        25 -> {
            (target as m0.g_2).close()
            Unit
        }

        26 -> {
            val actionIntent = (target as RemoteAction).actionIntent
            // On API level 34 and higher the send carries an options bundle built from
            // ActivityOptions.makeBasic(), and a CanceledException is caught. Below 34 the plain
            // send() is used and its CanceledException is not caught here.
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    actionIntent.send(
                        e2_2.t(
                            ActivityOptions.makeBasic()
                        ).toBundle()
                    )
                } catch (exc: PendingIntent.CanceledException) {
                    Objects.toString(actionIntent)
                    exc.toString()
                }
            } else {
                actionIntent.send()
            }
            Unit
        }

        27 -> {
            val node: u1.o_2 = target as p0.j_2
            if (node.z_2)
                p0.h_2.b(node)
            else
                m0.c_2.b
        }

        // 9205357640488583168 is 0x7FC000007FC00000: two packed NaN floats marking an unset value
        28 -> {
            val holder = target as p3.b_2
            val state = holder.c
            // Null is returned for the unset marker, so holder.a.b only receives packed values
            // that differ from it and that a2.e_2.c does not flag.
            if ((state.value as a2.e_2).a == 9205357640488583168L
                || a2.e_2.c((state.value as a2.e_2).a)
            )
                null
            else
                holder.a.b((state.value as a2.e_2).a)
        }

        else -> {
            (target as Activity?)?.finish()
            // A null target is accepted here: the safe call skips finish() and the branch still
            // returns Unit.
            Unit
        }
    }
}
