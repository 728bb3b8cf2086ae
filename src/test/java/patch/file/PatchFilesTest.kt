package patch.file

import com.kwai.kds.patcher.applier.KdsDiffException
import io.sigpipe.jbsdiff.Diff
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import java.security.MessageDigest

/** A bundle update shipped as a binary patch: the patch rebuilds the new bundle, and the MD5 check guards it. */
class PatchFilesTest {
    @get:Rule
    val dir = TemporaryFolder()

    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    @Test
    fun patchRebuildsTheBundleAndTheMd5MustMatch() {
        val old = dir.newFile("old.js").apply { writeText("var a = 1;\n".repeat(50)) }
        val wanted = ("var a = 1;\n".repeat(40) + "var b = 2;\n").toByteArray()
        val patch = dir.newFile("patch.bin")
        patch.outputStream().use { Diff.diff(old.readBytes(), wanted, it) }

        val rebuilt = File(dir.root, "index.js")
        PatchFiles.applyBinaryPatch(old, rebuilt, patch)
        assertArrayEquals(wanted, rebuilt.readBytes())

        PatchFiles.verifyMd5(rebuilt, md5(wanted))
        // the check is exact: upper-case hex or a missing file fail
        val error = assertThrows(KdsDiffException::class.java) { PatchFiles.verifyMd5(rebuilt, md5(wanted).uppercase()) }
        assertEquals("md5 of index.js is not right", error.message)
        assertThrows(KdsDiffException::class.java) { PatchFiles.verifyMd5(File(dir.root, "gone.js"), md5(wanted)) }
    }
}
