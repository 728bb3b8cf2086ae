// Stand-in for the React Native container's (KRN) container contract: what holds a running bundle (its context
// and page delegate).
package container;

import com.kuaishou.krn.delegate.KrnDelegate;

import krncontext.IKrnContext;

public interface KrnContainer {
    IKrnContext getKrnContext();

    KrnDelegate getKrnDelegate();
}
