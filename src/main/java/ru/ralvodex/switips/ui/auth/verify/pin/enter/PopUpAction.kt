/*
 * Field-less singleton action, so every use shares one instance.
 */
package ru.ralvodex.switips.ui.auth.verify.pin.enter

object PopUpAction : ScreenAction()
