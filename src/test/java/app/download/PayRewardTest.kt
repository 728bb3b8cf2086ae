package app.download

import android.os.Looper
import app.valmedex.model.ShareCard
import com.velbeno.gifshow.activity.GifshowActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.TestServer

/**
 * The home page claims the pay reward once a day: after a claim the server answered, the daily
 * reward is no longer due.
 */
@RunWith(RobolectricTestRunner::class)
class PayRewardTest {
    @Test
    fun theRewardIsNoLongerDueOnceClaimedToday() {
        TestServer.start()
        val activity = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()
        TestServer.signIn(activity)
        RewardManager.setRewardEnabled(false)
        assertTrue(RewardManager.needsDailyReward())

        RewardManager.getPayReward(activity, false, false, object : RewardManager.RewardCallback {
            override fun onHint(hint: ShareCard?) {}
        })
        val end = System.currentTimeMillis() + 10_000
        while (RewardManager.needsDailyReward() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(RewardManager.needsDailyReward())
    }
}
