/*
 * Stories screen event that carries no data, sent once the go-to-order step is rendered.
 */
package ru.ralvodex.switips.ui.stories

class GotoOrderRendered : ScreenEvent()
