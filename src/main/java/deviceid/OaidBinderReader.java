package deviceid;

import android.os.IBinder;
import android.os.RemoteException;

/** Reads the OAID from a bound vendor id service. */
public interface OaidBinderReader {
    String readOaid(IBinder binder) throws RemoteException;
}
