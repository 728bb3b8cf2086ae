/*
 * Wraps a platform AlertDialog.Builder and is used as a fluent chain ending in show(). Most
 * setters pass straight to the builder, but the positive button, the outside-touch flag and the
 * show listener wait in fields and are applied only in show(), so they may be set in any order
 * before it.
 */
package alertdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import valmedex.ai.video.chat.R;

/**
 * Builds the app's confirm dialog (a platform AlertDialog) on an activity: title, icon, message, a
 * positive button with its text and a "Cancel" button, and the show/cancel/dismiss listeners.
 */
public class AlertDialogBuilder {
    private final AlertDialog.Builder builder;
    /**
     * Defaults to false, and show() always applies it, so a dialog stays open on an outside tap
     * unless this was turned on.
     */
    private boolean canceledOnTouchOutside;
    private DialogInterface.OnShowListener onShowListener;

    public AlertDialogBuilder(Activity activity) {
        builder = new AlertDialog.Builder(activity);
    }

    /** Which of the app's prompts this is (121: the bind-phone prompt). */
    public AlertDialogBuilder setDialogType(int dialogType) {
        return this;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialogBuilder setIcon(int iconRes) {
        builder.setIcon(iconRes);
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    /**
     * Falls back to the platform OK text when setPositiveText is never called, and a null listener
     * still gives a button that only closes the dialog.
     */
    private int positiveText = android.R.string.ok;
    private DialogInterface.OnClickListener positiveListener;

    public AlertDialogBuilder setPositiveText(int textRes) {
        positiveText = textRes;
        return this;
    }

    public AlertDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
        positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(R.string.cancel, listener);
        return this;
    }

    public AlertDialogBuilder setOnShowListener(DialogInterface.OnShowListener listener) {
        onShowListener = listener;
        return this;
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public AlertDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        builder.setOnCancelListener(listener);
        return this;
    }

    public AlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        builder.setOnDismissListener(listener);
        return this;
    }

    public AlertDialog show() {
        // The positive button is added here rather than in its setters, so its text and listener
        // are read only at this point.
        builder.setPositiveButton(positiveText, positiveListener);
        AlertDialog dialog = builder.create();
        // Both are properties of the created dialog, not of the builder, so they are set after
        // create() and before show(), in time for the show listener to fire.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnShowListener(onShowListener);
        dialog.show();
        return dialog;
    }
}
