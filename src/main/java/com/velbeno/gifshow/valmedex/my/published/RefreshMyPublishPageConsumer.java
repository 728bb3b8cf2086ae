/*
 * On any refresh-page event, stores true under the "refresh_my_publish_page" key in common prefs;
 * the event's contents are not read.
 */
package com.velbeno.gifshow.valmedex.my.published;

import event.RefreshPageEvent;
import app.prefs.CommonPrefs;
import io.reactivex.functions.Consumer;

public final class RefreshMyPublishPageConsumer implements Consumer<RefreshPageEvent> {
    /**
     * The consumer holds no state, so one shared instance serves every subscription.
     */
    public static final RefreshMyPublishPageConsumer INSTANCE = new RefreshMyPublishPageConsumer();

    @Override
    public void accept(RefreshPageEvent refreshPageEvent) {
        CommonPrefs.INSTANCE.putValue("refresh_my_publish_page", Boolean.TRUE);
    }
}
