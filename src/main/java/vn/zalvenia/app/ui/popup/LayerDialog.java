/*
 * Builds a centered, title-less dialog that lists strings and reports the picked row to a
 * LayerListener. The constructor builds the whole view but never shows it, so the caller must show
 * dialog afterwards. Each handler reads the listener field only when it fires, so a listener may
 * be set after construction. With none set, row taps do nothing and dismissals report nothing.
 */
package vn.zalvenia.app.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.zalvenia.app.R;
import vn.zalvenia.app.util.Utils;

public class LayerDialog implements View.OnClickListener {
    public Dialog dialog = null;
    private RelativeLayout rlMain;
    private TextView tvTitle;
    private ProgressBar progressBar;

    private String selectedId;
    private String title;
    private String content;
    private String btn;
    private int selectedLayerIndex;
    private Context context;
    private ListView listView;
    private List<String> data = new ArrayList<>();
    private LayerListener listener;
    private LayerAdapter adapter;

    public LayerDialog(Context context, List<String> data, String title, int selectedLayerIndex) {
        this.context = context;
        this.data = data;
        this.title = title;
        this.selectedLayerIndex = selectedLayerIndex;
        createActivity();
    }

    void createActivity() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_comment);
        // A color of 0 is fully transparent, so only the layout's own background shows around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setGravity(Gravity.CENTER);

        listView = (ListView) dialog.findViewById(R.id.lv_list);
        adapter = new LayerAdapter(context, data, selectedLayerIndex);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap closes the dialog and then reports the tapped position; that dismissal
                // also triggers the dismiss listener below.
                if (listener != null) {
                    dialog.dismiss();
                    listener.onLayerClick(position, "");
                }
            }
        });

        // Sets the title view only when Utils.isNullOrEmpty returns false; otherwise the layout's
        // own text stays.
        if (!Utils.isNullOrEmpty(title)) {
            TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
            tv_title.setText(title);
        }
        dialog.findViewById(R.id.main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Runs on every dismissal, whether by row tap, tap on main or back press, and reports -1
        // as the index. The dialog used inside is the callback's parameter, which shadows the
        // field.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    dialog.dismiss();
                    listener.onLayerClick(-1, "");
                }
            }
        });
    }

    public void setListner(LayerListener listner) {
        this.listener = listner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
