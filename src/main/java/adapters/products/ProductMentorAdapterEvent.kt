/*
 * Closed set of mentor product events: a row click, a buy click and a go-to-product click, each
 * carrying the ProductMentor it concerns. Because the class is sealed, a when over it can cover
 * all three cases without an else.
 */
package adapters.products

import ru.ralvodex.switips.domain.entities.lifestyle.ProductMentor

sealed class ProductMentorAdapterEvent {
    data class ProductMentorClick(val productMentor: ProductMentor): ProductMentorAdapterEvent()
    data class ProductMentorBuyClick(val productMentor: ProductMentor): ProductMentorAdapterEvent()
    data class ProductMentorGoToProductClick(val productMentor: ProductMentor): ProductMentorAdapterEvent()
}
