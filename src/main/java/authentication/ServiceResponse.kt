/*
 * A service message: its state, title, text and optional link.
 */
package authentication

import ru.ralvodex.switips.domain.entities.authentication.Link

data class ServiceResponse(
    val state: ServiceState,
    val titleText: String,
    val text: String,
    val link: Link?
)
