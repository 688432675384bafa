/*
 * Finds the Window behind a view's root, and a window's listener list, through reflective lookups
 * kept in Lazy holders, so the class and field are resolved on first use.
 */
package ui.window

import android.view.View
import android.view.Window
import java.lang.reflect.Field
import java.util.concurrent.CopyOnWriteArrayList
import ya.g_2
import ya.i_2

object WindowUtils {
  fun getPhoneWindow(view: View): Window? {
    val rootView = view.rootView
    val phoneWindowClass = (i_2.a as Lazy<*>).value as Class<*>?
    if (phoneWindowClass != null && phoneWindowClass.isInstance(rootView)) {
      val windowField = (i_2.b as Lazy<*>).value as Field?
      if (windowField != null) {
        return windowField.get(rootView) as Window
      }
    }
    return null
  }

  fun getWindowListeners(window: Window): CopyOnWriteArrayList<*> =
    g_2.Companion.a(window).b as CopyOnWriteArrayList<*>

  init {
    // An unsynchronized lazy holder is created on class load; its value is never read here.
    lazy(LazyThreadSafetyMode.NONE) { null }
  }
}
