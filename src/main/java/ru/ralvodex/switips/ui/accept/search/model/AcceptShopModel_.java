package ru.ralvodex.switips.ui.accept.search.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import ru.ralvodex.switips.ui.accept.R;

/**
 * Epoxy compares models with equals and hashCode to decide which rows to rebind, so every field
 * shown on screen must take part in both.
 */
public class AcceptShopModel_ extends AcceptShopModel
    implements GeneratedModel, AcceptShopModelBuilder {
  public OnModelBoundListener<AcceptShopModel_, AcceptShopModel.Holder> boundListener;

  @Override
  public void a(Object object, int index) {
    // Throws if the model's state changed while it was being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public void e(EpoxyHolder holder) {
    super.e(((AcceptShopModel.Holder) holder));
  }

  @Override
  public void e(Object object) {
    super.e(((AcceptShopModel.Holder) object));
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AcceptShopModel_)) return false;
    if (!super.equals(o)) return false;
    AcceptShopModel_ that = (AcceptShopModel_) o;
    if (that.boundListener != null) return false;
    if (name != null ? !name.equals(that.name) : that.name != null) return false;
    if (address != null ? !address.equals(that.address) : that.address != null) return false;
    if (checked != null ? !checked.equals(that.checked) : that.checked != null) return false;
    if (iconUrl != null ? !iconUrl.equals(that.iconUrl) : that.iconUrl != null) return false;
    // clickListener takes part in equality, so replacing the listener can mark the row as changed.
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    // Must stay consistent with equals: a field added to one needs adding to the other.
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (address != null ? address.hashCode() : 0);
    result = 31 * result + (checked != null ? checked.hashCode() : 0);
    result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AcceptShopModel_{" +
        "name=" + name +
        ", address=" + address +
        ", checked=" + checked +
        ", icon=" + iconUrl +
        ", clickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public void a(EpoxyViewHolder holder, Object object, int index) {
    // Throws if the model was changed after being added to the controller and before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", index);
  }

  @Override
  public EpoxyHolder e() {
    return new AcceptShopModel.Holder();
  }

  @Override
  public int a() {
    // Every row of this model uses the same item layout.
    return R.layout.accept_search_list_item;
  }

  public AcceptShopModelBuilder clickListener(OnModelClickListener listener) {
    c();
    // A null listener clears the click handler; otherwise it is wrapped in
    // WrappedEpoxyModelClickListener.
    if (listener == null) {
      super.setClickListener(null);
    } else {
      super.setClickListener(new WrappedEpoxyModelClickListener(listener));
    }
    return this;
  }

  @Override
  public EpoxyModel a(long id) {
    super.a(id);
    return this;
  }

  public AcceptShopModelBuilder setNumbers(Number[] numbers) {
    super.a(numbers);
    return this;
  }

  @Override
  public void a(EpoxyController controller) {
    // addInternal runs before b(controller).
    controller.addInternal(this);
    b(controller);
  }
}
