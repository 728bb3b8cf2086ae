// Stand-in for the React Native container's (KRN) debug info provider about React instances.
package debuginfo;

public final class InstanceInfoProvider {
    public static final InstanceInfoProvider instance = new InstanceInfoProvider();
}
