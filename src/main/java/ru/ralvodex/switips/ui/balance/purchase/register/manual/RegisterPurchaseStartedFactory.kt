/*
 * Acts as a reference to the RegisterPurchaseStarted constructor: each UiPurchase passed to invoke
 * comes back wrapped in a new RegisterPurchaseStarted.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import ru.ralvodex.switips.ui.balance.purchase.register.manual.model.UiPurchase

internal object RegisterPurchaseStartedFactory : FunctionReference(1), (UiPurchase) -> RegisterPurchaseStarted {
    override fun invoke(p0: UiPurchase): RegisterPurchaseStarted {
        return RegisterPurchaseStarted(p0)
    }

    override fun getName(): String {
        return "<init>"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(RegisterPurchaseStarted::class.java)
    }

    /**
     * Describes a constructor taking one UiPurchase and returning void. It has to stay in step
     * with the parameter type of invoke.
     */
    override fun getSignature(): String {
        return "<init>(Lru/ralvodex/switips/ui/balance/purchase/register/manual/model/UiPurchase;)V"
    }
}
