/*
 * EventBus event posted after juvenile mode was turned on or off on the server
 * (JuvenilePasswordActivity). isJuvenile is the new mode: MainActivity rebuilds its tabs from it,
 * the juvenile setting screen closes on any event, and the settings screen closes when the mode
 * was turned on.
 */
package app.core.feature.juvenile;

public class JuvenileEvent {
    public final boolean isJuvenile;

    public JuvenileEvent(boolean isJuvenile) {
        this.isJuvenile = isJuvenile;
    }
}
