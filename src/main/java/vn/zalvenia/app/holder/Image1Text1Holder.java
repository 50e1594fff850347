/*
 * Holds one image view and one title text view for reuse in a list row.
 */
package vn.zalvenia.app.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class Image1Text1Holder {
    public ImageView iv;
    public TextView tvTitle;
}
