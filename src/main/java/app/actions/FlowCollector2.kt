/*
 * Collects a flow and routes each value by classId to a receiver of the matching type. Depending
 * on the id, it forwards values to a ProducerScope, triggers a data reload, records an update,
 * keeps one value and aborts, starts stylus handwriting, or pushes a float target. Ids 3 and above
 * 5 all take the float branch.
 */
package app.actions

import android.os.Build
import android.view.View
import app.input.text.DataRequest
import academy.league.net.LeagueApiClient
import app.ui.callbacks.Update
import app.ui.callbacks.UpdateTracker
import app.values.FloatValueHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class FlowCollector2(receiver: Any?, classId: Int) : FlowCollector<Any?> {

    @JvmField
    val classId: Int = classId

    @JvmField
    val receiver: Any? = receiver

    override suspend fun emit(value: Any?) {
        when (this.classId) {
            0 -> (this.receiver as ProducerScope<Any?>).send(value)
            1 -> {
                val dataStore = this.receiver as DataStoreCore
                // The emitted value is ignored here, and no reload runs once the store's state is
                // a FinalFailure.
                if (dataStore.state.value !is FinalFailure) {
                    DataStoreCore.reloadData(dataStore, true)
                }
            }
            2 -> (this.receiver as UpdateTracker).lastUpdate.set(value as Update)
            4 -> {
                // keeps the value and stops the collection
                val objectRef = this.receiver as Ref.ObjectRef<Any?>
                objectRef.element = value
                // Passing this collector as the owner of the abort lets the catching code tell
                // this stop apart from other aborts. Because of the throw, only the first value
                // that reaches this branch is kept.
                throw AbortFlowException(this)
            }
            5 -> {
                val dataRequest = this.receiver as DataRequest
                // startStylusHandwriting exists only from API 34, so older devices do nothing for
                // this id.
                if (Build.VERSION.SDK_INT >= 34) {
                    dataRequest.inputMethodManager().startStylusHandwriting(dataRequest.view as View)
                }
            }
            else -> {
                // The value must be a Number. For example, an Int 2 is pushed as 2.0f.
                val floatValue = (value as Number).toFloat()
                (this.receiver as FloatValueHolder).target.update(floatValue)
            }
        }
    }
}
