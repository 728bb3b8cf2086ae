package com.velbeno.gifshow.valmedex.personalpage

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.valmedex.base.activity.ValmeDexSingleFragmentActivity
import com.velbeno.gifshow.valmedex.feed.ValmeDexHomeFeedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import personal.PersonalPageViewModel
import valmedex.feed.workitem.AvatarClickListener
import valmedex.feed.workitem.FeedRightComponent
import stubserver.TestServer
import valmedex.ai.video.chat.R

/**
 * Another user's page lists that user's published works under their name; a tap opens the feed
 * on them, and back closes the page. A feed card's avatar tap opens the page of the work's author.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalPageTest {
    @Test
    fun creatorsWorksAreListedAndOpenTheFeed() {
        TestServer.start()
        // the server stand-in's creator (user 2) has two published works and a skit
        val intent = Intent(RuntimeEnvironment.getApplication(), ValmeDexSingleFragmentActivity::class.java)
            .putExtra("fragment", ValmeDexPersonalFragment::class.java)
            .putExtra("user_id", "2")
        val activity = Robolectric.buildActivity(ValmeDexSingleFragmentActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as ValmeDexPersonalFragment
        val model = fragment.currentPage()!!.model() as PersonalPageViewModel
        val name = activity.findViewById<TextView>(R.id.valmedex_personal_user_name)
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (model.recycleViewModel.dataList.size == 3 && name.text.isNotEmpty()) break
            Thread.sleep(20)
        }
        assertEquals(3, model.recycleViewModel.dataList.size)
        assertEquals("valmedex creator", name.text.toString())

        // row 0 is the name header
        val list = activity.findViewById<RecyclerView>(R.id.id_recycle_view)
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.view.View>(R.id.valmedex_work_item).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ValmeDexHomeFeedActivity::class.java.name, started.component!!.className)
        assertEquals("publish_page", started.getStringExtra("from_type"))
        assertEquals(1, model.getFeedListModel().getSelectedPosition().value)

        // a feed card's avatar tap on one of these works opens this page again for its author
        AvatarClickListener(FeedRightComponent.Model(), model.recycleViewModel.dataList[0]).onClick(name)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ValmeDexPersonalFragment::class.java, opened.getSerializableExtra("fragment"))
        assertEquals("2", opened.getStringExtra("user_id"))

        activity.findViewById<android.view.View>(R.id.valmedex_title_btn_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
