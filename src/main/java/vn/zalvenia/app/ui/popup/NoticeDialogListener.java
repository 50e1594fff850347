/*
 * Callbacks for NoticeDialog's left and right buttons, each called after dismissal.
 */
package vn.zalvenia.app.ui.popup;

public interface NoticeDialogListener {

    public void onLeftClick(String text);

    public void onRightClick(String text);
}
