// Stand-in for net.minecraftforge.eventbus.EventBus (Forge 47): the event bus, with Forge's registration and dispatch rules.
package net.minecraftforge.eventbus;

import java.io.InputStream;
import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

import org.objectweb.asm.*;
import org.objectweb.asm.Type;

public class EventBus implements IEventBus {
    private record Listener(Class<?> eventType, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {
    }

    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());
    private volatile List<Listener> listeners = List.of();

    public synchronized void register(Object target) {
        if (!registered.add(target)) return;
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        Map<String, Integer> order = new HashMap<>(); // listeners of one class in declaration order
        try (InputStream in = type.getClassLoader().getResourceAsStream(type.getName().replace('.', '/') + ".class")) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
                    order.put(name + desc, order.size());
                    return null;
                }
            }, ClassReader.SKIP_CODE);
        } catch (Exception ignored) {
        }
        // Listeners of one class with the same priority run here in class-file method order, while
        // Forge registers them in the unspecified order that reflection returns.
        Arrays.stream(type.getMethods()).filter(m -> Modifier.isStatic(m.getModifiers()) == statics && m.isAnnotationPresent(SubscribeEvent.class))
                .sorted(Comparator.comparing(m -> order.getOrDefault(m.getName() + Type.getMethodDescriptor(m), -1))).forEach(m -> {
                    SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
                    // Takes the first parameter without checking how many there are or their type;
                    // Forge rejects a subscriber method that does not take exactly one Event
                    // parameter.
                    add(m.getParameterTypes()[0], s.priority(), s.receiveCanceled(), e -> {
                        try {
                            m.invoke(statics ? null : target, e);
                        } catch (ReflectiveOperationException x) {
                            throw EventBus.<RuntimeException>sneaky(x instanceof InvocationTargetException t ? t.getCause() : x);
                        }
                    });
                });
    }

    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, (Class<T>) TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass()), consumer);
    }

    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(eventType, priority, receiveCanceled, e -> consumer.accept((T) e));
    }

    private synchronized void add(Class<?> eventType, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {
        List<Listener> next = new ArrayList<>(listeners);
        next.add(new Listener(eventType, priority, receiveCanceled, call));
        next.sort(Comparator.comparing(Listener::priority)); // stable: same priority keeps the order added
        listeners = List.copyOf(next);
    }

    public boolean post(Event event) {
        for (Listener l : listeners) {
            if (l.eventType().isInstance(event) && (!event.isCanceled() || l.receiveCanceled())) l.call().accept(event);
        }
        return event.isCanceled();
    }

    private static <X extends Throwable> X sneaky(Throwable t) throws X {
        throw (X) t;
    }
}
