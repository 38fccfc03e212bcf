/*
 * Closed set of post-details screen events: state invalidation and going back.
 */
package posts.details

sealed class ScreenEvent {
    class InvalidateScreenState: ScreenEvent()

    object Back: ScreenEvent()

}
