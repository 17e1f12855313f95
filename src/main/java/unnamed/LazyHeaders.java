/*
 * Holds an immutable map from header name to a list of value factories. The factories are turned
 * into a plain name-to-string map only on the first getHeaders call, and the result is cached.
 * Builder starts from a shared default map that contains a sanitised User-Agent when the system
 * provides one. equals and hashCode compare the factory map, never the cache.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final public class LazyHeaders implements HeaderSource {
    /**
     * A header factory that returns one fixed string. Its equality and hash rest on that string
     * only.
     */
    static final class StringHeader implements HeaderFactory {
        private final String value;

        @Override
        public String getValue() {
            return value;
        }

        StringHeader(String value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof StringHeader) {
                StringHeader other = (StringHeader) o;
                return value.equals(other.value);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "StringHeaderFactory{"
                    + "value='" + value + '\''
                    + '}';
        }
    }

    static final public class Builder {
        static final private String defaultUserAgent = getDefaultUserAgent();
        /**
         * Built once per class load. It holds only User-Agent, and is left empty when the system
         * agent is empty.
         */
        static final private Map<String, List<HeaderFactory>> defaultHeaders;
        static {
            Map<String, List<HeaderFactory>> defaultHeadersTmp = new HashMap<>(2);
            if (!TextUtils.isEmpty(defaultUserAgent)) {
                defaultHeadersTmp.put("User-Agent", Collections.singletonList((HeaderFactory) new StringHeader(defaultUserAgent)));
            }
            defaultHeaders = Collections.unmodifiableMap(defaultHeadersTmp);
        }

        private boolean copyRequired = true;

        /**
         * Starts out as the shared, unmodifiable default map.
         */
        private Map<String, List<HeaderFactory>> headers = defaultHeaders;

        private boolean useDefaults = true;

        static String getDefaultUserAgent() {
            String defaultUserAgent = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(defaultUserAgent)) {
                int length = defaultUserAgent.length();
                StringBuilder sb = new StringBuilder(defaultUserAgent.length());
                for (int i = 0; i < length; i++) {
                    char c = defaultUserAgent.charAt(i);
                    if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                        sb.append('?');
                    } else {
                        sb.append(c);
                    }
                }
                defaultUserAgent = sb.toString();
            }
            return defaultUserAgent;
        }

        public LazyHeaders build() {
            copyRequired = true;
            // The constructor wraps the map in an unmodifiable view, so headers cannot be changed
            // through the built object.
            return new LazyHeaders(headers);
        }
    }

    private final Map<String, List<HeaderFactory>> headers;

    /**
     * Volatile so that the double-checked locking in getHeaders publishes a fully built map to
     * other threads.
     */
    private volatile Map<String, String> cachedHeaders;

    LazyHeaders(Map<String, List<HeaderFactory>> headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }

    private String joinValues(List<HeaderFactory> factories) {
        StringBuilder sb = new StringBuilder();
        // Empty or null values are skipped. A comma follows each kept value except one at the last
        // index, so values "a" and "b" join to "a,b".
        for (int i = 0, size = factories.size(); i < size; i++) {
            final HeaderFactory factory = factories.get(i);
            final String value = factory.getValue();
            if (!TextUtils.isEmpty(value)) {
                sb.append(value);
                if (i != factories.size() - 1) {
                    sb.append(',');
                }
            }
        }
        return sb.toString();
    }

    private Map<String, String> buildHeaders() {
        Map<String, List<HeaderFactory>> map = headers;
        final Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, List<HeaderFactory>> entry : map.entrySet()) {
            final String value = joinValues(entry.getValue());
            // A header whose joined value is empty is left out of the result entirely.
            if (!TextUtils.isEmpty(value)) {
                result.put(entry.getKey(), value);
            }
        }
        return result;
    }

    @Override
    public Map<String, String> getHeaders() {
        if (cachedHeaders == null) {
            synchronized (this) {
                // The second check inside the lock stops two threads that both saw null from
                // building the map twice.
                if (cachedHeaders == null) {
                    cachedHeaders = Collections.unmodifiableMap(buildHeaders());
                }
            }
        }
        return cachedHeaders;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof LazyHeaders) {
            LazyHeaders other = (LazyHeaders) o;
            return headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }

    @Override
    public String toString() {
        return "LazyHeaders{"
                + "headers=" + headers
                + '}';
    }
}
