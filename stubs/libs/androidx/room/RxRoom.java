package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Stands in for androidx.room.RxRoom of androidx.room:room-rxjava2 2.4.2, which Maven Central
 * does not serve (only 2.0.0 and 2.8.x, which do not fit room-runtime 2.4.2). Only createFlowable,
 * the one member the generated DAOs call.
 */
public final class RxRoom {

    private RxRoom() {
    }

    /**
     * Runs callable when subscribed and again each time one of tableNames changes (through the
     * database's InvalidationTracker), emitting every non-null result. The queries run on the
     * database's query executor, or its transaction executor when inTransaction is set. Cancelling
     * stops watching the tables.
     */
    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
            final String[] tableNames, final Callable<T> callable) {
        final Scheduler scheduler = Schedulers.from(inTransaction
                ? database.getTransactionExecutor() : database.getQueryExecutor());
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> emitter) {
                // Room's own RxRoom checks emitter.isCancelled() before adding this observer and
                // before each emission; this stub registers and emits without that check.
                final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                    @Override
                    public void onInvalidated(Set<String> tables) {
                        emitter.onNext(Boolean.TRUE);
                    }
                };
                database.getInvalidationTracker().addObserver(observer);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        database.getInvalidationTracker().removeObserver(observer);
                    }
                });
                // The first query runs at once; later ones follow table changes.
                emitter.onNext(Boolean.TRUE);
            }
        }, BackpressureStrategy.LATEST)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(new Function<Boolean, MaybeSource<T>>() {
                    @Override
                    public MaybeSource<T> apply(Boolean changed) {
                        // A null result completes this Maybe empty, so nothing is emitted for it.
                        return Maybe.fromCallable(callable);
                    }
                });
    }
}
