/*
 * Wraps a ProductMentor for the paging list, identified by its sourceId; EMPTY serves as the
 * adapter's neutral data.
 */
package adapters.products

import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.lifestyle.ProductMentor

data class ProductMentorUI(val productMentor: ProductMentor) : UniqueData {
  override fun getUniqueId(): String {
    return productMentor.sourceId.toString()
  }

  companion object {
    val EMPTY = ProductMentorUI(ProductMentor.EMPTY)
  }
}
