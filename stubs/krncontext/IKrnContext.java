// Stand-in for the React Native container's (KRN) context of one running bundle.
package krncontext;

import com.facebook.react.ReactInstanceManager;

import container.KrnContainer;
import monitor.KrnPerfRecorder;

public interface IKrnContext {
    String getBundleId();

    String getComponentName();

    int getVersionCode();

    String getBundleVersion();

    KrnContainer getContainer();

    ReactInstanceManager getReactInstanceManager();

    KrnPerfRecorder getPerfRecorder();
}
