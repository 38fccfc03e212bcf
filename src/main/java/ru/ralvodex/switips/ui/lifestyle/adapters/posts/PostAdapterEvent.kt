/*
 * Sealed post-adapter events; PostClick carries the Post whose holder was clicked.
 */
package ru.ralvodex.switips.ui.lifestyle.adapters.posts

import ru.ralvodex.switips.domain.entities.lifestyle.Post

sealed class PostAdapterEvent {
    data class PostClick(val post: Post) : PostAdapterEvent()
}
