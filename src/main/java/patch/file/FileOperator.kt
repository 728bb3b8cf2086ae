package patch.file

import java.io.File
import java.io.IOException

/**
 * File I/O used by PatchFiles during patching.
 */
interface FileOperator {
  fun getWorkDir(): File

  /**
   * 保证目录存在，如果文件已经存在，则直接返回
   */
  @Throws(IOException::class)
  fun ensureDir(file: File)

  /**
   * 移动文件到目标位置。
   *
   * @param file 需要移动的文件
   * @param dest 目的地
   */
  @Throws(IOException::class)
  fun moveFile(file: File, dest: File)

  /**
   * 用src的内容，替换掉dst的内容。
   *
   * @param src 源文件
   * @param dst 目标文件。dst会被src的内容覆盖。
   */
  @Throws(IOException::class)
  fun replaceFile(src: File, dst: File)

  /**
   * 复制src到dst。
   */
  @Throws(IOException::class)
  fun copyFile(src: File, dst: File)

  /**
   * 删除文件
   */
  fun deleteFile(file: File)
  /**
   * Reads the whole file as one string. Throws IOException if it cannot be read.
   */
  @Throws(IOException::class)
  fun readText(file: File): String
}
