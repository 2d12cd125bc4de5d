package com.zalnevan.weather.module.citys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.util.CityUtils;
import com.amap.api.col._3l.w6_2;
import com.dordenia.database.core.model.DBMenuCity;
import com.dordenia.database.core.room.AppDatabase;
import com.zalnevan.weather.home.HomePageActivity;
import com.zalnevan.weather.home.module.aqi.AqiRankActivityTest;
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
import dranerel.weather.R;

/** Adding a city from the first-city screen as the splash opens it (browse, search, hot city); the drawer's reminder and delete. */
@RunWith(RobolectricTestRunner.class)
public class CitiesTest {

    private Application app;

    @Before
    public void freshInstall() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppDatabase.Companion.putInstance(null);
        citydata.ListUtils.INSTANCE.ensureLoaded(app);
        CityUtils.INSTANCE.reloadCities();
        AqiRankActivityTest.useStubServer();
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes this test's screens, so that they follow no later test's city events. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) screen.destroy();
        opened.clear();
    }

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
        Thread.sleep(700);
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> saved() {
        List<String> ids = new ArrayList<>();
        for (DBMenuCity c : AppDatabase.Companion.getInstance().getMenuCityDao().queryAllMenuCities()) ids.add(c.getCityId());
        return ids;
    }

    private ChooseProvinceActivity openFirstCityScreen() {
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
        assertEquals(List.of("330106"), saved());
        assertEquals(HomePageActivity.class, next(counties).getClass());
    }

    @Test
    public void searchShowsHitsOrTheEmptyViewAndAHotCityIsAdded() throws Exception {
        ChooseProvinceActivity screen = openFirstCityScreen();
        screen.getViews().etChooseSearch.setText("xihu");
        AqiRankActivityTest.waitFor(() -> screen.searchResultAdapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, screen.getViews().searchResultRecyclerview.getVisibility());
        assertEquals("西湖区", ((ChinaColorCity) screen.searchResultAdapter.getItem(0)).getDbChinaCity().getCityName());

        screen.getViews().etChooseSearch.setText("没有这个城市");
        AqiRankActivityTest.waitFor(() -> screen.getViews().llSearchNoResult.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.getViews().searchResultRecyclerview.getVisibility());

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
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerSetsTheReminderCityAndDeletesCities() {
        w6_2.e.e(AppDatabase.Companion.getInstance().getChinaCityDao().findByCityId("330100"));
        w6_2.e.e(AppDatabase.Companion.getInstance().getChinaCityDao().findByCityId("110100"));
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        HomePageActivity.Launcher.startWithOrigin(splash, "start_origin_value_splash");
        FragmentActivity home = (FragmentActivity) next(splash);
        MenuFragment menu = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MenuFragment) menu = (MenuFragment) f;
        }
        View root = menu.requireView();
        root.findViewById(R.id.menu_top_edit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = root.findViewById(R.id.menu_middle_city_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());

        tapRow(list, 1, R.id.menu_city_item_remind_button);
        assertEquals(List.of("110100"), reminded());
        tapRow(list, 0, R.id.menu_city_item_remind_button);
        assertEquals(List.of("330100"), reminded());

        while (shadowOf(app).getNextStartedActivity() != null) { }
        tapRow(list, 0, R.id.menu_city_item_delete_view);
        assertEquals(List.of("110100"), saved());
        assertNull(shadowOf(app).getNextStartedActivity());
        tapRow(list, 0, R.id.menu_city_item_delete_view);
        assertEquals(List.of(), saved());
        assertEquals(ChooseProvinceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
