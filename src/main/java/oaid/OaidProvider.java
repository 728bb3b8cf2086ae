package oaid;

/** One vendor's way of reading the device's OAID. */
public interface OaidProvider {
    boolean isSupported();

    void requestOaid(OaidCallback callback);
}
