package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.callkit.AudioPlugin;
import io.rong.imkit.plugin.IPluginModule;

/**
 * Stand-in for RongCloud IMKit's extension registry: the plugins every conversation screen's
 * extension bar shows, the call kit's voice call plugin first, then the others in the order they
 * were registered.
 */
public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<IPluginModule> plugins = new ArrayList<>();

    private RongExtensionManager() {
        plugins.add(new AudioPlugin());
    }

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    /** Adds the plugin once; a second plugin of the same class replaces the first. */
    public synchronized void registerPlugin(IPluginModule plugin) {
        for (int i = 0; i < plugins.size(); i++) {
            if (plugins.get(i).getClass() == plugin.getClass()) {
                plugins.set(i, plugin);
                return;
            }
        }
        plugins.add(plugin);
    }

    public synchronized List<IPluginModule> getPlugins() {
        return new ArrayList<>(plugins);
    }
}
