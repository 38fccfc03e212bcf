/*
 * Sets up the process on start: plants a debug Timber tree, gives FirebaseLogger a soft reference
 * to the application, opens the root Toothpick scope and installs the app-wide modules, then seeds
 * the server configs and sets up the cashback extension and loader. The modules must be installed
 * before any getInstance on the scope, and the loader gets its context before initCashbackManager
 * receives a CashbackManager built around it.
 */
package ru.ralvodex.switips

import android.app.Application
import android.content.Context
import com.example.repositories_cashback_merchant.MerchantRepository
import com.example.repositories_cashback_merchant.MerchantRepositoryImpl
import com.torlatec.Extension
import com.torlatec.cashback.CashbackManager
import java.lang.ref.SoftReference
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.appextentions.CashbackLoaderImpl
import ru.ralvodex.switips.data.DataSourcesModule
import ru.ralvodex.switips.domain.authentication.di.DomainAuthenticationModule
import ru.ralvodex.switips.domain.notifications.di.DomainNotificationsModule
import ru.ralvodex.switips.domain.preferences.di.DomainAppPreferencesModule
import ru.ralvodex.switips.domain.profile.di.DomainProfileModule
import ru.ralvodex.switips.domain.serverconfig.ServerConfigurationModel
import ru.ralvodex.switips.domain.serverconfig.di.DomainServerConfigModule
import ru.ralvodex.switips.modules.NotificationsModule
import ru.ralvodex.switips.repository.geo.di.RepositoriesGeoBindings
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import ru.ralvodex.switips.util.AndroidResourceReader
import ru.ralvodex.switips.util.DefaultAppSchedulers
import timber.log.Timber
import toothpick.Toothpick
import toothpick.config.Module

class SwitipsApplication : Application() {

    /**
     * Both lateinit fields are set only in onCreate; reading either before that throws.
     */
    lateinit var extension: Extension
    lateinit var cashbackLoader: CashbackLoaderImpl

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        FirebaseLogger.contextReference = SoftReference(this)

        // Toothpick returns the scope already open under this name, if there is one.
        val rootScope = Toothpick.openScope("ROOT_APP_SCOPE")
        rootScope.installModules(
            AppModule(this),
            DataSourcesModule(),
            RepositoriesGeoBindings(),
            NotificationsModule(),
            DomainAppPreferencesModule(),
            DomainServerConfigModule(),
            DomainNotificationsModule(),
            DomainAuthenticationModule(),
            DomainProfileModule()
        )

        // Runs only after DomainServerConfigModule is installed, so the model can be resolved.
        rootScope.getInstance(ServerConfigurationModel::class.java).seedServerConfigs()

        extension = Extension(this)
        // Resolved from the scope, so its dependencies come from the modules installed above.
        cashbackLoader = rootScope.getInstance(CashbackLoaderImpl::class.java)
        cashbackLoader.context = this
        cashbackLoader.initCashbackManager(CashbackManager(cashbackLoader))
    }

    /**
     * Bindings built around the application instance.
     */
    private class AppModule(application: Application) : Module() {
        init {
            bind(Application::class.java).withName(ApplicationContext::class.java).toInstance(application)
            // Context is bound twice, once under the ApplicationContext name and once unnamed, so
            // both kinds of injection get the application.
            bind(Context::class.java).withName(ApplicationContext::class.java).toInstance(application)
            bind(Context::class.java).toInstance(application)
            bind(AppSchedulers::class.java).toInstance(DefaultAppSchedulers)
            bind(ResourceReader::class.java).toInstance(AndroidResourceReader(application))
            // Binds the interface to the class, which Toothpick creates when it is first asked
            // for; no instance is made here.
            bind(MerchantRepository::class.java).to(MerchantRepositoryImpl::class.java)
        }
    }
}
