package feedmodel

import component.BaseCardData

/**
 * Model of one feed card (one work): the events its parts hand up go through it.
 */
open class BaseWorkItemModel : BaseCardData()
