package com.velbeno.login.util

import android.app.Activity
import org.robolectric.RuntimeEnvironment
import app.prefs.CommonPrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pageparams.PageParams

/**
 * The full-screen login opens the phone login once the setting is on, with the login animations,
 * and the caller hears the page's result (the sign-in stand-in signs its account in: OK).
 */
@RunWith(RobolectricTestRunner::class)
class LoginLauncherTest {
    @Test
    fun fullscreenLoginTurnsIntoPhoneLoginWhenEnabled() {
        val results = ArrayList<Int>()
        LoginLauncher.launchFullscreenLogin(RuntimeEnvironment.getApplication(), PageParams()) { _, code, _ -> results.add(code) }
        assertEquals("FULLSCREEN_LOGIN", LoginPageLauncher.lastIntent.getStringExtra("login_type"))

        CommonPrefs.putBoolean("login_phone_enabled", true)
        LoginLauncher.launchFullscreenLogin(RuntimeEnvironment.getApplication(), PageParams()) { _, code, _ -> results.add(code) }
        assertEquals("PHONE_LOGIN", LoginPageLauncher.lastIntent.getStringExtra("login_type"))
        assertEquals(valmedex.ai.video.chat.R.anim.fade_in_from_bottom,
            LoginPageLauncher.lastIntent.getIntExtra("start_enter_page_animation", 0))
        assertEquals(listOf(Activity.RESULT_OK, Activity.RESULT_OK), results)
    }
}
