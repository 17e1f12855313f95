/*
 * Lets Retrofit service methods return CompletableFuture by checking a method's declared return
 * type and supplying one of two adapters, or null so that other factories can try. Each adapter
 * enqueues the Call asynchronously and returns a CancellableFuture, which the enqueued callback
 * completes later. The body adapter completes with the body of a successful response and fails
 * with HttpException on a non-2xx status. The Response adapter completes with the Response
 * whatever its status. Cancelling a returned future with interruption also cancels the underlying
 * Call.
 */
package unnamed;

import android.annotation.TargetApi;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A {@linkplain CallAdapter.Factory call adapter factory} which uses {@link
 * CompletableFuture} for asynchronous execution.
 */
@TargetApi(24)
@IgnoreJRERequirement
final class CompletableFutureCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get (Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so Retrofit moves
        // on to the next registered factory.
        if (getRawType(type) != CompletableFuture.class) {
            return null;
        }
        // A raw CompletableFuture names no element type to convert the body into, so it is
        // rejected at adapter lookup rather than at call time.
        if (! (type instanceof ParameterizedType)) {
            throw new IllegalStateException(
                    "CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
        }
        // getParameterUpperBound resolves wildcards, so CompletableFuture<? extends User> yields
        // User.
        final Type innerType = getParameterUpperBound(0, (ParameterizedType) type);

        // For CompletableFuture<User> the body type is User itself, and callers get only the body.
        if (getRawType(innerType) != Response.class) {
            // Generic type is not Response<T>. Use it for body-only adapter.
            return new BodyCallAdapter<>(innerType);
        }

        // Generic type is Response<T>. Extract T and create the Response version of the adapter.
        if (! (innerType instanceof ParameterizedType)) {
            throw new IllegalStateException(
                    "Response must be parameterized as Response<Foo> or Response<? extends Foo>");
        }
        // For CompletableFuture<Response<User>> this extracts User, the type Retrofit's converter
        // must produce for the body.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) innerType);
        return new ResponseCallAdapter<>(responseType);
    }

    /**
     * Future that holds its Call so that cancelling the future can abort the network request.
     */
    @IgnoreJRERequirement
    private static final class CancellableFuture<T> extends CompletableFuture<T> {
        private final Call<?> call;

        CancellableFuture (Call<?> call) {
            this.call = call;
        }

        @Override
        public boolean cancel (boolean mayInterruptIfRunning) {
            // Only an interrupting cancel aborts the Call; cancel(false) only marks the future
            // cancelled, and the request runs on while its later completion is ignored by the
            // already-cancelled future.
            if (mayInterruptIfRunning) {
                call.cancel();
            }
            return super.cancel(mayInterruptIfRunning);
        }
    }

    @IgnoreJRERequirement
    private static final class BodyCallAdapter<R> implements CallAdapter<R, CompletableFuture<R>> {
        private final Type type;

        BodyCallAdapter (Type type) {
            this.type = type;
        }

        /**
         * Tells Retrofit which type the response body converter must produce.
         */
        @Override
        public Type responseType () {
            return type;
        }

        @Override
        public CompletableFuture<R> adapt (final Call<R> call) {
            // The future exists before enqueue runs, so the callback has a target even if the Call
            // finishes immediately.
            CompletableFuture<R> future = new CancellableFuture<>(call);
            call.enqueue(new BodyCallback(future));
            return future;
        }

        @IgnoreJRERequirement
        private class BodyCallback implements Callback<R> {
            private final CompletableFuture<R> future;

            public BodyCallback (CompletableFuture<R> future) {
                this.future = future;
            }

            @Override
            public void onFailure (Call<R> call, Throwable throwable) {
                // Transport and conversion errors arrive here and fail the future with the same
                // throwable.
                future.completeExceptionally(throwable);
            }

            @Override
            public void onResponse (Call<R> call, Response<R> response) {
                if (response.isSuccessful()) {
                    // A successful response with no body, such as a 204, completes the future with
                    // null.
                    future.complete(response.body());
                } else {
                    // Non-2xx statuses fail the future with HttpException, which keeps the
                    // Response so callers can read the code and error body.
                    future.completeExceptionally(new HttpException(response));
                }
            }
        }
    }

    @IgnoreJRERequirement
    private static final class ResponseCallAdapter<R>
            implements CallAdapter<R, CompletableFuture<Response<R>>> {
        private final Type type;

        ResponseCallAdapter (Type type) {
            this.type = type;
        }

        @Override
        public Type responseType () {
            return type;
        }

        @Override
        public CompletableFuture<Response<R>> adapt (final Call<R> call) {
            CompletableFuture<Response<R>> future = new CancellableFuture<>(call);
            call.enqueue(new ResponseCallback(future));
            return future;
        }

        @IgnoreJRERequirement
        private class ResponseCallback implements Callback<R> {
            private final CompletableFuture<Response<R>> future;

            public ResponseCallback (CompletableFuture<Response<R>> future) {
                this.future = future;
            }

            @Override
            public void onFailure (Call<R> call, Throwable throwable) {
                future.completeExceptionally(throwable);
            }

            @Override
            public void onResponse (Call<R> call, Response<R> response) {
                // Every HTTP response completes the future normally, error statuses included, so
                // callers must check isSuccessful themselves.
                future.complete(response);
            }
        }
    }
}
