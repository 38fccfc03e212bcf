/*
 * Navigation key for the categories screen. It carries an optional parent category and builds the
 * matching controller. The category is written to and read back from a Parcel so the key can be
 * restored.
 */
package ru.ralvodex.switips.ui.marketplace

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.market.ProductCategory

/**
 * A null category opens the top-level list; a non-null one opens that category's nested level.
 */
class ProductCategoriesScreenKey(val category: ProductCategory? = null) : ScreenKey() {

  override fun createController() = ProductCategoriesController()

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The category is the only field and must be read back in createFromParcel in the same order;
    // Android round-trips a null Parcelable as null.
    dest.writeParcelable(category, flags)
  }

  companion object {

    @JvmField
    val CREATOR = object : Parcelable.Creator<ProductCategoriesScreenKey> {
      override fun createFromParcel(source: Parcel): ProductCategoriesScreenKey {
        return ProductCategoriesScreenKey(source.readParcelable(ProductCategoriesScreenKey::class.java.classLoader))
      }

      override fun newArray(size: Int): Array<ProductCategoriesScreenKey?> {
        return arrayOfNulls(size)
      }
    }
  }
}
