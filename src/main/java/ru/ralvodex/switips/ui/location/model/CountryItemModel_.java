/*
 * Epoxy model for a country row that inflates the country_item layout and carries a title, an icon
 * resource in iconRes and an optional click listener. Each setter calls onMutation before writing
 * its field, so edits pass Epoxy's check against changing a model after it was added to a
 * controller. addTo records the model with debug validation, and the pre-bind and post-bind hooks
 * verify its state has not changed since, which relies on equals and hashCode covering the same
 * fields.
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

public class CountryItemModel_ extends CountryItemModel
    implements GeneratedModel<CountryItemModel.Holder>, CountryItemModelBuilder {
  /**
   * Compared and hashed only by whether it is set, so swapping one bound listener for another
   * changes neither equality nor hashCode.
   */
  public OnModelBoundListener<CountryItemModel_, CountryItemModel.Holder> boundListener;

  @Override
  public void handlePostBind(final CountryItemModel.Holder holder, int position) {
    // The listener runs before the state check, so edits it makes to the model are reported with
    // the message about changes during the bind call.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(final CountryItemModel.Holder object) {
    super.unbind(object);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final CountryItemModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected CountryItemModel.Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.country_item;
  }

  public CountryItemModel_ addOnClickListener(
      OnModelClickListener<CountryItemModel_, CountryItemModel.Holder> listener) {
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
  public CountryItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CountryItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public CountryItemModelBuilder setText(CharSequence text) {
    super.id(text);
    return this;
  }

  public CountryItemModel_ title(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  /**
   * Stored as iconRes and compared by exact int value in equals, so two models differing only in
   * their icon are unequal and Epoxy treats them as changed.
   */
  public CountryItemModel_ logo(int logo) {
    onMutation();
    this.iconRes = logo;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CountryItemModel_)) return false;
    if (!super.equals(o)) return false;
    CountryItemModel_ that = (CountryItemModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (iconRes != that.iconRes) {
      return false;
    }
    if (clickListener != null ? !clickListener.equals(that.clickListener) : that.clickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With only iconRes set, say to 5, and nothing else contributing, the result is
    // super.hashCode() times 31 to the seventh power plus 155, because iconRes is added once and
    // then multiplied by 31 in the clickListener step.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // three attributes that always hash to 0
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + iconRes;
    result = 31 * result + (clickListener != null ? clickListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return Utils2.newBuilderWith("CountryItemModel_{text=").append(title)
        .append(", icon=").append(iconRes)
        .append(", onClickListener=").append(clickListener)
        .append("}")
        .append(super.toString())
        .toString();
  }
}
