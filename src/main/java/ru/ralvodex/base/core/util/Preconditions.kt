/*
 * Throws IllegalStateException naming the current thread unless called on Android's main thread.
 */
package ru.ralvodex.base.core.util

import android.os.Looper

fun assertMainThread() {
    check(Looper.getMainLooper() == Looper.myLooper()) {
        "Expected to be called on main thread but was " + Thread.currentThread().name
    }
}
