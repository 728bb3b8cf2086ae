/*
 * Rx function that ignores its input and builds the icon Observable for a JsIconParams. A
 * non-empty icon string is loaded through IconLoadOnSubscribe with the presenter; otherwise the
 * bundled default drawable is emitted at once. Both fields are fixed at construction.
 */
package com.kwai.bridge.common;

import callbacks.IconLoadOnSubscribe;

import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import jsbeans.JsIconParams;

import valmedex.ai.video.chat.R;

import io.reactivex.Observable;

import util.DisplayUtil;

import toolkit.TextUtil;

public final class IconFallbackMapper implements Function {
    public final IconDialogPresenter presenter;
    public final JsIconParams params;

    public IconFallbackMapper(IconDialogPresenter presenter, JsIconParams params) {
        this.presenter = presenter;
        this.params = params;
    }

    // Loads the icon with a 3 s timeout, or falls back to the default icon when none is given
    @Override
    public final Object apply(Object ignored) {
        String icon = params.icon;
        // If no item arrives within 3000 ms, timeout fails the stream with an error; it does not
        // switch to the default icon.
        return !TextUtil.isEmpty(icon)
                ? Observable.create(new IconLoadOnSubscribe(presenter, icon))
                .timeout(3000L, TimeUnit.MILLISECONDS)
                : Observable.just(DisplayUtil.getDrawable(R.drawable.default_general_source_icon));
    }
}
