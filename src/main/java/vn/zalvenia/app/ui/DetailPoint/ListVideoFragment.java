/*
 * Lists entries for one ResponseGetListItem inside the detail pager, in one of two modes chosen by
 * the "key" argument. With key 2 it shows the item's own videos. With any other key it builds one
 * entry per non-empty link field, using a localized label as the name and the link as the image
 * path. onViewCreated fills data before initData binds a ListVideoAdapter to it, and the click
 * listener reads the same list and index to decide which screen to open.
 */
package vn.zalvenia.app.ui.DetailPoint;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.zalvenia.app.R;
import vn.zalvenia.app.model.ResponseGetListItem;
import vn.zalvenia.app.model.VideoLotem;
import vn.zalvenia.app.ui.base.BaseFragment;
import vn.zalvenia.app.ui.mapui.WebViewActivity;
import vn.zalvenia.app.ui.youtube.FullscreenYoutubeActivity;
import vn.zalvenia.app.util.Utils;
import vn.zalvenia.app.util.YoutubeUtils;

public class ListVideoFragment extends BaseFragment {
    private View rootview;
    private Context context;
    private ListView lv;
    public ProgressBar pb;
    public TextView tvEmpty;
    /**
     * Backing list shared by the adapter and the click listener; a ListView position indexes
     * straight into it.
     */
    private List<VideoLotem> data = new ArrayList<>();
    private ListVideoAdapter adapter;
    /**
     * Mode read from the "key" argument: 2 for videos, 3 for links, as MyPagerAdapter passes them.
     */
    private int index = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params from the XML are not resolved
        // against the container.
        rootview = inflater.inflate(R.layout.fragment_left_menu, null);
        // Application context used for the adapter and for the Intents built in the click
        // listener.
        context = getActivity().getApplicationContext();
        setupInitialViews(rootview);
        return rootview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bl = getArguments();
        // getArguments is dereferenced without a check; MyPagerAdapter sets arguments for this
        // fragment at positions 2 and 3.
        ResponseGetListItem selectedItem = (ResponseGetListItem) bl.getSerializable("item");
        // MyPagerAdapter stores the position as a boxed Integer with putSerializable, and getInt
        // still reads it; a missing key gives 0, which selects link mode.
        index = bl.getInt("key");
        System.err.println(index + "--------------" + (selectedItem != null ? selectedItem.getLinkNewItems() : null));
        if (selectedItem != null) {
            // Video mode copies the item's list as it is; a null list leaves data empty.
            if (index == 2) {
                if (selectedItem.getVideos() != null)
                    data.addAll(selectedItem.getVideos());
            } else {
                // Link mode: each of the nine link fields becomes one row, in this fixed order,
                // only when it is non-empty. Example: an item with only a price link and a
                // brochure link yields two rows, price first.
                if (!Utils.isNullOrEmpty(selectedItem.getLinkNewItems())) {
                    VideoLotem videoLotem = new VideoLotem();
                    videoLotem.setName(getString(R.string.link_new_items));
                    videoLotem.setImagePath(selectedItem.getLinkNewItems());
                    data.add(videoLotem);
                }
                if (!Utils.isNullOrEmpty(selectedItem.getLinkPrice())) {
                    VideoLotem videoLotem = new VideoLotem();
                    videoLotem.setName(getString(R.string.link_price));
                    videoLotem.setImagePath(selectedItem.getLinkPrice());
                    data.add(videoLotem);
                }
                if (!Utils.isNullOrEmpty(selectedItem.getLinkVideoImages())) {
                    VideoLotem videoLotem = new VideoLotem();
                    videoLotem.setName(getString(R.string.link_video_images));
                    videoLotem.setImagePath(selectedItem.getLinkVideoImages());
                    data.add(videoLotem);
                }
                if (!Utils.isNullOrEmpty(selectedItem.getLinkConcept())) {
                    VideoLotem videoLotem = new VideoLotem();
                    videoLotem.setName(getString(R.string.link_concept));
                    videoLotem.setImagePath(selectedItem.getLinkConcept());
                    data.add(videoLotem);
                }
                if (!Utils.isNullOrEmpty(selectedItem.getLinkGround())) {
                    VideoLotem videoLotem = new VideoLotem();
                    videoLotem.setName(getString(R.string.link_ground));
                    videoLotem.setImagePath(selectedItem.getLinkGround());
                    data.add(videoLotem);
                }
                if (!Utils.isNullOrEmpty(selectedItem.getLinkProgress())) {
                    VideoLotem videoLotem = new VideoLotem();
                    videoLotem.setName(getString(R.string.link_progress));
                    videoLotem.setImagePath(selectedItem.getLinkProgress());
                    data.add(videoLotem);
                }
                if (!Utils.isNullOrEmpty(selectedItem.getLinkContract())) {
                    VideoLotem videoLotem = new VideoLotem();
                    videoLotem.setName(getString(R.string.link_contract));
                    videoLotem.setImagePath(selectedItem.getLinkContract());
                    data.add(videoLotem);
                }
                if (!Utils.isNullOrEmpty(selectedItem.getLinkBrochure())) {
                    VideoLotem videoLotem = new VideoLotem();
                    videoLotem.setName(getString(R.string.link_brochure));
                    videoLotem.setImagePath(selectedItem.getLinkBrochure());
                    data.add(videoLotem);
                }
                if (!Utils.isNullOrEmpty(selectedItem.getLinkTraining())) {
                    VideoLotem videoLotem = new VideoLotem();
                    videoLotem.setName(getString(R.string.link_training));
                    videoLotem.setImagePath(selectedItem.getLinkTraining());
                    data.add(videoLotem);
                }
            }

        }
        // Runs even when there is no selected item, binding an empty list.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupInitialViews(View inflatreView) {
        lv = (ListView) rootview.findViewById(R.id.lv_list);
        pb = (ProgressBar) rootview.findViewById(R.id.pb_loading);
        tvEmpty = (TextView) rootview.findViewById(R.id.tv_empty);
        // Tints the spinner drawable with the orange text color.
        pb.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.clr_orange_text), PorterDuff.Mode.SRC_IN);

    }

    private void initData() {
        adapter = new ListVideoAdapter(context, data, index);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(itemClick);
    }


    private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // position maps directly into data because the adapter was built over that same list.
            VideoLotem selectedItem = data.get(position);
            if (index == 2) {
                // YouTube links open in the YouTube player, anything else in the camera player
                String youTubeVideoId = YoutubeUtils.getVideoId(selectedItem.getImagePath());
                // An empty id means the path is not a YouTube link, so the whole VideoLotem goes
                // to ViewCameraActivity; otherwise only the extracted id is passed.
                if (Utils.isNullOrEmpty(youTubeVideoId)) {
                    Intent itent = new Intent(context, ViewCameraActivity.class);
                    itent.putExtra("key", selectedItem);
                    startActivity(itent);
                } else {
                    Intent itent = new Intent(context, FullscreenYoutubeActivity.class);
                    itent.putExtra("key", youTubeVideoId);
                    startActivity(itent);
                }

            } else if (index == 3) {
                // Link rows pass the whole VideoLotem to WebViewActivity; its image path holds the
                // link set in onViewCreated. With any other index a click does nothing.
                Intent itent = new Intent(context, WebViewActivity.class);
                itent.putExtra("item", selectedItem);
                startActivity(itent);
            }

        }
    };

}
