// Stand-in for the vendor location SDK's location: where the device was and when.
package locationmodel;

public class LocationInfo {
    public final double latitude;
    public final double longitude;
    public final long time;

    public LocationInfo(double latitude, double longitude, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }
}
