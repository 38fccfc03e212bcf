package ru.ralvodex.switips.domain.shops

import ru.ralvodex.base.domain.core.model.DummyModel

/**
 * Declares no members of its own beyond those inherited from DummyModel.
 */
interface ShopsMapFilterModel: DummyModel {

}
