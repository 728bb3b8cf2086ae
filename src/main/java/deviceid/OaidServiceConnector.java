/*
 * Binds a vendor id service with the given intent, reads its OAID through the reader on a new
 * thread, and reports the id or a failure reason to the callback.
 */
package deviceid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import oaid.OaidCallback;

/** Binds a vendor id service, reads the OAID off the main thread, answers and unbinds. */
public final class OaidServiceConnector {
    private OaidServiceConnector() {
    }

    public static void connect(Context context, Intent intent, OaidCallback callback, OaidBinderReader reader) {
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ServiceConnection self = this;
                // The binder call runs off the main thread, where onServiceConnected arrives.
                new Thread(() -> {
                    try {
                        String oaid = reader.readOaid(service);
                        // A null or empty id counts as a failure, so OaidUtil tries its next
                        // provider.
                        if (TextUtils.isEmpty(oaid)) {
                            callback.onFailure("empty oaid");
                        } else {
                            callback.onSuccess(oaid);
                        }
                    } catch (Throwable e) {
                        callback.onFailure(String.valueOf(e));
                    } finally {
                        // Unbinds whether the read returned or threw.
                        context.unbindService(self);
                    }
                }, "oaid-reader").start();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        try {
            // A false return means the service could not be bound, so the callback fails at once.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                callback.onFailure("service not found");
            }
        } catch (Throwable e) {
            // Binding errors, such as a SecurityException, become failures too.
            callback.onFailure(String.valueOf(e));
        }
    }
}
