/*
 * Backs a ListView by reading the caller's list directly, so later changes show after
 * notifyDataSetChanged. Rows are recycled: the holder is created once per inflated view and stored
 * in its tag. Each row gets the item's name and an icon picked by index.
 */
package vn.zalvenia.app.ui.DetailPoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import vn.zalvenia.app.R;
import vn.zalvenia.app.holder.Image2Text1Holder;
import vn.zalvenia.app.model.VideoLotem;

/**
 * Named rows with a play icon for videos (index 2) or a page icon for links (3).
 */
public class ListVideoAdapter extends BaseAdapter {
    private Context context;
    private List<VideoLotem> data;
    /**
     * Only the value 2 gives the play icon. Every other value shows ic_menu_view.
     */
    private int index;

    public ListVideoAdapter(Context context, List<VideoLotem> data, int index) {
        this.context = context;
        this.data = data;
        this.index = index;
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
        // Uses the position as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder caches the view lookups, so findViewById runs only when a new row is
        // inflated.
        Image2Text1Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
            holder = new Image2Text1Holder();
            holder.img1 = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (Image2Text1Holder) convertView.getTag();
        }
        // The icon is set on every bind, because a recycled row may be reused in either list.
        holder.img1.setImageResource(index == 2 ? android.R.drawable.ic_media_play : android.R.drawable.ic_menu_view);
        holder.tv1.setText(data.get(position).getName());
        return convertView;
    }
}
