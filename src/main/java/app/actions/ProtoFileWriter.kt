/*
 * Writes a protobuf message to the scope's file, replacing what was there, and forces the bytes to
 * disk. writeProto refuses to run once the scope is closed. It sizes the encoder buffer from the
 * message's serialized size, writes through the message's schema, flushes any bytes still
 * buffered, and then syncs the file descriptor before the stream closes.
 */
package app.actions

import androidx.glance.appwidget.protobuf.CodedOutputStream
import androidx.glance.appwidget.protobuf.CodedOutputStreamWriter
import androidx.glance.appwidget.protobuf.Protobuf
import app.proto.ProtoMessage
import java.io.File
import java.io.FileOutputStream
import java.util.logging.Logger

class ProtoFileWriter(file: File) : FileScope(file), DataWriter {

    override suspend fun writeProto(value: Any?) {
        if (closed.get()) {
            throw IllegalStateException("This scope has already been closed.")
        }
        // Opening a FileOutputStream without append truncates the file, so each write replaces the
        // earlier contents.
        val output = FileOutputStream(file)
        // use {} closes the stream, also when writing or syncing fails
        output.use { stream ->
            val adapter = StreamSink(stream)
            val newInstance = value as ProtoMessage
            val size: Int = newInstance.getSerializedSize(null)
            val logger2: Logger = CodedOutputStream.logger
            // the encoder buffers at most 4096 bytes at a time
            val bufferSize: Int = if (size > 4096) 4096 else size
            val encoder = CodedOutputStream.OutputStreamEncoder(adapter, bufferSize)
            val schema = Protobuf.INSTANCE.schemaFor(newInstance.javaClass)
            val writer = encoder.wrapper
            // The encoder's own wrapper is reused when present; otherwise a new writer is wrapped
            // around the encoder.
            schema.writeTo(newInstance, writer ?: CodedOutputStreamWriter(encoder))
            // Bytes left in the buffer must be flushed before the sync, or they would not reach
            // the file.
            if (encoder.position > 0) {
                encoder.doFlush()
            }
            stream.fd.sync()
        }
    }
}
