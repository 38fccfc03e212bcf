package ru.ralvodex.switips.domain.accept

// Extracts the shops loading state from a state.
class AcceptSearchModelImplShopsDistinctFieldChanges2<T, R> : io.reactivex.functions.Function<T, R> {
     /**
      * Run the matching non-null predicate first. A null field throws here.
      */
     override fun apply(_t: T): R {
        return (_t as  AcceptSearchModelImpl.State).shopsLoadingState!! as R
    }
}
