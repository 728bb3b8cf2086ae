/*
 * Keeps the signed-in user's membership, point and ticket state in CommonPrefs and refreshes it
 * from the Valmedex service. Recharge events arriving on RxBus are handled by private consumers.
 * Each applies the purchase locally, calls fetchMemberInfo to reload membership and tickets from
 * the server, and reports the revenue through trackPurchase. fetchUserInfo loads the profile into
 * currentUser and QCurrentUser and stores per-user feature flags, which isKwaveEffectEnabled later
 * reads. The getters read only stored prefs, so they show the last saved membership until a fetch
 * completes.
 */
package app.download

import android.annotation.SuppressLint
import app.analytics.AnalyticsLogger
import debug.DebugFlags
import event.TopInfoEvent
import feature.RatingGuide
import io.reactivex.functions.Consumer
import app.valmedex.model.ValmeDexUserInfo
import app.valmedex.model.MembershipWrapper
import app.valmedex.model.MembershipWrapper.MembershipInfo
import app.valmedex.model.MyTicketResponse
import app.valmedex.model.TicketInfo
import app.valmedex.model.UserInfoWrapper
import app.prefs.CommonPrefs
import rx.error.ResultUnwrapper
import scheduler.AppSchedulers
import app.tracking.AnalyticsParams
import app.tracking.AppsFlyerTracker
import app.upload.valmedex.ValmedexApiFactory
import com.kwai.framework.model.user.QCurrentUser
import com.kwai.kling.track.GeneralTracker
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.valmedex.common.event.ValmeDexRechargePointEvent
import com.velbeno.gifshow.valmedex.common.event.ValmeDexRechargeVipEvent
import com.velbeno.gifshow.valmedex.common.event.ValmeDexUserInfoUpdateEvent
import com.velbeno.gifshow.util.rx.RxBus
import com.velbeno.utility.KLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.math.roundToInt

/**
 * Singleton for managing Valmedex user state and API calls
 */
object ValmedexUserManager {
    /**
     * Set by UserInfoConsumer once a fetch returns a non-zero user id, and not cleared anywhere in
     * this object.
     */
    var currentUser: ValmeDexUserInfo? = null
    /**
     * Set to true by saveMembershipInfo and never reset here, so it only tells whether any
     * membership response has been stored since the process started.
     */
    var vipInfoLoaded = false

    /**
     * Runs on first access to the object, so these bus subscriptions exist only once something has
     * touched ValmedexUserManager.
     */
    init {
        // Register for VIP recharge events
        RxBus.INSTANCE.toObservable(
            ValmeDexRechargeVipEvent::class.java,
            RxBus.ThreadMode.MAIN,
            false
        ).subscribe(VipRechargeHandler)

        // Register for credit recharge events
        RxBus.INSTANCE.toObservable(
            ValmeDexRechargePointEvent::class.java,
            RxBus.ThreadMode.MAIN,
            false
        ).subscribe(PointRechargeHandler)

        // Any ValmeDexUserInfoUpdateEvent triggers a full profile refetch without a callback.
        RxBus.INSTANCE.toObservable(
            ValmeDexUserInfoUpdateEvent::class.java,
            RxBus.ThreadMode.MAIN,
            false
        ).subscribe(UserInfoUpdateHandler)
    }

    /**
     * Both keys are written by UserInfoConsumer as feature name plus user id, so both features
     * must be allowed for the current account and the user must be logged in; a missing key reads
     * as false.
     */
    fun isKwaveEffectEnabled(): Boolean {
        return QCurrentUser.me().isLogined &&
        CommonPrefs.getBoolean(
            "effect_kwave_txt2audio" +
                QCurrentUser.me().id,
            false
        ) && CommonPrefs.getBoolean(
            "effect_kwave_video_add_audio" +
                QCurrentUser.me().id,
            false
        )
    }

    /**
     * Written by saveTicketInfo from the balance of the ticket of type extend; returns 0 until one
     * has been saved.
     */
    fun getVipExperienceExtendCount(): Int {
        return CommonPrefs.getInt(
            "vip_experience_extend_count", 0
        )
    }

