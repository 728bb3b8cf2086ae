package app.album.support

/**
 * The settings the album SDK is started with.
 */
class AlbumConfig
