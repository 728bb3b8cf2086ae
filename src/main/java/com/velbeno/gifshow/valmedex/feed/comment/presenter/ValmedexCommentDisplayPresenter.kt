/*
 * Loads and shows the comment list for one work, and handles starring, replying, posting,
 * deleting, reporting and collapsing replies. doBindView binds the views, builds a CommentAdapter
 * over the shared items list, attaches the scroll, retry and input listeners, then calls
 * loadFirstPage. Each server call goes through the ValmedexApiFactory service on the io scheduler
 * and is unwrapped by ResultUnwrapper. Its result is handled on the main thread, where it changes
 * items and then notifies the adapter. commentCount drives the title, hint and empty state, and
 * repliesByParent keeps collapsed replies for loadMoreReplies. doBindView must run first, because
 * every other method reads views and the adapter that it assigns.
 */
package com.velbeno.gifshow.valmedex.feed.comment.presenter

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.framework.model.user.QCurrentUser
import com.smile.gifmaker.mvps.presenter.PresenterV2
import com.velbeno.gifshow.valmedex.feed.comment.CommentDialog
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import com.velbeno.gifshow.valmedex.model.KLResultCode
import com.velbeno.gifshow.valmedex.model.SecondLevelFooter
import com.velbeno.gifshow.valmedex.view.ValmeDexLoadingView
import app.upload.valmedex.ValmedexApiFactory
import commentlisteners.CommentInputClickListener
import commentlisteners.CommentScrollListener
import commentlisteners.RetryClickListener
import app.valmedex.model.CommentContent
import app.valmedex.model.WorkHomeResponse as CommentCountResponse
import app.valmedex.model.CommentFeedItem
import app.valmedex.model.CommentFeedback
import commentmodel.CommentFooter
import app.valmedex.model.CommentItem
import app.valmedex.model.CommentItemWrapper
import apimodel.CommentPublishResponse as CommentPostResponse
import app.valmedex.model.CommentRequest
import app.valmedex.model.PageQuery
import app.valmedex.model.ReplyInfo
import commentui.CommentActionListener
import commentui.CommentAdapter
import commentui.CommentOptionDialog
import commentui.OptionCancelListener
import commentui.OptionDismissListener
import debug.DebugFlags
import events.EventDispatcher
import androidx.fragment.app.FragmentActivity
import container.UriBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import json.JsonUtils as JsonSerializer
import valmedex.ai.video.chat.R
import toast.ToastUtil as FeedToast
import okhttp3.MediaType
import okhttp3.RequestBody
import app.download.PageNames
import rx.error.ResultUnwrapper
import router.BottomSheetRouter
import scheduler.AppSchedulers
import throttle.ClickThrottle
import toast.ToastUtil

/**
 * Passed as the callback target to CommentAdapter, CommentScrollListener, RetryClickListener and
 * CommentInputClickListener, so those objects call back into the public members here.
 */
