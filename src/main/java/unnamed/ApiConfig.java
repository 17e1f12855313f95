/*
 * Fixes the backend base and the client values from system properties when the class loads, so
 * changing a property later has no effect.
 */
package unnamed;

/**
 * Where the backend is. The address is a setting, the system property "afspdf.api.base", read once
 * when this class loads; left unset it is a server on this machine.
 */
public final class ApiConfig {

    /**
     * Paths are appended directly, so a configured base needs its trailing slash.
     */
    public static final String BASE_URL = System.getProperty("afspdf.api.base", "http://127.0.0.1:8086/");

    /** Where the Google sign-in page sends the browser back to. */
    public static final String redirectUri = BASE_URL + "google-login";

    public static final String clientId = System.getProperty("afspdf.api.client", "");
    public static final String clientSecret = System.getProperty("afspdf.api.secret", "");
    public static final String nickname = "android";

    private ApiConfig() {
    }
}
