// Stand-in for net.minecraftforge.eventbus.api.SubscribeEvent (Forge 47): marks a listener method; its one parameter picks the event.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface SubscribeEvent {
    EventPriority priority() default EventPriority.NORMAL;

    boolean receiveCanceled() default false;
}
