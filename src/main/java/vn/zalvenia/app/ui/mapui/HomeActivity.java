/*
 * Drives the main map screen. A Google map shows markers for server points. A lot lookup fetches a
 * lot's record and its GeoJSON shape and shows them with an info window. A text search lists
 * points and lots, tile overlays draw a chosen layer, and a compass mode rotates the map and swaps
 * the position marker's icon. The map is usable only after onMapReady, which connects the location
 * client and, 1000 ms later, loads layers and points. Each server call shows the loading view,
 * reconfigures the shared RetrofitHttpApi.INSTANCE host, enqueues, and reads the body on response.
 * Shared fields such as unique_name, pointLoInfoItem, isBlockRotate and the latitude/longitude
 * pair link the callbacks, so the order in which they are assigned matters.
 */
package vn.zalvenia.app.ui.mapui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;
import com.google.android.gms.maps.model.UrlTileProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.data.Feature;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.zalvenia.app.Constraint.Constraint;
import vn.zalvenia.app.R;
import vn.zalvenia.app.WMS.TileProviderFactory;
import vn.zalvenia.app.model.ImageLotem;
import vn.zalvenia.app.model.PostGetInBoundItem;
import vn.zalvenia.app.model.PostPointLoInfoItem;
import vn.zalvenia.app.model.PostPointSearchItem;
import vn.zalvenia.app.model.ResponseGetInBoundItem;
import vn.zalvenia.app.model.ResponseGetListItem;
import vn.zalvenia.app.model.ResponseLayerListItem;
import vn.zalvenia.app.model.ResponsePointLoInfoItem;
import vn.zalvenia.app.model.ResponsePointSearchItem;
import vn.zalvenia.app.ui.DetailPoint.DetailActivity;
import vn.zalvenia.app.ui.base.ActivityFragment;
import vn.zalvenia.app.ui.base.EmBaseActivity;
import vn.zalvenia.app.ui.login.LogoutActivity;
import vn.zalvenia.app.ui.popup.LayerDialog;
import vn.zalvenia.app.ui.popup.LayerListener;
import vn.zalvenia.app.ui.popup.NoticeDialog;
import vn.zalvenia.app.ui.popup.NoticeDialogListener;
import vn.zalvenia.app.ui.popup.PopupYearListener;
import vn.zalvenia.app.ui.popup.YearDialog;
import vn.zalvenia.app.util.Compass;
import vn.zalvenia.app.util.GpsUtils;
import vn.zalvenia.app.util.MessageBox;
import vn.zalvenia.app.util.SettingHelper;
import vn.zalvenia.app.util.Utils;
import vn.zalvenia.app.util.Zodiac;
import vn.zalvenia.app.webservice.RetrofitHttpApi;
import vn.zalvenia.app.webservice.RetrofitHttpConfig;
import vn.zalvenia.app.webservice.RetrofitHttpUtils;

import static com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom;
import static com.google.android.gms.maps.CameraUpdateFactory.zoomTo;

/**
 * Registers itself for the map's click, long-click, marker, info-window, camera-move and polygon
 * events, for the location client's connection callbacks and for the search box's editor action,
 * so most events reach methods of this one object.
 */
