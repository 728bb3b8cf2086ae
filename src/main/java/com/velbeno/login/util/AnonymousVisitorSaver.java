/*
 * Persists an anonymous token response. It saves the refresh time through AnonymousStore, then
 * writes the security value, user id, visitor token and retry count into AnonymousStore.prefs, and
 * finally posts an AnonymousTokenEvent on RxBus.
 */
package com.velbeno.login.util;

import android.content.SharedPreferences;

import com.velbeno.gifshow.util.rx.RxBus;

import prefs.PrefsEditor;

import io.reactivex.functions.Consumer;

import anonymous.AnonymousStore;

import events.AnonymousTokenEvent;

import anonymousresponse.AnonymousTokenResult;

public final class AnonymousVisitorSaver implements Consumer {
   public static final AnonymousVisitorSaver INSTANCE = new AnonymousVisitorSaver();

   @Override
   public final void accept(Object result) {
      AnonymousTokenResult tokenResult = (AnonymousTokenResult) result;
      AnonymousStore.saveRefreshTime(tokenResult.mRefreshTime);
      SharedPreferences prefs = AnonymousStore.prefs;
      // Each value gets its own editor and commit, and the event is posted only after all four
      // have gone through PrefsEditor.commit. The visitor token and retry count written here are
      // what AnonymousTokenRetrier reads on its next run.
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("anonymous_security", tokenResult.mSecurity);
      PrefsEditor.commit(editor);
      editor = prefs.edit();
      editor.putString("anonymous_userId", tokenResult.mUserId);
      PrefsEditor.commit(editor);
      editor = prefs.edit();
      editor.putString("anonymous_kuaishou_api_visitor_st", tokenResult.mVisitorToken);
      PrefsEditor.commit(editor);
      editor = prefs.edit();
      editor.putInt("anonymous_retryTime", tokenResult.mRetryTimes);
      PrefsEditor.commit(editor);
      RxBus.INSTANCE.post(new AnonymousTokenEvent());
   }
}
