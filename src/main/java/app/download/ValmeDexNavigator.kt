package app.download

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import com.kwai.kds.krn.api.page.KwaiRnActivity
import com.velbeno.gifshow.valmedex.ValmeDexHomeActivity
import com.velbeno.gifshow.valmedex.assets.event.ValmeDexAssetPageEvent
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageSource
import com.velbeno.gifshow.valmedex.common.ValmeDexCreatePageTaskType
import com.velbeno.gifshow.valmedex.common.event.ValmeDexMainPageEvent
import com.velbeno.gifshow.valmedex.detail.ValmeDexHomeDetailActivity
import com.velbeno.gifshow.valmedex.detail.watchpage.ValmeDexSingleWatchActivity
import com.velbeno.gifshow.valmedex.feed.ValmeDexHomeFeedActivity
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import com.velbeno.gifshow.valmedex.publish.ValmeDexPublishActivity
import com.velbeno.gifshow.util.rx.RxBus
import app.valmedex.model.ValmedexWork
import app.valmedex.model.WorkTaskSet
import app.service.ServiceLocator
import java.util.HashMap
import valmedex.ai.video.chat.R
import workdata.WorkDataSerializer
import androidx.fragment.app.FragmentActivity
import uri.UriHandler
import router.BottomSheetRouter
import container.UriBuilder
import rnpage.JsPlugin

object ValmeDexNavigator {

    /**
     * 打开AI生成工作台
     * @param context 上下文
     * @param taskType 任务类型
     * @param workId 作品ID
     * @param params 额外参数
     * @param  isPresent 是否是present
     */
    fun openCreatePage(
        context: Context,
        taskType: ValmeDexCreatePageTaskType?,
        source: ValmeDexCreatePageSource,
        workId: String = "",
        params: Map<String, String> = mapOf(),
        isPresent: Boolean = true,
    ) = run<Unit> {
        // Keys are set in order and later puts win: the AI_EFFECT defaults, then workId (only if
        // non-empty), source and task_type, then every caller entry, which can override any of
        // them.
        val openParams = HashMap<String, String>()
        if (taskType == ValmeDexCreatePageTaskType.AI_EFFECT) {
            openParams["isPresent"] = "1"
            openParams["pushOrientation"] = "vertical"
            openParams["isFromCurrentNavi"] = "1"
        }
        if (workId.isNotEmpty()) openParams["workId"] = workId
        openParams["source"] = source.toString()
        taskType?.let { openParams["task_type"] = it.value }

        params.forEach {
            openParams[it.key] = it.value
        }

        // isPresent only picks the launch style; the "isPresent" key itself is set for AI_EFFECT
        // alone.
        if (isPresent) {
            RnPageLauncher.openRnPageWithAnimation(
                context,
                PageNames.CreatePage.name,
                "main",
                openParams
            )
        } else {
            // Overwrites any pushOrientation set above, including "vertical" from AI_EFFECT or one
            // from params; e.g. AI_EFFECT with isPresent=false sends "default" yet still sends
            // "isPresent"="1".
            openParams["pushOrientation"] = "default"
            JsPlugin.Builder().apply {
                setBundleId(PageNames.CreatePage.name)
                setComponentName("main")
                putString("themeStyle", "3")
                putInt("in", R.anim.slide_in_from_right)
                putInt("out", R.anim.slide_out_to_right)
                putInt("startExit", R.anim.valmedex_no_anim_with_alpha)
                putInt("openExit", 0)
                putString("bgColor", "#111214")
                putBoolean("enableLoading", false)
                // Copies the collected parameters into the builder after the fixed display
                // options.
                RnPageLauncher.putParams(this, openParams)
            }.also { KwaiRnActivity.launch(context, it.build()) }
        }
    }

    /**
     * 打开AI生成工作台
     * @param context 上下文
     * @param workItem 作品数据
     * @param params 额外参数
     */
    fun openWorkItem(
        context: Context,
        workItem: ValmedexWork,
        source: ValmeDexCreatePageSource,
        params: Map<String, String> = mapOf()
    ) = run<Unit> {

        val workTaskInfo = workItem.taskInfo
        // Empty when the work has no task info, which also keeps taskInfoType out of the params.
        val taskInfoType = workTaskInfo?.type ?: ""

        // Branches are checked top to bottom, so a sound task or AI effect wins over the type
        // string; an unmatched type leaves taskType null and openCreatePage then sends no
        // task_type.
        val taskType = when {
            workItem.taskInfo?.isAiSoundTask() == true -> ValmeDexCreatePageTaskType.AI_AUDIO
            workItem.isAiEffect() -> ValmeDexCreatePageTaskType.AI_EFFECT
            taskInfoType == ValmeDexTaskType.IMG_2_VIDEO.value || taskInfoType == ValmeDexTaskType.IMG_2_VIDEO_HQ.value -> ValmeDexCreatePageTaskType.ImageToVideo
            taskInfoType == ValmeDexTaskType.TXT_2_VIDEO.value || taskInfoType == ValmeDexTaskType.TXT_2_VIDEO_HQ.value -> ValmeDexCreatePageTaskType.TextToVideo
            taskInfoType == ValmeDexTaskType.IMG_2_IMG.value -> ValmeDexCreatePageTaskType.Img2Img
            taskInfoType == ValmeDexTaskType.TXT_2_IMG.value -> ValmeDexCreatePageTaskType.TextToImage
            else -> null
        }
        // Caller params go in first, so a taskInfoType key from them is replaced by the work's own
        // type when it has one.
        val totalParams = HashMap<String, String>().apply {
            putAll(params)
            if (taskInfoType.isNotEmpty()) {
                put("taskInfoType", taskInfoType)
            }
        }

        // isPresent is left at its default true, so the create page opens via
        // openRnPageWithAnimation.
        openCreatePage(
            context = context,
            taskType = taskType,
            workId = workItem.workId.toString(),
            params = totalParams,
            source = source
        )

    }

