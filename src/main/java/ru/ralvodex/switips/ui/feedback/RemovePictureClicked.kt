/*
 * Feedback event naming the photo File to remove; compared by File value.
 */
package ru.ralvodex.switips.ui.feedback

import java.io.File

data class RemovePictureClicked(val photo: File) : ScreenEvent()
