/*
 * Checks the shipped city table that is loaded into china_city, and the saved-city list kept by
 * AppGlobals.cityManager. CityUtils holds that list and the selected index, and the assertions
 * read both from it. Before each test, core.ListUtils gets the Robolectric application and the
 * AppDatabase holder is cleared. The table is then loaded, the saved cities are reloaded and index
 * 0 is selected. The tests drive addCity, saveOrder, selectCity, deleteCity and saveLocatedCity,
 * then check order, selection and bus events through the ids and located helpers.
 */
package app.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.city.db.CityDao;
import app.eventbus.RxBus;
import app.util.CityUtils;
import citydata.ListUtils;
import app.base.AppGlobals;
import com.dordenia.database.core.model.DBChinaCity;
import com.dordenia.database.core.model.DBMenuCity;
import com.dordenia.database.core.room.AppDatabase;
import com.zalnevan.weather.event.EventCityChanged;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shipped city table (asset → china_city) and the saved-city rules of the city manager (AppGlobals.cityManager). */
@RunWith(RobolectricTestRunner.class)
public class CityListTest {

    private CityDao cities;

    @Before
    public void load() {
        core.ListUtils.application = RuntimeEnvironment.getApplication();
        // Clearing the holder first means the DAO fetched below comes from the instance in place
        // after this load, not one held from before.
        AppDatabase.Companion.putInstance(null);
        ListUtils.INSTANCE.ensureLoaded(RuntimeEnvironment.getApplication());
        cities = AppDatabase.Companion.getProvider().getInstance().getChinaCityDao();
        // Reloading and selecting 0 gives each test the same start: the saved list as it stands
        // now, with its first entry selected.
        CityUtils.INSTANCE.reloadCities();
        CityUtils.INSTANCE.setSelectedIndex(0);
    }

    /**
     * Saved city ids in list order; comparing these lists checks both membership and order.
     */
    private static List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (DBMenuCity c : CityUtils.INSTANCE.getCities()) {
            ids.add(c.getCityId());
        }
        return ids;
    }

    /**
     * Builds a menu city from a table row for saveLocatedCity, with fixed trailing flags and
     * counts. If the id is not in the table, findByCityId returns null and the first getter call
     * throws.
     */
    private DBMenuCity located(String id) {
        DBChinaCity c = cities.findByCityId(id);
        return new DBMenuCity(c.getCityId(), c.getCityName(), c.getShortName(), c.getLeader(), c.getProvince(),
                c.getLon(), c.getLat(), false, false, 0, true, null, 0);
    }

    @Test
    public void shippedTableChoosesAndSearches() {
        // A second ensureLoaded after the before-step still leaves 63 rows, so repeating the load
        // adds no duplicates.
        ListUtils.INSTANCE.ensureLoaded(RuntimeEnvironment.getApplication());
        assertEquals(63, cities.countCities());
        assertTrue(ListUtils.INSTANCE.getProvinces().containsAll(List.of("北京", "浙江", "广东", "湖北", "江苏")));
        // This is not pinyin order (shaoxing would come before wenzhou), so the sort key is
        // something other than the name.
        assertEquals(List.of("杭州", "宁波", "温州", "绍兴"), cities.findLeaderNamesByProvinceSorted("浙江"));
        List<String> counties = new ArrayList<>();
        // The leader city itself comes first, ahead of its districts.
        for (DBChinaCity c : cities.findByLeaderSorted("杭州")) {
            counties.add(c.getCityName());
        }
        assertEquals(List.of("杭州", "上城区", "西湖区", "萧山区", "余杭区"), counties);
        for (String hot : List.of("110100", "310100", "330100", "440100", "440300", "420100", "320100")) {
            // The id is the failure message, so a missing one is named in the report.
            assertTrue(hot, cities.findByCityId(hot) != null);
        }
        // Search takes pinyin: "xihu" ranks 西湖区 first. An unknown name gives an empty list rather
        // than null.
        assertEquals("西湖区", cities.searchCities("xihu", 50).get(0).getCityName());
        assertTrue(cities.searchCities("没有这个城市", 50).isEmpty());
    }

    @Test
    public void addSelectReorderDelete() throws InterruptedException {
        List<Object> events = new ArrayList<>();
        RxBus.INSTANCE.register(this, EventCityChanged.class, events::add);
        // Without this pause, the first posts could go out before the subscription exists and be
        // missed.
        Thread.sleep(300); // the bus subscribes on its io thread
        AppGlobals.cityManager.addCity(cities.findByCityId("330100"));
        AppGlobals.cityManager.addCity(cities.findByCityId("110100"));
        assertEquals(List.of("330100", "110100"), ids());
        // Each add appends and selects the new city, so after two adds the index is 1. The two
        // change events arrive through the main looper, so it is idled before counting.
        assertEquals(1, CityUtils.INSTANCE.getSelectedIndex());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, events.size());

        // Adding 330100 again does not duplicate it; it selects the existing entry, so the index
        // moves from 1 back to 0.
        AppGlobals.cityManager.addCity(cities.findByCityId("330100"));
        assertEquals(2, ids().size());
        assertEquals(0, CityUtils.INSTANCE.getSelectedIndex());

        List<DBMenuCity> reordered = new ArrayList<>(CityUtils.INSTANCE.getCities());
        Collections.reverse(reordered);
        // After the reversed order is saved, 110100 is first, so selecting 330100 by id resolves
        // to its new index 1.
        AppGlobals.cityManager.saveOrder(reordered, null);
        AppGlobals.cityManager.selectCity("330100");
        assertEquals(List.of("110100", "330100"), ids());
        assertEquals(1, CityUtils.INSTANCE.getSelectedIndex());

        // Deleting the selected last entry leaves one city, and the selection falls back to index
        // 0.
        AppGlobals.cityManager.deleteCity(CityUtils.INSTANCE.getSelectedCity());
        assertEquals(List.of("110100"), ids());
        assertEquals(0, CityUtils.INSTANCE.getSelectedIndex());
        RxBus.INSTANCE.unregister(this);
    }

    @Test
    public void locatedCityReplacesTheOldOneAtTheTop() {
        // The second located city replaces the first rather than adding a row. It sits at index 0
        // ahead of 110100, which was added earlier, and is also the selected entry.
        AppGlobals.cityManager.addCity(cities.findByCityId("110100"));
        AppGlobals.cityManager.saveLocatedCity(located("330106"));
        AppGlobals.cityManager.saveLocatedCity(located("440305"));
        assertEquals(List.of("440305", "110100"), ids());
        assertEquals(0, CityUtils.INSTANCE.findLocatedCityIndex());
        assertEquals(0, CityUtils.INSTANCE.getSelectedIndex());
    }
}
