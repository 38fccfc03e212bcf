/*
 * Toothpick module binding PhoneCallManager to one PhoneCallManagerImpl built from the context.
 */
package ru.ralvodex.switips.ui.shops.utils

import android.content.Context
import toothpick.config.Module

class PhoneCallManagerModule(context: Context) : Module() {
  init {
    bind(PhoneCallManager::class.java).toInstance(PhoneCallManagerImpl(context))
  }
}
