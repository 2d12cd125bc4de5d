/*
 * Drives city management end to end under Robolectric. It covers adding the first city from
 * ChooseProvinceActivity (province, prefecture and county, search, hot city, locate) and editing
 * the home drawer's list (reminder, delete, drag reorder, tap, locate now). Each test starts from
 * a reset database, reloaded city data and the stub server. Screens are followed through next,
 * which builds the activity last started and records its controller so closeScreens can destroy
 * it. Results are checked in the menu city table, in CityUtils' selected city and in the home
 * pager's titles.
 */
package com.zalnevan.weather.module.citys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.util.CityUtils;
import app.base.AppGlobals;
import com.dordenia.database.core.model.DBMenuCity;
import com.dordenia.database.core.room.AppDatabase;
import com.zalnevan.weather.home.HomePageActivity;
import com.zalnevan.weather.home.module.aqi.AqiRankActivityTest;
import com.zalnevan.weather.home.module.main.HomeFragment;
import com.zalnevan.weather.home.module.menu.MenuFragment;
import com.zalnevan.weather.module.citys.bean.ChinaColorCity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import dranerel.weather.R;

/**
 * Adding a city from the first-city screen as the splash opens it (browse, search, hot city, locate); the drawer's
 * reminder, delete, drag to reorder, tap to show and locate now.
 */
@RunWith(RobolectricTestRunner.class)
public class CitiesTest {

    private Application app;

