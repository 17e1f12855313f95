/*
 * The property is read once, when the class loads; any value but exactly "test" (even "Test")
 * means production.
 */
package unnamed;

/** Which backend environment the app runs against: the setting "afspdf.env", "prod" unless set to "test". */
public final class BuildEnv {

    private static final boolean TEST = "test".equals(System.getProperty("afspdf.env", "prod"));

    private BuildEnv() {
    }

    public static boolean isProduction() {
        return !TEST;
    }

    public static boolean isTestMode() {
        return TEST;
    }
}
