/*
 * Returns the activity a Conductor controller is attached to, throwing NullPointerException when
 * it has none.
 */
package ru.ralvodex.base.ui.mvi.core.util

import android.app.Activity
import com.bluelinelabs.conductor.Controller

fun Controller.requireActivity(): Activity = activity!!
