// Stand-in for the rxbinding3 ViewPager2 binding (not served by any registry): only the members this app calls.
package com.jakewharton.rxbinding3.viewpager2

import androidx.viewpager2.widget.ViewPager2
import io.reactivex.Observable

fun ViewPager2.pageScrollEvents(): Observable<PageScrollEvent> = PageScrolledObservable(this)
