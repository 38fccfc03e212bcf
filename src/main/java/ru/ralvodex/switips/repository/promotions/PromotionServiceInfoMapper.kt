/*
 * Converts a network ServiceResponseNM into the ServiceResponse domain object, mapping the state
 * string to ServiceState and wrapping the optional link.
 */
package ru.ralvodex.switips.repository.promotions

import authentication.ServiceResponse
import authentication.ServiceState
import io.reactivex.functions.Function
import ru.ralvodex.switips.data.network.models.ServiceResponseNM
import ru.ralvodex.switips.domain.entities.authentication.Link

object PromotionServiceInfoMapper : Function<ServiceResponseNM, ServiceResponse> {

    override fun apply(t: ServiceResponseNM): ServiceResponse {
        return ServiceResponse(
            state = when (t.state) {
                "info" -> ServiceState.INFO
                "critical" -> ServiceState.CRITICAL
                else -> ServiceState.NONE
            },
            titleText = t.title_text,
            text = t.text,
            link = t.link?.let { Link(action = it.title_link, link = it.link) }
        )
    }
}
