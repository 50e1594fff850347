/*
 * Supplies the detail pager's pages. The title array set through SetTitlesData fixes the page
 * count and labels, and getItem builds a new fragment for each position from the
 * ResponseGetListItem given to the constructor. Positions 0 and 4 get a WebViewFragment, 1 a
 * PhotoGalleryFragment, and 2 and 3 a ListVideoFragment. Each receives the item under "item", and
 * all but the gallery also get their position under "key"; positions outside 0 to 4 return null.
 */
package vn.zalvenia.app.ui.DetailPoint;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import vn.zalvenia.app.model.Item;
import vn.zalvenia.app.model.ResponseGetListItem;
import vn.zalvenia.app.ui.base.BaseFragment;

public class MyPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Null until SetTitlesData is called; while null the adapter reports no pages and empty
     * titles.
     */
    private String TITLES[];
    private Context context;
    private Item item;
    private String type;
    private ResponseGetListItem responseGetListItem;

    public MyPagerAdapter(FragmentManager fm, Context context, ResponseGetListItem responseGetListItem) {
        super(fm);
        this.context = context;
        this.responseGetListItem = responseGetListItem;

    }

    public void SetTitlesData(String[] titles) {
        TITLES = titles;
    }

    public void SetData(Item item) {
        this.item = item;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be within the array; there is no bounds check.
        return TITLES == null ? "" : TITLES[position];
    }

    @Override
    public int getCount() {
        return TITLES == null ? 0 : TITLES.length;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no page state is saved for the pager to restore.
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // all pages are recreated.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment f = null;
        switch (position) {
            case 0:

                f = new WebViewFragment();
                Bundle blp0 = new Bundle();
                blp0.putSerializable("item", responseGetListItem);
                blp0.putInt("key", position);
                f.setArguments(blp0);

                break;
            case 1:
                f = new PhotoGalleryFragment();
                Bundle blp = new Bundle();
                blp.putSerializable("item", responseGetListItem);
                f.setArguments(blp);
                break;
            case 2:
                f = new ListVideoFragment();
                Bundle bl = new Bundle();
                bl.putSerializable("item", responseGetListItem);
                // Stored as a boxed Integer; ListVideoFragment reads it back with getInt.
                bl.putSerializable("key", position);
                f.setArguments(bl);
                break;
            case 3:
                f = new ListVideoFragment();
                Bundle blOt = new Bundle();
                blOt.putSerializable("item", responseGetListItem);
                blOt.putSerializable("key", position);
                f.setArguments(blOt);
                break;
            case 4:
                f = new WebViewFragment();
                Bundle bl360 = new Bundle();
                bl360.putSerializable("item", responseGetListItem);
                // Only the key value, 4 here against 0 for the info page, sets these arguments
                // apart from the ones built for position 0.
                bl360.putInt("key", position);
                f.setArguments(bl360);
                break;
        }

        return f;
    }

}
