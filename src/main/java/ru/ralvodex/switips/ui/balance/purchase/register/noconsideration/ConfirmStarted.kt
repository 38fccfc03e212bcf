/*
 * Singleton event that NoConsiderationPresenter emits for each OK tap reported by the view.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.noconsideration

object ConfirmStarted
