// Stand-in for the IM SDK's settings (imsettings.ImSettings): the switches ImFeatureConfig reads.
package imsettings;

public class ImSettings {
    public boolean retryEnabled;
    public boolean syncEnabled;
    public boolean preloadEnabled;
    public boolean cacheEnabled;
    public int batchMode;
}
