package com.kwai.bridge.common

import com.velbeno.gifshow.activity.GifshowActivity
import jspage.PageScript
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The system bridge as a page's script calls it. */
@RunWith(RobolectricTestRunner::class)
class SystemBridgeTest {
    @Test
    fun aPageReadsTheAppInfo() {
        val page = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()

        val info = JSONObject(PageScript.call(page, "system", "getAppInfo", "{}").answers.single())

        assertEquals(1, info.getInt("result"))
        assertEquals("VALMEDEX", info.getString("mKpn"))
        assertEquals("ANDROID_PHONE", info.getString("mKpf"))
        assertEquals("valmedex.ai.video.chat", info.getString("mBundleId"))
        assertEquals("GOOGLE_PLAY", info.getString("mC"))
        assertEquals("en-US", info.getString("mLanguage"))
        // no location refusal was held back, so asking for it again is not in cool-down
        val coolDown = JSONObject(PageScript.call(page, "system", "isUserLocationInCoolDownTime", """{"biz":"page"}""").answers.single())
        assertEquals(false, coolDown.getBoolean("inCoolDownTime"))
    }
}
