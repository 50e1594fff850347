/*
 * Builds a centered two-button notice dialog with a title and message, and forwards each button
 * tap to a NoticeDialogListener. All text and the cancel behaviour are fixed when the constructor
 * runs. The dialog is built but not shown, so the caller shows dialog afterwards. Each button
 * closes the dialog before notifying, and the listener may be null. A content layout and a tinted
 * progress bar are also looked up so the private http methods can swap between content and
 * spinner.
 */
package vn.zalvenia.app.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vn.zalvenia.app.R;

public class NoticeDialog {
    public Dialog dialog = null;
    LayoutInflater inflater = null;
    private RelativeLayout rlMain;
    private TextView tvTitle;
    private EditText editText;
    private ProgressBar progressBar;
    private Context context;
    private NoticeDialogListener noticeDialogListener;

    public NoticeDialog(Context context, NoticeDialogListener noticeDialogListener, String title, String mess, String left, String right, boolean cancelable) {
        this.context = context;
        this.noticeDialogListener = noticeDialogListener;
        createActivity(title, mess, left, right, cancelable);
    }

    void createActivity(String title, String mess, String left, String right, boolean cancelable) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_notice2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setGravity(Gravity.CENTER);
        // cancelable governs both touches outside the window and the back key; with false, only
        // the two buttons close the notice.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_mess);
        tvContent.setText(mess);

        TextView tvButtonBottom = (TextView) dialog.findViewById(R.id.tv_left);
        tvButtonBottom.setText(left);
        tvButtonBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, so the notice closes even when no listener was given.
                dialog.dismiss();
                if (noticeDialogListener != null) {
                    noticeDialogListener.onLeftClick("");
                }
            }
        });

        TextView tvButtonRight = (TextView) dialog.findViewById(R.id.tv_right);
        tvButtonRight.setText(right);
        tvButtonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (noticeDialogListener != null) {
                    noticeDialogListener.onRightClick("");
                }
            }
        });

        rlMain = (RelativeLayout) dialog.findViewById(R.id.ll_main);
        progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
        // SRC_IN keeps the spinner's shape and replaces its colour with the orange_cloud_game
        // colour resource.
        progressBar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.orange_cloud_game), PorterDuff.Mode.SRC_IN);

    }

    /**
     * Success and error leave the same state: content visible, spinner gone.
     */
    private void httpSuccess() {
        rlMain.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private void httpError() {
        rlMain.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Hides the content and shows the spinner until httpSuccess or httpError is called.
     */
    private void httpLoading() {
        rlMain.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }
}
