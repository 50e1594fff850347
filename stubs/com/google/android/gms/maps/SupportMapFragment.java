// Stand-in for the Google Maps SDK's map fragment (a renderer in Play services): a plain view over a map that draws nothing.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    // Answers later, as the real map does once it is loaded.
    public void getMapAsync(OnMapReadyCallback callback) {
        // Posts whether or not the view exists, while the real fragment waits for its view.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
