/*
 * Helpers for the login screens: masking a phone number for display, choosing between cached text
 * and the live contents of an EditText, and gating a login on a weak-password prompt. The methods
 * share no state, and showSimplePasswordDialog reports its outcome through SimplePasswordCallback
 * rather than a return value.
 */
package com.velbeno.login.util;

import android.widget.EditText;

import com.kwai.library.widget.popup.dialog.DialogHelper;
import com.kwai.library.widget.popup.dialog.KSDialog;
import com.velbeno.gifshow.activity.GifshowActivity;

import loginhelper.PasswordChecker;
import loginhelper.SimplePasswordNegativeListener;
import loginhelper.SimplePasswordPositiveListener;

import valmedex.ai.video.chat.R;

import textutil.StringUtils;

public class AccountTextUtils {

    public interface SimplePasswordCallback {
        void onContinue();

        void onCancel();
    }

    /**
     * Replaces the four characters just before the last four with asterisks. Null or empty input
     * gives an empty string, and anything shorter than 8 comes back unchanged. For "13812345678"
     * (11 chars) the range is 3 to 7, giving "138****5678"; an 8-character input masks its first
     * four.
     */
    public static String maskMiddleDigits(String phone) {
        if (StringUtils.isEmpty(phone)) {
            return "";
        }
        if (phone.length() < 8) {
            return phone;
        }
        StringBuilder sb = new StringBuilder(phone);
        sb.replace(sb.length() - 8, sb.length() - 4, "****");
        return sb.toString();
    }

    /**
     * Reads the EditText when the tab was switched or text is empty; otherwise text is returned.
     */
    public static String resolveInputText(boolean isAccountTabSwitched, String text, EditText editText) {
        if (isAccountTabSwitched || StringUtils.isEmpty(text)) {
            return StringUtils.getEditableText(editText).toString();
        }
        return text;
    }

    public static void showSimplePasswordDialog(GifshowActivity activity, String account, String password, SimplePasswordCallback simplePasswordCallback) {
        // A password that is not simple continues at once, even when the activity is null. A
        // simple password with a null activity returns without calling either callback method.
        if (!PasswordChecker.isSimple(password)) {
            simplePasswordCallback.onContinue();
            return;
        }
        if (activity == null) {
            return;
        }
        KSDialog.Builder builder = new KSDialog.Builder(activity);
        builder.setContentText(R.string.password_simple_prompt);
        builder.setPositiveText(R.string.password_continue);
        builder.setNegativeText(R.string.password_modify);
        builder.setPositiveListener(new SimplePasswordPositiveListener(simplePasswordCallback));
        builder.setNegativeListener(new SimplePasswordNegativeListener(simplePasswordCallback));
        DialogHelper.show(builder);
    }
}
