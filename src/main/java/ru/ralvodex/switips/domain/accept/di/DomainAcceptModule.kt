package ru.ralvodex.switips.domain.accept.di

import ru.ralvodex.switips.domain.accept.AcceptSearchModel
import ru.ralvodex.switips.domain.accept.AcceptSearchModelImpl
import ru.ralvodex.switips.repository.accept.AcceptRepository
import ru.ralvodex.switips.repository.accept.AcceptRepositoryImpl
import ru.ralvodex.switips.repository.shops.di.RepositoriesShopsBindings

import toothpick.config.Binding
import toothpick.config.Module

/**
 * Toothpick module binding the accept repository and search model to their implementations, with
 * the shop repository bindings added in between.
 */
class DomainAcceptModule : Module() {
    init {

        // class binding of the repository to its implementation, both flags set
        val binding = bind(AcceptRepository::class.java)
        binding.f = AcceptRepositoryImpl::class.java
        binding.e = Binding.Mode.CLASS
        binding.a = true
        binding.b = true

        // Adds the shop repository bindings into this same module.
        RepositoriesShopsBindings.bindInto(this)

        val binding1 = bind(AcceptSearchModel::class.java)
        binding1.f = AcceptSearchModelImpl::class.java
        binding1.e = Binding.Mode.CLASS
        binding1.a = true
        binding1.b = true
    }
}
