/*
 * ScreenEvent carrying one loaded list of posts as Post items.
 */
package mentors.details

import ru.ralvodex.switips.domain.entities.lifestyle.Post

data class LoadPagePostsResult(val posts: List<Post>) : ScreenEvent()
