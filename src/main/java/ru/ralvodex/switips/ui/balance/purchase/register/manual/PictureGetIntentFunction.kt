/*
 * Singleton function that returns the given view's pictureGetIntent stream, for use wherever a
 * view-to-Observable function is expected.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.Observable
import java.io.File

/**
 * Reference to [ManualPurchaseRegisterScreen.View.pictureGetIntent].
 */
object PictureGetIntentFunction : (ManualPurchaseRegisterScreen.View) -> Observable<File> {

    override fun invoke(view: ManualPurchaseRegisterScreen.View): Observable<File> {
        return view.pictureGetIntent()
    }

}
