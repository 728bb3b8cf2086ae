package component

/**
 * Base of the models that cards bind.
 */
open class BaseCardData : Callbacks()
