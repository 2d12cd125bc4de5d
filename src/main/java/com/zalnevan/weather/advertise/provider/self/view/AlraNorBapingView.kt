/*
 * Inflates a self-served ad layout directly into this ConstraintLayout. During construction it
 * checks that the brand, button, image, logo, people and title child views exist, and it throws a
 * NullPointerException naming the first id that is missing. The found views are not kept, so the
 * check only guards the layout. A seeded Random supports a helper that builds a browse-count
 * label.
 */
package com.zalnevan.weather.advertise.provider.self.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.zalnevan.weather.common.widget.RoundImageView
import dranerel.weather.R
import kotlin.random.Random

class AlraNorBapingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Seeded with the construction time, so two views created in the same millisecond produce the
     * same sequence of counts.
     */
    private val random: Random = Random(System.currentTimeMillis())

    init {
        // With a non-null root and no attachToRoot argument, the layout's views are added to this
        // view, so the lookups below search them.
        LayoutInflater.from(context).inflate(R.layout.advertise_self_baping_view, this)

        ViewBindings.findChildViewById<TextView>(this, R.id.advertise_self_baping_brand_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ${resources.getResourceName(
                    R.id.advertise_self_baping_brand_view
                )}"
            )
        ViewBindings.findChildViewById<TextView>(this, R.id.advertise_self_baping_button_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ${resources.getResourceName(
                    R.id.advertise_self_baping_button_view
                )}"
            )
        ViewBindings.findChildViewById<RoundImageView>(this, R.id.advertise_self_baping_image_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ${resources.getResourceName(
                    R.id.advertise_self_baping_image_view
                )}"
            )
        ViewBindings.findChildViewById<ImageView>(this, R.id.advertise_self_baping_logo_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ${resources.getResourceName(
                    R.id.advertise_self_baping_logo_view
                )}"
            )
        ViewBindings.findChildViewById<TextView>(this, R.id.advertise_self_baping_people_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ${resources.getResourceName(
                    R.id.advertise_self_baping_people_view
                )}"
            )
        ViewBindings.findChildViewById<TextView>(this, R.id.advertise_self_baping_title_view)
            ?: throw NullPointerException(
                "Missing required view with ID: ${resources.getResourceName(
                    R.id.advertise_self_baping_title_view
                )}"
            )
    }

    private fun getRandomPeopleString(): String {
        // 10000 - 59999
        val numberHigh = (random.nextInt(0, 5) + 1) * 10000
        val numberLow = random.nextInt(0, 10000)
        val result = numberHigh + numberLow
        return "${result}人浏览"
    }

}
