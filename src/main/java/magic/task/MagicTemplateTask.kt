package magic.task

import com.velbeno.gifshow.magictemplate.model.MagicTemplateTaskStage

open class MagicTemplateTask {
    lateinit var taskId: String

    lateinit var stage: MagicTemplateTaskStage
    lateinit var title: String
    lateinit var subtitle: String

    var progress: Int = 0

    var paused: Boolean = false

    var finished: Boolean = false

    var cancelled: Boolean = false

    var createdTime: Long = 0

    var retryCount: Int = 0

    var hidden: Boolean = false

    lateinit var resultUrls: ArrayList<String>

    /**
     * Equality depends on taskId alone. It throws if taskId was never set on this task, and is
     * false for null or non-task arguments.
     */
    override fun equals(other: Any?): Boolean {
        return taskId == (other as? MagicTemplateTask)?.taskId
    }

    /**
     * Follows equals: taskId alone, so the hash stays the same as progress or the flags change.
     */
    override fun hashCode(): Int {
        return taskId.hashCode()
    }

    companion object
}
