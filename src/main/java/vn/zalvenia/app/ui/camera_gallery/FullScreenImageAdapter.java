/*
 * A PagerAdapter whose pages are plain ImageViews made on demand. The ImageLoader fills them
 * asynchronously.
 */
package vn.zalvenia.app.ui.camera_gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * One full-screen ImageView page per image URL.
 */
public class FullScreenImageAdapter extends PagerAdapter {
    private Context context;
    private List<String> data;
    private ImageLoader imageLoader;

    public FullScreenImageAdapter(Context context, List<String> data, ImageLoader imageLoader) {
        this.context = context;
        this.data = data;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the ImageView itself, so identity is the right test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The image arrives later through the loader. The page starts out empty.
        imageLoader.displayImage(data.get(position), iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ImageView that instantiateItem added, keeping the container in step
        // with the pager.
        container.removeView((View) object);
    }
}
