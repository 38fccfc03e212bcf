/*
 * Contract for promocode screens. It starts page loads and single-promocode loads, reports the
 * promocode load's progress as LCE states, and streams received promocodes split by text or image
 * type, along with promotions.
 */
package ru.ralvodex.switips.domain.promocode

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.promocode.Promocode
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

interface PromocodeModel {
    fun loadPromocodesState(): Observable<LceStateGeneric<Unit, Throwable>>
    fun loadPage(size: Int, number: Int, isActive: Boolean)
    fun loadGetPromocode(actionId: String)
    fun textPromocode(): Observable<Promocode>
    fun imagePromocode(): Observable<Promocode>
    fun observePromotions(): Observable<List<Promotion>>
}
