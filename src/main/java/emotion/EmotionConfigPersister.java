/*
 * Saves a received EmotionConfig to the default preferences under user-prefixed keys, the latest
 * version as an int and the SDK config serialized to a string, then marks the emotion SDK as not
 * ready.
 */
package emotion;

import android.content.SharedPreferences;

import app.prefs.EditorCompat;

public class EmotionConfigPersister extends appconfig.ConfigConsumer {
  @Override
  public void consume(Object value) {
    // Unchecked cast: value must be an EmotionConfig or this throws ClassCastException.
    EmotionConfig config = (EmotionConfig) value;
    SharedPreferences.Editor editor = preferences.DefaultPreferences.PREFERENCES.edit();
    editor.putInt(prefhelper.PreferenceHelper.getPrefix("user") + "im_emotion_latest_version", config.mEmotionLatestVersion);
    editor.putString(prefhelper.PreferenceHelper.getPrefix("user") + "emotion_sdk_config", prefhelper.PreferenceHelper.serialize(config.mKsEmotionSDKConfig));
    EditorCompat.apply(editor);
    com.kwai.emotionsdk.EmotionSdk.getInstance().setReady(false);
  }

  public EmotionConfigPersister() {
    super(EmotionConfigType.TYPE);
  }
}
