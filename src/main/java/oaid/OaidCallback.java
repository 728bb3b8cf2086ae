package oaid;

/** Answer of an OaidProvider. */
public interface OaidCallback {
    void onSuccess(String oaid);

    void onFailure(String reason);
}
