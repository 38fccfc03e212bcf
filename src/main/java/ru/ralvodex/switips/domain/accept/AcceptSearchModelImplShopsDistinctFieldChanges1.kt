package ru.ralvodex.switips.domain.accept

// Passes only states whose shops loading state is set.
class AcceptSearchModelImplShopsDistinctFieldChanges1<T> : io.reactivex.functions.Predicate<T> {
    /**
     * Casts unconditionally. Any T that is not a State throws ClassCastException.
     */
    override fun test(_t: T): Boolean {
        return (_t as  AcceptSearchModelImpl.State).shopsLoadingState != null
    }
}
