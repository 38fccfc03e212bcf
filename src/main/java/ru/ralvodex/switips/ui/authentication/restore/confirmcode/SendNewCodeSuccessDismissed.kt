/*
 * Screen event with no fields; handlers identify it by type alone, not by value.
 */
package ru.ralvodex.switips.ui.authentication.restore.confirmcode

class SendNewCodeSuccessDismissed : ScreenEvent()
