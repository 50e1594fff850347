/*
 * Receives YearDialog's selected sex and year labels plus switch state.
 */
package vn.zalvenia.app.ui.popup;

public interface PopupYearListener {
    public void onLayerClick(String sex, String year, boolean isShow);

}
