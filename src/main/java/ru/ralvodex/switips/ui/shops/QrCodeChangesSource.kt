/*
 * Hands back the view's QR-code change source, typed only as Any.
 */
package ru.ralvodex.switips.ui.shops

object QrCodeChangesSource : (StartShopsScreen.View) -> Any {
    override fun invoke(view: StartShopsScreen.View): Any {
        return view.qrCodeChanges()
    }
}
