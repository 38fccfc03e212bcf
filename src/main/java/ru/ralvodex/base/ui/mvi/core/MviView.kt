/*
 * Mosby view contract through which the presenter hands over each new view state.
 */
package ru.ralvodex.base.ui.mvi.core

import com.hannesdorfmann.mosby3.mvp.MvpView

interface MviView<VS> : MvpView {
  fun renderState(state: VS)
}
