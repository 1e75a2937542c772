// Stand-in for the Spigot 1.8.8 API class org.bukkit.event.weather.WeatherChangeEvent.
package org.bukkit.event.weather;

import org.bukkit.event.CancellableEvent;

public class WeatherChangeEvent extends CancellableEvent {

    private final boolean to;

    /**
     * Carries no world, unlike Bukkit's event.
     */
    public WeatherChangeEvent(boolean to) {
        this.to = to;
    }

    public boolean toWeatherState() {
        return to;
    }
}
