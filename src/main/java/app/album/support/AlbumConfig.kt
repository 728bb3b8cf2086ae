package app.album.support

/**
 * The settings the album SDK is started with: its camera entry builds the capture intent through
 * [cameraIntentSource].
 */
class AlbumConfig(val cameraIntentSource: CameraIntentSource = CameraIntentProvider())
