/*
 * Holds process-wide, mutable settings for the feedback screen; the theme defaults to
 * FeedbackBaseTheme and every text field starts null.
 */
package app.feedback

import com.zalnevan.feedback.R

object FeedbackConfig {
    var themeRes: Int = R.style.FeedbackBaseTheme
    var titleText: String? = null
    var hintText: String? = null
    var contactText: String? = null
    var tipText: String? = null
    var footerText: String? = null
}
