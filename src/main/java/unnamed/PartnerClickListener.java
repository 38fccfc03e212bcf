/*
 * Routes a click on a partner list row to one of two callbacks on the list's data holder, passing
 * the partner taken from the clicked item's data. Holder and item are stored as Object and cast on
 * each click.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder;
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerWithPromoUI;
import ru.ralvodex.switips.ui.shops.partnerlist.list.ListPartnerDataHolder;

public final class PartnerClickListener implements View.OnClickListener {

  public PartnerClickListener(int kind, Object holder, Object item) {
    this.kind = kind;
    this.holder = holder;
    this.item = item;
  }

  // Selects which of the holder's listeners receives the clicked partner
  public final int kind;
  public final Object holder;
  public final Object item;

  @Override
  public final void onClick(android.view.View view) {
    if (this.kind != 0) {
      if (this.kind != 1) {
        throw null;
      }

      // Kind 1 uses the promo list listener. It is invoked without a null check, so the holder
      // must have it set before any click.
      Function1 listener = ((ListPartnerDataHolder) this.holder).getPromoListListener();

      Object partner = ((BindingViewHolder.Item<PartnerWithPromoUI>) this.item).getData().getPartner();

      listener.invoke(partner);
    } else {
      // Kind 0 uses the promo listener, with the same partner lookup and the same need for a
      // listener to be set.
      Function1 listener = ((ListPartnerDataHolder) this.holder).getPromoListener();

      Object partner = ((BindingViewHolder.Item<PartnerWithPromoUI>) this.item).getData().getPartner();

      listener.invoke(partner);
    }
  }
}
