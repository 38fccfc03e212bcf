package ru.ralvodex.switips.domain.balance.purchase

import ru.ralvodex.base.domain.core.model.DummyModel

/**
 * Adds no members to DummyModel; it serves as the binding key.
 */
interface PurchaseModel : DummyModel
