/*
 * Data-free event that the presenter emits for each back intent from the view.
 */
package posts.details

class BackIntent : ScreenEvent()
