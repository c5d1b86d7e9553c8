package app.auth

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.gson.gson

/**
 * The set-up of the app's HTTP clients: JSON bodies through Gson, and request logging.
 */
object HttpClientConfigurer {

    /**
     * This returns a config block rather than a client, so every client built with it installs its
     * own plugins at the given log level.
     */
    fun configure(level: LogLevel): HttpClientConfig<OkHttpConfig>.() -> Unit = {
        install(ContentNegotiation) { gson() }
        install(Logging) { this.level = level }
    }
}
