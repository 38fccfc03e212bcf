/*
 * An event that carries the list of posts returned for one page.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs.details

import ru.ralvodex.switips.domain.entities.lifestyle.Post

internal data class LoadPagePostsResult(val posts: List<Post>) : ScreenEvent()
