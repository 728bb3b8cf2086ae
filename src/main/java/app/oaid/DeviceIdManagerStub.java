/*
 * Abstract Binder base for DeviceIdManager, whose VERSION constant CoolpadOaidFetcher reads.
 */
package app.oaid;

import android.os.Binder;

// Binder Stub Implementation
public abstract class DeviceIdManagerStub extends Binder implements DeviceIdManager {
    public static final int VERSION = 0;
}
