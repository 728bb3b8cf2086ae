// Stand-in for the Honor ads-identifier SDK's AdvertisingIdInfo (com.hihonor.ads.identifier): the id and whether ad
// tracking is limited.
package advertising;

public class AdvertisingIdInfo {
    public String id;
    public boolean limitAdTrackingEnabled;
}
