/*
 * Maps a page key to a web address: every key, known or not, gives the empty string, and getUrl is
 * only another name for get.
 */
package unnamed;

/**
 * The addresses of the app's web pages (agreement "c1", privacy "p", account centre "ac", delete
 * account "c2", user guide "do", feedback "ds", ...), looked up by key. In the released app each key
 * names an address kept hidden (enciphered); neither those hidden values nor a way to read them
 * is part of this source, so no key resolves: the result is "" and the page behind it stays
 * unreachable (WebViewActivity opens empty).
 */
public final class WebUrls {

    private WebUrls() {
    }

    public static String get(String key) {
        return "";
    }

    public static String getUrl(String key) {
        return get(key);
    }
}
