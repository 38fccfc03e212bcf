// Stand-in for mosby3 mvi-conductor (not served by any registry): only the members this app calls.
// The presenter is made once by createPresenter(), gets this controller as its view after each
// view is created, loses it before the view is destroyed, and is destroyed with the controller.
package com.hannesdorfmann.mosby3

import android.os.Bundle
import android.view.View
import com.bluelinelabs.conductor.Controller
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

abstract class MviController<V : MvpView, P : MviPresenter<V, *>> : Controller {

  constructor() : super()
  constructor(args: Bundle?) : super(args)

  private var presenter: P? = null

  init {
    addLifecycleListener(object : LifecycleListener() {
      override fun postCreateView(controller: Controller, view: View) {
        val p = presenter ?: createPresenter().also { presenter = it }
        @Suppress("UNCHECKED_CAST")
        p.attachView(this@MviController as V)
      }

      override fun preDestroyView(controller: Controller, view: View) {
        presenter?.detachView()
      }

      override fun postDestroy(controller: Controller) {
        presenter?.destroy()
        presenter = null
      }
    })
  }

  abstract fun createPresenter(): P
}
