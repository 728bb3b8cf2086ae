package item

/** The model a list's ItemPresenters share: what the page hands to every item of the list. */
open class ItemModel
