/*
 * Runs the server check before binding a new mobile number. It keeps the last answer and the
 * caller's callback in public fields, and passes itself to BindNewMobileConsumer, BindResultFilter
 * and BindErrorConsumer. Call setCallback before checkMobileBind: the consumer reads the callback
 * when the answer arrives and skips it if it is null.
 */
package com.velbeno.login.util;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.velbeno.gifshow.activity.GifshowActivity;

import java.util.HashMap;
import java.util.Map;

import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.service.ServiceLocator;

import loginhelper.BindErrorConsumer;
import loginhelper.BindResultFilter;

import rx.error.ResultUnwrapper;

import loginapi.LoginApi;

import loginresponse.BindCheckResult;

public class MobileBindChecker {

    public BindCheckResult bindCheckResult;

    public BindCheckCallback callback;

    public interface BindCheckCallback {
        void onBindChecked(boolean isSkip);

        void onError(Throwable throwable);
    }

    /**
     * The subscription ends when the activity is destroyed, so a late answer neither shows a
     * dialog nor reaches the callback. Answers that BindResultFilter rejects are dropped.
     */
    public void checkMobileBind(@NonNull Map<String, Object> map, final GifshowActivity activity) {
        ((LoginApi) ServiceLocator.get(1559932927))
              .checkBind(map)
              .map(new ResultUnwrapper<>())
              // The answer may show the bind prompt: it is handled on the main thread.
              .observeOn(AndroidSchedulers.mainThread())
              .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
              .filter(new BindResultFilter(this))
              .subscribe(new BindNewMobileConsumer(this, activity, map), new BindErrorConsumer(this));
    }

    public void setCallback(BindCheckCallback bindCheckCallback) {
        this.callback = bindCheckCallback;
    }

    /**
     * bindNewMobileType is stored boxed, and BindNewMobileConsumer reads it back through toString
     * and parseInt.
     */
    public static Map<String, Object> buildBindParams(String countryCode, String phone, int bindNewMobileType) {
        Map<String, Object> map = new HashMap<>();
        map.put("bindNewMobileType", bindNewMobileType);
        map.put("countryCode", countryCode);
        map.put("mobile", phone);
        return map;
    }
}
