// Stand-in for the React Native container's (KRN) monitor of one running bundle's context.
package monitor;

import krncontext.IKrnContext;

public class ContextMonitor {
    public ContextMonitor(IKrnContext krnContext) {
    }
}