    /**
     * Substring match, so stored types vip, svip and ssvip all count; an empty or absent value
     * gives false.
     */
    fun isVipType(): Boolean {
        val vipType = CommonPrefs.getString("valmedex_vip_type", "")
        return vipType.isNotEmpty() && vipType.contains("vip")
    }

    /**
     * A frozen contract cancels VIP status even when the stored type is a VIP one, e.g. type svip
     * with freeze true gives false.
     */
    fun isVipActive(): Boolean {
        val isFreeze = CommonPrefs.getBoolean(
            "valmedex_vip_freeze", false
        )
        return this.isVipType() && !isFreeze
    }

    /**
     * Stores the membership info locally and posts it on the bus
     */
    fun saveMembershipInfo(info: MembershipInfo) {
        CommonPrefs.putString("valmedex_vip_show_name", info.membershipName)
        CommonPrefs.putString("valmedex_vip_type", info.membershipType)
        CommonPrefs.putInt("valmedex_user_point", info.userPoint)
        CommonPrefs.putString("valmedex_vip_time", info.timestamp)
        // Freeze is reset first so that a response with an empty contract list clears any earlier
        // frozen state; only a non-empty list can set it again below.
        CommonPrefs.putBoolean("valmedex_vip_freeze", false)

        CommonPrefs.putString("vip_guide_title", info.upgradeGuide.title)
        CommonPrefs.putString("vip_guide_desc", info.upgradeGuide.subTitle)
        vipInfoLoaded = true
        // contract list not empty, then update the freeze flag
        if (info.contractRunningState.isNotEmpty()) {
            CommonPrefs.putBoolean(
                "valmedex_vip_freeze",
                info.contractRunningState.first() == "FROZEN"
            )
        }
        // The MembershipInfo object itself is posted, so subscribers must listen for that type.
        RxBus.INSTANCE.post(info)
    }

