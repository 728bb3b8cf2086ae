/*
 * Consumer for a network Response whose data is an InAppPushInfo; it calls inAppPush() when the
 * data is present and does nothing when it is null.
 */
package app.download;

import app.valmedex.model.InAppPushInfo;

import io.reactivex.functions.Consumer;

import netmodel.Response;

public final class InAppPushConsumer<T> implements Consumer {
    public static final InAppPushConsumer INSTANCE = new InAppPushConsumer<>();

    @Override
    public void accept(Object response) {
        InAppPushInfo inAppPushInfo = (InAppPushInfo) ((Response) response).getData();
        if (inAppPushInfo != null) {
            inAppPushInfo.inAppPush();
        }
    }
}
