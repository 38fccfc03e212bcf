/*
 * A ScreenEvent carrying one Boolean flag, needUpdate, fixed at construction.
 */
package ru.ralvodex.switips.ui.main

class BalanceNeedUpdateStarted(val needUpdate: Boolean)
    : ScreenEvent()