    /**
     * 打开历史记录的详情页
     */
    fun openHistoryDetail(
        context: Context,
        historyItem: WorkTaskSet,
        from: String,
        optionsBundle: Bundle? = null,
        fromView: View? = null,
        shouldTransition: Boolean = false
    ) {
        val intent = Intent(context, ValmeDexHomeDetailActivity::class.java).apply {
            putExtra("from_type", from)
            putExtra("valmedex_history_item", historyItem)
        }
        // A transition needs both the flag and a view and then ignores optionsBundle; otherwise a
        // bundle adds close and open animation extras, and without one the page starts plainly.
        if (shouldTransition && fromView != null) {
            startWithTransition(context, intent, fromView)
        } else if (optionsBundle != null) {
            intent.putExtra("activityCloseEnterAnimation", R.anim.fade_out)
            intent.putExtra("activityOpenExitAnimation", 0)
            context.startActivity(intent, optionsBundle)
        } else {
            context.startActivity(intent)
        }
    }

    fun openFeed(
        context: Context,
        sharedViewModelKey: String,
        sharedViewModelClazz: Class<*>,
        from: String,
        fromView: View?,
        shouldTransition: Boolean
    ) {
        // Passes the shared view model's key and class rather than its data.
        val intent = Intent(context, ValmeDexHomeFeedActivity::class.java).apply {
            putExtra("shared_view_model", sharedViewModelKey)
            putExtra("shared_view_model_class", sharedViewModelClazz)
            putExtra("from_type", from)
        }
        if (shouldTransition && fromView != null) {
            startWithTransition(context, intent, fromView)
        } else {
            context.startActivity(intent)
        }
    }

    fun openFeedByIds(
        context: Context,
        skitId: String?,
        workId: String?
    ) {
        // Only the ids that are there go into the link; the feed loads each id it finds.
        val uriString = Uri.parse("valmedex://feed").buildUpon().apply {
            if (!skitId.isNullOrEmpty()) appendQueryParameter("skit_id", skitId)
            if (!workId.isNullOrEmpty()) appendQueryParameter("work_id", workId)
        }.build().toString()
        val intent = Intent(context, ValmeDexHomeFeedActivity::class.java).apply {
            // An Application context has no activity task, so Android requires NEW_TASK to start
            // an activity from it.
            if (context is Application) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            data = Uri.parse(uriString)
        }
        context.startActivity(intent)
    }

    fun openReactHome(
        context: Context
    ) {
        val bundleId = "bundleId=${PageNames.PaymentPage.name}"
        // Fixed sheet URI for the PaymentPage bundle's main component; %23 is the encoded # of the
        // colour values.
        val uriString =
            "kwai://kds/react/bottom_sheet?useBottomSheetV2=1&halfScreen=1&$bundleId&componentName=main&height=0.617&bottomNavigationBarColor=%23020202&bgColor=%23020202"
        BottomSheetRouter.open(UriBuilder.create(context, uriString), null)
    }

    fun openVipRechargeSheet(
        context: FragmentActivity,
        params: Map<String, String> = emptyMap()
    ) {
        val bundleId = "bundleId=${PageNames.PaymentPage.name}"
        var uriString =
            "kwai://kds/react/bottom_sheet?useBottomSheetV2=1&halfScreen=1&$bundleId&componentName=vipRecharge&height=635&bottomNavigationBarColor=%23222329&bgColor=%23222329&maskOpacity=0.8"
        // Entries are appended as raw key=value text without encoding, so they must already be
        // URI-safe; e.g. openVipRecharge adds "&entry_point=2" to the end.
        if (params.isNotEmpty()) params.forEach { uriString += "&${it.key}=${it.value}" }
        BottomSheetRouter.open(UriBuilder.create(context, uriString), null)
    }

    /**
     * VIP 弹窗跳转
     */
    fun openVipRecharge(
        context: FragmentActivity,
    ) {
        openVipRechargeSheet(context, params = mapOf("entry_point" to "2"))
    }

    fun openMainRn(
        context: Context
    ) {
        // Opens the PaymentPage bundle's main component as a full RN page with no parameters,
        // unlike the bottom sheet in openReactHome.
        RnPageLauncher.openRnPage(
            context,
            PageNames.PaymentPage.name,
            "main",
            HashMap<String, String>()
        )
    }

