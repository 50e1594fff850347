/*
 * Lists search hits for a ListView, showing only each item's name. The holder is built once per
 * inflated row and stored in the view tag. It reads the caller's list directly.
 */
package vn.zalvenia.app.ui.mapui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import vn.zalvenia.app.R;
import vn.zalvenia.app.holder.Image1Text2Holder;
import vn.zalvenia.app.model.ResponsePointSearchItem;

/**
 * Search results by name. Reads the caller's list, so notifyDataSetChanged follows its changes.
 */
public class SearchAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ResponsePointSearchItem> data;

    public SearchAdapter(Context context, ArrayList<ResponsePointSearchItem> data) {
        this.context = context;
        this.data = data;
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
        // The position serves as the id, which is not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Image1Text2Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
            holder = new Image1Text2Holder();
            // Only the title view is looked up. The holder's other fields stay unset.
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (Image1Text2Holder) convertView.getTag();
        }
        holder.tvTitle.setText(data.get(position).getName());
        return convertView;
    }
}
