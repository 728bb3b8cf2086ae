package valmedex.result.page

import component.BaseCardData

/** The task the generation-finished page is about. */
class ResultTask {
    class Model : BaseCardData() {
        var taskType: String = ""
        var fromType: String = ""
        var workId: String = ""
    }
}
