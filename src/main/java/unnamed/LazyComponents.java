/*
 * Hands out option objects and falls back to defaults when none is stored. The four options
 * getters build a fresh default on every call without keeping it, so edits made to that object are
 * lost. Only getAnimResPair caches its default in the field.
 */
package unnamed;

public class LazyComponents {

    private StyleOptions styleOptions;
    private ThemeOptions themeOptions;
    private PdfViewSettings viewSettings;
    private LayoutOptions layoutOptions;
    private AnimationResPair animResPair;

    public StyleOptions getStyleOptions() {
        if (styleOptions != null) {
            return styleOptions;
        } else {
            return new StyleOptions();
        }
    }

    public LayoutOptions getLayoutOptions() {
        if (layoutOptions != null) {
            return layoutOptions;
        }

        return new LayoutOptions();
    }

    public PdfViewSettings getViewSettings() {
        if (viewSettings != null) {
            return viewSettings;
        }

        return new PdfViewSettings();
    }

    public ThemeOptions getThemeOptions() {
        if (themeOptions != null) {
            return themeOptions;
        }

        return new ThemeOptions();
    }

    public AnimationResPair getAnimResPair() {
        // After the first call, the same AnimationResPair is returned each time.
        if (animResPair == null) {
            animResPair = AnimationResPair.createDefault();
        }

        return animResPair;
    }

}
