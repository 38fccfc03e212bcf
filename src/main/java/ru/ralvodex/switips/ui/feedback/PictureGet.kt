/*
 * Feedback event carrying a photo File; events with equal Files are equal.
 */
package ru.ralvodex.switips.ui.feedback

import java.io.File

data class PictureGet(val photo: File) : ScreenEvent()
