package app.download

import android.app.Activity
import android.content.Context
import app.upload.valmedex.ValmedexApiFactory
import appenv.AppContextHolder
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.login.util.LoginUtil
import com.velbeno.login.util.MobileBindChecker
import com.velbeno.utility.KLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import rx.error.ResultUnwrapper
import scheduler.AppSchedulers

/**
 * What follows a sign-in: the server notes this device's login (traceLogin, answered to
 * LoginResultConsumer), then the account's phone binding is checked on the page the login page
 * opened over (MobileBindChecker; BindNewMobileConsumer prompts when the server asks for a phone).
 */
object KLLoginHelper {
    private const val TAG = "KLLoginHelper"

    /** The bind check after a login: type 1, the plain "bind a phone" case. */
    private const val BIND_AFTER_LOGIN = 1

    @JvmStatic
    fun afterLogin(host: Context) {
        val activity = host as? GifshowActivity
        traceLogin(activity, false) { activity?.takeIf { !it.isFinishing }?.let { checkMobileBind(it) } }
    }

    /** Tells the server this device signed in; [onFinish] runs once it has answered. */
    @JvmStatic
    fun traceLogin(activity: Activity?, shouldDispatch: Boolean, onFinish: Runnable) {
        ValmedexApiFactory.getService().traceLogin(AppContextHolder.DEVICE_ID, false)
            .subscribeOn(AppSchedulers.background())
            .map(ResultUnwrapper())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoginResultConsumer<Any>(shouldDispatch, activity, onFinish), Consumer { error ->
                LoginUtil.handleNetworkError(error)
                KLogger.e(TAG, "[traceLogin] failed: $error")
            })
    }

    private fun checkMobileBind(activity: GifshowActivity) {
        val checker = MobileBindChecker()
        checker.setCallback(object : MobileBindChecker.BindCheckCallback {
            override fun onBindChecked(isSkip: Boolean) {
                KLogger.info(TAG, "[checkMobileBind] skip: $isSkip")
            }

            override fun onError(error: Throwable) {
                KLogger.e(TAG, "[checkMobileBind] failed: $error")
            }
        })
        checker.checkMobileBind(MobileBindChecker.buildBindParams("", "", BIND_AFTER_LOGIN), activity)
    }
}