public class HomeActivity extends EmBaseActivity implements GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener,
        OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener
        , GoogleMap.OnInfoWindowLongClickListener, TextView.OnEditorActionListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnPolygonClickListener {

    /**
     * Opens ActivityFragment when the view bound to main_image_360d is clicked. The binding exists
     * only after ButterKnife.bind runs in initView.
     */
    @OnClick({R.id.main_image_360d})
    public void showImageProject() {
        Intent activityFragment = new Intent(getApplicationContext(), ActivityFragment.class);
        startActivity(activityFragment);
    }

    /**
     * Supplies the layout resource whose views initView looks up by id: mapview, lv_list, editText
     * and the image buttons. Those ids must stay in this layout.
     */
    @Override
    protected int getMainLayout() {
        return R.layout.activity_repaint_map;
    }

    /**
     * Stroke widths in pixels. The thinner one outlines the polygons drawn by paintMap; the
     * thicker one outlines the selected lot's GeoJSON shape in addGeoJson.
     */
    private static final int POLYGON_STROKE_WIDTH_PX = 2;
    private static final int POLYLINE_STROKE_WIDTH_PX = 6;
    private static final float ZOOM_LEVER_ACCEPT = 18;
    /**
     * Colors are ARGB. The fill colors use alpha 0x80, which is 128 of 255, so polygons are about
     * half transparent and the base map shows through them.
     */
    private static final int COLOR_BLACK_ARGB = 0xff000000;
    private static final int COLOR_GREEN_ARGB = 0x80388e3c;
    private static final int COLOR_ORANGE_ARGB = 0x80f57f17;
    private static final int COLOR_BLUE_ARGB = 0x800082ca;
    private static final int COLOR_RED_ARGB = 0x80e8004c;

    /**
     * Points loaded by getListPoint. Each one also becomes a marker in listMaker, tagged with the
     * item itself.
     */
    private ArrayList<ResponseGetListItem> dataListPoint;
    /**
     * The user's layers from getLayerUser. The field stays null until the first successful
     * response, and showPopupOverlay uses that to decide whether to fetch the layers or show the
     * dialog.
     */
    private ArrayList<ResponseLayerListItem> dataListLayer;
    private float zoomLever = -1;
    private DisplayImageOptions options;

    /**
     * Search box. Both its text watcher and its editor action start postPointSearch, and
     * hideKeyboard uses its window token.
     */
    private EditText edSearch;
    private ListView lvSearch;
    private SearchAdapter searchAdapter;


    /**
     * Receives fused location updates. It is created in initView and passed to both the request
     * and the remove calls, so the same instance lets stopLocationUpdates cancel what either start
     * method asked for.
     */
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    /**
     * The short pair is used by startLocationUpdates0 right after the client connects. The long
     * pair is used by startLocationUpdates after the first location and on resume. For example, 20
     * * 60 * 1000 = 1,200,000 ms, which is 20 minutes.
     */
    private long UPDATE_INTERVAL = 10 * 1000;  /* 10 secs */
    private long FASTEST_INTERVAL = 2000; /* 2 sec */
    private long UPDATE_INTERVAL2 = 20 * 60 * 1000;  /* 20 min */
    private long FASTEST_INTERVAL2 = 10 * 60 * 1000; /* 10 min */

    private GoogleMap mMap;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Last known or chosen position. These defaults set the first camera target in onMapReady
     * until a location update or a long press replaces them. Most methods here take the pair
     * longitude first.
     */
    public double longitude = 105.835419;
    public double latitude = 21.036626;


    /**
     * Starts as hybrid. The change-map button flips it between hybrid and normal, and onMapReady
     * applies it, so the icon and the map type stay in step.
     */
    private int mapType = GoogleMap.MAP_TYPE_HYBRID;
    /**
     * Backing list of searchAdapter. It is cleared and refilled in place rather than replaced, so
     * the adapter keeps pointing at the same list.
     */
    private ArrayList<ResponsePointSearchItem> dataListPointSearch = new ArrayList<ResponsePointSearchItem>();
    /**
     * Lot record from the latest lot-info response. addGeoJson reads it once the shape arrives, so
     * the record must be stored before getGeoJson is called.
     */
    private ResponsePointLoInfoItem pointLoInfoItem;
    /**
     * Marker and GeoJSON layer of the currently shown lot, plus the marker of the last searched
     * point. Each one is removed before a new one is added.
     */
    Marker makerLoSearch;
    Marker makerSearchPoint;
    GeoJsonLayer layerLoSearch;
    private Handler handlerMoveCamera;
    /**
     * Layer name put into every tile URL; an empty value means no layer is selected. The tile
     * provider reads it when each tile is requested, so it must be set before addTitleProvider.
     */
    String unique_name = "";
    /**
     * tileOverlay holds the layer tiles from addTitleProvider, and wmsOverlay holds the tiles from
     * Maplayers. clearTitlePro removes both.
     */
    TileOverlay tileOverlay;
    TileOverlay wmsOverlay;
    /**
     * Fixed layer description, filled in at the end of initView. showOffTestOverLay toggles it by
     * the same rule used for a layer chosen in the popup.
     */
    private ResponseLayerListItem fixOverLay = new ResponseLayerListItem();

    @Override
    public void onBackPressed() {
        // An open search result list is closed first, without starting the exit countdown.
        if (lvSearch.getVisibility() == View.VISIBLE) {
            lvSearch.setVisibility(View.GONE);
        } else {
            // A second press within 2000 ms exits. A press at 10,000 ms stores back_pressed; a
            // press at 11,500 ms passes because 10,000 + 2000 > 11,500, while one at 12,500 ms
            // only shows the toast again.
            if (back_pressed + 2000 > System.currentTimeMillis()) {
                isKillApp = true;
                super.onBackPressed();
            } else {
                MessageBox.showToast(getApplicationContext(), getString(R.string.msg_exit_app));
            }
            // The time is stored after every press, so each press that shows the toast restarts
            // the 2000 ms window.
            back_pressed = System.currentTimeMillis();
        }
    }

    /**
     * Static, so the time of the last back press outlives this activity instance.
     */
    private static long back_pressed;

    /**
     * False until a location update has been applied to the camera. The location callback and the
     * my-location button use it to recenter once after each reset.
     */
    boolean isUpdateMyPlace = false;
    boolean isKillApp = false;

    /**
     * Tells the toggle logic whether the layer named in unique_name is drawn. When this is true
     * and unique_name matches, the next selection of that layer turns it off.
     */
    private boolean overlayShowing = true;

    /**
     * Root view of the map fragment, searched by setMarginMyLocationButton.
     */
    View mapView;

    /**
     * Creates the Google API client with this activity as its callbacks and connects it;
     * onConnected then starts the fast location requests. It is called from onMapReady, so
     * location updates begin only once the map exists.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Markers created for the server points, kept in load order.
     */
    private ArrayList<Marker> listMaker = new ArrayList<Marker>();
    /**
     * Index of the layer picked in the layer dialog, or -1 for none. It is passed back to the
     * dialog so the dialog can mark the current choice, and picking the same index again resets it
     * to -1.
     */
    private int selectedLayerIndex = -1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // ButterKnife.bind must run first so that the @OnClick handler is attached.
        ButterKnife.bind(this);
        // A stored zodiac value below zero means no birthday has been entered. Rotation is then
        // forced off, whatever the saved isShow flag says.
        zodiacid = SettingHelper.getInt(getApplicationContext(), "zodiac", -1);
        isBlockRotate = SettingHelper.getBoolean(getApplicationContext(), "isShow", true);
        if (zodiacid < 0) {
            isBlockRotate = true;
        }
        // The map loads asynchronously, so mMap stays null until onMapReady; that is why many
        // methods check it.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapview);
        mapFragment.getMapAsync(this);

        mapView = mapFragment.getView();
        // Options for the info-window picture: cached in memory and on disk, with EXIF orientation
        // applied, and decoded as RGB_565, which uses 2 bytes per pixel instead of 4.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Each location updates the shared latitude and longitude. Only the first location after
        // isUpdateMyPlace is cleared moves the camera. Updates are stopped, the camera goes to
        // that location, and startLocationUpdates restarts them with the 20 and 10 minute
        // intervals, replacing the fast 10 and 2 second request made on connect.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult != null) {
                    for (Location location : locationResult.getLocations()) {
                        longitude = location.getLongitude();
                        latitude = location.getLatitude();
                        if (!isUpdateMyPlace) {
                            isUpdateMyPlace = true;
                            stopLocationUpdates();
                            onLocationChanged("" + longitude, "" + latitude);
                            startLocationUpdates();
                        }

                    }
                }
            }
        };
        // The icon shows the rotation state: ic_show_compass_zodiac while rotation is blocked,
        // ic_off_compass_zodiac while the map follows the compass.
        imgCompassZodiac = (ImageView) findViewById(R.id.img_show_compass_zodiac);
        if (isBlockRotate) {
            imgCompassZodiac.setImageResource(R.drawable.ic_show_compass_zodiac);
        } else {
            imgCompassZodiac.setImageResource(R.drawable.ic_off_compass_zodiac);
        }
        // Without a stored zodiac, the first tap asks for the birthday, and showCalendar then
        // turns rotation on by itself. Later taps only toggle rotation.
        imgCompassZodiac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (zodiacid < 0) {
                    showCalendar();
                } else {
                    setCompassZodiac();
                }
            }
        });
        imgCompass = (ImageView) findViewById(R.id.main_image_dial);
        imgClose = (ImageView) findViewById(R.id.img_close);
        // Opens the options menu after hiding the keyboard.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                showPopupMenu();
            }
        });
        // Only hybrid and normal are toggled, and the icon shows the type the next tap switches
        // to. Nothing happens before the map is ready.
        imgChangeMap = (ImageView) findViewById(R.id.img_change_map);
        imgChangeMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                if (mMap != null) {
                    if (mapType == GoogleMap.MAP_TYPE_NORMAL) {
                        mapType = GoogleMap.MAP_TYPE_HYBRID;
                        imgChangeMap.setImageResource(R.drawable.icon_strees);
                    } else if (mapType == GoogleMap.MAP_TYPE_HYBRID) {
                        mapType = GoogleMap.MAP_TYPE_NORMAL;
                        imgChangeMap.setImageResource(R.drawable.icon_vetinh);
                    }
                    mMap.setMapType(mapType);
                }
            }
        });
        // This button recenters the camera on the fixed layer's coordinates from Constraint and
        // does not toggle any overlay.
        imgShowOverlay = (ImageView) findViewById(R.id.img_show_overlay);
        imgShowOverlay.setImageResource(R.drawable.icon_show_overlay);
        imgShowOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                moveCameraToCenterLayer();

            }
        });
        // The compass rotates imgCompass directly and reports each heading to resultRotate, which
        // decides whether the map turns.
        compass = new Compass(this);
        compass.arrowView = imgCompass;
        compass.setResultRotateListener(resultRotate);
        lvSearch = (ListView) findViewById(R.id.lv_list);
        searchAdapter = new SearchAdapter(getApplicationContext(), dataListPointSearch);
        lvSearch.setAdapter(searchAdapter);
        // A result is either a point or a lot. A point becomes a yellow marker through
        // getPointInfo. For a lot, the old marker and shape are cleared before getLoInfo fetches
        // the new one. Any other type does nothing, and position i indexes dataListPointSearch,
        // the adapter's list.
        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                lvSearch.setVisibility(View.GONE);
                hideKeyboard();
                ResponsePointSearchItem itemSelected = dataListPointSearch.get(i);
                if (itemSelected.getType().equals("point")) {
                    if (makerSearchPoint != null) {
                        makerSearchPoint.remove();
                    }
                    getPointInfo(itemSelected.getId());
                } else if (itemSelected.getType().equals("lo")) {
                    if (makerLoSearch != null) {
                        makerLoSearch.remove();
                    }
                    if (layerLoSearch != null) {
                        layerLoSearch.removeLayerFromMap();
                    }
                    getLoInfo(itemSelected.getId());
                }
            }
        });
        edSearch = (EditText) findViewById(R.id.editText);
        edSearch.setOnEditorActionListener(this);
        // Each non-empty edit starts a new search. removeHttpRequest runs and the old results are
        // cleared before postPointSearch. Clearing the box leaves the list as it was.
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !Utils.isNullOrEmpty(s.toString())) {
                    removeHttpRequest();
                    dataListPointSearch.clear();
                    searchAdapter.notifyDataSetChanged();
                    postPointSearch(s.toString());
                }
            }
        });
        // Fixed layer used by showOffTestOverLay, with its coordinates taken from Constraint.
        fixOverLay.setId(Constraint.LAYER_ID);
        fixOverLay.setLat(Constraint.LAYER_LAT);
        fixOverLay.setLon(Constraint.LAYER_LNG);
        fixOverLay.setLayerName("SAMPLEPARK");
        fixOverLay.setUniqueName("ll-2D1B168C");

    }

    /**
     * Jumps to the fixed layer's center at the current zoom, then animates to zoom 16 over 2000
     * ms. The zoom is read before the move, so the jump itself keeps the zoom.
     */
    private void moveCameraToCenterLayer() {
        mMap.moveCamera(newLatLngZoom(new LatLng(Constraint.LAYER_LAT, Constraint.LAYER_LNG), mMap.getCameraPosition().zoom));
        mMap.animateCamera(zoomTo(16), 2000, null);
    }

    /**
     * Toggles the fixed layer. It turns off only when it is both named in unique_name and showing.
     * Otherwise it is selected, the camera jumps to zoom 19 and animates out to 16 if both
     * coordinates are positive, and the tiles are rebuilt. Because unique_name starts empty, the
     * first call from onResume turns it on.
     */
    private void showOffTestOverLay() {
        if (mMap != null) {
            if (!Utils.isNullOrEmpty(unique_name) && unique_name.equals(fixOverLay.getUniqueName()) && overlayShowing) {
                MessageBox.showToast(getApplicationContext(), String.format(getString(R.string.msg_overlay_off), fixOverLay.getLayerName()));
                unique_name = "";
                overlayShowing = false;
                clearTitlePro();
            } else {
                if (fixOverLay.getLon() > 0 && fixOverLay.getLat() > 0) {
                    LatLng plPoint = new LatLng(fixOverLay.getLat(), fixOverLay.getLon());
                    mMap.moveCamera(newLatLngZoom(plPoint, 19));
                    mMap.animateCamera(zoomTo(16), 2000, null);
                }
                overlayShowing = true;
                unique_name = fixOverLay.getUniqueName();
                // Old overlays are removed before new ones are added, because the fields keep only
                // the latest overlay references.
                clearTitlePro();
                addTitleProvider();
            }
        }

    }

    /**
     * Moves the my-location button to the top, 55 dp from the top edge and 5 dp from the right,
     * converted to pixels for this screen. It finds a view with id 1 in the map view, then a view
     * with id 2 under that view's parent. The button's layout params must be RelativeLayout
     * params. If the first view is absent, nothing changes.
     */
    private void setMarginMyLocationButton() {
        if (mapView != null &&
                mapView.findViewById(Integer.parseInt("1")) != null) {
            // Get the button view
            View locationButton = ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById
                    (Integer.parseInt("2"));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            int marginTop = (int) Utils.convertDpToPixel(55, getApplicationContext());
            int marginRight = (int) Utils.convertDpToPixel(5, getApplicationContext());
            layoutParams.setMargins(0, marginTop, marginRight, 0);
        }
    }

    /**
     * Set when the layer dialog opens and cleared when a layer is clicked. getLayerUser checks it
     * so that a response does not open a second dialog.
     */
    private boolean isPopUpOverLayShowed = false;
    /**
     * Shows the layer dialog if layers are already loaded, otherwise starts getLayerUser. The
     * response that first fills dataListLayer does not open the dialog; a later call finds the
     * list and shows it directly.
     */
    private void showPopupOverlay() {
        if (dataListLayer != null && dataListLayer.size() > 0) {
            showPopUpWhenHasData();
        } else {
            MessageBox.showToast(getApplicationContext(), getString(R.string.msg_getting_overlay));
            getLayerUser();
        }
    }

    /**
     * Builds the dialog from the layer names in list order, so the index the dialog reports maps
     * straight back into dataListLayer.
     */
    private void showPopUpWhenHasData() {
        if (dataListLayer != null && dataListLayer.size() > 0) {
            List<String> listdata = new ArrayList<String>();
            if (dataListLayer != null && dataListLayer.size() > 0) {
                for (int i = 0; i < dataListLayer.size(); i++) {
                    ResponseLayerListItem litem = dataListLayer.get(i);
                    listdata.add(litem.getLayerName());
                }
            }
            isPopUpOverLayShowed = true;
            LayerDialog cmmtDlg = new LayerDialog(this, listdata, getString(R.string.title_layerList), selectedLayerIndex);
            cmmtDlg.dialog.show();
            cmmtDlg.setListner(new LayerListener() {

                @Override
                public void onLayerClick(int post, String title) {
                    isPopUpOverLayShowed = false;
                    // Negative positions are ignored, and tapping the selected layer again clears
                    // selectedLayerIndex. The toggle rule matches showOffTestOverLay, but the
                    // camera uses zoom 15, and layers without a unique name are skipped.
                    if (post >= 0) {
                        if (selectedLayerIndex == post) {
                            selectedLayerIndex = -1;
                        } else {
                            selectedLayerIndex = post;
                        }
                        if (dataListLayer != null) {
                            ResponseLayerListItem item = dataListLayer.get(post);
                            if (item != null && !Utils.isNullOrEmpty(item.getUniqueName())) {
                                if (!Utils.isNullOrEmpty(unique_name) && unique_name.equals(item.getUniqueName()) && overlayShowing) {
                                    MessageBox.showToast(getApplicationContext(), String.format(getString(R.string.msg_overlay_off), item.getLayerName()));
                                    unique_name = "";
                                    overlayShowing = false;
                                    clearTitlePro();
                                } else {
                                    // The camera moves only when both coordinates are positive; a
                                    // layer with a zero or negative latitude or longitude keeps
                                    // the current view.
                                    if (item.getLon() > 0 && item.getLat() > 0) {
                                        LatLng plPoint = new LatLng(item.getLat(), item.getLon());
                                        mMap.moveCamera(newLatLngZoom(plPoint, 15));
                                        mMap.animateCamera(zoomTo(15), 2000, null);
                                    }
                                    overlayShowing = true;
                                    unique_name = item.getUniqueName();
                                    clearTitlePro();
                                    addTitleProvider();
                                }
                            }
                        }
                    }
                }
            });
        } else {
            MessageBox.showToast(getApplicationContext(), getString(R.string.msg_no_overlay));
        }
    }

    /**
     * Menu positions are fixed: 0 opens info, 1 birthday entry, 2 logout, 3 closes this activity.
     * Reordering the list means changing the switch as well.
     */
    private void showPopupMenu() {
        List<String> listdata = new ArrayList<String>();
        listdata.add(getString(R.string.btn_info));
        listdata.add(getString(R.string.btn_input_birthday));
        listdata.add(getString(R.string.btn_logout));
        listdata.add(getString(R.string.btn_exit));
        LayerDialog cmmtDlg = new LayerDialog(this, listdata, getString(R.string.title_option), -1);
        cmmtDlg.dialog.show();
        cmmtDlg.setListner(new LayerListener() {

            @Override
            public void onLayerClick(int post, String title) {
                switch (post) {
                    case 0:
                        startActivity(new Intent(getApplicationContext(), InfoActivity.class));
                        break;
                    case 1:
                        showCalendar();
                        break;
                    case 2:
                        // Request code 99 ties this call to onActivityResult, which finishes this
                        // activity when logout returns RESULT_OK.
                        startActivityForResult(new Intent(getApplicationContext(), LogoutActivity.class), 99);
                        break;
                    case 3:
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * The compass runs only while the activity is visible; it is started here and in onResume and
     * stopped in onPause and onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        compass.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        compass.stop();
    }

    /**
     * Location requests made here do nothing until the API client has connected. A toast asks for
     * location to be enabled when it is off.
     */
    @Override
    protected void onResume() {
        super.onResume();
        compass.start();
        startLocationUpdates();
        // On the first resume, the fixed layer is switched on 2000 ms later, which gives the map
        // time to become ready. If mMap is still null by then, showOffTestOverLay does nothing.
        if (isFirstLoad) {
            isFirstLoad = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showOffTestOverLay();
                }
            }, 2000);
        }
    }

    /**
     * Location updates stop while the activity is paused; stopLocationUpdates skips the call if
     * the client is not connected.
     */
    @Override
    protected void onPause() {
        super.onPause();
        compass.stop();
        stopLocationUpdates();
    }

    /**
     * Pairs with the connect call in buildGoogleApiClient.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected void emptyTextViewClick() {

    }

    /**
     * Setup order matters. The map is stored first, because later calls check mMap. The camera
     * then goes to the current latitude and longitude at zoom 10, the API client is built only
     * now, and data loading is scheduled last. The my-location layer is enabled only if fine
     * location permission was already granted.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        mMap = map;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }
        mMap.setOnMapClickListener(this);
        mMap.setOnMapLongClickListener(this);
        mMap.setOnCameraMoveListener(this);
        mMap.setMapType(mapType);
        onLocationChanged("" + longitude, "" + latitude);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.setOnMarkerClickListener(this);
        mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
        mMap.setOnInfoWindowClickListener(this);
        mMap.setOnInfoWindowLongClickListener(this);
        mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
        // Clearing isUpdateMyPlace makes the next location recenter the camera through
        // onLocationChanged. If the map follows the compass, rotation is blocked for 1000 ms so a
        // compass reading does not overwrite the bearing during the move. Returning false keeps
        // the map's own recenter behavior.
        mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                isUpdateMyPlace = false;
                if (!isBlockRotate) {
                    isBlockRotate = !isBlockRotate;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isBlockRotate = !isBlockRotate;
                        }
                    }, 1000);
                }
                return false;
            }
        });
        buildGoogleApiClient();

        setMarginMyLocationButton();
        initData();
    }

    /**
     * A tap asks the server for the lot at that position. If the server answers 204, nothing is
     * drawn.
     */
    @Override
    public void onMapClick(LatLng point) {
        hideKeyboard();
        if (point != null) {
            getLoInfo(point);
        }

    }

    /**
     * Zodiac value from the birthday dialog, or -1 while none has been entered. It is persisted
     * under the key zodiac.
     */
    int zodiacid = -1;

    /**
     * The dialog returns sex and year, which Zodiac.convertBirthdaySexToCung turns into zodiacid,
     * stored at once. Only the first entry, when the old value was below zero, switches rotation
     * on. Later entries only change the value used for the marker icon.
     */
    private void showCalendar() {
        YearDialog ydlg = new YearDialog(this);
        ydlg.setListner(new PopupYearListener() {
            @Override
            public void onLayerClick(String sex, String year, boolean isShow) {
                int orgZodiacId = zodiacid;
                zodiacid = Zodiac.convertBirthdaySexToCung(sex, year);
                SettingHelper.putInt(getApplicationContext(), "zodiac", zodiacid);
                if (orgZodiacId < 0) {
                    setCompassZodiac();
                }
            }
        });
        ydlg.dialog.show();


    }

    /**
     * Compass and the image buttons, looked up in initView.
     */
    private Compass compass;
    private ImageView imgCompass;
    private ImageView imgClose;
    private ImageView imgChangeMap;
    private ImageView imgShowOverlay;
    private ImageView imgCompassZodiac;
    /**
     * Heading from the previous compass reading, used to skip tiny changes.
     */
    float olddegre = 0;
    private boolean isBlockRotate = true;// when true, the map does not rotate with the compass
    /**
     * Acts only while rotation is not blocked. Each reading clears the inbound polygons and sets
     * the position marker's icon to the drawable whose name Zodiac.getCungByDegrees returns for
     * this heading and zodiac. It then turns the camera bearing to the heading.
     */
    private Compass.ResultRotate resultRotate = new Compass.ResultRotate() {

        @Override
        public void returnRotate(float degre) {
            if (!isBlockRotate) {
                removeAllPolygonInbound();
                if (markerName != null) {
                    markerName.setIcon(BitmapDescriptorFactory.fromResource(getResources().getIdentifier(Zodiac.getCungByDegrees(degre, zodiacid), "drawable", getPackageName())));
                }
                // The 0.1 degree threshold is checked against the previous reading, not the last
                // applied bearing. Readings of 45.00 then 45.05 give 0.05, so the camera stays
                // put, but olddegre still becomes 45.05.
                float goc = Math.abs(degre - olddegre);
                olddegre = degre;
                if (mMap != null && goc > 0.1F) {
                    CameraPosition position = mMap.getCameraPosition();
                    CameraPosition currentPlace = new CameraPosition.Builder(position).bearing(degre).build();
                    mMap.moveCamera(CameraUpdateFactory.newCameraPosition(currentPlace));
                }
            }
        }

    };

    /**
     * Flips rotation and saves the state under isShow. Turning it on places the rotating marker at
     * the current latitude and longitude. Turning it off restores the blue dot and sets the
     * bearing to 1 degree. The button icon is updated to match.
     */
    private void setCompassZodiac() {
        isBlockRotate = !isBlockRotate;
        SettingHelper.putBoolean(getApplicationContext(), "isShow", isBlockRotate);
        if (!isBlockRotate) {
            LatLng latLng = new LatLng(latitude, longitude);
            addPointZodiac(latLng);
            imgCompassZodiac.setImageResource(R.drawable.ic_off_compass_zodiac);
        } else {
            if (markerName != null) {
                markerName.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_blue_dot));
            }
            CameraPosition position = mMap.getCameraPosition();
            CameraPosition currentPlace = new CameraPosition.Builder(position).bearing(1).build();
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(currentPlace));
            imgCompassZodiac.setImageResource(R.drawable.ic_show_compass_zodiac);
        }
    }

    /**
     * A long press sets the shared position, so later compass toggles place the marker there, and
     * moves the position marker to that point.
     */
    @Override
    public void onMapLongClick(LatLng point) {
        longitude = point.longitude;
        latitude = point.latitude;
        hideKeyboard();
        addPointZodiac(point);
    }

    /**
     * GeoJSON layers and polygons drawn for a map region; the remove helpers empty both lists. The
     * polygons are cleared whenever a lot is shown or the compass turns the map.
     */
    ArrayList<GeoJsonLayer> listLayerGeoJsonINbound = new ArrayList<>();

    ArrayList<Polygon> listPolygonInbound = new ArrayList<>();

    /**
     * Loads layers and points 1000 ms after the map is ready. The two calls run one after another
     * on the main thread, and each sets the shared host before building its own call.
     */
    private void initData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getLayerUser();
                getListPoint();
            }
        }, 1000);
    }

    /**
     * Returns false, after a toast, while the map is not ready.
     */
    private boolean checkReady() {
        if (mMap == null) {
            Toast.makeText(this, R.string.map_not_ready, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * GoogleMap.clear removes all markers, polygons and overlays from the map, but fields such as
     * marker, markerName and tileOverlay keep their old references.
     */
    public void onClearMap(View view) {
        if (!checkReady()) {
            return;
        }
        mMap.clear();
    }

    /**
     * marker is the single my-place marker from drawMarker. markerName is the position marker,
     * whose icon shows either the zodiac or a blue dot; onMarkerClick consumes clicks on it.
     */
    private Marker marker;
    private Marker markerName;

    /**
     * Takes strings, longitude first; Double.parseDouble throws if either string is not a number.
     * The rotating marker is redrawn only when a zodiac exists and rotation is on. The camera then
     * jumps to zoom 10 and animates at that zoom.
     */
    public void onLocationChanged(String llong, String lat) {
        if (mMap != null && !Utils.isNullOrEmpty(llong) && !Utils.isNullOrEmpty(lat)) {
            LatLng latLngZoom = new LatLng(Double.parseDouble(lat), Double.parseDouble(llong));
            if (zodiacid >= 0 && !isBlockRotate) {
                if (markerName != null) {
                    markerName.remove();
                }
                markerName = mMap.addMarker(new MarkerOptions().position(latLngZoom).title("").icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_quay)));
            }
            mMap.moveCamera(newLatLngZoom(latLngZoom, 10));
            mMap.animateCamera(zoomTo(10), 2000, null);
        }

    }

    /**
     * Takes longitude then latitude, like onLocationChanged, but zooms to 15 and leaves markers
     * alone. getPointInfo passes getX then getY to fit this order.
     */
    public void zoomMoveMapToPoint(String llong, String lat) {
        if (mMap != null && !Utils.isNullOrEmpty(llong) && !Utils.isNullOrEmpty(lat)) {
            LatLng latLngZoom = new LatLng(Double.parseDouble(lat), Double.parseDouble(llong));
            mMap.moveCamera(newLatLngZoom(latLngZoom, 15));
            mMap.animateCamera(zoomTo(15), 2000, null);
        }
    }

    /**
     * Shows the dialog when there is no location manager or GPS is off.
     */
    private void checkGPS() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps();
        }
    }

    /**
     * True only when GPS is on and neither coordinate is -1.
     */
    private boolean checkEnablekGps() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && longitude != -1 && latitude != -1;
    }

    /**
     * The left button opens the system location settings; the right button has no action here.
     */
    private void buildAlertMessageNoGps() {
        NoticeDialog noticeDialog = new NoticeDialog(this, new NoticeDialogListener() {
            @Override
            public void onLeftClick(String title) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }

            @Override
            public void onRightClick(String title) {

            }
        }, getString(R.string.tl_notice), getString(R.string.msg_gps_disable), getString(R.string.btn_yes), getString(R.string.btn_no), true);
        noticeDialog.dialog.show();
    }

    /**
     * A connection starts the fast 10 s / 2 s requests; the first location then switches to the
     * slow ones.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        startLocationUpdates0();
    }

    @Override
    public void onConnectionSuspended(int i) {
        MessageBox.showToast(getApplicationContext(), getString(R.string.msg_gps_connect_error));
    }


    /**
     * Calls the fused client only while the API client is connected; before connect or after
     * disconnect this does nothing.
     */
    protected void stopLocationUpdates() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(mLocationCallback);
        }
    }

    /**
     * Requests high-accuracy updates with a 20 minute interval and a fastest interval of 10
     * minutes. Nothing is requested without a connected client and fine location permission, and a
     * toast asks for location to be enabled when it is off.
     */
    protected void startLocationUpdates() {
        if (GpsUtils.isLocationEnabled(this)) {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                mLocationRequest = LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        .setInterval(UPDATE_INTERVAL2)
                        .setFastestInterval(FASTEST_INTERVAL2);
                LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(mLocationRequest, mLocationCallback, null);
            }
        } else {
            MessageBox.showToast(getApplicationContext(), getString(R.string.msg_pls_enable_gps));
        }
    }

    /**
     * Same checks as startLocationUpdates, but with 10 s and 2 s intervals. It is used to get the
     * first location after connecting.
     */
    protected void startLocationUpdates0() {
        if (GpsUtils.isLocationEnabled(this)) {
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                mLocationRequest = LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        .setInterval(UPDATE_INTERVAL)
                        .setFastestInterval(FASTEST_INTERVAL);
                LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(mLocationRequest, mLocationCallback, null);
            }
        } else {
            MessageBox.showToast(getApplicationContext(), getString(R.string.msg_pls_enable_gps));
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        MessageBox.showToast(getApplicationContext(), getString(R.string.msg_gps_connect_error));
    }


    /**
     * Keeps at most one my-place marker: the previous one is removed before the new one is added.
     * The dial drawable is turned into a bitmap icon first.
     */
    public void drawMarker(double llat, double llong) {

        Drawable circleDrawable = getResources().getDrawable(R.drawable.dial);
        BitmapDescriptor markerIcon = getMarkerIconFromDrawable(circleDrawable);

        if (mMap != null) {
            if (marker != null) {
                marker.remove();
            }

            marker = mMap.addMarker(new MarkerOptions().position(new LatLng(llat, llong)).title("my place").icon(markerIcon));
        }
    }

    /**
     * Draws the drawable at its intrinsic size onto a transparent ARGB_8888 bitmap.
     * Bitmap.createBitmap throws for a zero or negative size, so the drawable must have an
     * intrinsic width and height.
     */
    private BitmapDescriptor getMarkerIconFromDrawable(Drawable drawable) {
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Returning true for the position marker suppresses the default behavior of opening its info
     * window and centering on it. Other markers return false and keep that default.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        hideKeyboard();
        boolean result = false;
        if (marker.equals(markerName)) {
            result = true;
            marker.hideInfoWindow();
        }
        return result;
    }

    /**
     * Opens DetailActivity with the item under the key item.
     */
    private void showWeb360(ResponseGetListItem selectedPoint) {
        Intent inent = new Intent(getApplicationContext(), DetailActivity.class);
        inent.putExtra("item", selectedPoint);
        startActivity(inent);
    }

    /**
     * Only tagged markers open details. Every tag set in this class is a ResponseGetListItem:
     * server points, searched points and lots.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        Object object = marker.getTag();
        if (object != null) {
            ResponseGetListItem responseGetListItem = (ResponseGetListItem) object;
            marker.hideInfoWindow();
            showWeb360(responseGetListItem);
        }
    }

    @Override
    public void onInfoWindowLongClick(Marker marker) {

    }

    /**
     * Runs the same search as the text watcher when the keyboard's search action is pressed.
     * Returning false leaves further handling to the system.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String search = edSearch.getText().toString();
            if (!Utils.isNullOrEmpty(search)) {
                removeHttpRequest();
                dataListPointSearch.clear();
                searchAdapter.notifyDataSetChanged();
                postPointSearch(search);
            }
        }
        return false;
    }

    @Override
    public void onCameraMove() {
    }

    /**
     * Adds a tile overlay with 256 by 256 pixel tiles. Each tile URL embeds zoom, x, the flipped y
     * and the current unique_name. The WMS overlay is then added as well, so earlier overlays must
     * be removed first with clearTitlePro.
     */
    private void addTitleProvider() {
        TileProvider tileProvider = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int zoom) {
                // The tile server counts rows from the bottom
                int reversedY = (int) (Math.pow(2, zoom) - 1 - y);
                // Example: zoom 3 has 2^3 = 8 rows, so y = 2 becomes 8 - 1 - 2 = 5. A malformed
                // URL is treated as impossible and raised as an AssertionError.
                String s = String.format(RetrofitHttpConfig.HOST_URL + "wms.svc?z=%d&x=%d&y=%d&layer=%s", zoom, x, reversedY, unique_name);
                try {
                    return new URL(s);
                } catch (MalformedURLException e) {
                    throw new AssertionError(e);
                }
            }
        };
        if (mMap != null) {
            tileOverlay = mMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));
        }
        runWmsService();
    }

    /**
     * Accepts zooms 14 through 22 inclusive; x and y do not affect the result. Zoom 13 gives false
     * and zoom 22 gives true.
     */
    private boolean checkTileExists(int x, int y, int zoom) {
        int minZoom = 14;
        int maxZoom = 22;
        return zoom >= minZoom && zoom <= maxZoom;
    }

    /**
     * The last overlay stored in tileOverlay is removed, together with its cached tiles, and so is
     * the last WMS overlay.
     */
    private void clearTitlePro() {
        if (tileOverlay != null) {
            tileOverlay.remove();
            tileOverlay.clearTileCache();
        }
        if (wmsOverlay != null) {
            wmsOverlay.remove();
        }
    }

    /**
     * Fetches all points from point/list. Each item gets a default marker at latitude getY and
     * longitude getX, tagged with the item and titled with a space plus the id. A body that cannot
     * be read leaves result empty and draws nothing, and a Gson parse error is swallowed.
     */
    private void getListPoint() {
        showLoading();
        RetrofitHttpApi.INSTANCE.reset();
        RetrofitHttpApi.INSTANCE.setHostUrl(RetrofitHttpConfig.HOST_URL + "point/");
        Call<ResponseBody> call = RetrofitHttpApi.INSTANCE.EmozikHttpService().getList("list");
        listRequest.add(call);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = "";
                    // The loading view is hidden before the body is parsed, so it goes away even
                    // when parsing fails.
                    hideLoading();
                    try {
                        result = response.body().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(result)) {
                        final Gson gson = new GsonBuilder().serializeNulls().create();
                        final Type type = new TypeToken<ArrayList<ResponseGetListItem>>() {
                        }.getType();
                        dataListPoint = gson.fromJson(result, type);
                        if (dataListPoint != null) {
                            for (int i = 0; i < dataListPoint.size(); i++) {
                                ResponseGetListItem point = dataListPoint.get(i);
                                LatLng pointll = new LatLng(point.getY(), point.getX());
                                Marker mk = mMap.addMarker(new MarkerOptions().position(pointll).title(" " + point.getId()));
                                mk.setTag(point);
                                listMaker.add(mk);
                            }
                        }
                    }
                } catch (JsonParseException ex) {

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    hideLoading();
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Fetches the current user's layers. If layers are already loaded, the body is not read, and
     * the layer dialog opens unless one is already open. Otherwise the body is parsed into
     * dataListLayer without opening the dialog.
     */
    private void getLayerUser() {
        showLoading();
        RetrofitHttpApi.INSTANCE.reset();
        RetrofitHttpApi.INSTANCE.setHostUrl(RetrofitHttpConfig.HOST_URL);
        Call<ResponseBody> call = RetrofitHttpApi.INSTANCE.EmozikHttpService().getLayerUser
                (Constraint.userInforItem.getUserInfo().getId());
        listRequest.add(call);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = "";
                    hideLoading();
                    if (dataListLayer != null && dataListLayer.size() >= 1) {
                        if (!isPopUpOverLayShowed) {
                            showPopUpWhenHasData();
                        }
                    } else {
                        try {
                            result = response.body().string();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(result)) {

                            final Gson gson = new GsonBuilder().serializeNulls().create();
                            final Type type = new TypeToken<ArrayList<ResponseLayerListItem>>() {
                            }.getType();
                            dataListLayer = gson.fromJson(result, type);
                        }
                    }
                } catch (JsonParseException ex) {

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    hideLoading();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Hides the result list while waiting. On response, the old results are cleared. If the body
     * parses to a list, the list view is shown with the new items, even when that list is empty.
     */
    private void postPointSearch(String key) {

        PostPointSearchItem itempost = new PostPointSearchItem();
        itempost.setQ(key);
        lvSearch.setVisibility(View.GONE);
        showLoading();
        RetrofitHttpApi.INSTANCE.reset();
        RetrofitHttpApi.INSTANCE.setHostUrl(RetrofitHttpConfig.HOST_URL);
        Call<ResponseBody> call = RetrofitHttpApi.INSTANCE.EmozikHttpService().searchPoint(key);
        listRequest.add(call);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = "";
                    hideLoading();
                    dataListPointSearch.clear();
                    try {
                        result = response.body().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(result)) {

                        final Gson gson = new GsonBuilder().serializeNulls().create();
                        final Type type = new TypeToken<ArrayList<ResponsePointSearchItem>>() {
                        }.getType();
                        ArrayList<ResponsePointSearchItem> data = gson.fromJson(result, type);
                        if (data != null) {
                            lvSearch.setVisibility(View.VISIBLE);
                            dataListPointSearch.addAll(data);
                            searchAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (JsonParseException ex) {

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    hideLoading();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Looks up a lot by id from a search result, after removing any shown lot. On success the
     * record goes into pointLoInfoItem, and the shape request moves the camera to the lot. An
     * empty body, a null record or a parse error shows the no-info toast.
     */
    private void getLoInfo(String id) {
        removeLoSelected();
        showLoading();
        RetrofitHttpApi.INSTANCE.reset();
        RetrofitHttpApi.INSTANCE.setHostUrl(RetrofitHttpConfig.HOST_URL);
        Call<ResponseBody> call = RetrofitHttpApi.INSTANCE.EmozikHttpService().getLoInfo(id);
        listRequest.add(call);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = "";
                    hideLoading();
                    try {
                        result = response.body().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(result)) {
                        final Gson gson = new GsonBuilder().serializeNulls().create();
                        final Type type = new TypeToken<ResponsePointLoInfoItem>() {
                        }.getType();
                        pointLoInfoItem = gson.fromJson(result, type);
                        if (pointLoInfoItem == null) {
                            MessageBox.showToast(getApplicationContext(), getString(R.string.msg_lo_no_info));
                        } else {
                            getGeoJson(pointLoInfoItem.getGid() + "", true);
                        }
                    } else {

                        MessageBox.showToast(getApplicationContext(), getString(R.string.msg_lo_no_info));
                    }
                } catch (JsonParseException ex) {
                    MessageBox.showToast(getApplicationContext(), getString(R.string.msg_lo_no_info));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    hideLoading();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Fetches one point by id, adds it as a yellow marker tagged with the item, and zooms to it at
     * level 15. The list click handler removed the previous search marker before calling this.
     */
    private void getPointInfo(String id) {

        showLoading();
        RetrofitHttpApi.INSTANCE.reset();
        RetrofitHttpApi.INSTANCE.setHostUrl(RetrofitHttpConfig.HOST_URL);
        Call<ResponseBody> call = RetrofitHttpApi.INSTANCE.EmozikHttpService().getPointInfo(id);
        listRequest.add(call);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = "";
                    hideLoading();
                    try {
                        result = response.body().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(result)) {
                        final Gson gson = new GsonBuilder().serializeNulls().create();
                        final Type type = new TypeToken<ResponseGetListItem>() {
                        }.getType();
                        ResponseGetListItem responseGetListItem = gson.fromJson(result, type);
                        if (responseGetListItem != null) {
                            LatLng pointll = new LatLng(responseGetListItem.getY(), responseGetListItem.getX());
                            makerSearchPoint = mMap.addMarker(new MarkerOptions().position(pointll).title(" " + responseGetListItem.getId()).icon(BitmapDescriptorFactory
                                    .defaultMarker(BitmapDescriptorFactory.HUE_YELLOW)));
                            makerSearchPoint.setTag(responseGetListItem);
                            zoomMoveMapToPoint(responseGetListItem.getX() + "", responseGetListItem.getY() + "");
                        }
                    }
                } catch (JsonParseException ex) {

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    hideLoading();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Looks up the lot at a tapped position by posting lat and lng to point/lo. Any shown lot is
     * removed first. Apart from a 204 answer, the flow matches the id lookup, except that the
     * camera stays where it is.
     */
    private void getLoInfo(LatLng latLng) {
        removeLoSelected();
        PostPointLoInfoItem postPointLoInfoItem = new PostPointLoInfoItem();
        postPointLoInfoItem.setLat(latLng.latitude);
        postPointLoInfoItem.setLng(latLng.longitude);
        showLoading();
        RetrofitHttpApi.INSTANCE.reset();
        RetrofitHttpApi.INSTANCE.setHostUrl(RetrofitHttpConfig.HOST_URL + "point/");
        Call<ResponseBody> call = RetrofitHttpApi.INSTANCE.EmozikHttpService().getContentByPostMethod("lo", RetrofitHttpUtils.createRequestBody(postPointLoInfoItem));
        listRequest.add(call);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = "";
                    hideLoading();
                    // A 204 response has no body, so the read is skipped and no toast appears.
                    if (response.code() != 204) {
                        try {
                            result = response.body().string();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(result)) {
                            final Gson gson = new GsonBuilder().serializeNulls().create();
                            final Type type = new TypeToken<ResponsePointLoInfoItem>() {
                            }.getType();
                            pointLoInfoItem = gson.fromJson(result, type);
                            if (pointLoInfoItem == null) {
                                MessageBox.showToast(getApplicationContext(), getString(R.string.msg_lo_no_info));
                            } else {
                                getGeoJson(pointLoInfoItem.getGid() + "", false);
                            }
                        } else {
                            MessageBox.showToast(getApplicationContext(), getString(R.string.msg_lo_no_info));
                        }
                    }
                } catch (JsonParseException ex) {
                    MessageBox.showToast(getApplicationContext(), getString(R.string.msg_lo_no_info));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    hideLoading();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Fetches the lot's GeoJSON by gid and hands the raw text to addGeoJson; acceptMoveCamera is
     * only passed through.
     */
    private void getGeoJson(String id, boolean acceptMoveCamera) {
        showLoading();
        RetrofitHttpApi.INSTANCE.reset();
        RetrofitHttpApi.INSTANCE.setHostUrl(RetrofitHttpConfig.HOST_URL);
        Call<ResponseBody> call = RetrofitHttpApi.INSTANCE.EmozikHttpService().getLoGeojson(id);
        listRequest.add(call);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = "";
                    hideLoading();
                    try {
                        result = response.body().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(result)) {
                        addGeoJson(result, acceptMoveCamera);
                    } else {
                        MessageBox.showToast(getApplicationContext(), getString(R.string.msg_lo_no_info));
                    }
                } catch (JsonParseException ex) {
                    MessageBox.showToast(getApplicationContext(), getString(R.string.msg_lo_no_info));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    hideLoading();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Removes the shape and marker of the shown lot. The fields keep the removed objects until the
     * next lot replaces them.
     */
    private void removeLoSelected() {
        if (layerLoSearch != null) {
            layerLoSearch.removeLayerFromMap();
        }
        if (makerLoSearch != null) {
            makerLoSearch.remove();
        }
    }

    /**
     * Clears the previous lot and the inbound polygons, then styles the GeoJSON polygons with a
     * black 6 px outline, orange fill and z-index 100000, which places them above the inbound
     * polygons at 10000. It then builds a ResponseGetListItem from pointLoInfoItem as the marker
     * tag and opens its info window. Invalid JSON, an empty string or a missing map shows the
     * no-info toast.
     */
    private void addGeoJson(String json, boolean acceptMoveCamera) {
        if (!Utils.isNullOrEmpty(json) && mMap != null) {
            removeLoSelected();
            removeAllPolygonInbound();
            try {
                layerLoSearch = new GeoJsonLayer(mMap, new JSONObject(json));
                GeoJsonPolygonStyle polygonStyle = layerLoSearch.getDefaultPolygonStyle();
                polygonStyle.setStrokeColor(COLOR_BLACK_ARGB);
                polygonStyle.setStrokeWidth(POLYLINE_STROKE_WIDTH_PX);
                polygonStyle.setFillColor(COLOR_ORANGE_ARGB);
                polygonStyle.setZIndex(100000);
                layerLoSearch.addLayerToMap();
                // Tapping the shape opens the marker's info window.
                layerLoSearch.setOnFeatureClickListener(new GeoJsonLayer.GeoJsonOnFeatureClickListener() {
                    @Override
                    public void onFeatureClick(Feature feature) {
                        makerLoSearch.showInfoWindow();
                    }
                });
                // The status text defaults to the normal message; NOT_SELL, SOLL, ORDER and LOCK
                // each select their own. The chosen text is a format string filled, in order, with
                // the symbol, the area from Utils.doubleFloatParseToIntString, and the
                // description. Null or empty text is replaced by an empty string.
                String textLoInfo = getString(R.string.msg_lo_info_normal);
                if (pointLoInfoItem.getTinhTrangId() != null) {
                    if (pointLoInfoItem.getTinhTrangId() == Constraint.LO_STATUS.NOT_SELL) {
                        textLoInfo = getString(R.string.msg_lo_info_not_sell);
                    } else if (pointLoInfoItem.getTinhTrangId() == Constraint.LO_STATUS.SOLL) {
                        textLoInfo = getString(R.string.msg_lo_info_sold);
                    } else if (pointLoInfoItem.getTinhTrangId() == Constraint.LO_STATUS.ORDER) {
                        textLoInfo = getString(R.string.msg_lo_info_order);
                    } else if (pointLoInfoItem.getTinhTrangId() == Constraint.LO_STATUS.LOCK) {
                        textLoInfo = getString(R.string.msg_lo_info_lock);
                    }
                }

                String description = String.format(textLoInfo, Utils.isNullOrEmpty(pointLoInfoItem.getKiHieu()) ? "" : pointLoInfoItem.getKiHieu()
                        , Utils.doubleFloatParseToIntString(pointLoInfoItem.getDienTich())
                        , Utils.isNullOrEmpty(pointLoInfoItem.getDescription()) ? "" : pointLoInfoItem.getDescription());

                // Logs each link field of the lot record to standard error.
                System.err.println("pointLoInfoItem.getUrl360() = " + pointLoInfoItem.getUrl360());
                System.err.println(" pointLoInfoItem.getImages() = " + pointLoInfoItem.getImages());
                System.err.println("pointLoInfoItem.getVideos() = " + pointLoInfoItem.getVideos());
                System.err.println(" pointLoInfoItem.getLinkBrochure()= " + pointLoInfoItem.getLinkBrochure());
                System.err.println(" pointLoInfoItem.getLinkConcept()= " + pointLoInfoItem.getLinkConcept());
                System.err.println("pointLoInfoItem.getLinkContract() = " + pointLoInfoItem.getLinkContract());
                System.err.println("pointLoInfoItem.getLinkGround() = " + pointLoInfoItem.getLinkGround());
                System.err.println(" pointLoInfoItem.getLinkNewItems()= " + pointLoInfoItem.getLinkNewItems());
                System.err.println("pointLoInfoItem.getLinkPrice() = " + pointLoInfoItem.getLinkPrice());
                System.err.println("pointLoInfoItem.getLinkProgress() = " + pointLoInfoItem.getLinkProgress());
                System.err.println(" pointLoInfoItem.getLinkTraining()= " + pointLoInfoItem.getLinkTraining());
                System.err.println("pointLoInfoItem.getLinkVideoImages() = " + pointLoInfoItem.getLinkVideoImages());
                // The lot is copied into a ResponseGetListItem so that the info window adapter and
                // onInfoWindowClick handle lots and points the same way. gid becomes the id, and
                // lon and lat become x and y.
                ResponseGetListItem responseGetListItem = new ResponseGetListItem();
                responseGetListItem.setId(pointLoInfoItem.getGid());
                responseGetListItem.setX(pointLoInfoItem.getLon());
                responseGetListItem.setY(pointLoInfoItem.getLat());
                responseGetListItem.setName("Lô: " + (Utils.isNullOrEmpty(pointLoInfoItem.getTenLo()) ? "" : pointLoInfoItem.getTenLo()));
                responseGetListItem.setDescription(description);
                responseGetListItem.setLayerId(pointLoInfoItem.getLayerId());
                responseGetListItem.setUrl360(pointLoInfoItem.getUrl360());
                responseGetListItem.setImages(pointLoInfoItem.getImages());
                responseGetListItem.setVideos(pointLoInfoItem.getVideos());
                responseGetListItem.setTinhTrangId(pointLoInfoItem.getTinhTrangId());

                responseGetListItem.setLinkBrochure(pointLoInfoItem.getLinkBrochure());
                responseGetListItem.setLinkConcept(pointLoInfoItem.getLinkConcept());
                responseGetListItem.setLinkContract(pointLoInfoItem.getLinkContract());
                responseGetListItem.setLinkGround(pointLoInfoItem.getLinkGround());
                responseGetListItem.setLinkNewItems(pointLoInfoItem.getLinkNewItems());
                responseGetListItem.setLinkPrice(pointLoInfoItem.getLinkPrice());
                responseGetListItem.setLinkProgress(pointLoInfoItem.getLinkProgress());
                responseGetListItem.setLinkTraining(pointLoInfoItem.getLinkTraining());
                responseGetListItem.setLinkVideoImages(pointLoInfoItem.getLinkVideoImages());

                // Line breaks in info become <br/> so that HTML rendering keeps them.
                String info = "";
                if (!Utils.isNullOrEmpty(pointLoInfoItem.getInfo())) {
                    info = pointLoInfoItem.getInfo().replace("\n", "<br/>");
                }
                responseGetListItem.setInfo(info);

                // A fresh adapter resets its one-redraw flag, so this lot's image can trigger a
                // redraw of its window.
                mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
                LatLng plPoint = new LatLng(pointLoInfoItem.getLat(), pointLoInfoItem.getLon());

                makerLoSearch = mMap.addMarker(new MarkerOptions().position(plPoint).title("Lô " + responseGetListItem.getName()).icon(BitmapDescriptorFactory.fromResource(R.drawable.bg_divided)));
                makerLoSearch.setTag(responseGetListItem);
                // Centers on the lot without changing the current zoom, unless the lot was tapped
                // on the map.
                if (acceptMoveCamera) {
                    mMap.moveCamera(newLatLngZoom(plPoint, mMap.getCameraPosition().zoom));
                    mMap.animateCamera(zoomTo(mMap.getCameraPosition().zoom), 2000, null);
                }

                // Showing the window renders it at once through CustomInfoWindowAdapter.
                makerLoSearch.showInfoWindow();
            } catch (JSONException e) {
                Log.e("-", "-----------------------GeoJSON file could not be converted to a JSONObject");
                MessageBox.showToast(getApplicationContext(), getString(R.string.msg_lo_no_info));
            }
        } else {
            MessageBox.showToast(getApplicationContext(), getString(R.string.msg_lo_no_info));
        }

    }

    /**
     * Replaces the position marker: the rotating icon when a zodiac exists and rotation is on, the
     * blue dot otherwise. A null position leaves the marker unchanged.
     */
    private void addPointZodiac(LatLng latLng) {
        if (latLng != null) {
            if (markerName != null) {
                markerName.remove();
            }
            if (zodiacid >= 0 && !isBlockRotate) {
                markerName = mMap.addMarker(new MarkerOptions().position(latLng).title("").icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_quay)));
            } else {
                markerName = mMap.addMarker(new MarkerOptions().position(latLng).title("").icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_blue_dot)));
            }

        }
    }

    /**
     * Asks point/lo/inbound for the lots inside a box. The top coordinates are sent as xmax and
     * ymax, the bottom ones as xmin and ymin. A non-empty result replaces the drawn inbound
     * polygons.
     */
    private void getInboundMap(double topLat, double topLong, double bottomLat, double bottomLong, String layerName) {
        PostGetInBoundItem postPointInBoundItem = new PostGetInBoundItem();
        postPointInBoundItem.setXmax(topLong);
        postPointInBoundItem.setYmax(topLat);
        postPointInBoundItem.setXmin(bottomLong);
        postPointInBoundItem.setYmin(bottomLat);
        postPointInBoundItem.setLayer(layerName);
        showLoading();
        RetrofitHttpApi.INSTANCE.reset();
        RetrofitHttpApi.INSTANCE.setHostUrl(RetrofitHttpConfig.HOST_URL + "point/lo/");
        Call<ResponseBody> call = RetrofitHttpApi.INSTANCE.EmozikHttpService().getContentByPostMethod("inbound", RetrofitHttpUtils.createRequestBody(postPointInBoundItem));
        listRequest.add(call);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = "";
                    hideLoading();
                    try {
                        result = response.body().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(result)) {
                        final Gson gson = new GsonBuilder().serializeNulls().create();
                        final Type type = new TypeToken<ArrayList<ResponseGetInBoundItem>>() {
                        }.getType();
                        // This local list holds the parsed items and hides the field of drawn
                        // polygons that has the same name.
                        ArrayList<ResponseGetInBoundItem> listPolygonInbound = gson.fromJson(result, type);
                        if (listPolygonInbound != null && listPolygonInbound.size() > 0) {
                            addGeoJsonInbound(listPolygonInbound);
                        }
                    }
                } catch (JsonParseException ex) {

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    hideLoading();
                } catch (Exception e) {

                }
            }

        });
    }

    /**
     * Turns each item's GeoJSON text into polygon points by plain text processing rather than a
     * JSON parser.
     */
    private void addGeoJsonInbound(ArrayList<ResponseGetInBoundItem> listPolygonInbound) {
        if (listPolygonInbound != null) {
            if (mMap != null) {
                removeAllPolygonInbound();
                for (int i = 0; i < listPolygonInbound.size(); i++) {
                    ResponseGetInBoundItem itemBound = listPolygonInbound.get(i);
                    if (!Utils.isNullOrEmpty(itemBound.getGeojson())) {
                        // Each ",0]", a zero third value with its closing bracket, is removed,
                        // then everything except digits, dots and commas. Example:
                        // [[105.1,21.2,0],[105.3,21.4,0]] becomes [[105.1,21.2,[105.3,21.4] and
                        // then 105.1,21.2,105.3,21.4. Keys before the numbers, separated by
                        // commas, can leave a leading comma, which the next step cuts off.
                        String test = itemBound.getGeojson().replaceAll(",0]", "").replaceAll("[^\\d.,]", "");
                        if (test.startsWith(",")) {
                            test = test.substring(1);
                        }
                        String[] list = test.split(",");

                        ArrayList<LatLng> listpo = new ArrayList<>();
                        // Values alternate longitude then latitude, so they are read in pairs. An
                        // odd count makes list[j + 1] go out of bounds.
                        for (int j = 0; j < list.length; j += 2) {
                            String loong = list[j];
                            String lat = list[j + 1];
                            LatLng ll = new LatLng(Double.parseDouble(lat), Double.parseDouble(loong));
                            listpo.add(ll);
                        }
                        // The polygon is styled by the item's status and carries the item's center
                        // for onPolygonClick.
                        paintMap(listpo, itemBound.getTinhTrangId(), new LatLng(itemBound.getLat(), itemBound.getLon()));
                    }
                }
            }
        }

    }

    /**
     * Adds a clickable polygon at z-index 10000, below the selected lot's 100000, records it in
     * listPolygonInbound and turns the zoom buttons on. The caller's point list is left empty
     * afterwards.
     */
    private void paintMap(ArrayList<LatLng> listPoint, int status, LatLng centerPoint) {
        if (mMap != null && listPoint != null && listPoint.size() > 0) {
            mMap.getUiSettings().setZoomControlsEnabled(true);

            PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.clickable(true);
            for (int i = 0; i < listPoint.size(); i++) {
                LatLng latLngZoom = listPoint.get(i);
                polygonOptions.add(latLngZoom);
            }

            Polygon polygon2 = mMap.addPolygon(polygonOptions);
            // The tag is set to beta first so that stylePolygon picks the status colors. Only
            // afterwards is it replaced with the center point that onPolygonClick reads; swapping
            // these two steps would skip the status colors.
            polygon2.setTag("beta");
            polygon2.setZIndex(10000);
            stylePolygon(polygon2, status);
            polygon2.setTag(centerPoint);
            listPolygonInbound.add(polygon2);
            mMap.setOnPolygonClickListener(this);
            listPoint.clear();
        }

    }

    /**
     * Looks up the lot at the polygon's stored center, the same flow as tapping the map at that
     * spot.
     */
    @Override
    public void onPolygonClick(Polygon polygon) {
        Object latlngOb = polygon.getTag();
        if (latlngOb != null) {
            LatLng llCenter = (LatLng) latlngOb;
            getLoInfo(llCenter);
        }

    }

    /**
     * Uses the polygon's tag as a style key, and only beta has a case, so any other tag keeps the
     * black stroke and green fill. Under beta, NOT_SELL gives green, SOLL red and ORDER blue; any
     * other status stays green.
     */
    private void stylePolygon(Polygon polygon, int status) {
        String type = "";
        if (polygon.getTag() != null) {
            // Get the data object stored with the polygon.
            type = polygon.getTag().toString();
        }

        List<PatternItem> pattern = null;
        int strokeColor = COLOR_BLACK_ARGB;
        int fillColor = COLOR_GREEN_ARGB;

        switch (type) {
            case "beta":
                // Solid stroke; fill color depends on the status.
                pattern = null;
                if (status == Constraint.LO_STATUS.NOT_SELL) {
                    fillColor = COLOR_GREEN_ARGB;
                } else if (status == Constraint.LO_STATUS.SOLL) {
                    fillColor = COLOR_RED_ARGB;
                } else if (status == Constraint.LO_STATUS.ORDER) {
                    fillColor = COLOR_BLUE_ARGB;
                }
                break;

        }

        // Set the stroke pattern and color of the polygon
        polygon.setStrokePattern(pattern);
        polygon.setStrokeWidth(POLYGON_STROKE_WIDTH_PX);
        polygon.setStrokeColor(strokeColor);

        // Set the fill color of the polygon
        polygon.setFillColor(fillColor);
    }

    /**
     * Removes each recorded GeoJSON layer from the map and empties the list.
     */
    private void removeAllGeoJsonInbound() {
        if (listLayerGeoJsonINbound != null) {
            for (int i = 0; i < listLayerGeoJsonINbound.size(); i++) {
                GeoJsonLayer layer = listLayerGeoJsonINbound.get(i);
                layer.removeLayerFromMap();
            }
            listLayerGeoJsonINbound.clear();
        }
    }

    /**
     * Removes each inbound polygon from the map and empties the list, so the next drawing starts
     * from none.
     */
    private void removeAllPolygonInbound() {
        if (listPolygonInbound != null) {
            for (int i = 0; i < listPolygonInbound.size(); i++) {
                Polygon layer = listPolygonInbound.get(i);
                layer.remove();
            }
            listPolygonInbound.clear();
        }
    }

    /**
     * Uses the search box's window token, whichever view has focus.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the logout screen started with code 99 and returning RESULT_OK closes this
        // activity.
        if (resultCode == RESULT_OK && requestCode == 99) {
            finish();
        }
    }


    /**
     * Info window adapter for every marker. getInfoWindow supplies the whole window, so the
     * default frame is not drawn. Both views are inflated once per adapter and reused for each
     * marker.
     */
    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        private final View mWindow;
        private final View mContents;

        CustomInfoWindowAdapter() {
            isFirstLoadImage = true;
            mWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);
            mContents = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            render(marker, mWindow);
            return mWindow;
        }

        /**
         * Called by the image listener as well as by the map. Info windows are drawn as a
         * snapshot, so hiding and reshowing a shown window makes the map render it again with the
         * loaded image. Returning null works because getInfoWindow already supplies the view.
         */
        @Override
        public View getInfoContents(Marker marker) {
            if (marker != null && marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
                marker.showInfoWindow();
            }
            return null;
        }

        /**
         * Limits the redraw to one each time another marker is rendered. Without it, reshowing
         * would render again, the cached image would complete again, and the window would keep
         * refreshing. render resets it for a new marker, and addGeoJson installs a new adapter
         * for each lot.
         */
        boolean isFirstLoadImage = true;
        Marker imageMarker;

        /**
         * Fills the window from the marker's tag: the first image with a valid URL (otherwise an
         * empty URL), the name in orange, and the description rendered as HTML. A marker without a
         * tag has its window hidden. The image is capped at half the screen's height and width.
         */
        private void render(final Marker marker, View viewWindow) {
            if (marker != imageMarker) {
                imageMarker = marker;
                isFirstLoadImage = true;
            }
            Object object = marker.getTag();
            if (object != null) {
                ResponseGetListItem responseGetListItem = (ResponseGetListItem) object;
                ImageView image = (ImageView) viewWindow.findViewById(R.id.badge);
                image.setMaxHeight(Utils.getHeight(getApplicationContext()) / 2);
                image.setMaxWidth(Utils.getWidth(getApplicationContext()) / 2);
                String urllImage = "";
                if (responseGetListItem.getImages() != null && responseGetListItem.getImages().size() > 0) {
                    ImageLotem imageLotem = responseGetListItem.getImages().get(0);
                    if (imageLotem != null && Utils.isValidUrl(imageLotem.getImagePath())) {
                        urllImage = imageLotem.getImagePath();
                    }
                }
                // When the image finishes loading, the window is redrawn once for this marker
                // through getInfoContents.
                ImageLoader.getInstance().displayImage(urllImage, image, options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (isFirstLoadImage) {
                            isFirstLoadImage = false;
                            getInfoContents(marker);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });

                String title = responseGetListItem.getName();
                TextView titleUi = ((TextView) viewWindow.findViewById(R.id.title));
                if (title != null) {
                    SpannableString titleText = new SpannableString(title);
                    titleText.setSpan(new ForegroundColorSpan(Utils.getColorWrapper(getApplicationContext(), R.color.clr_orange_01)), 0, titleText.length(), 0);

                    titleUi.setText(titleText);
                } else {
                    titleUi.setText("");
                }


                TextView snippetUi = ((TextView) viewWindow.findViewById(R.id.snippet));
                String des = "";
                if (!Utils.isNullOrEmpty(responseGetListItem.getDescription())) {
                    des = responseGetListItem.getDescription();
                }
                snippetUi.setText(Utils.fromHtml(des));
            } else {
                marker.hideInfoWindow();
            }
        }
    }

    /**
     * Whether a finger is down on a view wrapped by TouchableWrapper: true after ACTION_DOWN,
     * false after ACTION_UP.
     */
    private boolean mMapIsTouched = false;

    /**
     * Frame that records touches and passes every event on unchanged to its children.
     */
    private class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(@NonNull Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mMapIsTouched = true;
                    break;

                case MotionEvent.ACTION_UP:
                    mMapIsTouched = false;
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Adds a WMS tile overlay from TileProviderFactory for the given layer and base URL. It is
     * kept in wmsOverlay so clearTitlePro can remove it, and nothing is added before the map is
     * ready.
     */
    private  void Maplayers(String BASE_URL, String LAYER){
        TileProvider wmsTileProvider=TileProviderFactory.getOsgeoWmsTileProvider(LAYER,BASE_URL);
        if (mMap!=null){
            wmsOverlay = mMap.addTileOverlay(new TileOverlayOptions().tileProvider(wmsTileProvider));
        }
    }
    /**
     * Called at the end of addTitleProvider, so the WMS layer is added each time the selected
     * layer's tiles are added. Its URL and layer name are fixed.
     */
    public void runWmsService() {
        Maplayers("http://203.0.113.10:8080/geoserver/ThreeDArtMap/wms", "ThreeDArtMap:Zalvenia");

    }


}
