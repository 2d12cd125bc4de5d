/*
 * Base for the home tab fragments: holds the drawer controller callback and the arguments passed
 * by showTab.
 */
package dranerel.weather.home

import android.os.Bundle

import dranerel.weather.base.BaseSupportFragment

abstract class HomeBaseFragment : BaseSupportFragment() {

    var listener: DrawerController? = null

    var args: Bundle? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
