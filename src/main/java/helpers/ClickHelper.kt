/*
 * Builds click listeners that open the drawer holding a given view, which is found from the
 * clicked view's root.
 */
package helpers

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

object ClickHelper {
    /** Opens the drawer that holds the view with this id. */
    fun createListener(id: Int) = View.OnClickListener { view ->
        val drawerView = view.rootView.findViewById<View>(id) ?: return@OnClickListener
        (drawerView.parent as? DrawerLayout)?.openDrawer(drawerView)
    }
}
