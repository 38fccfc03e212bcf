package ru.ralvodex.switips.repository.paypass.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.switips.repository.categires.CategoryRepository
import ru.ralvodex.switips.repository.categires.CategoryRepositoryImpl
import ru.ralvodex.switips.repository.country.CountryRepository
import ru.ralvodex.switips.repository.country.CountryRepositoryImpl
import ru.ralvodex.switips.repository.country.SelectedCountryRepository
import ru.ralvodex.switips.repository.country.SelectedCountryRepositoryImpl
import ru.ralvodex.switips.repository.paypass.PaypassRepository
import ru.ralvodex.switips.repository.paypass.PaypassRepositoryImpl
import ru.ralvodex.switips.repository.profile.ProfileRepository
import ru.ralvodex.switips.repository.profile.ProfileRepositoryImpl

import toothpick.config.Binding
import toothpick.config.Module

object RepositoriesPaypassBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {
        // All five blocks set the same four values and differ only in interface and implementation
        // class.
        module.a(CategoryRepository::class.java).apply {
                f = CategoryRepositoryImpl::class.java
                e = Binding.Mode.CLASS
                a = true
                b = true
        }
        module.a(SelectedCountryRepository::class.java).apply {
                f = SelectedCountryRepositoryImpl::class.java
                e = Binding.Mode.CLASS
                a = true
                b = true
        }
        module.a(CountryRepository::class.java).apply {
                f = CountryRepositoryImpl::class.java
                e = Binding.Mode.CLASS
                a = true
                b = true
        }
        // PaypassRepositoryImpl casts its ProfileRepository to ProfileRepositoryImpl, so putting
        // another class here makes setupPaypass throw at run time.
        module.a(ProfileRepository::class.java).apply {
                f = ProfileRepositoryImpl::class.java
                e = Binding.Mode.CLASS
                a = true
                b = true
        }
        // PaypassRepositoryImpl$$Factory builds this class from ProfileRepository and SwitipsApi
        // in the same scope, so both must be resolvable there.
        module.a(PaypassRepository::class.java).apply {
                f = PaypassRepositoryImpl::class.java
                e = Binding.Mode.CLASS
                a = true
                b = true
        }
    }
}
