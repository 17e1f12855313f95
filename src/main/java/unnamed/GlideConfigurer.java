/*
 * Callback contract for registering Glide components against a ModuleRegistry and adjusting
 * GlideBuilder options.
 */
package unnamed;

import android.content.Context;

@Deprecated
public interface GlideConfigurer {
    void registerComponents(Context context, com.bumptech.glide.Glide glide, ModuleRegistry registry);

    void applyOptions(Context context, com.bumptech.glide.GlideBuilder constructor);
}
