/*
 * Click handler shared by two buttons of the open-in-map controller. The kind given at
 * construction selects the action, and the controller is kept as Object and cast to
 * OpenInMapController on every click.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.TuplesKt;
import kotlin.Unit;

import ru.ralvodex.switips.ui.accept.inmap.OpenInMapController;

public final class OpenInMapClickListener implements View.OnClickListener {

  public OpenInMapClickListener(int kind, Object controller) {
    this.kind = kind;
    this.controller = controller;
  }

  // 0 sends the event before closing the dialog, 1 only closes it
  public final int kind;
  public final Object controller;

  @Override
  public final void onClick(android.view.View view) {
    if (this.kind != 0) {
      if (this.kind != 1) {
        throw null;
      }

      // Dismiss runs only when a dialog is present; the reference is then set to null so the
      // controller no longer holds a closed dialog.
      AppCompatDialog dialog = ((OpenInMapController) this.controller).getSearchDialog();

      if (dialog != null) {
        dialog.dismiss();
      }

      ((OpenInMapController) this.controller).setSearchDialog((AppCompatDialog) null);
    } else {
      ((OpenInMapController) this.controller).getEventsRelay().accept(
          TuplesKt.to(3, Unit.INSTANCE)
      );

      // After the pair of 3 and Unit has gone to the relay, the dialog is closed and cleared
      // exactly as in the kind 1 branch.
      AppCompatDialog dialog = ((OpenInMapController) this.controller).getSearchDialog();

      if (dialog != null) {
        dialog.dismiss();
      }

      ((OpenInMapController) this.controller).setSearchDialog((AppCompatDialog) null);
    }
  }
}
