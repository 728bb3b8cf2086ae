package listwidget

import component.BaseCardData

class ErrorComponent {
    /** Model of a list's failed view. */
    class ErrorHelper : BaseCardData()
}
