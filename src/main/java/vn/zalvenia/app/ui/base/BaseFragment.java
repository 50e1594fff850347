/*
 * Base for fragments that keeps their Retrofit calls in a shared list, cancels them when the
 * fragment is destroyed, and checks connectivity before network work.
 */
package vn.zalvenia.app.ui.base;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

import vn.zalvenia.app.R;
import vn.zalvenia.app.util.MessageBox;
import vn.zalvenia.app.util.NetworkUtils;
import vn.zalvenia.app.util.SettingsScreenUtils;

public abstract class BaseFragment extends Fragment {

    /**
     * Calls added here are canceled in onDestroy.
     */
    public List<Call<ResponseBody>> listRequest = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only calls already executed and not yet canceled are canceled; null entries are skipped
        // and any exception is ignored.
        try {
            for (int i = 0; i < listRequest.size(); i++) {
                if (listRequest.get(i) != null
                        && listRequest.get(i).isExecuted()
                        && !listRequest.get(i).isCanceled()) {
                    listRequest.get(i).cancel();
                }

            }
        } catch (Exception e) {
        }
    }

    public boolean checkInternetConnection() {
        int resultCode = NetworkUtils.getConnectivityStatus(getActivity().getApplicationContext());
        if (resultCode == NetworkUtils.TYPE_NOT_CONNECTED) {
            SettingsScreenUtils.showSettingScreen(getActivity().getApplicationContext());
            MessageBox.showToast(getActivity().getApplicationContext(), getString(R.string.msg_not_internet_connection));
        }
        // True only for a positive status code; on TYPE_NOT_CONNECTED the settings screen opens
        // and a toast is shown. Needs the fragment attached, since getActivity is used.
        return resultCode > 0;
    }
}