    fun openHome(context: Context) {
        val intent = Intent(context, ValmeDexHomeActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP reuses a running ValmeDexHomeActivity and removes the
            // activities above it instead of stacking a new one.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        context.startActivity(intent)

        // Posted right after the start request with a default ValmeDexMainPageEvent; unlike
        // openAssets it sets no page type or callback.
        RxBus.INSTANCE.post(ValmeDexMainPageEvent())
    }

    fun openVipRechargeRn(
        context: Context,
    ) {
        // Same bundle as openMainRn but the vipRecharge component, again with empty parameters.
        RnPageLauncher.openRnPage(
            context,
            PageNames.PaymentPage.name,
            "vipRecharge",
            HashMap<String, String>()
        )
    }


    fun openAssets(
        context: Context,
        shouldRefresh: Boolean
    ) {
        // Same activity and flags as openHome, so a running home screen is reused.
        val intent = Intent(context, ValmeDexHomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        context.startActivity(intent)

        // The asset event rides inside the main-page event as pageCallback, so one post carries
        // both the ASSETS page and the ALL filter with the refresh choice.
        val pageEvent = ValmeDexMainPageEvent(ValmeDexMainPageEvent.PageType.ASSETS)
        val assetEvent = ValmeDexAssetPageEvent().apply {
            pageType = ValmeDexAssetPageEvent.PageType.ALL
            this.shouldRefresh = shouldRefresh
        }
        pageEvent.pageCallback = assetEvent
        RxBus.INSTANCE.post(pageEvent)

    }

    fun openComponent(
        context: Context,
        bundleId: String,
        componentName: String
    ) {
        // Generic RN launch for any bundle and component, with no parameters.
        RnPageLauncher.openRnPage(
            context,
            bundleId,
            componentName,
            HashMap<String, String>()
        )
    }

    fun openWorkSheet(
        context: FragmentActivity,
        workId: String
    ) {
        // workId is put into the URI unencoded, so it must be URI-safe; the sheet uses the
        // ReportsPage bundle.
        val bundleId = "bundleId=${PageNames.ReportsPage.name}"
        val workIdParam = "workId=${workId}"
        val uriString =
            "kwai://kds/react/bottom_sheet?$bundleId&componentName=main&height=0.783&cornerRadius=16&$workIdParam&bgColor=%23020202&in=klba&out=klba"
        BottomSheetRouter.open(UriBuilder.create(context, uriString), null)
    }


    fun startWithTransition(context: Context, intent: Intent, startView: View) {
        // Set before the options are built, so the started activity finds it in its extras.
        intent.putExtra("useShrinkAnimation", true)
        // Scales up from the view's own bounds, from (0,0) to its measured size; an unmeasured
        // view gives a zero-size start.
        val options = ActivityOptionsCompat.makeScaleUpAnimation(startView, 0, 0,
            startView.measuredWidth, startView.measuredHeight).toBundle()
        ContextCompat.startActivity(context, intent, options)
    }


    fun openUri(context: Context, uriString: String) {
        val uri = Uri.parse(uriString)
        // Resolution is left to the UriHandler; when it returns no intent, nothing is started.
        val intent = (ServiceLocator.get(1725753642) as UriHandler).resolve(context, uri)
        intent?.let { context.startActivity(it) }
    }

    fun openPublish(context: Context, workId: String? = null, workItem: ValmedexWork?) {
        // Intent building and start run only in the block handed to RequestDispatcher.dispatch.
        RequestDispatcher.dispatch(context) {
            val intent = Intent(context, ValmeDexPublishActivity::class.java).apply {
                if (context is Application) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                if (workItem != null) {
                    // The work goes along as a serialized string, while work_id travels separately
                    // in the data URI.
                    val taskString = WorkDataSerializer.serialize(workItem)
                    putExtra("valmedex_work_data", taskString)
                }
                data = Uri.parse("valmedex://publish?work_id=${workId}")
            }

            context.startActivity(intent)
        }
    }

    /**
     * 单页观看
     * @param context 上下文
     * @param imageUrl 海报
     */
    fun openSingleWatch(context: Context, imageUrl: String, videoUrl: String?, fromView: View?, shrinkId: Int) {
        val intent = Intent(context, ValmeDexSingleWatchActivity::class.java).apply {
            if (context is Application) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            putExtra("cover_url", imageUrl)
            videoUrl?.let {
                putExtra("video_url", it)
            }
            // SHRINK_ID and cover_url are always added, video_url only when non-null.
            putExtra("SHRINK_ID", shrinkId)
        }
        // Unlike openHistoryDetail and openFeed, a non-null view alone triggers the transition.
        if (fromView != null) {
            startWithTransition(context, intent, fromView)
        } else {
            context.startActivity(intent)
        }
    }

    /** The create page with no task type chosen, opened from the publish side. */
    fun openCreateDefault(context: Context) {
        // Passes only context, a null task type and the Publish source; the other arguments take
        // their defaults, so this is a presented page with just source set.
        openCreatePage(context, null, ValmeDexCreatePageSource.Publish)
    }
}
