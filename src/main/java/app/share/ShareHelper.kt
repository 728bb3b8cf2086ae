package app.share

/** The share panel helper ValmeDexShareUtil keeps a slot for; sharing itself goes through the system chooser. */
class ShareHelper
