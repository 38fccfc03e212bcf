/*
 * Acts as a reference to the QrInfoChanged constructor, turning each QrInfo into a QrInfoChanged
 * event while reporting constructor metadata to Kotlin reflection.
 */
package ru.ralvodex.switips.ui.balance.balance

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import ru.ralvodex.switips.domain.entities.fiscal.QrInfo

private object QrInfoChangedRef : FunctionReference(1), Function1<QrInfo, QrInfoChanged> {
    override fun invoke(info: QrInfo): QrInfoChanged = QrInfoChanged(info)

    /**
     * "<init>" is the JVM name for a constructor, so the reference points at QrInfoChanged's
     * constructor taking a QrInfo and returning void.
     */
    override fun getName(): String = "<init>"

    override fun getSignature(): String = "<init>(Lru/ralvodex/switips/domain/entities/fiscal/QrInfo;)V"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(QrInfoChanged::class)
}
