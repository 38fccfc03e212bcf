/*
 * Toothpick factory that builds a StoriesAdapter from the scope it is given. getTargetScope
 * returns that scope unchanged, so every dependency is resolved there. A String binding becomes
 * the language code, a PublishRelay is cast to PublishRelay<String>, and the Scope itself is
 * passed on as appScope.
 */
package ru.ralvodex.switips.ui.stories.adapter

import com.jakewharton.rxrelay2.PublishRelay
import toothpick.Factory
import toothpick.Scope

class `StoriesAdapter$$Factory` : Factory<StoriesAdapter> {
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): StoriesAdapter {
        val targetScope = getTargetScope(scope)
        return targetScope
                .getInstance(String::class.java)
                .let { language ->
                    StoriesAdapter(
                            languageCode = language,
                            listenerIcon = targetScope.getInstance(PublishRelay::class.java) as PublishRelay<String>,
                            appScope = targetScope.getInstance(Scope::class.java))
                }
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false
}
