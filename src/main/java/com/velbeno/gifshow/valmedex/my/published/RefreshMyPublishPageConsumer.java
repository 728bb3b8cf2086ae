package com.velbeno.gifshow.valmedex.my.published;

import event.RefreshPageEvent;
import app.prefs.CommonPrefs;
import reactive.BooleanConsumer;

public final class RefreshMyPublishPageConsumer<T> implements BooleanConsumer<RefreshPageEvent> {
    public static final RefreshMyPublishPageConsumer INSTANCE = new RefreshMyPublishPageConsumer();

    /**
     * This only stores a flag under refresh_my_publish_page. No reload happens in this call.
     */
    @Override
    public void accept(RefreshPageEvent refreshPageEvent) {
        CommonPrefs.INSTANCE.putValue("refresh_my_publish_page", Boolean.TRUE);
    }
}
