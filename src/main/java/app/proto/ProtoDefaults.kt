package app.proto

/**
 * Object to hold the default instance of a Protobuf message type.
 */
object ProtoDefaults {
    /**
     * The default instance of [ProtoMessage].
     */
    val defaultInstance: ProtoMessage = ProtoMessage.getDefaultInstance()
}
