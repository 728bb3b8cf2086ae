/*
 * Fetches the user's reward from the server and turns the result into dialogs, in-app
 * notifications or RewardCallback.onHint calls. getPayReward runs in a coroutine. When
 * PayRewardConfig is enabled, it waits for member info, requests the reward and hands the result
 * to RewardResultSubscriber on the main thread. Otherwise it fetches a hint card and shows the
 * new-user dialog. Dialog images load first, and RewardImageCallback shows the dialog only once a
 * drawable arrives. lastRewardDate and newUserDialogShown are shared state written by the
 * subscriber and the image callback.
 */
package app.download

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import app.valmedex.model.ValmeDexPayReward
import app.valmedex.model.ShareCard
import app.upload.valmedex.ValmedexApiFactory
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.util.rx.RxBus
import com.velbeno.gifshow.widget.popup.KwaiDialogOption
import com.velbeno.image.callercontext.CallerContext
import com.velbeno.image.fresco.wrapper.ImageCallback
import com.velbeno.image.fresco.wrapper.ImageLoader
import com.velbeno.utility.KLogger
import dialog.DialogBuilder
import appenv.AppContextHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import valmedex.ai.video.chat.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.InAppNotifier
import rx.error.ResultUnwrapper
import retry.RetryWithDelay
import time.ServerTimestamp
import util.DisplayUtil

object RewardManager {

    /**
     * Server date, as yyyy-MM-dd, recorded by RewardResultSubscriber. It stays empty until then,
     * so it cannot match a formatted date.
     */
    var lastRewardDate: String = ""
    /**
     * Formats in the JVM default time zone, so day boundaries follow the device's zone while the
     * instant comes from ServerTimestamp.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Fallback answer of needsDailyReward when the date check does not already return true; only
     * setRewardEnabled changes it.
     */
    private var rewardEnabled = true
    /**
     * Set true after a new-user dialog is shown; nothing in this object reads or resets it.
     */
    var newUserDialogShown = false

    interface RewardCallback {
        fun onHint(hint: ShareCard?)
    }

    /**
     * Receives the loaded hint image. A null drawable shows nothing and leaves newUserDialogShown
     * unchanged. With a drawable it builds a cancelable dialog laid out by NewUserRewardPopup,
     * whose dismissal may forward the hint through NewUserDismissListener.
     */
    class RewardImageCallback(
        private val activity: Activity,
        private val hintInfo: ShareCard,
        private val callBack: RewardCallback
    ) : ImageCallback {
        override fun onCompleted(drawable: Drawable?) {
            super.onCompleted(drawable)
            if (drawable != null) {
                val popup = DialogBuilder(activity)
                popup.setDialogOption(KwaiDialogOption.DEFAULT)
                popup.setCancelable(true)
                popup.setOnDismissListener(NewUserDismissListener(callBack, hintInfo))
                popup.setBackground(ColorDrawable(DisplayUtil.getColor(R.color.translucent_88_black)))
                popup.setLayoutCallback(NewUserRewardPopup(activity, drawable, callBack, hintInfo, R.layout.valmedex_new_user_reward_dialog))
                popup.show()
                newUserDialogShown = true
            }
        }
    }

    fun setRewardEnabled(enabled: Boolean) {
        rewardEnabled = enabled
    }

    /**
     * True when PayRewardConfig is enabled and no reward was recorded for today's server date;
     * otherwise the answer is rewardEnabled. Example: with lastRewardDate still empty and the
     * config enabled, the first call returns true; once the subscriber records today's date, the
     * same day returns rewardEnabled.
     */
    fun needsDailyReward(): Boolean {
        val currentDate = dateFormat.format(Date(ServerTimestamp.get()))
        if (lastRewardDate != currentDate && PayRewardConfig.isEnabled()) {
            return true
        }
        return rewardEnabled
    }

