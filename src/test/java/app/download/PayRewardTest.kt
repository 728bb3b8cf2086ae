package app.download

import app.valmedex.model.ShareCard
import com.velbeno.gifshow.activity.GifshowActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer
import stubserver.TestServer.waitUntil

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
        waitUntil { !RewardManager.needsDailyReward() }
        assertFalse(RewardManager.needsDailyReward())
    }
}
