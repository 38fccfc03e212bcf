/*
 * Actions for a PermissionErrorDialog: arity 0 ends the dialog's activity through
 * QrCodeScanActivity.finishWithManualEntry, and arity 1 opens the system app-details settings page
 * for this app.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import ru.ralvodex.switips.ui.qrcodescan.QrCodeScanActivity

class PermissionSettingsAction(
        val arity: Int,
        val owner: Any
) : Function0<Unit> {
    override fun invoke() {
        when (arity) {
            0 -> QrCodeScanActivity.finishWithManualEntry((owner as PermissionErrorDialog).activity)
            1 -> {
                val activity = (owner as PermissionErrorDialog).activity
                with(Intent()) {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // A "package" URI built from the activity's package name tells the settings
                    // screen which app to show.
                    data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(this)
                }
            }
            else -> throw NullPointerException()
        }
        return
    }
}
