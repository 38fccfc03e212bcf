/*
 * Epoxy list-item model for a shop row in the accept search list, adding chainable setters, value
 * equality and bind-time checks to AcceptShopModel. Each setter calls onMutation before changing a
 * field, so Epoxy can detect changes made after the model was added to a controller. handlePreBind
 * and handlePostBind then check that the state was not altered before or during binding. equals
 * and hashCode cover the name, address, checked flag, icon URL and click listener, so diffing can
 * tell rows apart.
 */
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

public class AcceptShopModel_ extends AcceptShopModel
    implements GeneratedModel<AcceptShopModel.Holder>, AcceptShopModelBuilder {
  /**
   * Optional callback run after each bind, receiving this model, the holder and the position.
   */
  public OnModelBoundListener<AcceptShopModel_, AcceptShopModel.Holder> boundListener;

  @Override
  public void handlePostBind(AcceptShopModel.Holder object, int index) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, index);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }

  @Override
  public void unbind(AcceptShopModel.Holder object) {
    super.unbind(object);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AcceptShopModel_)) return false;
    if (!super.equals(o)) return false;
    AcceptShopModel_ that = (AcceptShopModel_) o;
    // The bound listener counts only by presence: two models pass this check if both have one or
    // both lack one, whatever the listeners themselves are.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) return false;
    if (getAddress() != null ? !getAddress().equals(that.getAddress()) : that.getAddress() != null) return false;
    if (getChecked() != null ? !getChecked().equals(that.getChecked()) : that.getChecked() != null) return false;
    if (getIconUrl() != null ? !getIconUrl().equals(that.getIconUrl()) : that.getIconUrl() != null) return false;
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // These four zero terms add nothing but scale the running result by 31 each time, so the
    // superclass hash h becomes h * 923521 before the field hashes are folded in.
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (getName() != null ? getName().hashCode() : 0);
    result = 31 * result + (getAddress() != null ? getAddress().hashCode() : 0);
    result = 31 * result + (getChecked() != null ? getChecked().hashCode() : 0);
    result = 31 * result + (getIconUrl() != null ? getIconUrl().hashCode() : 0);
    result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AcceptShopModel_{" +
        "name=" + getName() +
        ", address=" + getAddress() +
        ", checked=" + getChecked() +
        ", icon=" + getIconUrl() +
        ", clickListener=" + getClickListener() +
        "}" + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, AcceptShopModel.Holder object, int index) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", index);
  }

  @Override
  protected AcceptShopModel.Holder createNewHolder() {
    return new AcceptShopModel.Holder();
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.accept_search_list_item;
  }

  public AcceptShopModel_ clickListener(OnModelClickListener<AcceptShopModel_, AcceptShopModel.Holder> listener) {
    onMutation();
    // A null listener clears the click listener; otherwise the listener is wrapped so that it
    // receives the model along with the click.
    if (listener == null) {
      setClickListener(null);
    } else {
      setClickListener(new WrappedEpoxyModelClickListener(listener));
    }
    return this;
  }

  @Override
  public AcceptShopModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AcceptShopModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Sets the id from several numbers as id(Number...) does, but returns the builder interface type
   * instead of the concrete model.
   */
  public AcceptShopModelBuilder setNumbers(Number[] numbers) {
    super.id(numbers);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo registers the model with the controller, and addWithDebugValidation then runs
    // Epoxy's extra debug checks on it.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  public AcceptShopModel_ name(String name) {
    onMutation();
    setName(name);
    return this;
  }

  public AcceptShopModel_ iconUrl(String iconUrl) {
    onMutation();
    setIconUrl(iconUrl);
    return this;
  }

  public AcceptShopModel_ address(String address) {
    onMutation();
    setAddress(address);
    return this;
  }

  public AcceptShopModel_ checked(Boolean checked) {
    onMutation();
    setChecked(checked);
    return this;
  }
}
