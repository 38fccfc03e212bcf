/*
 * Nested data classes model a response whose data object lists posts; MentorsResponseNM reuses
 * PostNM.
 */
package ru.ralvodex.switips.data.network.models.gql.lifestyle

import org.threeten.bp.LocalDateTime

data class PostsResponseNM(
    val data: PostsResponseDataNM
) {
    data class PostsResponseDataNM(
        val posts: List<PostNM>
    ) {
        data class PostNM(
            val id: Int,
            val title: String?,
            val main_image: String?,
            val post: String?,
            val carousel: List<String>?,
            val published_at: LocalDateTime?
        )
    }
}
