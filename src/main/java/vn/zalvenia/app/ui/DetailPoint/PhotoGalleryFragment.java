/*
 * Shows the item's images in a grid and opens a full-screen slide view on tap. onViewCreated reads
 * the item, finds the views and calls initGallery, which binds a GalleryAdapter to listData. When
 * the item carries an image list, its paths are copied in; when it has none, a JSON array of paths
 * is fetched with Retrofit. The response handler replaces listData with the parsed list and binds
 * a new adapter. The click listener reads listData at click time and hands it, with the tapped
 * index, to the application object before starting SlidePhotoDetailActivity.
 */
package vn.zalvenia.app.ui.DetailPoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.zalvenia.app.R;
import vn.zalvenia.app.model.ImageLotem;
import vn.zalvenia.app.model.ResponseGetListItem;
import vn.zalvenia.app.ui.base.BaseFragment;
import vn.zalvenia.app.ui.camera_gallery.GalleryAdapter;
import vn.zalvenia.app.ui.camera_gallery.SlidePhotoDetailActivity;
import vn.zalvenia.app.util.MessageBox;
import vn.zalvenia.app.util.Utils;
import vn.zalvenia.app.webservice.RetrofitHttpApi;
import vn.zalvenia.app.webservice.RetrofitHttpConfig;

public class PhotoGalleryFragment extends BaseFragment implements View.OnClickListener {
    private View rootview;
    private GridView gvGallery;
    private GalleryAdapter adapter;
    private Context context;
    private TextView tvLd;
    private ProgressBar pb;
    /**
     * Grid contents; reassigned to a new list when the server response arrives.
     */
    private List<String> listData = new ArrayList<>();
    private boolean isLoading = false;
    private ResponseGetListItem responseGetListItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.layout_photo_gallery, null);
        context = getActivity().getApplicationContext();
        return rootview;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        responseGetListItem = (ResponseGetListItem) getArguments().getSerializable("item");
        getViews();
        // getViews must run before initGallery, which uses gvGallery and, on the server path,
        // tvLd.
        initGallery();
    }

    private void getViews() {
        gvGallery = (GridView) rootview.findViewById(R.id.gv_gallery);
        tvLd = (TextView) rootview.findViewById(R.id.tv_notice);
        pb = (ProgressBar) rootview.findViewById(R.id.progressBar1);

    }

    private void initGallery() {
        adapter = new GalleryAdapter(context, listData);
        adapter.setIsResize(true);
        gvGallery.setAdapter(adapter);

        gvGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // listData is read when the click happens, so after a server load it is the parsed
                // list, not the initial one.
                Utils.getMyApplication(context).setListData(listData);
                Utils.getMyApplication(context).setSelectedIndex(position);
                startActivity(new Intent(context, SlidePhotoDetailActivity.class));
            }
        });
        // Use the images that came with the item, otherwise load them from the server
        if (responseGetListItem != null && responseGetListItem.getImages() != null) {
            List<ImageLotem> listImageItem = responseGetListItem.getImages();

            // A non-null but empty images list adds nothing and makes no request, leaving the grid
            // empty.
            if (listImageItem != null && listImageItem.size() > 0) {
                for (int i = 0; i < listImageItem.size(); i++) {
                    ImageLotem imageLotem = listImageItem.get(i);
                    // Paths are added as given, without the image host prefix that is applied to
                    // server results.
                    listData.add(imageLotem.getImagePath());
                }
            }
        } else {
            getImageProject();
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Only the notice text is toggled; the progress bar pb is not used here.
     */
    public void showLoading() {
        tvLd.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        tvLd.setVisibility(View.GONE);
    }

    private void getImageProject() {
        // A fixed path under HOST_URL, not built from the item.
        String url = RetrofitHttpConfig.HOST_URL + "layer/ll-2D1B168C/images/";
        showLoading();
        // The shared INSTANCE is reset and given this url before the service is requested from it.
        RetrofitHttpApi.INSTANCE.reset();
        RetrofitHttpApi.INSTANCE.setHostUrl(url);
        Call<ResponseBody> call = RetrofitHttpApi.INSTANCE.EmozikHttpService().getContentViaUrl(url);

        // The call is registered in listRequest, inherited from BaseFragment.
        listRequest.add(call);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Any exception from hiding the loading text or showing the message is swallowed.
                try {
                    hideLoading();
                    MessageBox.showToast(context, getString(R.string.msg_http_error));
                } catch (Exception e) {
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Stays empty if reading the body throws, including on a null body, which then
                    // leads to the no-image toast.
                    String result = "";
                    hideLoading();
                    try {
                        result = response.body().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        Type type = new TypeToken<List<String>>() {
                        }.getType();

                        // Parses a JSON array of strings; malformed JSON throws a
                        // JsonParseException subtype that is caught below.
                        listData = gson.fromJson(result, type);
                        if (listData != null && listData.size() > 0) {
                            // Relative paths are prefixed with the image server address
                            for (int i = 0; i < listData.size(); i++) {
                                String url = listData.get(i);
                                // Example: a path without an http prefix becomes IMAGE_HOST_URL
                                // plus that path, while one starting with http, including https,
                                // is kept; null or empty entries are left as they are.
                                if (!Utils.isNullOrEmpty(url) && !url.startsWith("http")) {
                                    url = RetrofitHttpConfig.IMAGE_HOST_URL + url;
                                    listData.set(i, url);
                                }
                            }
                            // A new adapter is bound because listData now refers to a different
                            // list from the one the first adapter holds.
                            adapter = new GalleryAdapter(context, listData);
                            adapter.setIsResize(true);
                            gvGallery.setAdapter(adapter);
                        } else {
                            MessageBox.showToast(context, getString(R.string.msg_no_image));
                        }
                    } else {
                        MessageBox.showToast(context, getString(R.string.msg_no_image));
                    }

                } catch (JsonParseException e) {
                    // Only JSON parse errors are caught here; other exceptions leave this handler.
                    MessageBox.showToast(context, getString(R.string.msg_no_image));

                }
            }
        });
    }
}
