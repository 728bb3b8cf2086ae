/*
 * Binds the shared items list to rows by each item's view type, reading views with findViewById on
 * every bind. Comment rows pass star, reply and option actions to the listener, and footer rows
 * either collapse replies or ask for their next page. The insert and update helpers change items
 * and notify the RecyclerView together, so rows stay in step with the list; a caller changing
 * items directly has to notify itself.
 */
package commentui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.valmedex.model.CommentItem
import com.velbeno.gifshow.image.KwaiImageView
import com.velbeno.gifshow.valmedex.model.SecondLevelFooter
import valmedex.ai.video.chat.R

/**
 * The rows of the comments sheet: top-level comments (type 0), replies (2), the reply footer of a
 * comment (3, "view replies" / "more" / "collapse") and the end of the list (4).
 */
class CommentAdapter(
    private val activity: Activity,
    val items: MutableList<CommentItem>,
    private val listener: CommentActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only types 3 and 4 have their own layouts; top-level comments, replies and any other
        // type share the comment layout.
        val layout = when (viewType) {
            3 -> R.layout.valmedex_comment_reply_footer
            4 -> R.layout.valmedex_comment_list_end
            else -> R.layout.valmedex_comment_item
        }
        return object : RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item.viewType) {
            // An item of type 3 has to be a SecondLevelFooter, or the cast throws.
            3 -> bindFooter(holder.itemView, item as SecondLevelFooter)
            // The list end has nothing to bind.
            4 -> Unit
            else -> bindComment(holder.itemView, item)
        }
    }

    private fun bindComment(view: View, item: CommentItem) {
        // An item without a comment returns here without binding.
        val comment = item.comment ?: return
        val starred = comment.tags.contains("MY_STAR")
        // Replies get a left indent; other rows reset it to 0, so a recycled reply row does not
        // keep its indent.
        val indent = if (item.viewType == 2) view.resources.getDimensionPixelSize(R.dimen.comment_reply_indent) else 0
        view.setPadding(indent, view.paddingTop, view.paddingRight, view.paddingBottom)
        view.findViewById<KwaiImageView>(R.id.valmedex_comment_avatar).setImageURI(comment.userAvatar())
        // Shows an empty name when the comment has no user info.
        view.findViewById<TextView>(R.id.valmedex_comment_user_name).text = comment.userInfo?.userName ?: ""
        view.findViewById<TextView>(R.id.valmedex_comment_content).text = comment.content.text
        view.findViewById<ImageView>(R.id.valmedex_comment_star).isSelected = starred
        view.findViewById<TextView>(R.id.valmedex_comment_star_count).text = comment.shownStarCount().toString()
        view.findViewById<View>(R.id.valmedex_comment_star_area).setOnClickListener {
            // Passes the star state captured at bind time; the row shows a new state only once it
            // is bound again.
            listener.toggleStar(comment.id, starred)
        }
        view.setOnClickListener { listener.onReplyClick(item) }
        // Returning true consumes the long press, so the click listener does not also fire.
        view.setOnLongClickListener {
            listener.showOptions(item)
            true
        }
    }

    private fun bindFooter(view: View, footer: SecondLevelFooter) {
        val text = view.findViewById<TextView>(R.id.valmedex_comment_reply_footer_text)
        text.text = when (footer.getActionStatus()) {
            SecondLevelFooter.ActionStatus.SHOW_COUNT -> activity.getString(R.string.comment_view_replies, footer.getHiddenReplyCount())
            SecondLevelFooter.ActionStatus.SHOW_MORE -> activity.getString(R.string.comment_more_replies)
            SecondLevelFooter.ActionStatus.DISMISS -> activity.getString(R.string.comment_collapse_replies)
        }
        view.setOnClickListener {
            if (footer.getActionStatus() == SecondLevelFooter.ActionStatus.DISMISS) {
                listener.collapseReplies(footer.parentId)
            } else {
                // The footer's count serves as the page number: the current value is requested and
                // then bumped, so after a reset to 0 the first click asks for page 0 and leaves
                // count at 1.
                val page = footer.getCount()
                footer.setCount(page + 1)
                listener.loadMoreReplies(footer.parentId, page, footer.getHiddenReplyCount() + 1)
            }
        }
    }

    /**
     * Returns -1 when no item has that id.
     */
    fun indexOfItem(id: String): Int = items.indexOfFirst { it.commentId == id }

    /**
     * Matches on the comment's own id and skips items without a comment, such as footers.
     */
    fun indexOfComment(commentId: String): Int =
        items.indexOfFirst { it.comment != null && it.comment?.id == commentId }

    /**
     * Returns the first footer whose parentId equals the argument; a null argument matches a
     * footer with a null parentId.
     */
    fun findFooter(parentId: String?): SecondLevelFooter? =
        items.firstOrNull { it is SecondLevelFooter && it.parentId == parentId } as SecondLevelFooter?

    fun indexOfFooter(parentId: String?): Int =
        items.indexOfFirst { it is SecondLevelFooter && it.parentId == parentId }

    /**
     * The index must lie within 0..items.size; notifying just the new rows leaves the others
     * unbound.
     */
    fun insertItem(index: Int, item: CommentItem) {
        items.add(index, item)
        notifyItemInserted(index)
    }

    fun insertItems(index: Int, list: List<CommentItem>) {
        items.addAll(index, list)
        notifyItemRangeInserted(index, list.size)
    }

    /** Sets the footer's state; back at SHOW_COUNT its replies start again from the first page. */
    fun updateFooter(parentId: String, status: SecondLevelFooter.ActionStatus) {
        // With no footer for that parent, nothing changes.
        val footer = findFooter(parentId) ?: return
        footer.setActionStatus(status)
        // The reset makes the next view replies click request page 0 again.
        if (status == SecondLevelFooter.ActionStatus.SHOW_COUNT) footer.setCount(0)
        notifyItemChanged(indexOfFooter(parentId))
    }
}
