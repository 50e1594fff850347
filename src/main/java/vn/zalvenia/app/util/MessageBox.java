/*
 * Static helpers that show toasts and build AlertDialogs in a few fixed shapes, taking either
 * plain strings or resource ids. Most methods create and show the dialog at once and return
 * nothing; only the getAlertDialog variants return an unshown dialog. Methods that take no
 * listener for a button attach one that dismisses the dialog. Most dialogs are made
 * non-cancelable, so a button tap is the only way out. The connection alert also clears the shared
 * SharedApplication.isShowingDialog flag.
 */
package vn.zalvenia.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import vn.zalvenia.app.R;
import vn.zalvenia.app.SharedApplication;

public class MessageBox {


    /**
     * Shows for LENGTH_LONG; call it on the UI thread, since showToastOnUI is the variant for
     * other threads.
     */
    public static void showToast(Context ctx, String string) {
        Toast.makeText(ctx, string, Toast.LENGTH_LONG).show();
    }

    public static void showToastOnUI(final Activity activity, final String message) {
        // A null activity is ignored silently; runOnUiThread runs the toast at once when already
        // on the UI thread and posts it otherwise.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Not cancelable, so the back key and outside taps do not close it; a button must be pressed.
     * AlertDialog buttons close the dialog after their listener runs, and a null listener still
     * closes it.
     */
    public static void showAlert(Context ctx, String title, String message, String button1, DialogInterface.OnClickListener listener1, String button2, DialogInterface.OnClickListener listener2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(button1, listener1)
                .setNegativeButton(button2, listener2);
        builder.setCancelable(false);
        Dialog dl = builder.create();
        dl.show();
    }

    /**
     * Same as the overload above, but isCancel decides whether back and outside taps may close it.
     */
    public static void showAlert(Context ctx, String title, String message, String button1, DialogInterface.OnClickListener listener1, String button2, DialogInterface.OnClickListener listener2, boolean isCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(button1, listener1)
                .setNegativeButton(button2, listener2);
        builder.setCancelable(isCancel);
        Dialog dl = builder.create();
        dl.show();
    }

    /**
     * The negative button text comes from R.string.btn_no and only dismisses. Cancelable is left
     * at the builder's default, which allows back and outside taps.
     */
    public static void showConfirm(Context ctx, String title, String message, String button1, DialogInterface.OnClickListener listener1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(button1, listener1)
                .setNegativeButton(R.string.btn_no, getEmptyListener());
        Dialog dl = builder.create();
        dl.show();
    }

    /**
     * Resource-id version of the seven-argument string showAlert; the builder resolves the ids
     * against ctx.
     */
    public static void showAlert(Context ctx, int titleId, int messageId, int button1Id, DialogInterface.OnClickListener listener1, int button2Id, DialogInterface.OnClickListener listener2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(button1Id, listener1)
                .setNegativeButton(button2Id, listener2);
        builder.setCancelable(false);
        Dialog dl = builder.create();
        dl.show();
    }

    /**
     * Resource-id version with caller-chosen cancelability.
     */
    public static void showAlert(Context ctx, int titleId, int messageId, int button1Id, DialogInterface.OnClickListener listener1, int button2Id, DialogInterface.OnClickListener listener2, boolean isCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(button1Id, listener1)
                .setNegativeButton(button2Id, listener2);
        builder.setCancelable(isCancel);
        Dialog dl = builder.create();
        dl.show();
    }

    /**
     * Single-button, non-cancelable alert; the caller's listener handles the only way out.
     */
    public static void showAlert(Context ctx, String title, String message, String button1, DialogInterface.OnClickListener listener1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(button1, listener1);
        builder.setCancelable(false);
        Dialog dl = builder.create();
        dl.show();
    }

    public static void showAlert(Context ctx, int titleId, int messageId, int button1Id, DialogInterface.OnClickListener listener1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(titleId)
                .setMessage(messageId)
                .setPositiveButton(button1Id, listener1);
        builder.setCancelable(false);
        Dialog dl = builder.create();
        dl.show();
    }

    /**
     * The positive button is given a listener that only dismisses, so the alert just closes when
     * tapped.
     */
    public static void showAlert(Context ctx, String title, String message, String button1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title)
                .setMessage(message);
        DialogInterface.OnClickListener emptyListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setPositiveButton(button1, emptyListener);
        builder.setCancelable(false);
        Dialog dl = builder.create();
        dl.show();
    }

    /**
     * Resource-id twin of the one-button alert above.
     */
    public static void showAlert(Context ctx, int titleId, int messageId, int button1Id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(titleId)
                .setMessage(messageId);
        DialogInterface.OnClickListener emptyListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setPositiveButton(button1Id, emptyListener);
        builder.setCancelable(false);
        Dialog dl = builder.create();
        dl.show();
    }

    /**
     * The OK tap resets SharedApplication.isShowingDialog before dismissing; this method never
     * sets that flag to true. The alert is not cancelable and not returned, so that button is its
     * only way to close.
     */
    public static void showConnectionAlert(Context ctx, String titleId, String messageId, String button) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(titleId)
                .setMessage(messageId);
        DialogInterface.OnClickListener emptyListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedApplication.isShowingDialog = false;
                dialog.dismiss();
            }
        };
        builder.setPositiveButton(button, emptyListener);
        builder.setCancelable(false);
        Dialog dl = builder.create();
        dl.show();
    }

    /**
     * Returns a new dismiss-only listener on each call, for buttons that need no action.
     */
    public static DialogInterface.OnClickListener getEmptyListener() {
        return new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
    }

    /**
     * Items come from the array resource arrayId, and the listener's which argument is the tapped
     * item's index. The dialog stays cancelable, and a back press or outside tap closes it without
     * calling the listener.
     */
    public static void showOptionDialog(Context ctx, int titleId, int arrayId, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(titleId)
                .setItems(arrayId, listener);
        Dialog dl = builder.create();
        dl.show();
    }

    /**
     * Built but not shown: the caller must call show(), and can keep the handle to dismiss it
     * later. Not cancelable.
     */
    public static Dialog getAlertDialog(Context ctx, int titleId, int messageId, int buttonId, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(titleId)
                .setMessage(messageId);
        builder.setPositiveButton(buttonId, listener);
        builder.setCancelable(false);
        return builder.create();
    }

    /**
     * String version returning an unshown, non-cancelable alert whose one button only dismisses.
     */
    public static Dialog getAlertDialog(Context ctx, String title, String message, String button1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title)
                .setMessage(message);
        DialogInterface.OnClickListener emptyListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setPositiveButton(button1, emptyListener);
        builder.setCancelable(false);
        return builder.create();
    }
}
