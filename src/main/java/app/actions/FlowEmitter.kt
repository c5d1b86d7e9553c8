package app.actions

import app.prefs.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FlowEmitter {
    /** Loads the toggle state; the boolean argument is not used. */
    suspend fun toggle(state: ToggleState, geofenceEvent: Boolean): Any? {
        return state.load()
    }

    /** Emits a fallback value when the upstream flow fails. */
    suspend fun collectError(flow: FlowCollector<Any?>, e: Throwable) {
        // The error itself is not inspected; every failure emits the same fallback preferences.
        flow.emit(Preferences(true))
    }
}
