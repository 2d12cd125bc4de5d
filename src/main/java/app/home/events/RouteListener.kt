package app.home.events

import android.os.Bundle

/**
 * Lets pages drive the home host's side menu and tab switching, and report menu selections.
 */
interface RouteListener {

    fun isSideMenuOpen(): Boolean
    fun openSideMenu()
    fun closeSideMenu()

    /**
     * 切换到tab界面
     */
    fun showTab(pageTag: String, bundle: Bundle? = null)

    /**
     * 位置为position的菜单项选中
     */
    fun onMenuItemSelected(position: Int, pageTag: String?)

}
