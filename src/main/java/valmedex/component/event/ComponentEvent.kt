package valmedex.component.event

/**
 * An event a card hands up to its model (a tap on an avatar, an action on a work...).
 */
interface ComponentEvent
