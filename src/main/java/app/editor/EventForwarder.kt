package app.editor

import app.input.EditorEventSink

/** Forwards each [EditorEvent] to the bound sink. */
class EventForwarder(private val senderPtr: EditorEventSink) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        // Anything other than an EditorEvent fails this cast before reaching the sink.
        senderPtr.onEvent(p0 as EditorEvent)
        return Unit
    }
}
