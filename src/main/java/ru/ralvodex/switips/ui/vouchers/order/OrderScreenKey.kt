/*
 * Navigation key that carries one Order through a Parcel and creates a new OrderController on each
 * createController call.
 */
package ru.ralvodex.switips.ui.vouchers.order

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.order.Order

class OrderScreenKey(val order: Order) : ScreenKey() {

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(order, flags)
  }

  override fun createController(): Controller = OrderController()

  companion object CREATOR : Parcelable.Creator<OrderScreenKey> {
    override fun createFromParcel(parcel: Parcel): OrderScreenKey {
      // Reads back the single Parcelable written by writeToParcel, using this class's class
      // loader; the non-null assertion throws if the parcel held null.
      return OrderScreenKey(parcel.readParcelable<Order>(OrderScreenKey::class.java.classLoader)!!)
    }

    override fun newArray(size: Int): Array<OrderScreenKey?> {
      return arrayOfNulls(size)
    }
  }
}
