/*
 * Both observeData and fetchPage read through cached(), which prefers the file at params.key
 * (flagged true) over the one at params.degradeKey (flagged false). storeData writes each new
 * first page as JSON to both files, so one write restarts both age windows. The files live in the
 * directory of the AppStorage the service locator returns.
 */
package cache

import app.service.ServiceLocator
import app.valmedex.model.MixWorkList
import com.google.gson.Gson
import com.velbeno.gifshow.valmedex.model.ValmeDexSkitWorkMixData
import io.reactivex.Observable
import paging.PageableList
import storage.AppStorage
import valmedex.recycle.data.RecycleViewDataHelper
import java.io.File

/**
 * The recommend list's first page kept on disk. Within its fresh time it stands in for the
 * request; after that, until its degrade time, it only shows while the request runs.
 */
class CacheManager(private val params: CacheParams) :
    RecycleViewDataHelper.DataSource<PageableList<ValmeDexSkitWorkMixData>> {

    private fun file(name: String) = File((ServiceLocator.get(-1504323719) as AppStorage).directory(), name)

    private fun read(name: String, minutes: Long): MixWorkList? {
        val file = file(name)
        // Age comes from the file's modification time: with freshMinutes 5, a file written 6
        // minutes ago is 360000 ms old, over 300000, so null.
        if (!file.exists() || System.currentTimeMillis() - file.lastModified() > minutes * 60_000L) {
            return null
        }
        return try {
            Gson().fromJson(file.readText(), MixWorkList::class.java)
        } catch (e: Exception) {
            null
        }
    }

    private fun cached(): Pair<PageableList<ValmeDexSkitWorkMixData>, Boolean>? {
        read(params.key, params.freshMinutes)?.let { return Pair(it, true) }
        read(params.degradeKey, params.degradeMinutes)?.let { return Pair(it, false) }
        return null
    }

    /**
     * Deferred so the files are read at each subscription; emits one pair, or completes empty when
     * no file is usable.
     */
    override fun observeData(): Observable<Pair<PageableList<ValmeDexSkitWorkMixData>, Boolean>> =
        Observable.defer { Observable.fromIterable(listOfNotNull(cached())) }

    override suspend fun fetchPage(): Pair<PageableList<ValmeDexSkitWorkMixData>, Boolean>? = cached()

    /** The fresh page replaces the kept one. */
    override fun mergeData(
        firstPage: PageableList<ValmeDexSkitWorkMixData>,
        append: PageableList<ValmeDexSkitWorkMixData>
    ): PageableList<ValmeDexSkitWorkMixData> = append

    override fun storeData(data: PageableList<ValmeDexSkitWorkMixData>) {
        val json = Gson().toJson(data)
        file(params.key).writeText(json)
        file(params.degradeKey).writeText(json)
    }
}
