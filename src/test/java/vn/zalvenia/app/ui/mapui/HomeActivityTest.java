/*
 * Robolectric tests that drive HomeActivity the way a user would, then check what its map, views,
 * settings and toasts show. Every test must call open() first. It grants permissions, enables GPS,
 * logs in through LoginActivity, keeps the HomeActivity that the login starts and captures its
 * GoogleMap. That fills home, map and lm, which every helper reads. The helpers act as user input:
 * menu rows, the birth-year dialog, the search box, compass readings and GPS fixes. Where a result
 * shows up later, the tests poll with waitUntil before asserting.
 */
package vn.zalvenia.app.ui.mapui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.UrlTileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import vn.zalvenia.app.R;
import vn.zalvenia.app.TestSupport;
import vn.zalvenia.app.model.ResponseGetListItem;
import vn.zalvenia.app.model.ResponseLayerListItem;
import vn.zalvenia.app.ui.DetailPoint.DetailActivity;
import vn.zalvenia.app.ui.login.LoginActivity;
import vn.zalvenia.app.ui.login.LogoutActivity;
import vn.zalvenia.app.util.SettingHelper;
import vn.zalvenia.app.util.Utils;
import vn.zalvenia.app.util.Zodiac;
import vn.zalvenia.app.webservice.RetrofitHttpConfig;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static vn.zalvenia.app.TestSupport.waitUntil;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Camera target that the overlay button moves to, checked at zoom 16 in
     * mapTypeOverlayButtonAndFirstShowOverlay.
     */
    private static final LatLng PROJECT = new LatLng(12.305100850244846, 109.2049652338028);
    /**
     * These three fields are set by open() and stay null until it runs, so every helper that uses
     * them needs open() first.
     */
    private HomeActivity home;
    /**
     * Filled by the getMapAsync callback once open() idles the looper; all marker, camera, polygon
     * and overlay assertions read through it.
     */
    private GoogleMap map;
    private LocationManager lm;

    /** Logs in as demo (permissions granted at the start's request) and opens the map. */
    private void open() {
        TestSupport.useBackend();
        // Permissions are granted before any activity is built, so the app finds them already held
        // when it checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS stays on in every test; longPressAndLocationFixes turns it off only at its end, to
        // see a fresh HomeActivity show msg_pls_enable_gps.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.type(login, R.id.activity_login_username, "demo");
        TestSupport.type(login, R.id.activity_login_password, "demo123");
        login.findViewById(R.id.activity_login_login).performClick();
        // The login answer comes later, so this polls until an activity start is recorded; peeking
        // leaves that intent queued for TestSupport.nextStarted.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        home = TestSupport.nextStarted(login, HomeActivity.class);
        ((SupportMapFragment) home.getSupportFragmentManager().findFragmentById(R.id.mapview)).getMapAsync(m -> map = m);
        // Runs the queued main-thread work, so the map callback has set map before any test uses
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps markers whose icon was built from drawable res and skips markers with no icon; the
     * result is a new list, so later map changes don't alter it.
     */
    private List<Marker> withIcon(int res) {
        return map.getMarkers().stream().filter(m -> m.getIcon() != null && m.getIcon().getResourceId() == res).collect(Collectors.toList());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Resource id that the ImageView's current drawable was created from, as Robolectric records
     * it; the tests use it to see which state icon a toggle button shows.
     */
    private static int icon(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Point and lot markers carry their ResponseGetListItem as the tag; a marker with any other
     * tag makes this cast throw.
     */
    private static ResponseGetListItem item(Marker m) {
        return (ResponseGetListItem) m.getTag();
    }

    /**
     * img_close opens a dialog whose lv_list is the menu. In these tests row 0 starts
     * InfoActivity, 1 opens the birth-year dialog, 2 starts LogoutActivity for a result, and 3
     * finishes the activity.
     */
    private static void menu(Activity a, int row) {
        a.findViewById(R.id.img_close).performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_list)).performItemClick(row);
    }

    /**
     * Acts on the latest dialog, so it must follow the click that opened the birth-year dialog;
     * sex and year are chosen by their shown text, then OK confirms.
     */
    private static void birthYear(String sex, String year) {
        Dialog d = ShadowDialog.getLatestDialog();
        pick(d.findViewById(R.id.sp_sex), sex);
        pick(d.findViewById(R.id.sp_year), year);
        d.findViewById(R.id.btn_ok).performClick();
    }

    private static void pick(Spinner s, String value) {
        // There is no break, so a value shown twice ends on its last position, and a value that is
        // not found leaves the selection as it was.
        for (int i = 0; i < s.getCount(); i++) {
            if (s.getItemAtPosition(i).toString().equals(value)) {
                s.setSelection(i);
            }
        }
    }

    /**
     * Types the query, then waits until the result list is visible with exactly rows entries; for
     * example, "a" gives 3 rows in these tests.
     */
    private ListView search(String text, int rows) {
        TestSupport.type(home, R.id.editText, text);
        ListView lv = home.findViewById(R.id.lv_list);
        waitUntil(() -> lv.getVisibility() == View.VISIBLE && lv.getAdapter().getCount() == rows);
        return lv;
    }

    private void heading(float deg) {
        SensorManager sm = (SensorManager) home.getSystemService(Context.SENSOR_SERVICE);
        double r = Math.toRadians(deg);
        // Gravity along z alone puts the phone flat. The usual azimuth from these two readings is
        // then atan2(-x, y) of the field, here atan2(30 sin r, 30 cos r) = r. For 10 degrees the
        // field is about (-5.2, 29.5, -40), which gives back 10, as
        // compassTurnsMapAndSetsDirectionIcon expects within 0.5.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[]{0, 0, 9.81f}).build());
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD),
                new float[]{(float) (-30 * Math.sin(r)), (float) (30 * Math.cos(r)), -40}).build());
    }

    private void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The fix reaches the listeners registered with the shadow LocationManager; idling
        // afterwards lets the activity react, for example by moving the camera, before the caller
        // asserts.
        shadowOf(lm).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Before any GPS fix the camera stands on a fixed default target. The three points and the
     * layer list arrive later, and the layer list is read from the private dataListLayer field.
     * The assertions rely on marker order: index 0 is the gate point and index 2 the pool point.
     */
    @Test
    public void mapReadyShowsDefaultPlaceLayersAndPoints() {
        open();
        assertEquals(new LatLng(21.036626, 105.835419), map.getCameraPosition().target);
        waitUntil(() -> map.getMarkers().size() == 3 && ReflectionHelpers.getField(home, "dataListLayer") != null);
        List<ResponseLayerListItem> layers = ReflectionHelpers.getField(home, "dataListLayer");
        assertEquals("ll-2D1B168C", layers.get(0).getUniqueName());
        Marker pool = map.getMarkers().get(2);
        assertEquals("Hồ bơi", item(pool).getName());
        assertEquals(new LatLng(12.3053, 109.2044), pool.getPosition());
        assertEquals("Cổng chính", item(map.getMarkers().get(0)).getName());
    }

    @Test
    public void infoWindowShowsItemAndOpensDetail() {
        open();
        waitUntil(() -> map.getMarkers().size() == 3);
        Marker gate = map.getMarkers().get(0);
        map.performMarkerClick(gate);
        View w = gate.getInfoWindowView();
        assertEquals("Cổng chính", text(w, R.id.title));
        assertEquals("Lối vào chính của dự án", text(w, R.id.snippet));
        ImageView badge = w.findViewById(R.id.badge);
        // The window shows at once, but the badge picture loads later; comparing the first pixel
        // with the served file stands for comparing the whole image.
        waitUntil(() -> badge.getDrawable() != null);
        assertEquals(BitmapFactory.decodeFile("stubs/backend/images/a.png").getPixel(0, 0),
                ((BitmapDrawable) badge.getDrawable()).getBitmap().getPixel(0, 0));
        GoogleMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        // A one-element array lets the anonymous adapter count getInfoWindow calls, since captured
        // locals must be effectively final; the wrapper forwards everything to the app's own
        // adapter unchanged.
        int[] draws = {0};
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker m) {
                draws[0]++;
                return adapter.getInfoWindow(m);
            }

            @Override
            public View getInfoContents(Marker m) {
                return adapter.getInfoContents(m);
            }
        });
        // The next point's window is drawn again once its own picture has loaded.
        map.performMarkerClick(map.getMarkers().get(1));
        waitUntil(() -> draws[0] == 2);
        // Tapping the gate's window starts DetailActivity with the gate item, id 1, as the
        // serializable "item" extra.
        map.performInfoWindowClick(gate);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, (int) ((ResponseGetListItem) detail.getSerializableExtra("item")).getId());
    }

    @Test
    public void searchShowsPointAndLot() {
        open();
        ListView lv = search("cổng", 1);
        assertEquals("Cổng chính", text(lv.getAdapter().getView(0, null, lv), R.id.tv_name));
        // The search for "cổng" matches only the gate point. Tapping its row hides the list, then
        // some marker gets a hue-60 icon (BitmapDescriptorFactory.HUE_YELLOW), and the camera
        // centres on the point at zoom 15.
        shadowOf(lv).performItemClick(0);
        assertEquals(View.GONE, lv.getVisibility());
        waitUntil(() -> map.getMarkers().stream().anyMatch(m -> m.getIcon() != null && m.getIcon().getHue() == 60f));
        assertEquals(new LatLng(12.3049, 109.2046), map.getCameraPosition().target);
        assertEquals(15, map.getCameraPosition().zoom, 0);
        // Row 1 of the "a" results is a lot. Picking it opens an info window on a bg_divided
        // marker and draws exactly one polygon through the lot's corner (12.30527, 109.2059).
        shadowOf(search("a", 3)).performItemClick(1);
        waitUntil(() -> map.getInfoWindowMarker() != null);
        Marker lot = map.getInfoWindowMarker();
        assertEquals(R.drawable.bg_divided, lot.getIcon().getResourceId());
        assertEquals("Lô: A2", text(lot.getInfoWindowView(), R.id.title));
        assertTrue(text(lot.getInfoWindowView(), R.id.snippet).contains("Đã bán"));
        assertEquals(1, map.getPolygons().size());
        assertTrue(map.getPolygons().get(0).getPoints().contains(new LatLng(12.30527, 109.2059)));
    }

    @Test
    public void mapTapShowsLotWithStatusText() {
        open();
        // Five lots are tapped in turn at points inside them, and each is expected to show a
        // different status string.
        String[] lots = {"A1", "A2", "A3", "B1", "B2"};
        double[] lat = {12.305135, 12.305135, 12.305135, 12.305535, 12.305535};
        double[] lng = {109.20535, 109.20575, 109.20615, 109.20535, 109.20575};
        int[] texts = {R.string.msg_lo_info_not_sell, R.string.msg_lo_info_sold, R.string.msg_lo_info_order,
                R.string.msg_lo_info_lock, R.string.msg_lo_info_normal};
        for (int i = 0; i < lots.length; i++) {
            String name = "Lô: " + lots[i];
            map.performMapClick(new LatLng(lat[i], lng[i]));
            waitUntil(() -> map.getInfoWindowMarker() != null && name.equals(item(map.getInfoWindowMarker()).getName()));
            String snippet = text(map.getInfoWindowMarker().getInfoWindowView(), R.id.snippet);
            // The text is formatted with "@" as the second and third arguments, stripped of HTML,
            // then split on "@". For example, "A1: @ m2 - @" gives p = {"A1: ", " m2 - "}. The
            // snippet must then read the prefix, a whole number, the middle text, and then
            // anything without a line break.
            String[] p = Utils.fromHtml(String.format(home.getString(texts[i]), lots[i], "@", "@")).toString().split("@");
            assertTrue(snippet, snippet.matches(Pattern.quote(p[0]) + "\\d+" + Pattern.quote(p[1]) + "[^\n]*"));
            // Each tap replaces the previous lot, so there is never more than one polygon or one
            // lot marker.
            assertEquals(1, map.getPolygons().size());
            assertEquals(1, withIcon(R.drawable.bg_divided).size());
        }
        // This point lies outside every lot. The markers are copied and the toast count noted
        // right after the tap. Once loading ends, the markers must match the copy, no polygon may
        // be left and no new toast shown.
        map.performMapClick(new LatLng(12.30535, 109.20535));
        List<Marker> markers = new ArrayList<>(map.getMarkers());
        int toasts = ShadowToast.shownToastCount();
        waitUntil(() -> !home.isLoading);
        assertEquals(markers, map.getMarkers());
        assertEquals(0, map.getPolygons().size());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void mapTypeOverlayButtonAndFirstShowOverlay() throws Exception {
        open();
        // The map starts as hybrid; each img_change_map click flips it between normal and hybrid
        // and changes the button icon with it.
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        home.findViewById(R.id.img_change_map).performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        assertEquals(R.drawable.icon_vetinh, icon(home, R.id.img_change_map));
        home.findViewById(R.id.img_change_map).performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        assertEquals(R.drawable.icon_strees, icon(home, R.id.img_change_map));
        // The overlay button moves the camera at once, but the two tile overlays appear only after
        // 2000 ms of idling.
        home.findViewById(R.id.img_show_overlay).performClick();
        assertEquals(PROJECT, map.getCameraPosition().target);
        assertEquals(16, map.getCameraPosition().zoom, 0);
        assertEquals(0, map.getTileOverlays().size());
        TestSupport.idleFor(2000);
        assertEquals(2, map.getTileOverlays().size());
        UrlTileProvider tiles = (UrlTileProvider) map.getTileOverlays().get(0).getTileProvider();
        // The first provider flips y: at zoom 3, tile y 1 is asked for as y = 2^3 - 1 - 1 = 6,
        // while at zoom 0 the only tile stays 0.
        assertEquals(RetrofitHttpConfig.HOST_URL + "wms.svc?z=3&x=1&y=6&layer=ll-2D1B168C", tiles.getTileUrl(1, 1, 3).toString());
        assertTrue(tiles.getTileUrl(0, 0, 0).toString().endsWith("z=0&x=0&y=0&layer=ll-2D1B168C"));
        String wms = ((UrlTileProvider) map.getTileOverlays().get(1).getTileProvider()).getTileUrl(0, 0, 0).toString();
        // The second provider is WMS; its zoom-0 tile covers the whole Web Mercator square,
        // ±20037508.34 metres on each axis.
        assertTrue(wms, wms.contains("LAYERS=ThreeDArtMap:Zalvenia&BBOX=-20037508.340000,-20037508.340000,20037508.340000,20037508.340000"));
    }

    @Test
    public void menuInfoBirthYearLogoutExit() {
        open();
        // Row 0 only starts InfoActivity. Row 1 with female and 1990 saves CANS under "zodiac" and
        // leaves exactly one ic_quay marker on the map.
        menu(home, 0);
        assertEquals(InfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        menu(home, 1);
        birthYear("Nữ", "1990");
        assertEquals(Zodiac.CUNG.CANS, SettingHelper.getInt(home, "zodiac", -1));
        assertEquals(1, withIcon(R.drawable.ic_quay).size());
        menu(home, 2);
        // Logout is started for a result with request code 99; the map screen stays open until a
        // RESULT_OK answer comes back, which finishes it.
        ShadowActivity.IntentForResult logout = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LogoutActivity.class.getName(), logout.intent.getComponent().getClassName());
        assertEquals(99, logout.requestCode);
        assertFalse(home.isFinishing());
        shadowOf(home).receiveResult(logout.intent, Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());
        // Row 3 is checked on a HomeActivity built directly, without logging in, and it finishes
        // that activity.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        menu(again, 3);
        assertTrue(again.isFinishing());
    }

    @Test
    public void compassTurnsMapAndSetsDirectionIcon() {
        open();
        // The compass button opens the birth-year dialog; male and 1990 saves KHAM, sets isShow to
        // false and shows the off icon.
        home.findViewById(R.id.img_show_compass_zodiac).performClick();
        birthYear("Nam", "1990");
        assertEquals(Zodiac.CUNG.KHAM, SettingHelper.getInt(home, "zodiac", -1));
        assertFalse(SettingHelper.getBoolean(home, "isShow", true));
        assertEquals(R.drawable.ic_off_compass_zodiac, icon(home, R.id.img_show_compass_zodiac));
        Marker me = withIcon(R.drawable.ic_quay).get(0);
        // Heading 10 turns the camera bearing to 10 and sets the user marker to phucvi, matching
        // Zodiac.getCungByDegrees(10, KHAM); heading 200 shows phuocduc.
        heading(10);
        assertEquals(10, map.getCameraPosition().bearing, 0.5);
        assertEquals(R.drawable.phucvi, me.getIcon().getResourceId());
        heading(200);
        assertEquals(R.drawable.phuocduc, me.getIcon().getResourceId());
        // Switching off sets isShow back to true, restores the blue dot and sets the bearing to 1,
        // where later headings leave it.
        home.findViewById(R.id.img_show_compass_zodiac).performClick();
        assertTrue(SettingHelper.getBoolean(home, "isShow", false));
        assertEquals(R.drawable.ic_blue_dot, me.getIcon().getResourceId());
        assertEquals(1, map.getCameraPosition().bearing, 0);
        heading(100);
        assertEquals(1, map.getCameraPosition().bearing, 0);
    }

    @Test
    public void longPressAndLocationFixes() {
        open();
        TestSupport.idleFor(2000);
        // After 2000 ms of idling, the first fix centres the camera on it.
        fix(12.3, 109.2);
        assertEquals(new LatLng(12.3, 109.2), map.getCameraPosition().target);
        // Long presses move the single blue-dot marker rather than adding new ones, so only the
        // last spot remains.
        map.performMapLongClick(new LatLng(12.31, 109.21));
        map.performMapLongClick(new LatLng(12.32, 109.22));
        List<Marker> dot = withIcon(R.drawable.ic_blue_dot);
        assertEquals(1, dot.size());
        assertEquals(new LatLng(12.32, 109.22), dot.get(0).getPosition());
        // After ten minutes a new fix no longer moves the camera, which stays on the first fix;
        // after the my-location button and another ten minutes, the next fix centres it again.
        TestSupport.idleFor(600000);
        fix(12.4, 109.3);
        assertEquals(new LatLng(12.3, 109.2), map.getCameraPosition().target);
        map.performMyLocationButtonClick();
        TestSupport.idleFor(600000);
        fix(12.5, 109.4);
        assertEquals(new LatLng(12.5, 109.4), map.getCameraPosition().target);
        // With GPS off, a newly built HomeActivity shows msg_pls_enable_gps.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(TestSupport.toastIs(home.getString(R.string.msg_pls_enable_gps)));
    }

    @Test
    public void backClosesListThenNeedsTwoPresses() {
        open();
        // With the search list open, the first back press only hides it and shows no toast. The
        // second shows msg_exit_app and keeps the activity, and the third finishes it.
        search("a", 3);
        home.onBackPressed();
        assertEquals(View.GONE, home.findViewById(R.id.lv_list).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(TestSupport.toastIs(home.getString(R.string.msg_exit_app)));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
