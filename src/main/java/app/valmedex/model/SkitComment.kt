package app.valmedex.model

import androidx.lifecycle.MutableLiveData
import ik.c_2
import java.io.Serializable
import java.util.ArrayList
import recycler.DiffItem
import recycler.ViewTypeProvider

class SkitComment : Serializable, ViewTypeProvider, DiffItem {

    @c_2("id")
    var id: String = ""

    @c_2("parentId")
    var parentId: String = ""

    @c_2("userProfile")
    var userInfo: UserProfile? = null

    @c_2("replyingUserProfile")
    var replayUserInfo: UserProfile? = null

    @c_2("createTime")
    var createTime: Long = 0

    @c_2("status")
    var status: String = ""

    @c_2("location")
    var location: String = ""

    @c_2("content")
    var content: CommentContent = CommentContent()

    @c_2("top")
    var top = false

    @c_2("tags")
    var tags: ArrayList<String> = ArrayList()

    @c_2("starCnt")
    var starCnt: Int = 0

    @c_2("subListPage")
    var subListPage: PagedCommentList = PagedCommentList()


    /**
     * Transient so Java serialization skips it; MutableLiveData is not Serializable.
     */
    @Transient
    val notifyItemChange = MutableLiveData(false)

    /**
     * Negative counts read as 0, e.g. -3 gives 0.
     */
    fun getStartCnt(): Int {
        return if (starCnt < 0) {
            0
        } else {
            starCnt
        }
    }

    /**
     * Returns the first avatar entry, or an empty string when the profile or its list is null or
     * empty.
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
     * Content equality uses id alone, as isSame does.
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
