/*
 * Holds four typefaces read from the asset fonts folder through ListUtils.application. As object
 * properties, all four load together on first access to AppFonts, so the application must already
 * be set by then.
 */
package app.font

import android.graphics.Typeface
import core.ListUtils

object AppFonts {
    val robotoNumberTypeface: Typeface = Typeface.createFromAsset(ListUtils.application.assets, "fonts/font_number_roboto_regular.otf")

    val homeTwoDaysNumberTypeface: Typeface = Typeface.createFromAsset(ListUtils.application.assets, "fonts/font_home_two_days_number.otf")

    val cardTitleTypeface: Typeface = Typeface.createFromAsset(ListUtils.application.assets, "fonts/font_all_card_title.otf")

    val huangDateTypeface: Typeface = Typeface.createFromAsset(ListUtils.application.assets, "fonts/font_huang_date.otf")
}
