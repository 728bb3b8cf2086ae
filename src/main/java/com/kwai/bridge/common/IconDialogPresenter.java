package com.kwai.bridge.common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import bridge.JsCallback;
import bridgebeans.DialogParams;
import bridgebeans.DialogResult;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import util.DisplayUtil;
import valmedex.ai.video.chat.R;

/**
 * Presenter of the dialog a JS page opens with an icon. The icon comes through IconFallbackMapper (the page's icon
 * URL, loaded within 3 s; the default icon when none is given or it does not load); the page is answered with the
 * button pressed, or "cancel" when the dialog is dismissed otherwise.
 */
public class IconDialogPresenter {
    public final Context context;

    public IconDialogPresenter(Context context) {
        this.context = context;
    }

    @SuppressLint("CheckResult")
    public void show(DialogParams params, JsCallback<DialogResult> callback) {
        Observable.just(params)
                .flatMap(new IconFallbackMapper(this, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(icon -> show(params, (Drawable) icon, callback),
                        error -> show(params, DisplayUtil.getDrawable(R.drawable.default_general_source_icon), callback));
    }

    private void show(DialogParams params, Drawable icon, JsCallback<DialogResult> callback) {
        new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle(params.title)
                .setMessage(params.content)
                .setPositiveButton(params.positiveText, (dialog, which) -> answer(callback, "positive"))
                .setNegativeButton(params.negativeText, (dialog, which) -> answer(callback, "negative"))
                .setOnCancelListener(dialog -> answer(callback, "cancel"))
                .show();
    }

    private static void answer(JsCallback<DialogResult> callback, String button) {
        DialogResult result = new DialogResult();
        result.button = button;
        callback.onSuccess(result);
    }
}
