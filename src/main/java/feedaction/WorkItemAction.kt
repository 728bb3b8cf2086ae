package feedaction

import valmedex.component.event.ComponentEvent

/**
 * An action on a feed card's work, handed from the card's parts (right column, bottom info) to the
 * card's model.
 */
class WorkItemAction : ComponentEvent
