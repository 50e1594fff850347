/*
 * Holds one image view and one checkbox so a list row can reuse its looked-up views.
 */
package vn.zalvenia.app.holder;

import android.widget.CheckBox;
import android.widget.ImageView;

public class Image1CheckBox1Holder {
    public ImageView image;
    public CheckBox cb;
}
