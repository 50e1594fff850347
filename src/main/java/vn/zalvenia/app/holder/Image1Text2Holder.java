/*
 * Holds one image view and two text views for reuse in a list row.
 */
package vn.zalvenia.app.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class Image1Text2Holder {
    public ImageView iv;
    public TextView tvTitle, tvSubTitle;
}
