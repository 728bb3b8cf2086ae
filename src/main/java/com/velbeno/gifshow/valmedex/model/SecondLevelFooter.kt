/*
 * Models a footer row placed under a parent comment in a comment list: it carries no comment,
 * reports a fixed view type, and holds counts and an action status that callers set and read.
 */
package com.velbeno.gifshow.valmedex.model

import app.valmedex.model.CommentItem
import app.valmedex.model.SkitComment

class SecondLevelFooter(parentId: String, private val total: Int) : CommentItem {

    private var parentId: String = parentId

    private var actionStatus = ActionStatus.SHOW_COUNT

    private var count = 0

    /**
     * Starts one below the total, e.g. a total of 5 gives 4 hidden replies, until
     * setHiddenReplyCount replaces it.
     */
    private var hiddenReplyCount = total - 1

    override fun getParentId() = parentId

    /**
     * Uses the parent's id as its own, so the footer and its parent share one comment id.
     */
    override fun getCommentId(): String = parentId

    override fun getComment(): SkitComment? = null

    override fun getViewType(): Int {
        return 3
    }

    fun getCount() = count

    fun setCount(total: Int) {
        count = total
    }

    fun getHiddenReplyCount() = hiddenReplyCount

    enum class ActionStatus {
        SHOW_COUNT,
        SHOW_MORE,
        DISMISS
    }

    fun getActionStatus() = actionStatus

    fun setActionStatus(status: ActionStatus) {
        actionStatus = status
    }

    fun setHiddenReplyCount(replyCount: Int) {
        hiddenReplyCount = replyCount
    }
}
