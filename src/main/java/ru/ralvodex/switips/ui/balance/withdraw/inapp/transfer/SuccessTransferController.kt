/*
 * Confirmation screen after a transfer; its only action is the back button, which returns the user
 * by running the host activity's back handling.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.transfer

import android.view.View
import kotlinx.android.synthetic.main.success_transfer_controller.*
import ru.ralvodex.base.ui.mvi.core.BaseController
import ru.ralvodex.switips.ui.balance.R

class SuccessTransferController: BaseController() {
    override val layoutRes: Int
        get() = R.layout.success_transfer_controller

    override fun onViewCreated(rootView: View) {
        // The `!!` makes this throw if the controller is no longer attached to an activity when
        // the click arrives.
        success_transfer_back.setOnClickListener { activity!!.onBackPressed() }
    }
}