    @Before
    public void freshInstall() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Resets the held database instance first, then loads the city data and reloads CityUtils
        // against it. The saved() assertions in each test rely on starting with no saved cities.
        AppDatabase.Companion.putInstance(null);
        citydata.ListUtils.INSTANCE.ensureLoaded(app);
        CityUtils.INSTANCE.reloadCities();
        AqiRankActivityTest.useStubServer();
    }

    /**
     * This list is static and shared by all tests; closeScreens empties it after each one.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes this test's screens, so that they follow no later test's city events. */
    @After
    public void closeScreens() {
        // Destroys the newest screen first, because next inserts each one at index 0.
        for (ActivityController<?> screen : opened) screen.destroy();
        opened.clear();
    }

    /**
     * Takes the intent this activity started or, if there is none, the one recorded on the
     * application, and fails if both are missing. It then loads that class by name, builds and
     * sets it up, and records its controller.
     */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(from.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            opened.add(0, screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Searches depth-first for a TextView whose text equals text exactly. It returns the first
     * match in child order, or null.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Taps the list row showing text, after the screens' double-tap guard (500 ms, real time). */
    static void tap(Activity activity, String text) throws InterruptedException {
        // The guard measures real time, which looper idling does not move, so only this sleep
        // clears it; 700 ms leaves a 200 ms margin.
        Thread.sleep(700);
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The matching text view is often not clickable itself, so the loop above climbs to the
        // nearest ancestor that has a click listener.
        view.performClick();
        // Runs the tasks the click posted, so any started screen is recorded before the caller
        // calls next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the ids of all menu cities in the order the DAO returns them; the drag test checks
     * that order as the saved order.
     */
    static List<String> saved() {
        List<String> ids = new ArrayList<>();
        for (DBMenuCity c : AppDatabase.Companion.getInstance().getMenuCityDao().queryAllMenuCities()) ids.add(c.getCityId());
        return ids;
    }

    private ChooseProvinceActivity openFirstCityScreen() {
        // A plain Activity launches the screen with the splash origin, and next then follows the
        // intent it started.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseProvinceActivity.launcher.start(splash, "start_origin_value_splash", false);
        return (ChooseProvinceActivity) next(splash);
    }

    @Test
    public void provinceThenPrefectureThenCountyAddsTheCity() throws Exception {
        ChooseProvinceActivity provinces = openFirstCityScreen();
        tap(provinces, "浙江");
        Activity leaders = next(provinces);
        tap(leaders, "杭州");
        Activity counties = next(leaders);
        tap(counties, "西湖");
        // Only the county's id is saved; the province and prefecture taps add nothing.
        assertEquals(List.of("330106"), saved());
        assertEquals(HomePageActivity.class, next(counties).getClass());
    }

    @Test
    public void searchShowsHitsOrTheEmptyViewAndAHotCityIsAdded() throws Exception {
        ChooseProvinceActivity screen = openFirstCityScreen();
        screen.getViews().etChooseSearch.setText("xihu");
        // Search results arrive asynchronously, so the test waits until the adapter has items.
        AqiRankActivityTest.waitFor(() -> screen.searchResultAdapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, screen.getViews().searchResultRecyclerview.getVisibility());
        assertEquals("西湖区", ((ChinaColorCity) screen.searchResultAdapter.getItem(0)).getDbChinaCity().getCityName());

        screen.getViews().etChooseSearch.setText("没有这个城市");
        AqiRankActivityTest.waitFor(() -> screen.getViews().llSearchNoResult.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.getViews().searchResultRecyclerview.getVisibility());

        // With the query cleared, tap looks for the 北京 text anywhere in the window.
        screen.getViews().etChooseSearch.setText("");
        tap(screen, "北京");
        assertEquals(List.of("110100"), saved());
        assertEquals(HomePageActivity.class, next(screen).getClass());
    }

    private static List<String> reminded() {
        List<String> ids = new ArrayList<>();
        for (DBMenuCity c : AppDatabase.Companion.getInstance().getMenuCityDao().queryAllMenuCities()) {
            if (c.isReminded()) ids.add(c.getCityId());
        }
        return ids;
    }

    /** Taps a button of the drawer's row at position. */
    private static void tapRow(RecyclerView list, int position, int button) {
        // The row must be bound, because findViewHolderForAdapterPosition returns null for a row
        // that is not.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerSetsTheReminderCityAndDeletesCities() {
        AppGlobals.cityManager.addCity(AppDatabase.Companion.getInstance().getChinaCityDao().findByCityId("330100"));
        AppGlobals.cityManager.addCity(AppDatabase.Companion.getInstance().getChinaCityDao().findByCityId("110100"));
        View root = openDrawer().requireView();
        // Edit mode is switched on before any of the rows' buttons are tapped.
        root.findViewById(R.id.menu_top_edit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = root.findViewById(R.id.menu_middle_city_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());

        tapRow(list, 1, R.id.menu_city_item_remind_button);
        assertEquals(List.of("110100"), reminded());
        // Setting the reminder on row 0 moves it from 110100 to 330100, so at most one city holds
        // it at a time.
        tapRow(list, 0, R.id.menu_city_item_remind_button);
        assertEquals(List.of("330100"), reminded());

        // Drains every intent started so far. The null check after the first delete and the check
        // after the last delete then see only what the deletes started.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        tapRow(list, 0, R.id.menu_city_item_delete_view);
        assertEquals(List.of("110100"), saved());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Deleting the last city empties the table and starts ChooseProvinceActivity from the
        // application.
        tapRow(list, 0, R.id.menu_city_item_delete_view);
        assertEquals(List.of(), saved());
        assertEquals(ChooseProvinceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private FragmentActivity home;

    /** Opens the home page as the splash does and returns its drawer. */
    private MenuFragment openDrawer() {
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        HomePageActivity.Launcher.startWithOrigin(splash, "start_origin_value_splash");
        // home is kept in a field because pager() and the drag test read it later.
        home = (FragmentActivity) next(splash);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MenuFragment) return (MenuFragment) f;
        }
        throw new AssertionError("no drawer");
    }

    private ViewPager pager() {
        // The pager belongs to the fragment tagged HomeFragment. Call this only after openDrawer
        // or next has set home.
        return ((HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HomeFragment")).getBinding().homeWeatherViewPager;
    }

    private List<String> pages() {
        List<String> titles = new ArrayList<>();
        // The titles are the city names in page order.
        for (int i = 0; i < pager().getAdapter().getCount(); i++) titles.add(String.valueOf(pager().getAdapter().getPageTitle(i)));
        return titles;
    }

    @Test
    public void drawerReordersByDragAndATappedCityShowsOnTheHomePage() throws Exception {
        for (String id : List.of("330100", "110100", "310100", "440100")) {
            AppGlobals.cityManager.addCity(AppDatabase.Companion.getInstance().getChinaCityDao().findByCityId(id));
        }
        View root = openDrawer().requireView();
        DrawerLayout drawer = home.findViewById(R.id.home_page_drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        root.findViewById(R.id.menu_top_edit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = root.findViewById(R.id.menu_middle_city_recycler_view);
        // 广州 is dragged up past 上海, 北京 and 杭州, one row at a time (the looper runs between moves), then dropped.
        RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(3);
        // The test drives the adapter's own ItemTouchCallback directly instead of simulating a
        // finger drag.
        ItemTouchHelper.Callback drag = new com.zalnevan.weather.home.module.menu.adapter.ItemTouchCallback(
                (com.zalnevan.weather.home.module.menu.adapter.MenuCityAdapter) list.getAdapter());
        // Three moves take the row from position 3 to 2, then 1, then 0. Each move looks the
        // dragged holder up again at to + 1, since its position changed on the previous move.
        for (int to = 2; to >= 0; to--) {
            // As ItemTouchHelper does, nothing moves while the list waits for a layout (a weather reply may refresh its rows).
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            dragged = list.findViewHolderForAdapterPosition(to + 1);
            assertEquals(true, drag.onMove(list, dragged, list.findViewHolderForAdapterPosition(to)));
            shadowOf(Looper.getMainLooper()).idle();
            // Moving a row must not close the drawer.
            assertTrue(drawer.isDrawerOpen(Gravity.START));
        }
        // clearView ends the drag. The asserts below show this saves the new order and rebuilds
        // the pager: 440100 goes from last to first, and the others keep their order.
        drag.clearView(list, dragged);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("440100", "330100", "110100", "310100"), saved());
        assertEquals(List.of("广州", "杭州", "北京", "上海"), pages());
        assertEquals(0, pager().getCurrentItem());

        root.findViewById(R.id.menu_top_edit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(700); // the rows' double-tap guard
        // Because of that extra first row, adapter position 3 is the third saved city, 110100,
        // which is pager page 2.
        list.findViewHolderForAdapterPosition(3).itemView.performClick(); // row 0 is 立即定位
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager().getCurrentItem());
        assertEquals("110100", CityUtils.INSTANCE.getSelectedCity().getCityId());
    }

    /** Wi-Fi on and the device's fix at 西湖区 (杭州). */
    private void deviceAtXihu() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The test expects the located city for this fix to be 330106.
        fix.setLatitude(30.26);
        fix.setLongitude(120.131);
        fix.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void locateNowInTheDrawerSavesTheLocatedCityFirstAndShowsIt() throws Exception {
        deviceAtXihu();
        // Permissions are granted before the tap. The first-city-screen test instead answers the
        // permission request itself.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppGlobals.cityManager.addCity(AppDatabase.Companion.getInstance().getChinaCityDao().findByCityId("110100"));
        View root = openDrawer().requireView();
        RecyclerView list = root.findViewById(R.id.menu_middle_city_recycler_view);
        Thread.sleep(700);
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // 立即定位
        // Advancing the looper clock by one second runs the tasks the locate posted within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The located city is saved ahead of the city that was already there.
        assertEquals(List.of("330106", "110100"), saved());
        assertEquals(true, CityUtils.INSTANCE.getSelectedCity().isLocated());
        assertEquals("330106", CityUtils.INSTANCE.getSelectedCity().getCityId());
        assertEquals(0, pager().getCurrentItem());
        assertEquals(2, list.getAdapter().getItemCount()); // the located city took the place of 立即定位
    }

    @Test
    public void locateOnTheFirstCityScreenSavesTheLocatedCityAndOpensHome() throws Exception {
        deviceAtXihu();
        ChooseProvinceActivity screen = openFirstCityScreen();
        tap(screen, "定位");
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), List.of(asked.requestedPermissions));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // Robolectric records the permission request without answering it, so the test grants the
        // permissions and delivers the result by hand.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(List.of("330106"), saved());
        assertEquals(true, CityUtils.INSTANCE.getSelectedCity().isLocated());
        home = (FragmentActivity) next(screen);
        assertEquals(HomePageActivity.class, home.getClass());
        // Expects exactly one page, and its title must begin with 西湖.
        assertTrue(pages().size() == 1 && pages().get(0).startsWith("西湖"));
    }
}
