// Stand-in for the Honor ads-identifier SDK's AdvertisingIdProvider (com.hihonor.ads.identifier): no Honor id service
// exists here, so it answers null (not supported).
package advertising;

import android.content.Context;

public final class AdvertisingIdProvider {
    private AdvertisingIdProvider() {
    }

    public static AdvertisingIdInfo getAdvertisingIdInfo(Context context) {
        return null;
    }
}
