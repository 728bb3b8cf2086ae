package stubserver

import android.content.Context
import android.os.Looper
import app.download.RequestDispatcher
import app.upload.valmedex.ValmedexApiFactory
import app.valmedex.model.ModelTaskSpec
import app.valmedex.model.WorkTaskSet
import com.velbeno.gifshow.activity.GifshowActivity
import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import com.google.gson.Gson
import devconfig.HostSettings
import okhttp3.MediaType
import okhttp3.RequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * Shared test setup: the server stand-in runs once for the whole test run and is the app's host. The run names that
 * host before any Application starts (surefire's valmedex.host, a port kept for the build), and the stand-in takes
 * its port; it is never stopped between tests, because the app keeps the API it builds on first use.
 */
object TestServer {
    /** Starts the stand-in; the host is set again for a run without valmedex.host or a second Robolectric sandbox. */
    fun start(): String = ValmedexStubServer.start().also { HostSettings.setCustomHost(it) }

    /** Submits [spec] through the app's API and polls the task until it has finished. */
    fun finishedTask(spec: ModelTaskSpec): WorkTaskSet {
        val api = ValmedexApiFactory.getService()
        var set = api.submitTask(RequestBody.create(MediaType.parse("application/json"), Gson().toJson(spec)))
            .blockingFirst().body().workTaskItem!!
        while (!set.task!!.isSuccess()) set = api.getTaskStatus(set.task!!.id).blockingFirst().body().data!!
        return set
    }

    /**
     * Signs the user in as the app does: the login gate opens the login page over [host] (a new page of the app
     * unless given), and the sign-in stand-in signs its account in (the user the server stand-in serves).
     */
    fun signIn(host: Context = Robolectric.buildActivity(GifshowActivity::class.java).setup().get()) {
        RequestDispatcher.login(host, null)
        ShadowLooper.idleMainLooper()
    }

    /** Makes the one work of a task of [type] and publishes it under [title]; returns its id. */
    fun publishedWork(type: ValmeDexTaskType, title: String): String {
        val id = finishedTask(ModelTaskSpec().apply { this.type = type.value }).workList!!.single().workId.toString()
        ValmedexApiFactory.getService().publishWork(
            RequestBody.create(MediaType.parse("application/json"), "{\"workId\":\"$id\",\"title\":\"$title\",\"introduction\":\"\"}")
        ).blockingFirst()
        return id
    }

    /** Signs in through the app, then makes a text-to-video work and publishes it under [title]; returns its id. */
    fun publishedVideo(title: String): String {
        signIn()
        return publishedWork(ValmeDexTaskType.TXT_2_VIDEO, title)
    }

    /**
     * Runs the main looper, its clock moved on by [tickMs] each round, while the app's other threads work, until
     * [done] holds or 10 s have passed; returns whether it holds.
     */
    fun waitUntil(tickMs: Long = 0, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(tickMs))
            Thread.sleep(20)
        }
        return done()
    }
}
