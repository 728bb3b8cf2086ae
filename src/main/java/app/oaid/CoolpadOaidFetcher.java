/*
 * Reads the OAID through a bound Coolpad device-ID service binder for CoolpadOaidProvider, which
 * hands this reader to OaidServiceConnector. It resolves the IBinder in the usual AIDL way: an
 * in-process DeviceIdManager if queryLocalInterface returns one, otherwise a DeviceIdManagerProxy
 * that sends the call across processes.
 */
package app.oaid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import deviceid.OaidBinderReader;

/**
 * Fetcher implementation for Coolpad OAID retrieval.
 * Communicates with the Coolpad device ID service via AIDL interface.
 */
public class CoolpadOaidFetcher implements OaidBinderReader {
    public final CoolpadOaidProvider provider;

    public CoolpadOaidFetcher(CoolpadOaidProvider provider) {
        this.provider = provider;
    }

    @Override
    public String readOaid(IBinder iBinder) throws RemoteException {
        int version = DeviceIdManagerStub.VERSION;
        DeviceIdManager deviceIdManager;
        if (iBinder == null) {
            deviceIdManager = null;
        } else {
            IInterface localInterface = iBinder.queryLocalInterface("com.coolpad.deviceidsupport.IDeviceIdManager");
            if (localInterface != null && localInterface instanceof DeviceIdManager) {
                deviceIdManager = (DeviceIdManager) localInterface;
            } else {
                deviceIdManager = new DeviceIdManagerProxy(iBinder);
            }
        }
        if (deviceIdManager == null) {
            // A null binder is reported as IllegalStateException rather than RemoteException.
            throw new IllegalStateException("IDidAidlInterface is null");
        }
        // The provider's application context supplies the package name the service expects as the
        // caller.
        return deviceIdManager.getOaid(provider.appContext.getPackageName());
    }
}
