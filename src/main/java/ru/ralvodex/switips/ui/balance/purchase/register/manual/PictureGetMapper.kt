package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.functions.Function
import java.io.File

/**
 * Maps a picked picture file to a [PictureGet] event.
 */
object PictureGetMapper : Function<File, PictureGet> {
    /**
     * Wraps the file as given; its existence on disk is never checked.
     */
    override fun apply(file: File) = PictureGet(file)
}
