/*
 * Hosts a PhotoGalleryFragment in fl_content and sets the toolbar title. It passes on the int
 * extra "key", or 1 when the extra is absent, as the fragment's own "key" argument. The base
 * onCreate calls initView, which binds ButterKnife, and then initData, which reads the extra and
 * adds the fragment.
 */
package vn.zalvenia.app.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import vn.zalvenia.app.R;
import vn.zalvenia.app.ui.DetailPoint.PhotoGalleryFragment;

public class ActivityFragment extends EmBaseActivity {
    @Override
    protected int getMainLayout() {
        return R.layout.activity_fragment;
    }

    private final String TAG = getClass().getSimpleName();
    int type = 1;
    String keySearch = "";

    int searchType;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // tvTopBarTitle is already found by the base onCreate before initData runs, so addFragment
        // can set it.
        type = getIntent().getIntExtra("key", 1);
        addFragment();
    }

    @Override
    protected void emptyTextViewClick() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the base flag on the first resume; later resumes leave it false.
        if (isFirstLoad) {
            isFirstLoad = !isFirstLoad;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    private void addFragment() {
        tvTopBarTitle.setText(getString(R.string.tl_image_project));

        PhotoGalleryFragment photoGalleryFragment = new PhotoGalleryFragment();
        Bundle bl = new Bundle();
        bl.putInt("key", type);
        photoGalleryFragment.setArguments(bl);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment sits in fl_content before adding the gallery.
        fragmentTransaction.replace(R.id.fl_content, photoGalleryFragment);
        fragmentTransaction.commit();
    }
}
