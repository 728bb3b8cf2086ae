package stubserver

import devconfig.HostSettings

/**
 * Shared test setup: the server stand-in runs once for the whole test run and is the app's host. It is never
 * stopped between tests, because the app keeps the API it builds on first use, with the host set then.
 */
object TestServer {
    fun start(): String = ValmedexStubServer.start().also { HostSettings.setCustomHost(it) }
}
