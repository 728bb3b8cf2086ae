package listwidget

import component.BaseCardData

class EmptyComponent {
    /** Model of a list's empty view. */
    class EmptyHelper : BaseCardData()
}