    fun getPayReward(
        activity: Activity,
        showFirstRewardDialog: Boolean,
        showTipsOnGranted: Boolean,
        callBack: RewardCallback
    ) {
        // The coroutine starts on the default dispatcher; network waits switch to IO, UI work
        // switches to Main, and the reward subscription delivers on the main thread.
        GlobalScope.launch {
            // 不读取新用户奖励信息，直接调用领取奖励
            if (PayRewardConfig.isEnabled()) {
                // 等待会员信息加载完成
                withContext(Dispatchers.IO) {
                    // Suspends until the continuation is resumed: at once if vip info is already
                    // loaded, otherwise by whichever getUserInfo consumer resumes it, so the
                    // reward request starts only after that.
                    suspendCoroutine<Boolean> { continuation ->
                        if (ValmedexUserManager.vipInfoLoaded) {
                            continuation.resume(true)
                        } else {
                            ValmedexApiFactory.getService().getUserInfo()
                                .subscribeOn(Schedulers.io())
                                .map(ResultUnwrapper())
                                .subscribe(MemberInfoConsumer<Any>(continuation), MemberInfoErrorConsumer<Any>(continuation))
                        }
                    }
                }
                // Errors pass through the RetryWithDelay handler before reaching
                // RewardErrorLogger; results are observed on the main thread because the
                // subscriber builds dialogs.
                ValmedexApiFactory.getService().getReward()
                    .subscribeOn(Schedulers.io())
                    .map(ResultUnwrapper())
                    .retryWhen(RetryWithDelay(3, 1000L))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        RewardResultSubscriber(showTipsOnGranted, activity, callBack, showFirstRewardDialog),
                        RewardErrorLogger
                    )
                // Ends the coroutine, so the hint request below runs only when the config is
                // disabled.
                return@launch
            }
            val response = withContext(Dispatchers.IO) {
                SuspendExecutor.executeCall(ValmedexApiFactory.getService().getRewardHint())
            }
            // A null response or null data shows nothing, and the callback is not invoked. The
            // hint also goes out on RxBus, where the home tab shows it as the member card's tip.
            if (response != null) {
                withContext(Dispatchers.Main) {
                    response.data?.let {
                        RxBus.INSTANCE.post(it)
                        showNewUserDialog(activity, it, callBack)
                    }
                }
            }
        }
    }

    /**
     * Handles one reward result on the main thread. A granted result forwards its hint only when
     * showTipsOnGranted and returns before lastRewardDate is written. A successful result saves
     * any ticket package and branches on activityType, and a failed one is logged. Null data skips
     * every branch but still records the date.
     */
    class RewardResultSubscriber(
        private val showTipsOnGranted: Boolean,
        private val activity: Activity,
        private val callBack: RewardCallback,
        private val showFirstRewardDialog: Boolean
    ) : Consumer<Any?> {

        override fun accept(value: Any?) {
            // Throws ClassCastException if the stream emits anything but a ValmeDexPayReward.
            val data = (value as ValmeDexPayReward).data
            if (data != null) {
                if (value.granted()) {
                    if (showTipsOnGranted) {
                        data.hint?.let { hint ->
                            callBack.onHint(hint)
                        }
                    }
                    return
                }
                // Only a non-granted result reaches here; the two activityType checks below
                // compare different strings, so at most one of them matches.
                if (value.success) {
                    data.rewardDetail?.ticketPackage?.let { ticket ->
                        ValmedexUserManager.saveTicketInfo(ticket)
                    }
                    val isNewUser = value.data?.activityType == "normal_bonus_monthly"
                    // First application with showFirstRewardDialog gives the image dialog, and
                    // first application without it gives an in-app notification. Any other case
                    // passes the hint straight to the callback; without a hint, nothing happens.
                    if (isNewUser) {
                        data.hint?.let { hint ->
                            if (value.data?.firstApply == true && showFirstRewardDialog) {
                                showNewUserDialog(activity, hint, callBack)
                            } else if (value.data?.firstApply == true) {
                                val context = GifshowActivity.getCurrentActivity()
                                val inAppNotifier = context?.let { ctx ->
                                    InAppNotifier(ctx)
                                }
                                // Any current notification is dismissed before the new one, even
                                // when there is no current activity and so nothing new is shown.
                                InAppNotifier.dismissCurrent()
                                inAppNotifier?.show(
                                    null,
                                    hint.title,
                                    hint.subtitle,
                                    0,
                                    1000,
                                    null,
                                    AppContextHolder.getAppContext().getDrawable(R.drawable.valmedex_in_app_notif_privillege_icon)
                                )
                            } else {
                                callBack.onHint(hint)
                            }
                        }
                    }
                    val isDailyLogin = value.data?.activityType == "login_bonus_daily"
                    if (isDailyLogin) {
                        val rewardNum = value.rewardPoints
                        // A zero or negative reward count shows no popup and forwards no hint.
                        if (rewardNum > 0) {
                            val popup = DialogBuilder(activity)
                            popup.setPriority(55)
                            popup.setDialogOption(KwaiDialogOption.DEFAULT)
                            // Not cancelable; the popup's button and its dismiss listener each
                            // call onHint(null).
                            popup.setCancelable(false)
                            popup.setOnDismissListener(RewardPopupDismissListener(callBack))
                            popup.setBackground(ColorDrawable(DisplayUtil.getColor(R.color.translucent_72_black)))
                            popup.setLayoutCallback(
                                RewardPopup(
                                    rewardNum, callBack, R.layout.valmedex_reward_layout
                                )
                            )
                            popup.show()
                            // The hint is forwarded while the popup is still on screen, and only
                            // when showTipsOnGranted and the title is non-empty.
                            data.hint?.let { hint ->
                                if (showTipsOnGranted && hint.title.isNotEmpty()) {
                                    callBack.onHint(hint)
                                }
                            }
                        }
                    }
                } else {
                    // Logged with the whole result; lastRewardDate is still updated below.
                    KLogger.e("ValmeDexRewardManager", "[getPayReward] failed:$value")
                }
            }
            // Reached after null data, failures and both activity paths, but not after a granted
            // result, which returned earlier.
            lastRewardDate = dateFormat.format(Date(ServerTimestamp.get()))
        }
    }

    /**
     * Error handler of the reward subscription; it only logs, so neither the callback nor
     * lastRewardDate is touched.
     */
    object RewardErrorLogger : Consumer<Any?> {
        override fun accept(value: Any?) {
            KLogger.e("ValmeDexRewardManager", "updateReward failed", value as Throwable)
        }
    }

    /**
     * Loads the hint's image first; the dialog appears later from RewardImageCallback, and only if
     * loading completes with a drawable. The caller context tags the request with the home
     * feature.
     */
    private fun showNewUserDialog(activity: Activity, hintInfo: ShareCard, callBack: RewardCallback) {
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(hintInfo.imgUrl)).build()
        val callback = RewardImageCallback(activity, hintInfo, callBack)
        val callerBuilder = CallerContext.newBuilder()
        callerBuilder.setFeature(":kl-features:home")
        ImageLoader.loadImage(imageRequest, callback, callerBuilder.build())
    }
}
