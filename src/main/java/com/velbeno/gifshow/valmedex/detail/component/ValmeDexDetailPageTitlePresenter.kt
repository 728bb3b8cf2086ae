/*
 * Builds a detail page's title bar by wiring the back, collect, more, download, share and publish
 * views to listeners and observers that work on the BottomBarViewModel. When the page is
 * destroyed, it posts the favorite choice over RxBus. bindData uses the views found in initViews,
 * so the lookup has to happen first. The share and publish buttons read the model's current work
 * item when they are bound and choose a dimmed or active look from it. Both binders are public and
 * set a fresh click listener on each call.
 */
package com.velbeno.gifshow.valmedex.detail.component

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import component.BaseCardHolder
import com.velbeno.gifshow.valmedex.model.PublishStatus
import com.velbeno.gifshow.util.rx.RxBus
import app.upload.model.FavoredEvent
import app.valmedex.detail.ActionVisibilityObserver
import app.valmedex.detail.BottomBarViewModel
import app.valmedex.detail.CollectIconObserver
import detailtitle.DownloadClickListener
import app.valmedex.detail.FavoriteClickListener
import app.valmedex.detail.MoreMenuClickListener
import app.valmedex.detail.ResetClickListener
import app.valmedex.detail.StateObserver
import app.valmedex.detail.WorkDeletedHandler
import valmedex.ai.video.chat.R
import app.menu.ActionMenu
import toast.ToastUtil as ToastHelper
import util.ActivityStateUtil

/**
 * The model is kept as a field so that the share and publish binders and their click listeners can
 * read the current work item after bindData returns.
 */
class ValmeDexDetailPageTitlePresenter(private val model: BottomBarViewModel) :
    BaseCardHolder<BottomBarViewModel>(model) {
    private lateinit var mBackView: View
    lateinit var mCollectView: ImageView
    lateinit var mMoreView: View

    var titleExtra: ActionMenu? = null
    private lateinit var mContentView: View
    private lateinit var mShareView: View
    private lateinit var mPublishView: View
    lateinit var mDownloadView: View


    override fun initViews() {
        mBackView = findView(R.id.valmedex_detail_page_back)
        mCollectView = findView(R.id.valmedex_detail_page_collect)
        mMoreView = findView(R.id.valmedex_detail_page_more)
        mContentView = findView(R.id.valmedex_title_content)
        mShareView = findView(R.id.valmedex_title_btn_share)
        mPublishView = findView(R.id.valmedex_title_btn_publish)
        mDownloadView = findView(R.id.valmedex_title_btn_download)
    }

    override fun getLayoutId(): Int {
        return R.layout.valmedex_detail_page_title
    }

    override fun bindData(data: BottomBarViewModel) {
        ActivityStateUtil.fitStatusBar(mContentView)

        // The error handler is given both the model and this presenter.
        data.onErrorCallback=WorkDeletedHandler(data,this)

        mBackView.setOnClickListener(ResetClickListener(data))
        mCollectView.setOnClickListener(FavoriteClickListener(data))
        mDownloadView.setOnClickListener(DownloadClickListener(data))
        // Publish and share buttons depend on the initial work item
        bindPublishButton()
        bindShareButton()
        // Each observer is given this presenter, and the last one also gets the model, so the
        // observers can update the exposed views when the LiveData changes.
        observe(data.positionLiveData,StateObserver(this))
        observe(data.visibleLiveData,CollectIconObserver(this))
        observe(data.enabledLiveData,ActionVisibilityObserver(this,data))
        mMoreView.setOnClickListener(MoreMenuClickListener(this,data))

        lifecycle.addObserver(object : DefaultLifecycleObserver{
            override fun onDestroy(owner: LifecycleOwner) {
                // An index of 0 or below posts nothing. Only an index of exactly 1 counts as
                // favored, so an index of 2 posts favored=false.
                if(data.selectedIndex>0){
                    //通知一下
                    val taskId=data.workItem?.task?.id
                    // No event is sent when there is no work item or task id, because the event
                    // needs a task id.
                    if(taskId!=null){
                        // The position falls back to 0 when the work item is missing or has no
                        // binding position.
                        val pos= data.workItem?.adapterBindingPosition ?: 0
                        val event=FavoredEvent()
                        event.favored=data.selectedIndex==1
                        event.position=pos
                        event.taskId=taskId
                        RxBus.INSTANCE.post(event)
                    }
                }
            }
        })


    }


    fun bindPublishButton(){
        val item=model.currentWorkItem()
        // With no current item, the button keeps whatever alpha and listener it already had.
        if(item==null) return
        // The button is dimmed when publishing isn't allowed, when the item is running or failed,
        // or when it is audio.
        if(!item.allowPublish ||item.isRunningStatus() || item.isFailureStatus() || item.isAudio()){
            mPublishView.alpha=0.5f
            mPublishView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    // The audio check uses the item captured at bind time, but the status below is
                    // read again from the model at tap time.
                    if(item.isAudio()){
                        ToastHelper.instance.showToast(R.string.kl_audio_not_support_publish)
                    }else{
                        //发布按钮，文案
                        val workStatus=model.currentWorkItem()?.publishStatus?:PublishStatus.PUBLISHED.desc
                        if(workStatus == PublishStatus.PUBLISHED.desc){
                            ToastHelper.instance.showToast(R.string.publish_status_published)
                        }else if(workStatus ==PublishStatus.PENDING_REVIEW.desc){
                            ToastHelper.instance.showToast(R.string.publish_status_pending_review)
                        }else if(workStatus ==PublishStatus.REVIEW_FAILED.desc ){
                            ToastHelper.instance.showToast(R.string.publish_status_review_failed)
                        }else{
                            // This covers any other status, for example an unpublished item whose
                            // allowPublish is false.
                            ToastHelper.instance.showText(
                                getString(R.string.kl_feed_not_allow_publish))
                        }
                    }
                }
            })
        }else{
            mPublishView.alpha=1.0f
            mPublishView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    // Only an unpublished item starts the action. Other statuses, or a null
                    // sourceAction, make the tap do nothing.
                    if(model.currentWorkItem()?.publishStatus == PublishStatus.UNPUBLISHED.desc){
                        model.sourceAction?.onFold(0)
                    }
                }
            })
        }
    }

    fun bindShareButton(){
        val item=model.currentWorkItem()
        if(item==null) return
        // Unlike publish, sharing does not look at allowPublish.
        if(item.isRunningStatus() || item.isFailureStatus()||item.isAudio()){
            mShareView.alpha=0.5f
            mShareView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    // Taps on a running or failed item that is not audio do nothing.
                    if(item.isAudio()){
                        ToastHelper.instance.showToast(R.string.kl_audio_not_shared)
                    }
                }
            })
        }else{
            mShareView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    // A null pendingAction makes the tap do nothing.
                    model.pendingAction?.onFold(0)
                }
            })
        }
    }

}
