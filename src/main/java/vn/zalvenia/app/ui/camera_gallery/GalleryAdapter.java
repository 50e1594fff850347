package vn.zalvenia.app.ui.camera_gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import vn.zalvenia.app.R;
import vn.zalvenia.app.SharedApplication;
import vn.zalvenia.app.holder.Image1Text1Holder;
import vn.zalvenia.app.util.Utils;

/**
 * Grid cells of image URLs loaded through the shared ImageLoader. With resize on, each cell is a
 * square a third of the screen wide.
 */
public class GalleryAdapter extends BaseAdapter {
    /**
     * Both fields are read by getView. The list is the caller's own, so changes show after
     * notifyDataSetChanged.
     */
    private Context context;
    private List<String> data;
    /**
     * Applied only when a cell is inflated, so it must be set before the grid first asks for
     * views. Recycled cells keep the height they were given.
     */
    private boolean isResize;

    public GalleryAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    public void setIsResize(boolean isResize) {
        this.isResize = isResize;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Image1Text1Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false);
            holder = new Image1Text1Holder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv_image);
            if (isResize) {
                // Only the height changes. On a 1080 px wide screen this is 360 px, while the
                // width comes from the layout and the grid.
                holder.iv.getLayoutParams().height = Utils.getWidth(context) / 3;
            }
            convertView.setTag(holder);
        } else {
            holder = (Image1Text1Holder) convertView.getTag();
        }
        // Every bind goes through the loader, so a recycled cell is handed the new URL instead of
        // showing the old image.
        SharedApplication.uilImageLoader.displayImage(data.get(position), holder.iv);
        return convertView;
    }
}
