// Stand-in for the KDS bundle patcher's applier: brings an installed bundle's files to the next version with a
// downloaded patch folder (delta.json lists the changed files with the MD5 each must have; a file of the same
// name in the folder is its binary patch). It hands patch.file.PatchFiles the file operations it works with.
package com.kwai.kds.patcher.applier

import kdspatch.FileDelta
import patch.file.FileOperator
import patch.file.PatchFiles
import java.io.File
import java.io.IOException

object PatchApplier {

    /** Patches the files in bundleDir; throws (and leaves bundleDir as it was) when a patch or an MD5 fails. */
    @Throws(IOException::class)
    fun apply(bundleDir: File, patchDir: File, workDir: File) {
        val files = Files(workDir)
        PatchFiles.mFileOperation = files
        files.deleteFile(workDir)
        files.ensureDir(workDir)
        val deltas: List<FileDelta> = PatchFiles.readFileDeltas(patchDir)
        for (delta in deltas) {
            val patched = File(workDir, delta.name)
            PatchFiles.applyBinaryPatch(File(bundleDir, delta.name), patched, File(patchDir, delta.name))
            PatchFiles.verifyMd5(patched, delta.md5)
        }
        for (delta in deltas) {
            files.replaceFile(File(workDir, delta.name), File(bundleDir, delta.name))
        }
        files.deleteFile(workDir)
    }

    private class Files(private val workDir: File) : FileOperator {
        override fun getWorkDir(): File = workDir

        override fun ensureDir(file: File) {
            if (!file.isDirectory && !file.mkdirs()) throw IOException("can't create $file")
        }

        override fun moveFile(file: File, dest: File) {
            dest.parentFile?.let { ensureDir(it) }
            if (!file.renameTo(dest)) {
                copyFile(file, dest)
                deleteFile(file)
            }
        }

        override fun replaceFile(src: File, dst: File) {
            deleteFile(dst)
            moveFile(src, dst)
        }

        override fun copyFile(src: File, dst: File) {
            src.copyTo(dst, overwrite = true)
        }

        override fun deleteFile(file: File) {
            file.deleteRecursively()
        }

        override fun readText(file: File): String = file.readText()
    }
}
