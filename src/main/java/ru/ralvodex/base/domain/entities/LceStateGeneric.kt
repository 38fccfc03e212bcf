/*
 * Keeps one operation's loading flag, content and error together and derives its status from them.
 * Companion factories and several alias names build and read the same three fields. A loading
 * state may still carry earlier content, which is why content status also requires that loading is
 * off and no error is set.
 */
package ru.ralvodex.base.domain.entities

/**
 * State of one asynchronous operation: loading, its content, or its error.
 */
data class LceStateGeneric<T, E>(
    val isLoading: Boolean,
    val content: T?,
    val error: E?
) {

    val isError: Boolean get() = error != null
    /**
     * For example, loading(list) carries content but is not content, while idle(list) or
     * content(list) is.
     */
    val isContent: Boolean get() = !isLoading && error == null && content != null
    val isSuccess: Boolean get() = isContent
    val isComplete: Boolean get() = isContent
    val isProgress: Boolean get() = isLoading
    val data: T? get() = content
    val value: T? get() = content

    /**
     * Throws NullPointerException when the value is absent. The call forms data(), value() and
     * error() below rely on these, unlike the nullable properties.
     */
    fun requireContent(): T = content!!
    fun requireError(): E = error!!
    fun hasData(): Boolean = isContent
    /** Keeps loading and content, passing the error through [mapper]. */
    fun <R> map(mapper: (E) -> R): LceStateGeneric<T, R> = LceStateGeneric(isLoading, content, error?.let(mapper))

    // Call forms some callers use for the properties above.
    @JvmName("isLoadingCall") fun isLoading(): Boolean = isLoading
    @JvmName("isErrorCall") fun isError(): Boolean = isError
    @JvmName("isContentCall") fun isContent(): Boolean = isContent
    @JvmName("isSuccessCall") fun isSuccess(): Boolean = isSuccess
    @JvmName("errorCall") fun error(): E = requireError()
    @JvmName("dataCall") fun data(): T = requireContent()
    @JvmName("valueCall") fun value(): T = requireContent()
    /**
     * Unlike hasData, this is true for a loading state that still carries content.
     */
    fun hasValue(): Boolean = content != null

    fun <E2> mapError(transform: (E) -> E2): LceStateGeneric<T, E2> = LceStateGeneric(isLoading, content, error?.let(transform))

    // Content or error to one value; loading and idle give null.
    fun <R> fold(onContent: (T) -> R, onError: (E) -> R): R? = when {
        // The error is tested first, so a state holding both an error and content folds through
        // onError.
        error != null -> onError(error)
        isContent -> onContent(content!!)
        else -> null
    }

    companion object {
        fun <T, E> loading(content: T? = null): LceStateGeneric<T, E> = LceStateGeneric(true, content, null)
        fun <T, E> content(content: T): LceStateGeneric<T, E> = LceStateGeneric(false, content, null)
        fun <T, E> error(error: E): LceStateGeneric<T, E> = LceStateGeneric(false, null, error)
        /**
         * Matches loading except that the flag is off. idle() with no content is neither content
         * nor error, and fold returns null for it.
         */
        fun <T, E> idle(content: T? = null): LceStateGeneric<T, E> = LceStateGeneric(false, content, null)

        fun <T, E> success(content: T): LceStateGeneric<T, E> = content(content)
        fun <T, E> withValue(content: T): LceStateGeneric<T, E> = content(content)
        fun <T, E> fresh(content: T): LceStateGeneric<T, E> = content(content)
        fun <T, E> of(content: T? = null): LceStateGeneric<T, E> = idle(content)
        /**
         * nextPage(null) gives an idle state with no content. It is not loading, not content and
         * not an error.
         */
        fun <T, E> nextPage(content: T?): LceStateGeneric<T, E> = idle(content)
        fun <T, E> Loading(content: T? = null): LceStateGeneric<T, E> = loading(content)
        fun <T, E> Complete(content: T): LceStateGeneric<T, E> = content(content)
    }
}
