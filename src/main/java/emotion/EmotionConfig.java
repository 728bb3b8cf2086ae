package emotion;

/**
 * The emotion part of the startup config: the newest emotion package version and the emotion SDK's settings.
 */
public class EmotionConfig {
    public int mEmotionLatestVersion;

    public Object mKsEmotionSDKConfig;
}
