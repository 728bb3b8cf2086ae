/*
 * Dispatches the bottom bar's edit events on a work detail page. EDIT_AGAIN, GENERATE_WITH_IMAGE
 * and GENERATE_VIDEO run OpenWorkDefault, OpenWorkReference or OpenImageToVideo through
 * withContextAndWork, which calls its block only when both a fragment context and a resolved work
 * exist. GENERATE_AGAIN rebuilds a request body from the work's stored task info and submits it,
 * using viewModel.isSubmitting as a reentry guard. OVERTIME either opens a React Native create
 * page or checks VIP status and points before showing a price popup placed relative to the
 * navigation bar.
 */
package com.velbeno.gifshow.valmedex.detail

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Lifecycle
import appenv.AppContextHolder
import com.velbeno.gifshow.valmedex.detail.component.ValmeDexDetailBottomBarMy
import app.download.ValmeDexNavigator
import app.download.ValmedexUserManager
import app.download.PageNames
import app.download.RnPageLauncher
import util.DisplayUtil as DensityUtil
import startup.ModelVersionChecker
import json.JsonUtils as JsonHelper
import valmedex.ai.video.chat.R
import component.Callbacks
import app.valmedex.model.ValmedexWork
import app.valmedex.model.ModelTaskSpec
import okhttp3.MediaType
import okhttp3.RequestBody
import popup.PriceTipPopup
import app.prefs.CommonPrefs
import resource.ResourceHelper
import toast.ToastUtil
import systembar.NavigationBarUtil
import app.valmedex.detail.ValmeDexDetailViewModel

/**
 * Routes bottom-bar edit events of the detail page. T must be ValmeDexDetailBottomBarMy.EditEvent, or
 * the cast in onAction throws.
 */
