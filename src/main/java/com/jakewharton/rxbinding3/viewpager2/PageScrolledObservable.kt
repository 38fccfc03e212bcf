/*
 * Turns ViewPager2 page-scroll callbacks into an RxJava stream of PageScrollEvent values. Each
 * subscription registers its own callback, which emits events until the subscription's disposable
 * is disposed and then unregisters itself from the pager.
 */
package com.jakewharton.rxbinding3.viewpager2

import com.jakewharton.rxbinding3.internal.checkMainThread
import androidx.viewpager2.widget.ViewPager2
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class PageScrolledObservable(
  private val viewPager2: ViewPager2
) : Observable<PageScrollEvent>() {

  override fun subscribeActual(observer: Observer<in PageScrollEvent>) {
    // subscribe only when the precondition check on the observer passes
    if (!checkMainThread(observer)) return
    val listener = RxPageChangeCallback(viewPager2, observer)
    // The observer gets the disposable before the callback is registered, so it can dispose from
    // the start, and onDispose then removes exactly this callback.
    observer.onSubscribe(listener.disposable)
    viewPager2.registerOnPageChangeCallback(listener)
  }
  
  private class RxPageChangeCallback(private val viewPager2: ViewPager2,
                                     private val observer: Observer<in PageScrollEvent>
  ) : ViewPager2.OnPageChangeCallback() {

    val disposable = object: MainThreadDisposable() {
      override fun onDispose() {
        viewPager2.unregisterOnPageChangeCallback(this@RxPageChangeCallback)
      }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      // Drops callbacks that arrive after disposal but before unregistering has taken effect.
      if (disposable.isDisposed) return
      observer.onNext(PageScrollEvent(viewPager2, position, positionOffset, positionOffsetPixels))
    }
  }
}
