/*
 * Handles the answer of the mobile-bind check started by MobileBindChecker.checkMobileBind. A
 * passing answer is reported to the checker's callback. A failing one opens a warning dialog whose
 * buttons and close listeners all receive the checker, the activity and the parsed bind type.
 */
package com.velbeno.login.util;

import com.velbeno.gifshow.activity.GifshowActivity;

import java.util.Map;

import io.reactivex.functions.Consumer;

import dialoglistener.EmptyDialogListener;

import loginhelper.BindCancelListener;
import loginhelper.BindDismissListener;
import loginhelper.BindNegativeListener;
import loginhelper.BindPositiveListener;

import util.DisplayUtil;

import valmedex.ai.video.chat.R;

import loginresponse.BindCheckResult;

import alertdialog.AlertDialogBuilder;

/**
 * Stores the bind-check result on the checker. It then either reports a skip or builds and shows the
 * confirm dialog.
 */
public final class BindNewMobileConsumer implements Consumer {
   public final MobileBindChecker checker;
   public final GifshowActivity activity;
   public final Map params;

   @Override
   public final void accept(Object result) {
      BindCheckResult checkResult = (BindCheckResult) result;
      // Stored before any branch, so the dialog title and the listeners that hold the checker can
      // read it.
      checker.bindCheckResult = checkResult;
      // A null result counts as passing, and a passing result never shows the dialog.
      if (checkResult == null || checkResult.mPass) {
         MobileBindChecker.BindCheckCallback callback = checker.callback;
         if (callback != null) {
            callback.onBindChecked(true);
         }
         return;
      }

      // A one-slot array, so the same bind type reaches every listener below. It stays 0 when the
      // parameter is missing (toString on null throws) or is not a number, and 0 falls to the
      // default cancel text.
      int[] bindType = new int[1];

      try {
         bindType[0] = Integer.parseInt(params.get("bindNewMobileType").toString());
      } catch (Exception e) {
         e.printStackTrace();
      }

      String cancelText;
      // Types 1, 2, 3, 5 and 6 get the cancel-bind text and type 4 the cancel-change text. For
      // example, buildBindParams(..., 4) stores 4, which parses back from "4".
      switch(bindType[0]) {
      case 1:
      case 2:
      case 3:
      case 5:
      case 6:
         cancelText = DisplayUtil.getString(R.string.account_cancel_bind_phone);
         break;
      case 4:
         cancelText = DisplayUtil.getString(R.string.account_cancel_change_phone);
         break;
      default:
         cancelText = DisplayUtil.getString(R.string.account_cancel);
         break;
      }

      AlertDialogBuilder builder = new AlertDialogBuilder(activity);
      builder.setDialogType(121);
      builder.setTitle(checker.bindCheckResult.mTitle);
      builder.setIcon(R.drawable.ic_bind_phone_warning);
      builder.setMessage(cancelText);
      builder.setPositiveText(R.string.account_bind_phone_continue);
      builder.setOnShowListener(new EmptyDialogListener());
      builder.setPositiveListener(new BindPositiveListener(checker, activity, bindType));
      builder.setNegativeListener(new BindNegativeListener(checker, activity, bindType));
      builder.setCancelable(false);
      builder.setCanceledOnTouchOutside(true);
      builder.setOnCancelListener(new BindCancelListener(checker));
      builder.setOnDismissListener(new BindDismissListener(checker, bindType, activity));
      builder.show();
   }

   public BindNewMobileConsumer(MobileBindChecker checker, GifshowActivity activity, Map params) {
      this.checker = checker;
      this.activity = activity;
      this.params = params;
   }
}
