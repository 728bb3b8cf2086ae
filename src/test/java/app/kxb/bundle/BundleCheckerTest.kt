package app.kxb.bundle

import com.kwai.kxb.PlatformType
import com.kwai.kxb.update.log.KxbException
import kxbcore.KxbManager
import kxbmodel.BundleInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Bundle checks before a React Native page loads: the first failing rule stops the bundle. */
@RunWith(RobolectricTestRunner::class)
class BundleCheckerTest {
    @Test
    fun presetAndSchemeMinimumsGateTheBundle() {
        val dao = KxbManager.instance.storage().bundleDao()
        dao.putBundle(PlatformType.KDS_REACT, BundleInfo("ValmeDexCreateOversea", 5))
        dao.putPresetBundle(PlatformType.KDS_REACT, BundleInfo("ValmeDexCreateOversea", 7))
        val rules = listOf(PresetVersionRule(PlatformType.KDS_REACT), MinBundleVersionRule(8))

        // the preset 7 is higher than the stored 5, so 6 fails on the preset rule
        val presetError = assertThrows(KxbException::class.java) {
            BundleChecker.checkBundle(BundleInfo("ValmeDexCreateOversea", 6), rules)
        }
        assertEquals("check preset min bundle version failed", presetError.message)
        // 7 passes the preset but not the scheme's minimum of 8
        val schemeError = assertThrows(KxbException::class.java) {
            BundleChecker.checkBundle(BundleInfo("ValmeDexCreateOversea", 7), rules)
        }
        assertEquals("check business min bundle version failed", schemeError.message)
        assertTrue(BundleChecker.checkBundle(BundleInfo("ValmeDexCreateOversea", 8), rules))
        // a bundle with no stored or preset version passes
        assertTrue(BundleChecker.checkBundle(BundleInfo("ValmeDexReportsOversea", 0), listOf(PresetVersionRule(PlatformType.KDS_REACT))))
    }
}
