/*
 * Supports applying a file patch by verifying a file's MD5 against an expected hex string. It also
 * loads the FileDelta list from the JSON file inside a patch directory. Finally, it rebuilds a new
 * file from an old one plus a jbsdiff binary patch.
 */
package patch.file

import com.google.gson.Gson
import com.kwai.kds.patcher.applier.KdsDiffException
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import io.sigpipe.jbsdiff.Patch
import kdspatch.FileNames
import com.google.gson.reflect.TypeToken
import kdspatch.FileDelta

internal object PatchFiles {
  /**
   * Must be assigned before readFileDeltas runs; as a lateinit property, reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var mFileOperation: FileOperator

  @Throws(IOException::class)
  fun verifyMd5(file: File, md5: String) {
    // 文件不存在或读取失败时为空字符串
    var hash = ""
    if (file.exists()) {
      var stream: FileInputStream? = null
      try {
        val digest = MessageDigest.getInstance("MD5")
        stream = FileInputStream(file)
        val buffer = ByteArray(1048576)
        // For an empty file the read loop is skipped, so the hash is the digest of no input.
        if (file.length() != 0L) {
          while (true) {
            val read = stream.read(buffer)
            if (read == -1) {
              break
            }
            digest.update(buffer, 0, read)
          }
        }
        val hexString = StringBuilder()
        for (b in digest.digest()) {
          // Each byte becomes two lowercase hex digits, with negative bytes shown unsigned (-1
          // gives "ff"). The result is always 32 characters, and md5 must be lowercase to match.
          hexString.append(String.format("%02x", b))
        }
        hash = hexString.toString()
      } catch (e: IOException) {
        e.printStackTrace()
      } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
      } finally {
        stream?.close()
      }
    }
    // Any failure above leaves hash empty, so a missing or unreadable file is reported through
    // this same comparison as a real mismatch.
    if (hash != md5) {
      throw KdsDiffException("md5 of " + file.name + " is not right")
    }
  }

  @Throws(IOException::class)
  fun readFileDeltas(patchDir: File): List<FileDelta> {
    val json: String = mFileOperation.readText(File(patchDir, FileNames.deltaFileName))
    val deltaListType = object : TypeToken<List<FileDelta>>() {}.type
    // The anonymous TypeToken keeps the generic List<FileDelta> type at runtime, so Gson builds
    // FileDelta objects instead of plain maps.
    return Gson().fromJson(json, deltaListType)
  }

  @Throws(IOException::class)
  fun applyBinaryPatch(old: File, new: File, patch: File) {
    val oldFile = RandomAccessFile(old, "r")
    var fout: OutputStream? = null
    var fin: InputStream? = null
    try {
      fout = BufferedOutputStream(FileOutputStream(new))
      fin = BufferedInputStream(FileInputStream(patch))
      val patchIn = BufferedInputStream(fin, 4096)
      val patchOut = BufferedOutputStream(fout, 16384)
      try {
        // Both the whole old file and the whole patch are loaded into memory before Patch.patch
        // writes the result.
        Patch.patch(ByteArray(oldFile.length().toInt()).also { oldFile.readFully(it) }, patchIn.readBytes(), patchOut)
      } finally {
        // Only fout is closed later, never patchOut, so this flush is what pushes patchOut's
        // buffered bytes into the new file.
        patchOut.flush()
      }
    } finally {
      // Runs even if opening new or patch fails, so the old file handle is always released.
      oldFile.close()
      if (fout != null) {
        fout.close()
      }
      if (fin != null) {
        fin.close()
      }
    }
  }
}
