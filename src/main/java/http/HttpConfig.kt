package http

/**
 * Base URL of the app's own API server. The Application sets it at start; the Retrofit clients
 * read it (as app.network.ServerConfig) the first time they are built.
 */
object HttpConfig {
    @JvmStatic
    @Volatile
    var baseUrl: String? = null
}
