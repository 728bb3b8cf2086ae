// Stand-in for the KXB bundle SDK's repository of one platform's installed bundles: the versions the bundle
// storage keeps, and the folders under the app's files where their files are. A bundle update that the SDK has
// downloaded waits in updates/<bundleId>/<version>/ as a patch folder; it is applied (the KDS patcher's
// PatchApplier) before the bundle is next looked up, and a patch that fails is dropped.
package kxb

import android.util.Log
import appenv.AppContextHolder
import com.kwai.kds.patcher.applier.PatchApplier
import com.kwai.kxb.PlatformType
import kxbbundle.KxbBundleInfo
import kxbcore.KxbManager
import kxbmodel.BundleInfo
import java.io.File
import java.io.IOException

class KxbRepository(private val platformType: PlatformType, private val bundleDao: KxbManager.BundleDao) {

    private fun root(): File = File(AppContextHolder.appContext.filesDir, "kxb/${platformType.name}")

    fun bundleDir(bundleId: String): File = File(root(), bundleId)

    private fun updatesDir(bundleId: String): File = File(root(), "updates/$bundleId")

    fun updateDir(bundleId: String, version: Int): File = File(updatesDir(bundleId), version.toString())

    /** The installed bundle, or null when the bundle isn't installed. */
    fun findBundle(bundleId: String): KxbBundleInfo? {
        applyDownloadedUpdate(bundleId)
        val version = bundleDao.getBundleVersions(platformType)[bundleId] ?: return null
        return KxbBundleInfo(version, bundleDir(bundleId))
    }

    private fun applyDownloadedUpdate(bundleId: String) {
        val updates = updatesDir(bundleId)
        val update = updates.listFiles()?.filter { it.name.toIntOrNull() != null }?.maxByOrNull { it.name.toInt() } ?: return
        try {
            PatchApplier.apply(bundleDir(bundleId), update, File(root(), "patch_work"))
            bundleDao.putBundle(platformType, BundleInfo(bundleId, update.name.toInt()))
        } catch (e: IOException) {
            Log.w("Kxb", "update of $bundleId to ${update.name} failed", e)
        }
        updates.deleteRecursively()
    }
}
