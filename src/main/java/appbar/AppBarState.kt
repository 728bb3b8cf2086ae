package appbar

/**
 * Asks the home tab's app bar to collapse (shouldCollapse), unless it should stay expanded.
 */
data class AppBarState(val shouldCollapse: Boolean, val keepExpanded: Boolean = false)
