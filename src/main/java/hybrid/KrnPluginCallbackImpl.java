package hybrid;

import app.krn.impl.KrnManagerImpl;

/**
 * The app's React Native plugin callback, as the IOC slot 138369787 (krnplugin.KrnPluginCallback) builds it.
 */
public class KrnPluginCallbackImpl extends KrnManagerImpl {
}
