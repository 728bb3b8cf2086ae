package com.velbeno.gifshow.valmedex.common.event

import app.valmedex.model.ValmedexWork

/** A work picked from the history to be published. */
class ValmeDexHistorySelectEvent(val work: ValmedexWork)
