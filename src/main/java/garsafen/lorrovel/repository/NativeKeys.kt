package garsafen.lorrovel.repository

/**
 * The app's key holder; here only the base URL of its servers, from the setting `app.base_url`
 * (a system property), read on every access. It ends with "/".
 */
object NativeKeys {
    /**
     * Without the property, the loopback default on port 8080 is returned.
     */
    val baseUrl: String
        get() = System.getProperty("app.base_url") ?: "http://127.0.0.1:8080/"
}
