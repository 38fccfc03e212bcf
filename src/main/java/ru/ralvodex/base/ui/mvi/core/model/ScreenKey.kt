/*
 * Creates a Conductor controller for this parcelable key and stores in its args the key under
 * "key" and the parent scope name, which defaults to "FOREGROUND_APP_SCOPE"; a scope that is not a
 * string is rejected.
 */
package ru.ralvodex.base.ui.mvi.core.model

import android.os.Parcelable
import com.bluelinelabs.conductor.Controller

abstract class ScreenKey : Parcelable {

  fun newController(scope: Any? = null): Controller {
    require(scope == null || scope is String) {
      "scope names are required to be strings, got: ${scope?.javaClass}"
    }
    val controller = createController()
    controller.args.putParcelable("key", this)
    controller.args.putString("parent_scope", scope as String? ?: "FOREGROUND_APP_SCOPE")
    return controller
  }

  abstract fun createController(): Controller
}
