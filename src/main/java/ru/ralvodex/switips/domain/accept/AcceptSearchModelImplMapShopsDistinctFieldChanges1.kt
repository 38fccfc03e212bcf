package ru.ralvodex.switips.domain.accept

// Passes only states whose map shops loading state is set.
class AcceptSearchModelImplMapShopsDistinctFieldChanges1<T> : io.reactivex.functions.Predicate<T> {
    /**
     * Casts unconditionally. Any T that is not a State throws ClassCastException.
     */
    override fun test(_t: T): Boolean {
        return (_t as  AcceptSearchModelImpl.State).mapShopsLoadingState != null
    }
}