class WorkDetailEditEventListener<T>(
    private val fragment:  ValmeDexWorkDetailFragment,
    private val viewModel: ValmeDexDetailViewModel,
    private val detailPage: ValmeDexWorkDetailFragment.WorkDetailPage
) : Callbacks.ActionListener<T> {
    companion object {
        /**
         * The method is static for Java callers and returns silently when the fragment has no
         * context or resolveWork() yields null.
         */
        @JvmStatic
        fun withContextAndWork(
            fragment: ValmeDexWorkDetailFragment,
            viewModel: ValmeDexDetailViewModel,
            block: (context: Context, work: ValmedexWork) -> Unit
        ) {
            val context = fragment.context ?: return
            val work = viewModel.resolveWork() ?: return
            block(context, work)
        }
    }

    override fun onAction(editEvent: T) {
        // The cast throws for a value that is not an EditEvent; any enum value not listed falls
        // into the empty else branch.
        when (editEvent as ValmeDexDetailBottomBarMy.EditEvent) {
            ValmeDexDetailBottomBarMy.EditEvent.EDIT_AGAIN -> // 重新编辑
                withContextAndWork(fragment, viewModel) { context, work ->
                    OpenWorkDefault(context, work)
                }
            ValmeDexDetailBottomBarMy.EditEvent.GENERATE_AGAIN -> // 再次生成
                resubmitWork(viewModel, TaskRequestResultCallback(fragment))
            ValmeDexDetailBottomBarMy.EditEvent.GENERATE_WITH_IMAGE -> // 以图+prompt 再次生成
                withContextAndWork(fragment, viewModel) { context, work ->
                    OpenWorkReference(
                        context,
                        work
                    )
                }
            ValmeDexDetailBottomBarMy.EditEvent.GENERATE_VIDEO -> // 生成单独视频
                withContextAndWork(fragment, viewModel) { context, work ->
                    OpenImageToVideo(
                        context,
                        work
                    )
                }

            ValmeDexDetailBottomBarMy.EditEvent.OVERTIME -> // 时长扩展
                if (ModelVersionChecker.isSupported()) {
                    fragment.context?.let { context ->
                        viewModel.selectedWork?.let { work ->
                            val workId = work.workId.toString()
                            val pageName = PageNames.CreatePage.INSTANCE.name
                            val map = HashMap<String, String>()
                            map["workId"] = workId
                            RnPageLauncher.openRnPageWithAnimation(context, pageName, "extendVideo", map)
                        }
                    }
                } else {
                    fragment.context?.let { context ->
                        //打开档位弹窗
                        viewModel.run {
                            // Only works whose task info reports isValmedex1_0Mode get any
                            // response on this path; for every other work the event does nothing.
                            if (selectedWork?.taskInfo?.isValmedex1_0Mode() == true) {
                                val experienceCount: Int = ValmedexUserManager.getVipExperienceExtendCount()
                                // A non-VIP user with zero or fewer trial uses goes to the
                                // recharge sheet; an active VIP, or a user with trial uses left,
                                // moves on to the points check.
                                if (!ValmedexUserManager.isVipActive() && experienceCount <= 0) {
                                    //非vip且无体验次数
                                    fragment.getDialogHost()?.let {
                                        ValmeDexNavigator.openVipRechargeSheet(it)
                                    }
                                } else {
                                    val userPoints: Int = CommonPrefs.getInt("valmedex_user_point", 0)
                                    // Points are compared against the extended-video price times
                                    // 100, so a price of 2 requires at least 200 points. Fewer
                                    // points open the React home page instead of the popup.
                                    if (userPoints < priceInfo.extendedVideoPrice() * 100) {
                                        //提示充值
                                        ValmeDexNavigator.openReactHome(context)
                                    } else {
                                        //拉起档位弹窗
                                        showPriceTipPopup(PriceTipPopup(context, priceState), detailPage.rootView())
                                    }
                                }

                            }
                        }
                    }
                }
            else -> {}
        }
    }

    /**
     * Rebuilds the request from the work's stored task info, copying its type, inputs, arguments
     * and callback payloads unchanged. It sends the request with the given callback and the work's
     * video flag.
     */
    private fun resubmitWork(viewModel: ValmeDexDetailViewModel, submitCallback: ValmeDexDetailViewModel.SubmitCallback) {
        // 上一次请求尚未结束时只提示
        if (viewModel.isSubmitting) {
            ToastUtil.showAlert(
                R.style.valmedex_toast_common,
                AppContextHolder.getAppContext().getString(R.string.valmedex_detail_task_requesting),
                true
            )
            return
        }
        // The flag is set before the body is built; with no work or no taskInfo no request is sent
        // and the flag is cleared again.
        viewModel.isSubmitting = true
        // isVideo keeps its false default unless a work resolves.
        var isVideo = false
        var body: RequestBody? = null
        viewModel.resolveWork()?.let { work ->
            isVideo = work.isVideo()
            work.taskInfo?.let { taskInfo ->
                val spec = ModelTaskSpec()
                spec.type = taskInfo.type
                taskInfo.inputs?.let { spec.input.addAll(it) }
                taskInfo.arguments?.let { spec.arguments.addAll(it) }
                taskInfo.callbackPayloads?.let { spec.callbackPayloads.addAll(it) }
                body = RequestBody.create(MediaType.parse("application/json"), JsonHelper.toJson(spec))
            }
        }
        body?.let { viewModel.submitWork(it, submitCallback, isVideo) }
        if (body == null) viewModel.isSubmitting = false
    }

    /**
     * Hides price state visibility, shows the popup at the bottom of the parent's window using the
     * computed offset, and dispatches ON_RESUME to the popup only after it is shown.
     */
    private fun showPriceTipPopup(popup: PriceTipPopup, parent: View) {
        popup.priceState.visibleData().value = false
        val parentContext = parent.context
        val navigationBarHeight = if (NavigationBarUtil.hasNavigationBar(parentContext)) {
            // Reads the platform's navigation_bar_height dimension by name; when hasNavigationBar
            // is false, the height counts as 0.
            val identifier = parentContext.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            ResourceHelper.getDimensionPixelSize(parentContext.resources, identifier)
        } else {
            0
        }
        // 底部留出导航栏高度再加 20dp
        val offset = navigationBarHeight + DensityUtil.dip2px(popup.context, 20.0f)
        // The y offset is the negated total: a 48 px bar plus 20 dp on a density-2 screen (40 px)
        // passes y = -88.
        popup.popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, -offset)
        popup.dispatchLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }
}
