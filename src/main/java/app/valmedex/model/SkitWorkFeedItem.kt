/*
 * Wraps a work as a feed row of view type -1, which sets it apart from comment rows of type 2. Its
 * comment accessors return an empty parent id and a null comment.
 */
package app.valmedex.model

import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData

/**
 * 短剧作品 Feed 条目。
 *
 * [workData] 为作品数据本身；[getViewType] 返回 -1 表示作品类型（非评论）；
 * 评论相关方法（[getParentId] / [getComment]）不适用于作品条目，返回空串/null。
 */
class SkitWorkFeedItem(
    private var workData: ValmeDexSkitWorkMixData
) : CommentItem {

    fun getWorkData(): ValmeDexSkitWorkMixData = workData

    override fun getParentId(): String = ""

    override fun getViewType(): Int = -1

    override fun getComment(): SkitComment? = null
}
