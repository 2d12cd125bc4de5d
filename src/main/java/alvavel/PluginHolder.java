/*
 * Holds one BramelioPlugin, built with a null argument when the class initializes, shared through
 * a static field.
 */
package alvavel;

import com.bramelio.plugin.api.BramelioPlugin;

/**
 * 插件的单例持有者类。
 * 该类通过静态实例化确保某个插件在整个应用程序生命周期内只有一个实例存在。
 */
public final class PluginHolder {

    /**
     * 静态的{@link BramelioPlugin}实例。
     */
    public static final BramelioPlugin plugin;
    
    // 静态代码块，用于实例化支付插件。
    static {
        plugin = new BramelioPlugin(null);
    }
}
