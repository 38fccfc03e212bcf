/*
 * Navigation key for the web story screen that carries a URL. It creates the Conductor controller
 * and writes the URL to a Parcel and reads it back through CREATOR.
 */
package ru.ralvodex.switips.ui.stories.web

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class WebStoryScreenKey(val webUrl: String) : ScreenKey() {

  override fun createController(): Controller {
    return WebStoryController()
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Only webUrl is written, so createFromParcel must read exactly one string.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(webUrl)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<WebStoryScreenKey> = object : Parcelable.Creator<WebStoryScreenKey> {
      override fun createFromParcel(`in`: Parcel): WebStoryScreenKey {
        // The !! throws if the parcel holds a null string here.
        return WebStoryScreenKey(`in`.readString()!!)
      }

      override fun newArray(size: Int): Array<WebStoryScreenKey?> {
        return arrayOfNulls(size)
      }
    }
  }
}
