/*
 * Holds one text view and two image views for reuse in a list row.
 */
package vn.zalvenia.app.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class Image2Text1Holder {
    public TextView tv1;
    public ImageView img1, img2;
}
