/*
 * Handles a login result response by logging its boolean data under the "KLLoginHelper" tag,
 * optionally asking RequestDispatcher to dispatch for the activity, then running the finish
 * callback.
 */
package app.download;

import android.app.Activity;

import app.valmedex.model.BooleanDataResponse;

import com.velbeno.utility.KLogger;

import io.reactivex.functions.Consumer;

public final class LoginResultConsumer<T> implements Consumer {
    public final boolean shouldDispatch;
    public final Activity activity;
    public final Runnable onFinish;

    public LoginResultConsumer(boolean shouldDispatch, Activity activity, Runnable onFinish) {
        this.shouldDispatch = shouldDispatch;
        this.activity = activity;
        this.onFinish = onFinish;
    }

    @Override
    public void accept(Object response) {
        KLogger.e("KLLoginHelper", "[traceLogin] result: " + ((BooleanDataResponse) response).getData());
        // Dispatch happens only when shouldDispatch is true and an activity was given; onFinish
        // runs in every case, after any dispatch.
        if (this.shouldDispatch) {
            if (activity != null) {
                RequestDispatcher.INSTANCE.dispatch(activity, false);
            }
        }
        this.onFinish.run();
    }
}
