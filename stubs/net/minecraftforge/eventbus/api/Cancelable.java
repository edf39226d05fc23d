// Stand-in for net.minecraftforge.eventbus.api.Cancelable (Forge 47): marks an event class whose setCanceled is allowed.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface Cancelable {
}
