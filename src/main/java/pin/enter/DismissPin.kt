/*
 * Singleton ScreenAction without data, so it carries only the fact of occurring.
 */
package pin.enter

object DismissPin : ScreenAction()
