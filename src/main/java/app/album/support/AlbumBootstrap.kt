/*
 * Hands the application and album configuration to AlbumHost.initialize through a static entry
 * point that Java can call without INSTANCE.
 */
package app.album.support

import android.app.Application
import albumcore.AlbumHost

object AlbumBootstrap {
    const val COLUMN_COUNT = 16

    @JvmStatic
    fun initialize(application: Application, configuration: AlbumConfig) {
        AlbumHost.initialize(application, configuration)
    }
}
