package sheet

/** Scope of the pages' component sheets (ComponentSheetObserver shows them). */
object ComponentSheet
