// Stand-in for the React Native container's (KRN) pre-request of one link's declared requests.
package prerequest;

import android.net.Uri;

import com.kuaishou.krn.prerequest.KrnNetworkOptimizer;

public class PreRequestTask implements Runnable {
    private final KrnNetworkOptimizer optimizer;
    private final Uri uri;

    public PreRequestTask(KrnNetworkOptimizer optimizer, Uri uri) {
        this.optimizer = optimizer;
        this.uri = uri;
    }

    @Override
    public void run() {
        optimizer.logStep(optimizer.logKey, "request", uri.toString());
    }
}
