// Stand-in for the React Native container's (KRN) monitor of one running bundle's context.
package monitor;

import krncontext.IKrnContext;

public class ContextMonitor {
    public final IKrnContext krnContext;

    public ContextMonitor(IKrnContext krnContext) {
        this.krnContext = krnContext;
    }
}
