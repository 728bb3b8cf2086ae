/*
 * Gson model of a comment with its author, the replied-to user, its content, tags, star count and
 * a page of replies. It also serves as a list item that a diffing list compares by id.
 * notifyItemChange gives observers a LiveData flag that is created lazily, so the live object is
 * kept out of serialized state.
 */
package app.valmedex.model

import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList
import listitem.DiffableItem
import listitem.ViewTypeProvider

class SkitComment : Serializable, ViewTypeProvider, DiffableItem {

    @SerializedName("id")
    var id: String = ""

    @SerializedName("parentId")
    var parentId: String = ""

    @SerializedName("userProfile")
    var userInfo: UserProfile? = null

    @SerializedName("replyingUserProfile")
    var replyUserInfo: UserProfile? = null

    @SerializedName("createTime")
    var createTime: Long = 0

    @SerializedName("status")
    var status: String = ""

    @SerializedName("location")
    var location: String = ""

    @SerializedName("content")
    var content: CommentContent = CommentContent()

    @SerializedName("top")
    var top = false

    @SerializedName("tags")
    var tags: ArrayList<String> = ArrayList()

    @SerializedName("starCnt")
    var starCnt: Int = 0

    @SerializedName("subListPage")
    var subListPage: PagedCommentList = PagedCommentList()


    /**
     * Transient so Java serialization skips it; MutableLiveData is not Serializable. A restored
     * comment makes a new one on first use.
     */
    @Transient
    private var itemChange: MutableLiveData<Boolean>? = null

    /**
     * Creates the LiveData with a starting value of false on the first read. Later reads return
     * that same instance, so all observers share one flag.
     */
    val notifyItemChange: MutableLiveData<Boolean>
        get() = itemChange ?: MutableLiveData(false).also { itemChange = it }

    /**
     * Clamps negative counts to zero for display; for example, -3 shows as 0.
     */
    fun shownStarCount(): Int {
        return if (starCnt < 0) {
            0
        } else {
            starCnt
        }
    }

    /**
     * Returns the author's first avatar entry. It returns an empty string when there is no author
     * or the avatar list is null or empty.
     */
    fun userAvatar(): String {
        val avatarList = userInfo?.userAvatar
        if (!(avatarList.isNullOrEmpty())) {
            return userInfo?.userAvatar!![0]
        }
        return ""
    }

    override fun recycleViewType(position: Int): Int {
        return 0
    }

    override fun isSame(other: Any): Boolean {
        return if (other is SkitComment) {
            other.id == id
        } else {
            false
        }
    }

    /**
     * Compares only the ids, exactly as isSame does, so differences in any other field do not
     * affect the result.
     */
    override fun isSameContent(other: Any): Boolean {
        return if (other is SkitComment) {
            other.id == id
        } else {
            false
        }
    }

    companion object {
        private const val serialVersionUID = -6616276953568845421L
    }

}
