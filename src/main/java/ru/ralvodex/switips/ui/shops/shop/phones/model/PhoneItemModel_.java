/*
 * Describes one phone row in an Epoxy list. It holds an address, a phone number and a click
 * listener, binds them through PhoneItemModel.Holder, and uses the phones_controller_list_item
 * layout by default. Fluent setters call onMutation before writing a field and return the model
 * for chaining. handlePreBind and handlePostBind check that the model did not change after it was
 * added to a controller. equals and hashCode cover the three fields plus only whether a bound
 * listener is set, so two rows compare equal only when these values match.
 */
package ru.ralvodex.switips.ui.shops.shop.phones.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import ru.ralvodex.switips.ui.shops.R;

public class PhoneItemModel_ extends PhoneItemModel implements GeneratedModel<PhoneItemModel.Holder>, PhoneItemModelBuilder {
  /**
   * Optional callback run after each bind with the model, holder and position; only whether it is
   * set, not which listener it is, takes part in equals and hashCode.
   */
  public OnModelBoundListener<PhoneItemModel_, PhoneItemModel.Holder> boundListener;

  @Override
  public void handlePostBind(PhoneItemModel.Holder holder, int position) {
    // The callback runs before the validation, so a listener that mutates the model makes the
    // following check fail with the during-bind message.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Position is passed so a failure report can say which row changed.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(PhoneItemModel.Holder object) {
    super.unbind(object);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PhoneItemModel_)) return false;
    if (!super.equals(o)) return false;
    PhoneItemModel_ that = (PhoneItemModel_) o;
    // Listeners are compared only by being set or not, matching the single 1-or-0 term in
    // hashCode, so two models with different bound listeners can still be equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (address != null ? !address.equals(that.address) : that.address != null) {
      return false;
    }
    if (phone != null ? !phone.equals(that.phone) : that.phone != null) {
      return false;
    }
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the base model's hash so inherited state, such as the id, also separates rows.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // three constant zero terms, each only adds a factor of 31
    result = 31 * result;
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (address != null ? address.hashCode() : 0);
    result = 31 * result + (phone != null ? phone.hashCode() : 0);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("PhoneItemModel_{");
    sb.append("address=").append(address);
    sb.append(", phone=").append(phone);
    sb.append(", clickListener=").append(clickListener);
    sb.append("}");
    // The base model's own toString is appended after the closing brace.
    sb.append(super.toString());
    return sb.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, PhoneItemModel.Holder holder, int index) {
    // Runs before binding, so a change made between adding the model and binding it is reported
    // before any view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
  }

  @Override
  protected PhoneItemModel.Holder createNewHolder() {
    return new PhoneItemModel.Holder();
  }


  public PhoneItemModel_ clickListener(OnModelClickListener<PhoneItemModel_, PhoneItemModel.Holder> clickListener) {
    onMutation();
    // A null listener clears the click handler; otherwise the model-level listener is wrapped so
    // it can be stored as a plain View.OnClickListener.
    if (clickListener == null) {
        this.clickListener = (((View.OnClickListener) null));
    } else {
        this.clickListener = (new WrappedEpoxyModelClickListener(clickListener));
    }
    return this;
  }

  public PhoneItemModel_ address(String address) {
    onMutation();
    this.address = address;
    return this;
  }

  public PhoneItemModel_ phone(String phone) {
    onMutation();
    this.phone = phone;
    return this;
  }

  /**
   * Overridden only to return this concrete type, so id calls can be chained with the setters
   * above.
   */
  @Override
  public PhoneItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PhoneItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public PhoneItemModelBuilder setSpanSizes(Number[] spanSizes) {
    super.id(spanSizes);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.phones_controller_list_item;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base addTo runs first, then addWithDebugValidation; the pre-bind and post-bind checks
    // report changes made after this point.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

}
