/*
 * Bridges collections, Play Services tasks and callback-style requests into RxJava streams, and
 * applies the usual threading. The task and callback wrappers register their listeners on
 * subscription and forward each result or failure to the emitter. The schedule helpers run the
 * upstream on the io scheduler and deliver results on the Android main thread.
 */
package com.lanmenia.app.utils;

import com.annimon.stream.Stream;
import com.lanmenia.app.utils.functional_interface.Consumer;
import com.lanmenia.app.utils.functional_interface.Function;
import com.lanmenia.app.utils.network.listener.AsyncRequestListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConvertUtils {

    private ConvertUtils() {/*Empty*/}

    public static <T> ArrayList<T> arrayListOf(Collection<T> col) {
        return new ArrayList<>(col);
    }

    /**
     * Applies the function in input order and collects the results into a new list. An empty input
     * gives an empty list.
     */
    public static <T, R> List<R> mapList(List<T> input, Function<T, R> mapFunction) {
        List<R> list = new ArrayList<>();
        for (T value : input) {
            list.add(mapFunction.apply(value));
        }
        return list;
    }

    public static <T> Observable<List<T>> observableFromList(List<T> list) {
        // Emits the whole list once as a single item, then completes.
        return Observable.just(Stream.of(list).toList());
    }

    public static <T> Observable<T> observableFromTask(Task<T> task) {
        // A successful task gives one onNext and no onComplete. A failed task ends the stream with
        // onError.
        return Observable.create(emitter -> task.addOnSuccessListener(emitter::onNext)
                .addOnFailureListener(emitter::onError));
    }

    public static <T> Single<T> singleFromTask(Task<T> task) {
        // Single matches a task's one outcome: either success or error ends it.
        return Single.create(emitter -> task.addOnSuccessListener(emitter::onSuccess)
                .addOnFailureListener(emitter::onError));
    }

    public static <T> Observable<T> observableFromAsyncRequest(Consumer<AsyncRequestListener<T>> consumer) {
        // The consumer receives a listener whose success and error callbacks forward to the
        // emitter's onNext and onError, and it starts the request on subscription.
        return Observable.create(emitter -> consumer.accept(AsyncRequestListener.create(emitter::onNext, emitter::onError)));
    }

    public static <T> Observable<T> scheduleObservable(Observable<T> observable) {
        // subscribeOn applies wherever it sits in the chain, so the source runs on io even though
        // it comes after observeOn.
        return observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    public static <T> Single<T> scheduleSingle(Single<T> single) {
        return single.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
