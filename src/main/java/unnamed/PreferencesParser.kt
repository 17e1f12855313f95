/*
 * Decodes a PreferenceMap from a stream. A malformed proto comes out as PreferenceParseException,
 * with the original protocol error kept as its cause.
 */
package unnamed

import java.io.InputStream

/* Decodes a {@code PreferenceMap} proto from a {@code InputStream}. */
class PreferencesParser {
    companion object {
        @Throws(PreferenceParseException::class)
        fun parseFrom(input: InputStream): PreferenceMap {
            try {
                return PreferenceMap.parseFrom(input)
            } catch (e: InvalidProtocolException) {
                throw PreferenceParseException("Unable to parse preferences proto.", e)
            }
        }
    }
}
