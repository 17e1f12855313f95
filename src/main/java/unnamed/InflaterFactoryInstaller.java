/*
 * Gives a LayoutInflater a Factory2 so the factory takes over view creation; an inflater accepts
 * only one factory.
 */
package unnamed;

import android.view.LayoutInflater;

public final class InflaterFactoryInstaller {

    public static void installFactory(final LayoutInflater inflater, final LayoutInflater.Factory2 factory) {
        // 设置Factory2，开始拦截View的创建
        inflater.setFactory2(factory);
    }

}
