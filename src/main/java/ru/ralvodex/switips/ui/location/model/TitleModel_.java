/*
 * Epoxy model for a section header that inflates title_item and holds its title as an int resource
 * in titleRes, with no click handling. Its title setter goes through onMutation, and addTo, the
 * bind hooks, equals and hashCode follow the same validate-after-add pattern as the item models,
 * keyed on titleRes and on whether a bound listener is set.
 */
package ru.ralvodex.switips.ui.location.model;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import app.util.Utils2;

import ru.ralvodex.switips.ui.location.R;

public class TitleModel_ extends TitleModel
    implements GeneratedModel<TitleModel.Holder>, TitleModelBuilder {
  /**
   * Only whether it is set affects equals and hashCode.
   */
  public OnModelBoundListener<TitleModel_, TitleModel.Holder> boundListener;

  @Override
  public void handlePostBind(final TitleModel.Holder holder, int position) {
    // The listener runs before the state check, so edits it makes during binding are reported.
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbind(final TitleModel.Holder object) {
    super.unbind(object);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final TitleModel.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected TitleModel.Holder createNewHolder() {
    return new Holder();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.title_item;
  }

  @Override
  public TitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TitleModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public TitleModelBuilder setText(CharSequence text) {
    super.id(text);
    return this;
  }

  public TitleModel_ title(int title) {
    onMutation();
    this.titleRes = title;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TitleModel_)) return false;
    if (!super.equals(o)) return false;
    TitleModel_ that = (TitleModel_) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    // Titles are compared by resource id, not by the text they resolve to.
    if (titleRes != that.titleRes) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With no bound listener the result is super.hashCode() times 31 to the fifth power plus
    // titleRes; a set listener adds 31 to the fourth power on top.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    // three attributes that always hash to 0
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + 0;
    result = 31 * result + titleRes;
    return result;
  }

  @Override
  public String toString() {
    return Utils2.newBuilderWith("TitleModel_{text=").append(titleRes)
        .append("}")
        .append(super.toString())
        .toString();
  }
}
