package ru.ralvodex.switips.domain.shops

import ru.ralvodex.base.domain.core.model.DummyModel

/**
 * Declares nothing beyond DummyModel; implementations supply all behaviour.
 */
interface ShopsFilterModel : DummyModel {
}
