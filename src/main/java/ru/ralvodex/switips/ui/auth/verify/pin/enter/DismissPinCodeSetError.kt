/*
 * Screen action with no payload, declared as a single shared object.
 */
package ru.ralvodex.switips.ui.auth.verify.pin.enter

 object DismissPinCodeSetError : ScreenAction()
