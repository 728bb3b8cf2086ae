/*
 * Client-side proxy for the Coolpad device-ID service across processes. getOaid writes the
 * interface token and caller package into a Parcel, sends transaction code 2 and reads the result
 * string from the reply.
 */
package app.oaid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

// Binder Proxy Implementation
public class DeviceIdManagerProxy implements DeviceIdManager {
    public static DeviceIdManager defaultImpl;
    public IBinder remote;

    public DeviceIdManagerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public String getOaid(String callerPackage) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
            data.writeString(callerPackage);
            this.remote.transact(2, data, reply, 0);
            // readException rethrows any exception the service wrote into the reply, before the
            // result string is read.
            reply.readException();
            return reply.readString();
        } finally {
            // Both parcels go back to the pool in the finally block, even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }
}
