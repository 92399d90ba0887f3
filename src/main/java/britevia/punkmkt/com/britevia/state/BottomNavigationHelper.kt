/*
 * Turns off the shifting behaviour of a BottomNavigationView by writing false into its menu view's
 * private mShiftingMode field through reflection, then refreshing each item; failures are logged
 * rather than thrown.
 */
package britevia.punkmkt.com.britevia.state

import android.annotation.SuppressLint
import android.util.Log

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

object BottomNavigationHelper {

    @SuppressLint("RestrictedApi")
    fun disableShiftMode(view: BottomNavigationView) {
        val menuView = view.getChildAt(0) as BottomNavigationMenuView
        var dataDescErrorTitle: String = "ERROR ILLEGAL ALG"
        var dataDescErrorText: String = "Unable to change value of shift mode"
        try {
            // If the menu view's class declares no field by this name, the NoSuchFieldException
            // catch below records that case.
            val shiftingMode = menuView::class.java.getDeclaredField("mShiftingMode")
            shiftingMode.isAccessible = true
            shiftingMode.setBoolean(menuView, false)
            shiftingMode.isAccessible = false

            for (i in 0 until menuView.childCount) {
                val item = menuView.getChildAt(i) as BottomNavigationItemView
                //set once again checked value, so view will be updated
                item.setChecked(item.itemData.isChecked)
            }
            // Returning here skips the log, so Log.e runs only after a caught exception.
            return
        } catch (e: NoSuchFieldException) {
            dataDescErrorTitle = "ERROR NO SUCH FIELD"
            dataDescErrorText = "Unable to get shift mode field"
        } catch (e: IllegalAccessException) {
        }
        // After an IllegalAccessException the default title and text stay, so the log tag tells
        // the two failures apart.
        Log.e(dataDescErrorTitle, dataDescErrorText)
    }

}
