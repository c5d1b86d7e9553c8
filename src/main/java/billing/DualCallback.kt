/*
 * Combines two functions into one callback whose behaviour is chosen by kind. Kind 0 and kinds
 * outside 1 to 5 call first and then second, and return Unit. Kinds 1 to 5 pass both functions and
 * the cast argument to external helpers and return their result.
 */
package billing

class DualCallback(
    val first: (Any?) -> Any?,
    val second: (Any?) -> Any?,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // A non-ToggleState argument throws ClassCastException before either function
                // runs.
                val result = arg as ToggleState
                first(result)
                second(result)
                Unit
            }
            1 -> io.ktor.client.HttpClientConfig.c(first, second, arg)
            2 -> io.ktor.client.HttpClientConfig.e(first, second, arg as io.ktor.client.engine.HttpClientEngineConfig)
            3 -> io.ktor.client.engine.okhttp.OkHttpConfig.d(first, second, arg as okhttp3.OkHttpClient.Builder)
            4 -> io.ktor.websocket.WebSocketDeflateExtension.Config.e(first, second, arg as io.ktor.websocket.Frame)
            5 -> io.ktor.websocket.WebSocketDeflateExtension.Config.d(first, second, arg as kotlin.collections.List<*>)
            6 -> {
                first(arg)
                second(arg)
                Unit
            }
            else -> {
                first(arg)
                second(arg)
                Unit
            }
        }
    }
}
