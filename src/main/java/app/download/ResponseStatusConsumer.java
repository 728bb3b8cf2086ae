/*
 * Turns an IntDataResponse2 into a success flag: the callback gets true only when the status
 * equals KLResultCode.SUCCESS's code, and false for any other status.
 */
package app.download;

import app.valmedex.model.IntDataResponse2;

import com.velbeno.gifshow.valmedex.model.KLResultCode;

import io.reactivex.functions.Consumer;

public final class ResponseStatusConsumer<T> implements Consumer {
    public final ValmeDexWorkActions.Callback callback;

    public ResponseStatusConsumer(ValmeDexWorkActions.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Object response) {
        if (((IntDataResponse2) response).getStatus() == KLResultCode.SUCCESS.getCode()) {
            this.callback.onResult(true);
        } else {
            this.callback.onResult(false);
        }
    }
}
