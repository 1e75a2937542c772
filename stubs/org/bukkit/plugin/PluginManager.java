// Stand-in for the Spigot 1.8.8 API interface org.bukkit.plugin.PluginManager: the installed
// plug-ins by name, and the @EventHandler methods of each registered listener, called in the order
// they were registered for every event that is an instance of their parameter type. A handler that
// throws is reported and the others go on.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private static final class Handler {
        final Listener listener;
        final Method method;

        Handler(Listener listener, Method method) {
            this.listener = listener;
            this.method = method;
        }
    }

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * The plugin is ignored, and only public methods count; Bukkit also takes non-public ones
     * declared on the listener class.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Handler(listener, method));
            }
        }
    }

    public void callEvent(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException e) {
                    Bukkit.getServer().report("Could not pass event " + event.getClass().getSimpleName() + " to "
                            + handler.listener.getClass().getSimpleName(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
