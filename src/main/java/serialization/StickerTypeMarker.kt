package serialization

/**
 * Marks an Int that holds a sticker type.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class StickerTypeMarker
