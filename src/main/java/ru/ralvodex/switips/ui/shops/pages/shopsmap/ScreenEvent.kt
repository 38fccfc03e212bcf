package ru.ralvodex.switips.ui.shops.pages.shopsmap

/** Screen events */
sealed class ScreenEvent
