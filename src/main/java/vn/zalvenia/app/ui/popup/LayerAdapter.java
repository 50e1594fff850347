/*
 * Shows layer names as checkboxes, one per row, recycling rows through a holder stored in the view
 * tag. The checked row is fixed when the adapter is built; there is no setter, so changing the
 * selection means building a new adapter.
 */
package vn.zalvenia.app.ui.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import java.util.List;

import vn.zalvenia.app.R;
import vn.zalvenia.app.holder.Image1CheckBox1Holder;

/**
 * Layer names, the row at selectedIndex shown checked.
 */
public class LayerAdapter extends BaseAdapter {
    private Context context;
    private List<String> data;
    /**
     * A value outside the list, such as -1, leaves every row unchecked.
     */
    private int selectedIndex;

    public LayerAdapter(Context context, List<String> data, int selectedIndex) {
        this.context = context;
        this.data = data;
        this.selectedIndex = selectedIndex;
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
        Image1CheckBox1Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_layer, parent, false);
            holder = new Image1CheckBox1Holder();
            holder.cb = (CheckBox) convertView.findViewById(R.id.cb_layer);
            convertView.setTag(holder);
        } else {
            holder = (Image1CheckBox1Holder) convertView.getTag();
        }
        holder.cb.setText(data.get(position));
        // Setting checked on every bind clears the stale state a recycled row carries over.
        holder.cb.setChecked(position == selectedIndex);
        return convertView;
    }
}
