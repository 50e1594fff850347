/*
 * Receives the row position LayerDialog reports, or -1 on dismissal.
 */
package vn.zalvenia.app.ui.popup;

public interface LayerListener {
    public void onLayerClick(int layerIndex, String name);

}
