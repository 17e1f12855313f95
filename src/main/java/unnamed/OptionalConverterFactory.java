/*
 * Lets Retrofit return Optional bodies. For an Optional<T> type the factory asks Retrofit for a
 * converter that produces T and wraps it, so a null conversion result becomes an empty Optional.
 * Any type other than Optional gets null, which leaves it to other registered factories.
 */
package unnamed;

import android.annotation.TargetApi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import okhttp3.ResponseBody;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;
import retrofit2.Converter;
import retrofit2.Retrofit;

@TargetApi(24)
@IgnoreJRERequirement
public final class OptionalConverterFactory extends Converter.Factory{
    OptionalConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter (Type type, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(type) != Optional.class)
            return null;
        Converter<ResponseBody, Object> converter =
                retrofit.responseBodyConverter(getParameterUpperBound(0, (ParameterizedType)type), annotations);
        return new OptionalConverter<>(converter);
    }

    @IgnoreJRERequirement
    static final class OptionalConverter<T> implements Converter<ResponseBody, Optional<T>> {
        private final Converter<ResponseBody, T> delegate;
        OptionalConverter(Converter<ResponseBody, T> delegate)  {
            this.delegate = delegate;
        }

        @Override
        public Optional<T> convert (ResponseBody value) throws IOException {
            // When the delegate returns null, the caller gets Optional.empty() instead of null.
            return Optional.ofNullable(delegate.convert(value));
        }
    }
}
