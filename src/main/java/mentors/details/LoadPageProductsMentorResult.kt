/*
 * ScreenEvent carrying one loaded list of products as ProductMentor items.
 */
package mentors.details

import ru.ralvodex.switips.domain.entities.lifestyle.ProductMentor

data class LoadPageProductsMentorResult(val products: List<ProductMentor>) : ScreenEvent()
