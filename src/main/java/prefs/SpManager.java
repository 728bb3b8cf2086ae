/*
 * Wraps one named SharedPreferences file behind getters and setters that never throw. A missing
 * app context or any exception yields the default value or a no-op, and exceptions are logged
 * under the tag "SPManager". The preferences object is looked up lazily from AppContextHolder on
 * first use and then reused by every later call. The context must therefore be set before the
 * first call that is expected to succeed.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import appenv.AppContextHolder;
import storage.PreferenceFactory;
import app.prefs.EditorCompat;

public class SpManager {
  /**
   * Cache filled by getPreferences, and null until an app context is available.
   */
  public SharedPreferences preferences;
  public final String name;
  public final boolean multiProcess;

  public SpManager(@NonNull String name) {
    // Defaults to single-process mode.
    this(name, false);
  }

  public SpManager(@NonNull String name, boolean multiProcess) {
    this.name = name;
    this.multiProcess = multiProcess;
  }

  /**
   * Returns defaultValue when preferences cannot be obtained or when reading throws, e.g. a
   * ClassCastException if the key holds a non-long value.
   */
  public long getLong(String key, long defaultValue) {
    try {
      SharedPreferences preferences = getPreferences();
      if (preferences == null) {
        return defaultValue;
      }
      return preferences.getLong(key, defaultValue);
    } catch (Throwable t) {
      com.kwai.chat.kwailink.log.LinkLog.error("SPManager",
              "getLong failed, key=" + key + ", defaultValue=" + defaultValue
                      + ", exception=" + t);
    }
    return defaultValue;
  }

  public final SharedPreferences getPreferences() {
    if (this.preferences != null) {
      return this.preferences;
    }

    // Nothing is cached in this case, so a later call retries once the context exists.
    if (AppContextHolder.getContext() == null)
      return null;

    int mode = Context.MODE_PRIVATE;
    if (this.multiProcess) {
      // Adds the multi-process flag on top of MODE_PRIVATE.
      mode |= Context.MODE_MULTI_PROCESS;
    }
    this.preferences = PreferenceFactory.obtain(AppContextHolder.getContext(), this.name, mode);
    return this.preferences;
  }

  /**
   * Returns a fresh editor on each call, or null when no preferences are available. Callers must
   * check for null.
   */
  public final SharedPreferences.Editor getEditor() {
    SharedPreferences preferences = getPreferences();
    if (preferences == null) {
      return null;
    }
    return preferences.edit();
  }

  public String getString(String key, String defaultValue) {
    try {
      SharedPreferences preferences = getPreferences();
      if (preferences == null) {
        return defaultValue;
      }
      return preferences.getString(key, defaultValue);
    } catch (Throwable t) {
      com.kwai.chat.kwailink.log.LinkLog.error("SPManager",
              "getString failed, key=" + key + ", defaultValue=" + defaultValue
                      + ", exception=" + t);
    }
    return defaultValue;
  }

  public void putLong(String key, long value) {
    try {
      SharedPreferences.Editor editor = getEditor();
      if (editor != null) {
        editor.putLong(key, value);
        EditorCompat.apply(editor);
      }
    } catch (Throwable t) {
      com.kwai.chat.kwailink.log.LinkLog.error("SPManager",
              "putLong failed, key=" + key + ", value=" + value
                      + ", exception=" + t);
    }
  }

  public void putString(String key, String value) {
    // Always finishes the edit through EditorCompat.apply, never commit.
    putStringSync(key, value, false);
  }

  /**
   * The sync flag only chooses between EditorCompat.commit and EditorCompat.apply. A missing
   * editor makes this a silent no-op.
   */
  public void putStringSync(String key, String value, boolean sync) {
    try {
      SharedPreferences.Editor editor = getEditor();
      if (editor == null) {
        return;
      }
      editor.putString(key, value);
      if (sync) {
        EditorCompat.commit(editor);
      } else {
        EditorCompat.apply(editor);
      }
    } catch (Throwable t) {
      com.kwai.chat.kwailink.log.LinkLog.error("SPManager",
              "putString failed, key=" + key + ", value=" + value
                      + ", exception=" + t);
    }
  }

  /**
   * A no-op when preferences are unavailable. Failures are logged, not thrown.
   */
  public void remove(String key) {
    try {
      SharedPreferences.Editor editor = getEditor();
      if (editor == null) {
        return;
      }
      editor.remove(key);
      EditorCompat.apply(editor);
    } catch (Throwable t) {
      com.kwai.chat.kwailink.log.LinkLog.error("SPManager",
              "remove failed, key=" + key
                      + ", exception=" + t);
    }
  }

}
