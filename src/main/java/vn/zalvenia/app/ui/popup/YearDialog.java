/*
 * Shows a centered dialog with sex and year spinners and a switch, restoring their last values
 * from SettingHelper preferences. On OK it saves the two spinner positions and hands the selected
 * labels and the switch state to a PopupYearListener. The dialog is built in the constructor but
 * not shown. The listener is read only when OK is tapped, so it can be set afterwards.
 */
package vn.zalvenia.app.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.zalvenia.app.R;
import vn.zalvenia.app.customView.NDSpinner;
import vn.zalvenia.app.util.SettingHelper;

public class YearDialog implements View.OnClickListener {
    public Dialog dialog = null;
    NDSpinner sex, spYear;
    Switch aSwitch;
    Button btnOk;
    private RelativeLayout rlMain;
    private TextView tvTitle;
    private ProgressBar progressBar;

    private String selectedId;
    private String title;
    private String content;
    private String btn;
    private Context context;
    private ListView listView;
    private List<String> data = new ArrayList<>();
    private PopupYearListener listener;
    private LayerAdapter adapter;

    public YearDialog(Context context) {
        this.context = context;
        createActivity();
    }

    void createActivity() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_year);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setGravity(Gravity.CENTER);


        spYear = (NDSpinner) dialog.findViewById(R.id.sp_year);
        sex = (NDSpinner) dialog.findViewById(R.id.sp_sex);
        aSwitch = (Switch) dialog.findViewById(R.id.sw_show_compass);
        // On first use the keys are absent, so the switch starts off and both spinners start at
        // position 0. Of these three keys, this class writes back only year and sex.
        aSwitch.setChecked(SettingHelper.getBoolean(context, "isShow", false));
        spYear.setSelection(SettingHelper.getInt(context, "year", 0));
        sex.setSelection(SettingHelper.getInt(context, "sex", 0));
        btnOk = (Button) dialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, OK does nothing, not even closing the dialog.
                if (listener != null) {
                    dialog.dismiss();
                    // Positions, not labels, are saved, so reordering the spinner entries changes
                    // what a saved value restores.
                    SettingHelper.putInt(context, "year", spYear.getSelectedItemPosition());
                    SettingHelper.putInt(context, "sex", sex.getSelectedItemPosition());
                    listener.onLayerClick(sex.getSelectedItem().toString(), spYear.getSelectedItem().toString(), aSwitch.isChecked());
                }
            }
        });
        // A tap on the view with id main closes the dialog without saving or notifying.
        dialog.findViewById(R.id.main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void setListner(PopupYearListener listner) {
        this.listener = listner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
