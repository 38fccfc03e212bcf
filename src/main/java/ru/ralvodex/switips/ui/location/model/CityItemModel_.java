/*
 * Epoxy model for a city row that inflates the city_item layout and carries a title and an
 * optional click listener. Setters call onMutation before writing a field, so changes go through
 * Epoxy's check against editing a model already added to a controller. addTo records the model
 * with debug validation, and the pre-bind and post-bind hooks then verify that its state has not
 * changed since, which relies on equals and hashCode covering the same fields.
 */
package ru.ralvodex.switips.ui.location.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import app.util.Utils2;

import ru.ralvodex.switips.ui.location.R;

public class CityItemModel_ extends CityItemModel
    implements GeneratedModel<CityItemModel.Holder>, CityItemModelBuilder {
  /**
   * Compared and hashed only by whether it is set, so replacing one bound listener with another
   * leaves equality and hashCode unchanged.
   */
  public OnModelBoundListener<CityItemModel_, CityItemModel.Holder> boundListener;

  @Override
  public void handlePostBind(final CityItemModel.Holder holder, int position) {
    // The listener runs before the state check, so any edit it makes to the model is reported with
    // the message about changes during the bind call.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(final CityItemModel.Holder object) {
    super.unbind(object);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final CityItemModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected CityItemModel.Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.city_item;
  }

  public CityItemModel_ addOnClickListener(
      OnModelClickListener<CityItemModel_, CityItemModel.Holder> listener) {
    onMutation();
    // A null listener clears clickListener; a non-null one is wrapped into a View.OnClickListener
    // that forwards clicks to it.
    if (listener == null) {
      this.clickListener = ((View.OnClickListener) null);
    } else {
      this.clickListener = (new WrappedEpoxyModelClickListener(listener));
    }
    return this;
  }

  @Override
  public CityItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CityItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public CityItemModelBuilder setText(CharSequence text) {
    super.id(text);
    return this;
  }

  public CityItemModel_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CityItemModel_)) return false;
    if (!super.equals(o)) return false;
    CityItemModel_ that = (CityItemModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With no bound listener and a null title and click listener, every step adds 0, so the result
    // is super.hashCode() times 31 to the sixth power; the int arithmetic wraps on overflow.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // three attributes that always hash to 0
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return Utils2.newBuilderWith("CityItemModel_{text=").append(title)
        .append(", onClickListener=").append(clickListener)
        .append("}")
        .append(super.toString())
        .toString();
  }
}
