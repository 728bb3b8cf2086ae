package feedlist

/**
 * Feed of the work or skit named in the link that opened the page (LoadWorkTask, LoadSkitTask).
 */
class KLingWorkFeedViewModel : KLingFeedViewModel()
