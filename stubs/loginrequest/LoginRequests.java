// Stand-in for the host login SDK's login request (loginrequest.LoginRequests), which cannot be had here. No
// sign-in service exists, so every request fails at once with "sign-in service unavailable".
package loginrequest;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class LoginRequests {

    public interface Callback {
        void onSuccess(Bundle result);

        void onFailure(Throwable error);
    }

    public static void request(FragmentActivity host, Callback callback, int mode) {
        callback.onFailure(new IllegalStateException("sign-in service unavailable"));
    }
}