    /**
     * Acts only when payResult.result is 1; any other result or a missing payResult skips the
     * local update, the refetch and the tracking.
     */
    private object VipRechargeHandler : Consumer<ValmeDexRechargeVipEvent> {
        @SuppressLint("CheckResult")
        override fun accept(event: ValmeDexRechargeVipEvent) {
            if (event.payResult?.result == 1) {
                val payload = event.payload

                if (DebugFlags.enabled != 0) {
                    KLogger.debug("ValmeDexUserCenter", "ValmeDexRechargeVipEvent event")
                }

                payload?.let {
                    val membershipType = it.membershipType
                    if (DebugFlags.enabled != 0) {
                        KLogger.debug("ValmeDexUserCenter", "toObservable ValmeDexRechargeVipEvent, vip type: $membershipType")
                    }
                    // Only vip, svip or ssvip in any case are stored, lower-cased so isVipType and
                    // VipTextStyler match them; other types leave the stored value until
                    // fetchMemberInfo overwrites it.
                    if (membershipType.isNotEmpty() && VipTextStyler.isVipLevel(membershipType)) {
                        CommonPrefs.putString(
                            "valmedex_vip_type",
                            membershipType.lowercase()
                        )
                    }
                }

                // When it succeeds, the server's membershipType and userPoint replace the values
                // written above.
                fetchMemberInfo()

                // The discounted first price is tracked when firstDiscount is set, otherwise the
                // regular price; a zero or negative price records no purchase. Example: firstPrice
                // 4.99 becomes 499 cents and is reported as 4.99.
                if (event.payload?.firstDiscount == true) {
                    event.payload?.let { payload2 ->
                        if (payload2.firstPrice > 0) {
                            // Rounding to the nearest integer keeps floating-point error in price
                            // times 100 from dropping a cent.
                            trackPurchase(
                                (payload2.firstPrice * 100).roundToInt(),
                                GeneralTracker.PurchaseType.Plan
                            )
                        }
                    }
                } else {
                    event.payload?.let { payload2 ->
                        if (payload2.price > 0) {
                            trackPurchase(
                                (payload2.price * 100).roundToInt(),
                                GeneralTracker.PurchaseType.Plan
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds giftPoint to the stored balance at once; that balance is overwritten by userPoint when
     * the membership response from fetchMemberInfo is saved.
     */
    private object PointRechargeHandler : Consumer<ValmeDexRechargePointEvent> {
        @SuppressLint("CheckResult")
        override fun accept(event: ValmeDexRechargePointEvent) {
            if (event.payResult?.result == 1) {
                val payload = event.payload

                if (DebugFlags.enabled != 0) {
                    KLogger.debug("ValmeDexUserCenter", "ValmeDexRechargePointEvent event")
                }

                payload?.let {
                    val account = it.giftPoint
                    KLogger.info("ValmeDexUserCenter", "toObservable ValmeDexRechargePointEvent account: $account")
                    if (account > 0) {
                        CommonPrefs.putInt(
                            "valmedex_user_point",
                            CommonPrefs.getInt("valmedex_user_point", 0) + account
                        )
                    }
                }

                fetchMemberInfo()

                // secondLineText is parsed as the purchase price. Empty or non-positive values
                // record nothing, and a parse failure is caught and only printed. Example: "9.99"
                // is tracked as 999 cents.
                val secondLineText = payload?.secondLineText ?: ""
                if (secondLineText.isNotEmpty()) {
                    try {
                        val price = secondLineText.toDouble()
                        if (price > 0) {
                            trackPurchase(
                                (price * 100).roundToInt(),
                                GeneralTracker.PurchaseType.InspirationCredits
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    private object UserInfoUpdateHandler : Consumer<ValmeDexUserInfoUpdateEvent> {
        @SuppressLint("CheckResult")
        override fun accept(event: ValmeDexUserInfoUpdateEvent) {
            fetchUserInfo(null)
        }
    }

    /**
     * Sends the purchase in USD to AnalyticsLogger and AppsFlyerTracker, then to RatingGuide if
     * there is a current activity. Cents are turned back into a float, e.g. 499 gives 4.99 as
     * revenue. Plan selects the plan event names and every other type selects the credit ones.
     */
    fun trackPurchase(priceInCents: Int, purchaseType: GeneralTracker.PurchaseType) {
        val price = priceInCents.toFloat() / 100
        val currency = "USD"
        val eventName = if (purchaseType == GeneralTracker.PurchaseType.Plan) "purchase_plan" else "purchase_credit"
        AnalyticsLogger.logEvent(eventName, AnalyticsParams.baseBundle().apply {
            putString("revenue", price.toString())
            putString("content_type", purchaseType.toString())
            putString("currency", currency)
        })
        val afEventName = if (purchaseType == GeneralTracker.PurchaseType.Plan) "af_purchase_plan" else "af_purchase_credit"
        val params = AppsFlyerTracker.baseParams()
        (params as HashMap<String, Any>).apply {
            put("af_content_type", purchaseType)
            put("af_content_id", purchaseType)
            put("af_revenue", price)
            put("af_currency", currency)
        }
        AppsFlyerTracker.logEvent(afEventName, params)
        GifshowActivity.getCurrentActivity()?.let {
            RatingGuide.onPurchaseCompleted(it)
        }
    }

    /**
     * Fetch user information from the server
     */
    @SuppressLint("CheckResult")
    fun fetchUserInfo(callback: UserInfoCallback?) {
        // When RequestDispatcher refuses, the fetch is skipped silently and the callback is never
        // called.
        if (!RequestDispatcher.canRequest()) {
            return
        }
        // The response is observed on the main thread, so UserInfoConsumer updates QCurrentUser
        // and posts bus events there.
        ValmedexApiFactory.getService().getSelfProfile()
            .subscribeOn(AppSchedulers.background())
            .map(ResultUnwrapper())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                UserInfoConsumer(callback),
                UserInfoErrorHandler
            )
    }

    @SuppressLint("CheckResult")
    fun fetchMemberInfo() {
        if (!RequestDispatcher.canRequest()) {
            return
        }
        // The two requests run independently, and neither result is switched to the main thread,
        // unlike fetchUserInfo, so saveMembershipInfo and saveTicketInfo run on whichever thread
        // delivers the response.
        ValmedexApiFactory.getService().getUserInfo()
            .subscribeOn(AppSchedulers.background())
            .map(ResultUnwrapper())
            .subscribe(
                MemberInfoHandler,
                MemberInfoErrorHandler
            )

        ValmedexApiFactory.getService().getAccountTicket()
            .subscribeOn(AppSchedulers.background())
            .map(ResultUnwrapper())
            .subscribe(
                TicketInfoHandler,
                TicketInfoErrorHandler
            )
    }

    /**
     * Only tickets of type extend are stored. With several, the last one's balance wins; with
     * none, the previous count is kept.
     */
    fun saveTicketInfo(ticketPackage: List<TicketInfo>) {
        ticketPackage.forEach {
            if (it.type == "extend") {
                CommonPrefs.putInt("vip_experience_extend_count", it.balance)
            }
        }
    }

    /**
     * Points are stored as an integer in hundredths, e.g. 1234 is shown as 12.34.
     */
    fun getUserPointText(): String {
        return String.format("%.2f", CommonPrefs
            .getInt("valmedex_user_point", 0) / 100f
        )
    }

    /**
     * Applies the fetched user info to the current user
     */
    private class UserInfoConsumer(
        private val callback: UserInfoCallback?
    ) : Consumer<UserInfoWrapper> {
        @SuppressLint("CheckResult")
        override fun accept(response: UserInfoWrapper) {
            val userInfo = response.data
            // A user id of 0 counts as no user: all state is left unchanged and the callback is
            // not called.
            if (userInfo.userId.toString() == "0") {
                return
            }

            currentUser = userInfo

            val user = QCurrentUser.me()
            if (!userInfo.userAvatar.isNullOrEmpty()) {
                user.setAvatar(userInfo.userAvatar[0])
            }
            user.setName(userInfo.userName)
            // The service id replaces the QCurrentUser id, and the feature keys below are suffixed
            // with it, matching what isKwaveEffectEnabled reads.
            user.id = userInfo.userId.toString()

            val userId = user.id
            // A login event is logged on every successful fetch, including refreshes triggered by
            // ValmeDexUserInfoUpdateEvent.
            AnalyticsLogger.logEvent("login", AnalyticsParams.baseBundle().apply {
                putString("user_id", userId)
            })
            AppsFlyerTracker.logEvent("login", AppsFlyerTracker.baseParams())
            // The callback runs before the feature flags are stored, so reading them inside
            // onUserInfoLoaded still gives the previous values.
            callback?.onUserInfoLoaded(userInfo)
            userInfo.features?.forEach {
                if (DebugFlags.enabled != 0) {
                    KLogger.debug(
                        "ValmeDexUserCenter",
                        "updateUserInfo:${user.id}${it.name}"
                    )
                }
                CommonPrefs.putValue(it.name + user.id, it.allowed)
            }

            // Posted after every accepted profile, once all prefs are written.
            RxBus.INSTANCE.post(TopInfoEvent())
        }
    }

    /**
     * Error handler for user info request
     */
    private object UserInfoErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            KLogger.info("ValmeDexUserCenter", "updateUserInfo: ${throwable.message}")
        }
    }

    private object MemberInfoHandler : Consumer<MembershipWrapper> {
        override fun accept(userMemberInfo: MembershipWrapper) {
            KLogger.debug("ValmeDexUserCenter", "updateUserMemberInfo membershipName: ${userMemberInfo.data?.membershipName}, userPoint: ${userMemberInfo.data?.userPoint}")
            // A response without data is logged and otherwise ignored, so the stored membership is
            // kept.
            if (userMemberInfo.data != null) {
                saveMembershipInfo(userMemberInfo.data!!)
            }
        }
    }

    private object MemberInfoErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            KLogger.info(
                "ValmeDexUserCenter",
                "updateUserMemberInfo membershipName: ${throwable.message}"
            )
        }
    }

    private object TicketInfoHandler : Consumer<MyTicketResponse> {
        override fun accept(accountTicketInfo: MyTicketResponse) {
            saveTicketInfo(accountTicketInfo.data.tickets)
        }
    }

    private object TicketInfoErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            KLogger.info(
                "ValmeDexUserCenter",
                "updateUserMemberInfo accountTicketInfo: ${throwable.message}"
            )
        }
    }

    /**
     * Called on the main thread with the accepted profile. It is not called on error, on a zero
     * user id, or when the request is skipped.
     */
    interface UserInfoCallback {
        fun onUserInfoLoaded(userInfo: ValmeDexUserInfo)
    }
}
