// Stand-in for the vendor album SDK's entry: keeps the application and the album config it was started with.
package albumcore

import android.app.Application
import app.album.support.AlbumConfig

object AlbumHost {
    var application: Application? = null
        private set
    var config: AlbumConfig? = null
        private set

    @JvmStatic
    fun initialize(application: Application, config: AlbumConfig) {
        this.application = application
        this.config = config
    }
}
