package sticker.info

/**
 * The parsed "extra" JSON of a sticker.
 */
class StickerExtraData
