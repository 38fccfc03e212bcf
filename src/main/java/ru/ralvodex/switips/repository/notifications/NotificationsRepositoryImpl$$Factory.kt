/*
 * Toothpick factory that creates a NotificationsRepositoryImpl. It resolves the API client and the
 * token and server-config persistences from the given scope, unnamed, in constructor order.
 */
package ru.ralvodex.switips.repository.notifications

import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.FirebaseTokenPersistence
import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence
import toothpick.Factory
import toothpick.Scope

class `NotificationsRepositoryImpl$$Factory` : Factory<NotificationsRepositoryImpl> {
   public override fun getTargetScope(scope: Scope): Scope {
      return scope;
   }
    override fun createInstance(scope: Scope): NotificationsRepositoryImpl {
      val targetScope: Scope = this.getTargetScope(scope);
      val p0: SwitipsApi = targetScope.getInstance(SwitipsApi::class.java,
      null);
      val p1: FirebaseTokenPersistence = targetScope.getInstance(FirebaseTokenPersistence::class.java,
      null);
      val p2: ServerConfigPersistence = targetScope.getInstance(ServerConfigPersistence::class.java,
      null);
      return NotificationsRepositoryImpl(p0,p1,p2);
   }

    /**
     * Neither flag is set, so the factory does not bind the created repository to a scope or make
     * it a singleton there.
     */
    override fun hasScopeAnnotation(): Boolean {
      return false;
   }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
      return false;
   }
}
