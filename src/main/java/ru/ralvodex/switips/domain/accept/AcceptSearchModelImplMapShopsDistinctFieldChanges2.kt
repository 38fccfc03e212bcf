package ru.ralvodex.switips.domain.accept

// Extracts the map shops loading state from a state.
class AcceptSearchModelImplMapShopsDistinctFieldChanges2<T, R> : io.reactivex.functions.Function<T, R> {
     /**
      * Run the matching non-null predicate first. A null field throws here.
      */
     override fun apply(_t: T): R {
        return (_t as  AcceptSearchModelImpl.State).mapShopsLoadingState!! as R
    }
}
