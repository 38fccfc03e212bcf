// Stand-in for androidx room-rxjava2 (not served by any registry): only the members this app calls.
// The Flowable runs the query on subscribe and again after each change to the observed tables.
package androidx.room;

import androidx.annotation.NonNull;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import java.util.Set;
import java.util.concurrent.Callable;

public class RxRoom {
  private static final Object NOTHING = new Object();

  public static <T> Flowable<T> createFlowable(final RoomDatabase database, final String[] tableNames,
      final Callable<T> callable) {
    Scheduler scheduler = Schedulers.from(database.getQueryExecutor());
    final Maybe<T> maybe = Maybe.fromCallable(callable);
    return Flowable.create(emitter -> {
      final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
        @Override
        public void onInvalidated(@NonNull Set<String> tables) {
          if (!emitter.isCancelled()) {
            emitter.onNext(NOTHING);
          }
        }
      };
      database.getInvalidationTracker().addObserver(observer);
      emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
      if (!emitter.isCancelled()) {
        emitter.onNext(NOTHING);
      }
    }, BackpressureStrategy.LATEST)
        .subscribeOn(scheduler)
        .unsubscribeOn(scheduler)
        .observeOn(scheduler)
        .flatMapMaybe(o -> maybe);
  }
}
