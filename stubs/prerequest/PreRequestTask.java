// Stand-in for the React Native container's (KRN) pre-request of one link's declared requests.
package prerequest;

import android.net.Uri;

import com.kuaishou.krn.prerequest.a_2;

public class PreRequestTask implements Runnable {
    private final a_2 optimizer;
    private final Uri uri;

    public PreRequestTask(a_2 optimizer, Uri uri) {
        this.optimizer = optimizer;
        this.uri = uri;
    }

    @Override
    public void run() {
        optimizer.c0(optimizer.f, "request", uri.toString());
    }
}
