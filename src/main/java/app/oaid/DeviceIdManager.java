/*
 * Binder interface of the Coolpad device-ID service, returning the OAID for a caller package.
 */
package app.oaid;

import android.os.IInterface;
import android.os.RemoteException;

// AIDL Interface Definition
public interface DeviceIdManager extends IInterface {
    String getOaid(String callerPackage) throws RemoteException;
}
