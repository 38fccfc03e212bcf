/*
 * Turns each PurchaseRegisterResult into a ManualRegisterResultChange by calling its constructor,
 * so the object can serve as the mapping step over a stream of results.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult

internal object ManualRegisterResultChangeFactory: FunctionReference(1), (PurchaseRegisterResult) -> ManualRegisterResultChange {
    override fun invoke(result: PurchaseRegisterResult): ManualRegisterResultChange {
        return ManualRegisterResultChange(result)
    }

    /**
     * "<init>" is the JVM name for a constructor, which is why the owner reported below is
     * ManualRegisterResultChange rather than a class holding a method.
     */
    override fun getName(): String {
        return "<init>"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ManualRegisterResultChange::class.java)
    }

    /**
     * One PurchaseRegisterResult parameter and a void (V) return, the shape every JVM constructor
     * has.
     */
    override fun getSignature(): String {
        return "<init>(Lru/ralvodex/switips/domain/entities/purchase/PurchaseRegisterResult;)V"
    }
}
