/*
 * Nested data classes model a response envelope whose data object holds a non-null list of
 * mentors, each with optional profile text and counts.
 */
package ru.ralvodex.switips.data.network.models.gql.lifestyle

data class MentorsResponseNM(
    val data: MentorsResponseDataNM
) {
    data class MentorsResponseDataNM(
        val mentors: List<MentorNM>
    ) {
        data class MentorNM(
            val id: Int,
            val name: String?,
            val nickname: String?,
            val title: String?,
            val description: String?,
            val posts: List<PostsResponseNM.PostsResponseDataNM.PostNM>?,
            val avatar: String?,
            val channels_count: Int?,
            val products_count: Int?,
            val subscribers_count: Int?
        )
    }
}