class ValmedexCommentDisplayPresenter(mixData: ValmeDexSkitWorkMixData) : PresenterV2(),
    CommentActionListener {
    /**
     * Chooses which of the three panels showContent makes visible: the list, the network error
     * panel or the empty panel.
     */
    enum class ContentType {
        NET_ERROR, EMPTY, CONTENT
    }

    companion object {
        private const val INITIAL_PAGE_SIZE = 5
        /**
         * Page size sent with every list request. loadMoreReplies also uses it as its threshold:
         * page 2 is served from the cache only when at least 20 collapsed replies are stored.
         */
        private const val PAGE_SIZE = 10
    }

    /**
     * The same list instance given to CommentAdapter, so changes here reach the screen once a
     * notify call follows. In display order it holds top-level wrappers, reply rows,
     * SecondLevelFooter rows and a closing CommentFooter.
     */
    val items = mutableListOf<CommentItem>()
    /**
     * Keyed by parent comment id and filled by collapseReplies with the reply rows it removed. The
     * value is null when collapsing removed nothing, and loadMoreReplies treats null as no cache.
     */
    private val repliesByParent =
        mutableMapOf<String, MutableList<CommentItem>?>()
    /**
     * creativeType and creativeId below are read from mixData only once, at construction, so
     * assigning workData later does not change them. showReplyDialog reads workData again each
     * time it sends.
     */
    var workData: ValmeDexSkitWorkMixData = mixData
    private var creativeType = workData.type().value.uppercase(Locale.getDefault())
    private var creativeId = workData.id()
    private lateinit var loadingView: ValmeDexLoadingView
    private var optionDialog: CommentOptionDialog? = null
    lateinit var tvComment: EditText
    private var commentDialog: CommentDialog? = null
    private lateinit var tvNetRetry: TextView
    private var tvTitle: TextView? = null
    private var ivTabsOption: ImageView? = null
    /**
     * Seeded from the count request, then adjusted locally by +1 per post and -1 per deleted row.
     * At zero it selects the empty panel and the first-comment hint.
     */
    var commentCount = 0
    lateinit var mRecyclerView: RecyclerView
    lateinit var multiTypeAdapter: CommentAdapter
    /**
     * Page index sent by loadFirstPage. It is public, so code outside this class can read or
     * change it.
     */
    var pageNo = 0
    /**
     * Set once per loadFirstPage, and sent unchanged with every later list request, including
     * reply pages asked for by loadMoreReplies.
     */
    var firstQueryTimestamp: Long = 0
    /**
     * Reset to false in the success handler of requestComments.
     */
    var loading = false
    lateinit var llNetError: LinearLayout
    lateinit var llCommentEmpty: LinearLayout
    /**
     * The title and option icon are looked up in the activity window rather than in rootView, and
     * stay null when there is no activity. Every later use of them is null-safe.
     */
    override fun doBindView(rootView: View) {
        activity?.let {
            tvTitle = it.findViewById(R.id.valmedex_comment_count_title)
            ivTabsOption = it.findViewById(R.id.tabs_panel_full)
        }
        mRecyclerView = rootView.findViewById(R.id.valmedex_comment_recyclerview)
        loadingView = rootView.findViewById(R.id.loading_comment)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        tvComment = rootView.findViewById(R.id.tv_bottom_edit)
        llNetError = rootView.findViewById(R.id.ll_net_error)
        tvNetRetry = rootView.findViewById(R.id.tv_net_retry)
        llCommentEmpty = rootView.findViewById(R.id.ll_comment_empty)

        // The adapter is only created when an activity is attached. Later methods read
        // multiTypeAdapter without a check, so they rely on this branch having run.
        activity?.let {
            multiTypeAdapter = CommentAdapter(it, items, this@ValmedexCommentDisplayPresenter)
            mRecyclerView.adapter = multiTypeAdapter
        }

        // requestComments removes this listener again once the server reports no further
        // first-level page.
        mRecyclerView.addOnScrollListener(
            CommentScrollListener(
                this@ValmedexCommentDisplayPresenter
            )
        )
        tvNetRetry.setOnClickListener(RetryClickListener(this@ValmedexCommentDisplayPresenter))
        tvComment.setOnClickListener(CommentInputClickListener(this@ValmedexCommentDisplayPresenter))
        // Called last, so every view and the adapter exist before a response can touch them.
        loadFirstPage()
    }

    /**
     * Starts two independent requests: the first page of top-level comments and the total count. A
     * failed count request shows the error panel even if the list loaded. The try/catch only
     * covers errors thrown while the requests are built and subscribed; later failures reach the
     * onError lambdas instead.
     */
    fun loadFirstPage() {
        try {
            firstQueryTimestamp = System.currentTimeMillis()
            // Top-level comments are requested with parent id "0". onReplyClick uses the same "0"
            // to tell a top-level comment from a reply.
            requestComments(
                CommentRequest.firstLevel,
                pageNo,
                "0",
                firstQueryTimestamp.toString()
            )
            ValmedexApiFactory.getService().getCommentCount(
                creativeType, creativeId
            ).subscribeOn(AppSchedulers.io())
                .map(ResultUnwrapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.status == KLResultCode.SUCCESS.code) {
                        // A successful count replaces the local value outright, then refreshes the
                        // title and hint and posts the count event.
                        commentCount = result.data.commentCount
                        updateCommentCountView()
                    }
                }, { throwable ->
                    if (DebugFlags.enabled != 0) {
                        throwable.message
                    }
                    showContent(ContentType.NET_ERROR)
                })
        } catch (e: Exception) {
            showContent(ContentType.NET_ERROR)
            e.printStackTrace()
        }
    }

    /**
     * Posts a JSON CommentRequest and handles the page by level. A first-level page is flattened
     * into rows and appended to items. A second-level page is inserted above the footer of the
     * given parent. parentId is needed for second-level calls because the insert point is found
     * through it.
     */
    fun requestComments(
        commentLevel: Int,
        currentPage: Int,
        parentId: String,
        timestamp: String
    ) {
        val queryRequest = CommentRequest().apply {
            this.creativeType = this@ValmedexCommentDisplayPresenter.creativeType
            this.creativeId = this@ValmedexCommentDisplayPresenter.creativeId
            this.page = PageQuery().apply {
                this.pageNo = currentPage
                this.pageSize = PAGE_SIZE
                this.firstQueryTimestamp = timestamp
            }
            this.commentLevel = commentLevel
            this.parentId = parentId
        }

        val requestBody = RequestBody.create(
            MediaType.parse("application/json"),
            JsonSerializer.shared.toJson(queryRequest)
        )

        ValmedexApiFactory.getService().getCommentList(requestBody)
            .subscribeOn(AppSchedulers.io())
            .map(ResultUnwrapper())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                loading = false
                if (result.status == KLResultCode.SUCCESS.code) {
                    result.data?.listPage?.let { listData ->
                        if (commentLevel == CommentRequest.firstLevel) {
                            // Only an empty first page means the work has no comments. An empty
                            // later page falls through, appends nothing and may still add the end
                            // footer.
                            if (currentPage == 0 && listData.list.isEmpty()) {
                                showContent(ContentType.EMPTY)
                            } else {
                                // Each comment becomes a wrapper row, then its first reply as an
                                // expanded row, then a footer when more replies exist. Example: a
                                // comment with 3 replies yields wrapper, reply, and
                                // SecondLevelFooter(total 3).
                                listData.list.forEach { comment ->
                                    val wrapper = CommentItemWrapper(comment)
                                    items.add(wrapper)
                                    val subList = comment.subListPage.list
                                    if (subList.isNotEmpty()) {
                                        // The reply's parentId is the key that later lets
                                        // indexOfFooter and findFooter find this group.
                                        this.items.add(CommentFeedItem(subList[0].parentId, subList[0], true))
                                        // With a total of 1 the only reply is already visible, so
                                        // no footer is added.
                                        if (comment.subListPage.total > 1) {
                                            items.add(
                                                SecondLevelFooter(
                                                    subList[0].parentId, comment.subListPage.total
                                                )
                                            )
                                        }
                                    }
                                }
                                showContent(ContentType.CONTENT)
                                // On the last page a CommentFooter closes the list. Clearing all
                                // scroll listeners stops scrolling from asking for more
                                // first-level pages.
                                if (!listData.hasNext) {
                                    items.add(CommentFooter())
                                    mRecyclerView.clearOnScrollListeners()
                                }
                                multiTypeAdapter.notifyDataSetChanged()
                            }
                        } else {
                            if (commentLevel == CommentRequest.secondLevel) {
                                val feedItems = mutableListOf<CommentItem>()
                                for (item in listData.list) {
                                    feedItems.add(CommentFeedItem(item.parentId, item, false))
                                }
                                // New replies go in at the footer's index, so they land below the
                                // replies already shown and the footer moves down. When the footer
                                // is missing (-1), the page is dropped.
                                val index = this.multiTypeAdapter.indexOfFooter(parentId)
                                if (-1 != index) {
                                    this.multiTypeAdapter.insertItems(index, feedItems)
                                    this.multiTypeAdapter.updateFooter(
                                        parentId,
                                        if (listData.hasNext) SecondLevelFooter.ActionStatus.SHOW_MORE else SecondLevelFooter.ActionStatus.DISMISS
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // A non-success status hides the list for either level, including when only a
                    // reply page failed.
                    showContent(ContentType.NET_ERROR)
                }
            }, { err ->
                if (DebugFlags.enabled != 0) {
                    err.message
                }
                showContent(ContentType.NET_ERROR)
            })
    }

    /**
     * Posts the count with the work id before updating views. Example: count 12 gives the title
     * "12" followed by the comments string, shows the option icon and uses the kind-tip hint.
     * Count 0 gives the plain comment title, hides the icon (INVISIBLE keeps its space) and uses
     * the first-comment hint.
     */
    fun updateCommentCountView() {
        EventDispatcher.instance().post(CommentCountResponse.WorkSummary(commentCount, workData.workId))
        if (commentCount > 0) {
            ivTabsOption?.visibility = View.VISIBLE
            tvTitle?.text = "$commentCount${activity?.getString(R.string.search_summary_comments)}"
            context?.let { tvComment.hint = it.getString(R.string.kl_comment_kind_tip) }
        } else {
            ivTabsOption?.visibility = View.INVISIBLE
            tvTitle?.text = activity?.getString(R.string.comment) ?: ""
            context?.let { tvComment.hint = it.getString(R.string.kl_comment_first_tip) }
        }
    }

    override fun toggleStar(commentId: String, isStarred: Boolean) {
        // Ignore taps that come within 800 ms of the previous one
        val currentTime = SystemClock.elapsedRealtime()
        // The last tap time lives in ClickThrottle rather than in this presenter, so it is shared
        // by every caller that reads or writes it.
        if (Math.abs(currentTime - ClickThrottle.lastClickTime) < 800L) {
            return
        }
        ClickThrottle.lastClickTime = currentTime

        // isStarred is the current state, so the request asks for the opposite: true sends
        // "unstar" and false sends "star".
        val feedback = CommentFeedback().apply {
            this.commentId = commentId
            this.feedbackType = if (isStarred) "unstar" else "star"
        }
        val requestBody = RequestBody.create(
            MediaType.parse("application/json"), JsonSerializer.shared.toJson(feedback)
        )
        ValmedexApiFactory.getService().interactComment(requestBody)
            .subscribeOn(AppSchedulers.io())
            .map(ResultUnwrapper())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.status == KLResultCode.SUCCESS.code) {
                    // Looked up on arrival: rows may have moved, or the comment gone, meanwhile.
                    val position = this.multiTypeAdapter.indexOfComment(commentId)
                    if (position < 0) return@subscribe
                    // Mirrors the server change locally. Starring adds 1 to starCnt and adds
                    // MY_STAR, plus AUTHOR_STAR when the current user is the work's author.
                    // Unstarring reverses each step.
                    items[position].comment?.let {
                        if (!isStarred) {
                            it.starCnt += 1
                            it.tags.add("MY_STAR")
                            if (TextUtils.equals(
                                    QCurrentUser.me().id,
                                    this.workData.userInfo?.userId.toString()
                                )
                            ) {
                                it.tags.add("AUTHOR_STAR")
                            }
                        } else {
                            it.starCnt -= 1
                            it.tags.remove("MY_STAR")
                            if (TextUtils.equals(
                                    QCurrentUser.me().id,
                                    this.workData.userInfo?.userId.toString()
                                )
                            ) {
                                it.tags.remove("AUTHOR_STAR")
                            }
                        }
                    }
                    this.multiTypeAdapter.notifyItemChanged(position)
                }
            }, { error ->
                activity?.let {
                    ToastUtil.show(
                        R.style.style_toast_text, it.getString(R.string.memory_network_error_tip)
                    )
                }
            })
    }

    /**
     * Keeps replies one level deep. Replying to a top-level comment (parentId "0") uses it as the
     * parent with an empty reply id. Replying to a reply uses that reply's parent and names the
     * reply as replyId. The new row goes right below the tapped row: a tap at position 4 inserts
     * at 5.
     */
    override fun onReplyClick(item: CommentItem) {
        val position = this.multiTypeAdapter.indexOfItem(item.commentId.toString())
        if (-1 == position) {
            return
        }
        item.comment?.let {
            showReplyDialog(
                CommentRequest.SECOND_LEVEL,
                position + 1,
                if (TextUtils.equals("0", it.parentId)) it.id else it.parentId,
                if (TextUtils.equals("0", it.parentId)) "" else it.id
            )
        }

    }

    /**
     * The dialog is created lazily and reused. sendListener is replaced on every call, so a send
     * always uses the arguments of the latest call. The field is focused and the soft keyboard
     * forced open before the dialog shows.
     */
    fun showReplyDialog(
        commentLevel: Int,
        insertPosition: Int,
        parentId: String?,
        replyToId: String?
    ) {
        if (commentDialog == null) {
            activity?.let {
                commentDialog = CommentDialog(it, R.style.valmedex_comment_dialog_center)
            }
        }
        commentDialog?.let {
            it.edtReply?.let { editText ->
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
                editText.requestFocus()
                val imm = it.ownerContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(it.edtReply, InputMethodManager.SHOW_FORCED)
            }
        }
        commentDialog?.show()

        commentDialog?.let {
            it.sendListener = object : CommentDialog.SendListener {
                // A null text becomes an empty comment, and null parent or reply ids become empty
                // strings in the request.
                override fun send(text: String?) {
                    val replyInfo = ReplyInfo().apply {
                        this.comment = CommentContent().apply {
                            this.text = text ?: ""
                        }
                        this.creativeId = workData.id()
                        this.creativeType = workData.type().value.uppercase(Locale.getDefault())
                        this.parentId = parentId ?: ""
                        this.replyId = replyToId ?: ""
                    }

                    val requestBody = RequestBody.create(
                        MediaType.parse("application/json"), JsonSerializer.shared
                            .toJson(replyInfo)
                    )
                    ValmedexApiFactory.getService().publishComment(requestBody)
                        .subscribeOn(AppSchedulers.io())
                        .map(ResultUnwrapper())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            handleCommentPostResponse(result,commentLevel,insertPosition,parentId)
                        }, { error ->
                            activity?.let { ac ->
                                ToastUtil.show(
                                    R.style.style_toast_text,
                                    ac.getString(R.string.memory_network_error_tip)
                                )
                            }
                        })
                }

                // Copies the dialog's text into the bottom input, so a draft stays visible there
                // after the dialog closes.
                override fun setInputText(text: String?) {
                    tvComment.setText(text)
                }
            }
        }
    }

    /**
     * Only a success status with commentStatus 0 changes the list. A first-level post goes to the
     * top, and a reply goes to insertPosition as an expanded row; the view scrolls to either.
     * commentStatus 1 and 2 show different tips and change nothing. Status 429 shows its own
     * toast, and any other status is silent.
     */
    private fun handleCommentPostResponse(result: CommentPostResponse,commentLevel: Int,
                                       insertPosition: Int,
                                       parentId: String?) {

        if (result.status == KLResultCode.SUCCESS.code) {
            when (result.data?.commentStatus) {
                0 -> {
                    when (commentLevel) {
                        CommentRequest.FIRST_LEVEL -> {
                            // Without a returned comment nothing is inserted, but the count below
                            // still goes up by one.
                            if (result.data != null && result.data!!.comment != null) {
                                multiTypeAdapter.insertItem(
                                    0,
                                    CommentItemWrapper(result.data!!.comment!!)
                                )
                                mRecyclerView.scrollToPosition(0)
                            }
                        }

                        CommentRequest.SECOND_LEVEL -> {
                            if (result.data != null && result.data!!.comment != null) {
                                val replyItem = CommentFeedItem(
                                    parentId ?: "",
                                    result.data!!.comment!!,
                                    true
                                )
                                multiTypeAdapter.insertItem(insertPosition, replyItem)
                                mRecyclerView.scrollToPosition(insertPosition)
                            }
                        }
                    }
                    // Checked before the increment: a count of zero means the empty panel may be
                    // showing, so the list is made visible first.
                    if (commentCount == 0) {
                        showContent(ContentType.CONTENT)
                    }
                    commentCount += 1
                    updateCommentCountView()
                }

                1 -> context?.let {
                    ToastUtil.show(
                        R.style.style_toast_text,
                        it.getString(R.string.kl_comment_link_tip))

                }

                2 -> context?.let {
                    ToastUtil.show(
                        R.style.style_toast_text,
                        it.getString(R.string.kl_comment_retry_tip))
                }
            }
        } else if (result.status == 429) {
            activity?.let {
                ToastUtil.show(
                    R.style.style_toast_text,
                    it.getString(R.string.Pet_help_toast5)
                )
            }
        }
    }

    /**
     * Removes the reply rows between a parent row and its footer, stores them in repliesByParent
     * and sets the footer to SHOW_COUNT. Example: parent at 3 and footer at 7 removes rows 4 to 6
     * and notifies a removal of 3 rows starting at 4.
     */
    override fun collapseReplies(parentId: String) {
        val startIndex = multiTypeAdapter.indexOfItem(parentId) + 1
        val endIndex = multiTypeAdapter.indexOfFooter(parentId)

        if (startIndex != -1 && endIndex != -1) {
            // Keep the removed replies so they can be shown again without a request
            val adapter = multiTypeAdapter
            val removed = if (startIndex >= 0 && endIndex <= adapter.items.size && startIndex < endIndex) {
                // The copy is taken before clear(), because subList is a view of adapter.items and
                // clearing it removes those rows from the backing list.
                val slice = adapter.items.subList(startIndex, endIndex).toMutableList()
                adapter.items.subList(startIndex, endIndex).clear()
                adapter.notifyItemRangeRemoved(startIndex, endIndex - startIndex)
                slice
            } else {
                null
            }
            // Stores null when the range was empty or out of bounds, which makes a later
            // loadMoreReplies go to the server.
            repliesByParent[parentId] = removed
        }
        // The footer is switched to SHOW_COUNT even when no rows were removed.
        multiTypeAdapter.updateFooter(parentId, SecondLevelFooter.ActionStatus.SHOW_COUNT)

    }

    /**
     * Always hides the loading view, then leaves exactly one of the list, error and empty panels
     * visible.
     */
    fun showContent(contentType: ContentType) {
        loadingView.visibility = View.GONE
        when (contentType) {
            ContentType.NET_ERROR -> {
                mRecyclerView.visibility = View.GONE
                llNetError.visibility = View.VISIBLE
                llCommentEmpty.visibility = View.GONE
            }

            ContentType.EMPTY -> {
                mRecyclerView.visibility = View.GONE
                llNetError.visibility = View.GONE
                llCommentEmpty.visibility = View.VISIBLE
            }

            ContentType.CONTENT -> {
                mRecyclerView.visibility = View.VISIBLE
                llNetError.visibility = View.GONE
                llCommentEmpty.visibility = View.GONE
            }
        }
    }

    /**
     * The position is looked up when the dialog opens and reused by the delete callback. The
     * user's own comment gets a delete action and any other comment gets a report action. The
     * dialog is built once and reused, and its confirmListener is replaced on each call.
     */
    override fun showOptions(item: CommentItem) {
        val adapter = multiTypeAdapter
        val position = adapter.indexOfComment(item.comment?.id.toString())
        // 0: own comment, can be deleted; otherwise it can be reported
        val optionType = if (item.comment?.userInfo?.userId.toString() == QCurrentUser.me().id) 0 else 1


        if (optionDialog == null) {
            optionDialog = activity?.let { activity ->
                CommentOptionDialog(activity, R.style.valmedex_comment_dialog_center)
            }
        }

        optionDialog?.let { dialog ->
            when (optionType) {
                0 -> dialog.actionView?.apply {
                    this.text = dialog.context.getString(R.string.delete)
                    this.setTextColor(-1)
                }

                1 -> dialog.actionView?.apply {
                    this.text = dialog.context.getString(R.string.report)
                    this.setTextColor(Color.parseColor("#F04B22"))
                }

                2 -> dialog.actionView?.apply {
                    this.text = dialog.context.getString(R.string.report)
                    this.setTextColor(Color.parseColor("#F04B22"))
                }
            }
            dialog.actionView?.setOnClickListener(OptionDismissListener(dialog))
            dialog.cancelView?.setOnClickListener(OptionCancelListener(dialog))
        }

        // The confirm action captures item, position and optionType from this call.
        optionDialog?.let { dialog ->
            dialog.confirmListener = View.OnClickListener {
                when (optionType) {
                    0 -> {
                        ValmedexApiFactory.getService().deleteComment(item.comment?.id)
                            .subscribeOn(AppSchedulers.io())
                            .map(ResultUnwrapper())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ result ->
                                if (result.status == KLResultCode.SUCCESS.code) {
                                    activity?.let {
                                        FeedToast.show(it.getString(R.string.delete_successful))
                                    }
                                    // A top-level delete removes every row whose commentId matches
                                    // and lowers the count by that number. One match uses
                                    // notifyItemRemoved at the saved position; more than one
                                    // refreshes the whole list.
                                    if (item is CommentItemWrapper) {
                                        val toRemove =
                                            items.filter { TextUtils.equals(it.commentId, item.commentId) }
                                        commentCount -= toRemove.size
                                        items.removeIf { TextUtils.equals(it.commentId, item.commentId) }
                                        if (toRemove.size == 1) {
                                            adapter.notifyItemRemoved(position)
                                        } else {
                                            adapter.notifyDataSetChanged()
                                        }
                                    } else {
                                        // A reply is removed at the saved position only. For a row
                                        // that is not expanded, the footer's hidden count goes
                                        // down by one, and the footer is removed when the count
                                        // was 1. Example: a hidden count of 3 becomes 2 and the
                                        // footer is redrawn.
                                        items.removeAt(position)
                                        this.multiTypeAdapter.notifyItemRemoved(position)
                                        commentCount -= 1
                                        if (item is CommentFeedItem && !item.isExpanded()) {
                                            val parentId = item.parentId
                                            this.multiTypeAdapter.findFooter(parentId)?.let { footer ->
                                                if (footer.getHiddenReplyCount() == 1) {
                                                    val footerIndex =
                                                        adapter.indexOfFooter(parentId)
                                                    adapter.items.removeAt(footerIndex)
                                                    this.multiTypeAdapter.notifyItemRemoved(footerIndex)
                                                } else {
                                                    footer.setHiddenReplyCount(footer.getHiddenReplyCount() - 1)
                                                    this.multiTypeAdapter.notifyItemChanged(this.multiTypeAdapter.indexOfFooter(parentId))
                                                }
                                            }
                                        }
                                    }
                                    // When the count reaches zero the empty panel replaces the
                                    // list. The title and hint are refreshed either way.
                                    if (commentCount == 0) {
                                        showContent(ContentType.EMPTY)
                                    }
                                    updateCommentCountView()
                                }
                            }, { error ->
                                activity?.let {
                                    ToastUtil.show(
                                        R.style.style_toast_text,
                                        it.getString(R.string.memory_network_error_tip)
                                    )
                                }
                            })
                    }

                    // Only a FragmentActivity can host the report sheet. The comment id goes in
                    // the query string, and a missing id is sent as an empty string.
                    1 -> {
                        activity?.let {
                            if (it is FragmentActivity) {
                                // Open the report sheet for this comment
                                val commentId = item.comment?.id ?: ""
                                val bundleParam = "bundleId=" + PageNames.ReportsPage.name
                                val commentParam = "commentId=$commentId"
                                BottomSheetRouter.open(
                                    UriBuilder.create(
                                        it,
                                        "app://sheet.example/react/bottom_sheet?" + bundleParam +
                                            "&componentName=main&height=0.783&cornerRadius=16&" + commentParam +
                                            "&bgColor=%23020202&in=klba&out=klba"
                                    ),
                                    null
                                )
                            }
                        }
                    }
                }
            }
        }

        optionDialog?.show()
    }

    /**
     * Uses cached collapsed replies when the cache holds at least PAGE_SIZE times pageNumber rows;
     * otherwise it requests that page from the server with the original timestamp. Example:
     * pageNumber 1 with 12 cached rows reinserts all 12, while 4 cached rows means 10 > 4, so a
     * request is sent.
     */
    override fun loadMoreReplies(parentId: String, pageNumber: Int, totalCount: Int) {
        if (repliesByParent.containsKey(parentId) && (repliesByParent[parentId] != null) && (PAGE_SIZE * pageNumber <= repliesByParent[parentId]!!.size)) {
            val footerIndex = multiTypeAdapter.indexOfFooter(parentId)
            multiTypeAdapter.insertItems(footerIndex, repliesByParent[parentId]!!)
            // The footer is dismissed when the cache plus one reply equals the total. Example:
            // total 8 with 7 cached means all replies are shown.
            multiTypeAdapter.updateFooter(
                parentId,
                if (totalCount - 1 == repliesByParent[parentId]!!.size) SecondLevelFooter.ActionStatus.DISMISS else SecondLevelFooter.ActionStatus.SHOW_MORE
            )
        } else {
            requestComments(
                CommentRequest.secondLevel,
                pageNumber,
                parentId,
                firstQueryTimestamp.toString()
            )
        }
    }
}
