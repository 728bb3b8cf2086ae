package stubserver

import devconfig.HostSettings

/**
 * The server stand-in, started once for all tests of the run: the app's API service is built once
 * (ServiceLocator keeps it), so every test must reach the same server.
 */
object SharedStubServer {
    private val url: String by lazy { ValmedexStubServer.start() }

    /** Starts the server if needed and points the app at it. */
    fun start(): String {
        HostSettings.setCustomHost(url)
        return url
    }
}
