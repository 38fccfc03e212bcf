/*
 * ScreenEvent carrying one loaded list of channels as ProductMentor items.
 */
package mentors.details

import ru.ralvodex.switips.domain.entities.lifestyle.ProductMentor

data class LoadPageChannelsMentorResult(val channels: List<ProductMentor>) : ScreenEvent()
