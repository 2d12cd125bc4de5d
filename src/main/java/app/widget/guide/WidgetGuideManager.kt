/*
 * Holds the fixed guide content for getting the home-screen widget working. There are walkthroughs
 * for phone brands and for security apps, each with an icon, a display name, a title and an
 * ordered list of step images. The two lists are filled once in init, when the object is first
 * used. They are public mutable lists shared by every caller, so an add or remove anywhere changes
 * them for all. Callers get entries in the order they were added: brandGuides holds four and
 * securityGuides five. getAddGuideImages builds a new six-image list on each call.
 */
package app.widget.guide

import app.report.ArrayUtils
import com.zalnevan.weather.module.widget.setting.objects.WidgetGuideData
import dranerel.weather.R

/**
 * 桌面Widget的引导数据管理类
 *
 */
object WidgetGuideManager {
    /**
     * 品牌手机的解决方案
     */
    val brandGuides = arrayListOf<WidgetGuideData>()

    /**
     * 安全软件的解决方案
     */
    val securityGuides = arrayListOf<WidgetGuideData>()

    /**
     * Each entry is built with apply and added right after, so each list keeps its insertion
     * order: OPPO, VIVO, Huawei, Xiaomi for brands, then 360, Baidu, LBE, Liebao, Tencent for
     * security apps.
     */
    init {
        // iconId holds the entry's icon resource, and imageId holds its step images in display
        // order.
        val oppo = WidgetGuideData().apply {
            this.iconId = R.mipmap.appwidget_icon_oppo
            this.name = "oppo"
            // Eight images, numbered 1 to 8, turned from an array into an ArrayList by ArrayUtils.
            this.imageId = ArrayUtils.toArrayList(arrayOf(
                R.mipmap.appwidget_problem_fix_oppo_1, R.mipmap.appwidget_problem_fix_oppo_2,
                R.mipmap.appwidget_problem_fix_oppo_3, R.mipmap.appwidget_problem_fix_oppo_4,
                R.mipmap.appwidget_problem_fix_oppo_5, R.mipmap.appwidget_problem_fix_oppo_6,
                R.mipmap.appwidget_problem_fix_oppo_7, R.mipmap.appwidget_problem_fix_oppo_8
            ))
            // Every title shares the 解决方案- prefix, followed by the brand or app name.
            this.title = "解决方案-OPPO手机"
        }
        // OPPO becomes index 0 of brandGuides.
        brandGuides.add(oppo)

        val vivo = WidgetGuideData().apply {
            this.iconId = R.mipmap.appwidget_icon_vivo
            this.name = "vivo"
            this.imageId = ArrayUtils.toArrayList(arrayOf(
                R.mipmap.appwidget_problem_fix_vivo_1, R.mipmap.appwidget_problem_fix_vivo_2,
                R.mipmap.appwidget_problem_fix_vivo_3, R.mipmap.appwidget_problem_fix_vivo_4,
                R.mipmap.appwidget_problem_fix_vivo_5, R.mipmap.appwidget_problem_fix_vivo_6,
                R.mipmap.appwidget_problem_fix_vivo_7, R.mipmap.appwidget_problem_fix_vivo_8
            ))
            this.title = "解决方案-VIVO手机"
        }
        brandGuides.add(vivo)

        val huawei = WidgetGuideData().apply {
            this.iconId = R.mipmap.appwidget_icon_huawei
            // Huawei and Xiaomi use Chinese display names, while OPPO and VIVO keep Latin ones.
            this.name = "华为"
            // Huawei has five steps, fewer than the eight of each other brand.
            this.imageId = ArrayUtils.toArrayList(arrayOf(
                R.mipmap.appwidget_problem_fix_huawei_1, R.mipmap.appwidget_problem_fix_huawei_2,
                R.mipmap.appwidget_problem_fix_huawei_3, R.mipmap.appwidget_problem_fix_huawei_4,
                R.mipmap.appwidget_problem_fix_huawei_5
            ))
            this.title = "解决方案-华为手机"
        }
        brandGuides.add(huawei)

        val xiaomi = WidgetGuideData().apply {
            this.iconId = R.mipmap.appwidget_icon_mi
            this.name = "小米"
            this.imageId = ArrayUtils.toArrayList(arrayOf(
                R.mipmap.appwidget_problem_fix_mi_1, R.mipmap.appwidget_problem_fix_mi_2,
                R.mipmap.appwidget_problem_fix_mi_3, R.mipmap.appwidget_problem_fix_mi_4,
                R.mipmap.appwidget_problem_fix_mi_5, R.mipmap.appwidget_problem_fix_mi_6,
                R.mipmap.appwidget_problem_fix_mi_7, R.mipmap.appwidget_problem_fix_mi_8
            ))
            this.title = "解决方案-小米手机"
        }
        // Xiaomi is the last brand added, leaving brandGuides with four entries.
        brandGuides.add(xiaomi)

        val lenovoSecurity = WidgetGuideData().apply {
            this.iconId = R.mipmap.appwidget_icon_360
            // The newline splits the label into two lines, the app name above its kind. Every
            // security entry follows this pattern.
            this.name = "360\n手机卫士"
            this.imageId = ArrayUtils.toArrayList(arrayOf(
                R.mipmap.appwidget_problem_fix_360_1, R.mipmap.appwidget_problem_fix_360_2,
                R.mipmap.appwidget_problem_fix_360_3, R.mipmap.appwidget_problem_fix_360_4
            ))
            this.title = "解决方案-360手机卫士"
        }
        // The 360 entry is index 0 of securityGuides.
        securityGuides.add(lenovoSecurity)

        val baiduSecurity = WidgetGuideData().apply {
            this.iconId = R.mipmap.appwidget_icon_baidu
            this.name = "百度\n手机卫士"
            this.imageId = ArrayUtils.toArrayList(arrayOf(
                R.mipmap.appwidget_problem_fix_baidu_1, R.mipmap.appwidget_problem_fix_baidu_2,
                R.mipmap.appwidget_problem_fix_baidu_3, R.mipmap.appwidget_problem_fix_baidu_4
            ))
            this.title = "解决方案-百度手机卫士"
        }
        securityGuides.add(baiduSecurity)

        val lbeSecurity = WidgetGuideData().apply {
            this.iconId = R.mipmap.appwidget_icon_lbe
            this.name = "LBE\n安全大师"
            // LBE has three steps, the fewest of any guide here.
            this.imageId = ArrayUtils.toArrayList(arrayOf(
                R.mipmap.appwidget_problem_fix_lbe_1, R.mipmap.appwidget_problem_fix_lbe_2,
                R.mipmap.appwidget_problem_fix_lbe_3
            ))
            this.title = "解决方案-LBE安全大师"
        }
        securityGuides.add(lbeSecurity)

        val liebaoSecurity = WidgetGuideData().apply {
            this.iconId = R.mipmap.appwidget_icon_liebao
            this.name = "猎豹\n清理大师"
            this.imageId = ArrayUtils.toArrayList(arrayOf(
                R.mipmap.appwidget_problem_fix_liebao_1, R.mipmap.appwidget_problem_fix_liebao_2,
                R.mipmap.appwidget_problem_fix_liebao_3, R.mipmap.appwidget_problem_fix_liebao_4
            ))
            this.title = "解决方案-猎豹清理大师"
        }
        securityGuides.add(liebaoSecurity)

        val tencentSecurity = WidgetGuideData().apply {
            this.iconId = R.mipmap.appwidget_icon_tencent
            this.name = "腾讯\n手机管家"
            // Tencent has five steps, the most of the security guides.
            this.imageId = ArrayUtils.toArrayList(arrayOf(
                R.mipmap.appwidget_problem_fix_tencent_1, R.mipmap.appwidget_problem_fix_tencent_2,
                R.mipmap.appwidget_problem_fix_tencent_3, R.mipmap.appwidget_problem_fix_tencent_4,
                R.mipmap.appwidget_problem_fix_tencent_5
            ))
            this.title = "解决方案-腾讯手机管家"
        }
        // This is the last add, leaving securityGuides with five entries.
        securityGuides.add(tencentSecurity)
    }

    /**
     * 获取添加Widget的引导数据
     */
    fun getAddGuideImages() = ArrayUtils.toArrayList(arrayOf(
        R.mipmap.appwidget_help_add_guide_1,
        R.mipmap.appwidget_help_add_guide_2,
        R.mipmap.appwidget_help_add_guide_3,
        R.mipmap.appwidget_help_add_guide_4,
        R.mipmap.appwidget_help_add_guide_5,
        R.mipmap.appwidget_help_add_guide_6
    ))
}
