package createpage

import app.valmedex.model.WorkTaskSet

/** A skeleton row of the assets grid, shown until the first page is loaded. */
class PlaceholderTaskSet : WorkTaskSet()
