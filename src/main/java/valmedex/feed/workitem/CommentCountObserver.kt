/*
 * Copies the model's comment count into the comment text view, showing 0 while no count is known.
 */
package valmedex.feed.workitem

import androidx.lifecycle.Observer

//评论数量变化观察
class CommentCountObserver(private val component: FeedRightComponent, private val model: FeedRightComponent.Model) : Observer<Int?> {
    /**
     * The argument is ignored; the current LiveData value is read again instead.
     */
    override fun onChanged(newCount: Int?) {
        val count = model.commentCount.value
        component.commentCount.text = count?.toString() ?: "0"
    }
}
