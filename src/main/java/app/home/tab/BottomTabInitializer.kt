/*
 * Builds the bottom tab bar once, in the constructor, from a JSON tab list saved in preferences.
 * The JSON is parsed with Gson into TabEntity objects, and an entry is kept only when its tabType
 * is a known type; each kept entry gets its icons filled in. A missing string, a parse failure or
 * an empty result all fall back to AppHelpers.defaultTabs(). Selection events are forwarded to
 * listener, which is read at click time, so it can be set after construction.
 */
package app.home.tab

import app.log2.AppLogger
import app.prefs.AppPreferences
import app.ui.AppHelpers
import com.google.gson.reflect.TypeToken
import com.zalnevan.weather.home.tab.CommonTabLayout
import com.zalnevan.weather.home.tab.entity.TabEntity
import util.gson.GsonProvider

/**
 * 底部 Tab 初始化器：负责从本地存储读取配置并渲染底部栏.
 *
 * 当配置缺失、解析异常或过滤后为空时，使用默认 Tab 集合。
 *
 * @property tabLayout 承载渲染的自定义底部栏视图.
 */
internal class BottomTabInitializer(
    val tabLayout: CommonTabLayout,
) {

    /**
     * 底部 Tab 选择监听器.
     */
    interface TabSelectListener {

        /**
         * 底部 Tab 重复点击回调.
         */
        fun onTabReselected()

        /**
         * 底部 Tab 选中回调.
         *
         * @param tabName 底部 Tab 标识，未提供时使用默认值 `tab_home`.
         */
        fun onTabSelected(tabName: String)
    }

    /**
     * 底部 Tab 选择监听器.
     */
    var listener: TabSelectListener? = null

    /**
     * 初始化底部 Tab 配置并渲染自定义 TabLayout.
     */
    init {
        // 1. 从本地读取配置
        val savedConfigJson = AppPreferences.getString("sp_bottom_tab_config_key", null)
        var allTabs: List<TabEntity>? = null
        if (!savedConfigJson.isNullOrEmpty()) {
            try {
                // TypeToken keeps the generic List<TabEntity> type, so Gson builds TabEntity items
                // instead of maps.
                val token = object : TypeToken<List<TabEntity>>() {}
                allTabs = GsonProvider.createGson().fromJson<List<TabEntity>>(savedConfigJson, token.type)
            } catch (e: Throwable) {
                // A parse error is logged and leaves allTabs null, which selects the default tabs.
                AppLogger.logException("Utils.runSafety", e)
            }
        }

        // 2. 过滤数据
        val tabEntities = if (allTabs.isNullOrEmpty()) {
            AppHelpers.defaultTabs()
        } else {
            val filteredTabs = mutableListOf<TabEntity>()
            // Gson does not enforce Kotlin nullability, so null entries and a null tabType are
            // checked explicitly. Example: three saved tabs with one unknown type yield two tabs.
            allTabs.forEach { tab ->
                if (tab != null && !tab.tabType.isNullOrEmpty() && AppHelpers.tabTypes.contains(tab.tabType)) {
                    // 2.1 填充了 NormalIcon 和 SelectedIcon 字段
                    tab.normalIcon = AppHelpers.tabIcon(tab.tabType, false)
                    tab.selectIcon = AppHelpers.tabIcon(tab.tabType, true)
                    filteredTabs.add(tab)
                }
            }
            if (filteredTabs.isEmpty()) AppHelpers.defaultTabs() else filteredTabs
        }

        // 3. 将数据提交给布局
        tabLayout.setTabEntities(tabEntities)

        // 4. Tab选中监听
        tabLayout.setOnTabSelectListener(object : CommonTabLayout.OnTabSelectListener {
            // A null tabType falls back to tab_home.
            override fun onTabSelect(entity: TabEntity) {
                // 通知外部 tab 变化
                listener?.onTabSelected(entity?.tabType ?: "tab_home")
            }

            override fun onTabReselect(entity: TabEntity) {
                // 重复点击
                val tabListener = listener
                if (tabListener != null) {
                    entity?.tabType
                    tabListener.onTabReselected()
                }
            }
        })
    }
}
