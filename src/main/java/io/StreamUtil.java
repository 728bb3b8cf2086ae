/*
 * Stream helpers that deserialize one object from a file and read a whole stream into a String.
 * They also expose the path separator and a line separator, both fixed once at class load.
 */
package io;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.nio.charset.Charset;

import org.apache.commons.io.Charsets;
import debug.DebugFlags;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.StringBuilderWriter;

public class StreamUtil {

  public static char[] charBuffer;
  public static byte[] byteBuffer;

  public static final char separatorChar =
      File.separatorChar;

  /**
   * Captured from what PrintWriter.println actually writes, so it matches that writer's line
   * ending.
   */
  public static final String lineSeparator;

  static {
    StringBuilderWriter out = new StringBuilderWriter(4);
    PrintWriter printWriter = new PrintWriter(out);
    printWriter.println();
    lineSeparator = out.toString();
    printWriter.close();
  }

  /**
   * Returns null on any failure, such as a missing file or a deserialization error, and prints the
   * stack trace only when DebugFlags.enabled is nonzero. The cast is unchecked, so a mismatched T
   * surfaces as a ClassCastException at the caller.
   */
  public static <T extends Serializable> T readObject(File file) {
    ObjectInputStream is = null;
    try {
      is = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)));
      return (T) is.readObject();
    } catch (Throwable throwable) {
      if (DebugFlags.enabled != 0) {
        throwable.printStackTrace();
      }
    } finally {
      // Runs on every path, and closeQuietly tolerates the null left when opening the stream
      // threw.
      IOUtils.closeQuietly(is);
    }

    return null;
  }

  /**
   * Decodes with the platform default charset.
   */
  public static String readText(InputStream in) throws IOException {
    return readText(in, Charset.defaultCharset());
  }

  /**
   * Reads in 4,096-char chunks until read returns -1. The stream is not closed here, so the caller
   * keeps ownership of it.
   */
  public static String readText(InputStream in, Charset charset) throws IOException {
    StringBuilderWriter out = new StringBuilderWriter();
    Reader reader = new InputStreamReader(in, Charsets.toCharset(charset));
    char[] buffer = new char[4096];
    while (true) {
      int n = reader.read(buffer);
      if (-1 == n) break;
      out.write(buffer, 0, n);
    }

    return out.toString();
  }

}
