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
    private record Listener(Class<?> eventType, EventPriority priority, boolean receiveCanceled, long order, Consumer<Event> call) {
    }

    private final Class<?> markerType;
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());
    private volatile List<Listener> listeners = List.of();
    private long added;

    public EventBus() {
        this(null);
    }

    public EventBus(Class<?> markerType) {
        this.markerType = markerType;
    }

    @Override
    public synchronized void register(Object target) {
        if (!registered.add(target)) return;
        Class<?> type = target instanceof Class<?> c ? c : target.getClass();
        boolean statics = target instanceof Class<?>;
        List<Method> methods = new ArrayList<>();
        for (Method m : type.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) == statics && m.isAnnotationPresent(SubscribeEvent.class)) methods.add(m);
        }
        Map<String, Integer> declared = declarationOrder(type);
        methods.sort(Comparator.comparing((Method m) -> declared.getOrDefault(m.getName() + Type.getMethodDescriptor(m), Integer.MAX_VALUE))
                .thenComparing(Method::getName));
        for (Method m : methods) {
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent annotation, but requires "
                        + m.getParameterCount() + " arguments. Event handler methods must require a single argument whose type is a subtype of Event");
            }
            m.setAccessible(true);
            Object receiver = statics ? null : target;
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            add(m.getParameterTypes()[0], s.priority(), s.receiveCanceled(), e -> invoke(m, receiver, e));
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class) {
            throw new IllegalStateException("Failed to resolve consumer event type: " + consumer);
        }
        add(type, priority, false, e -> consumer.accept((T) e));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        add(eventType, priority, receiveCanceled, e -> consumer.accept((T) e));
    }

    private synchronized void add(Class<?> eventType, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {
        if (markerType != null && !markerType.isAssignableFrom(eventType)) {
            throw new IllegalArgumentException("Listener for event " + eventType.getName() + " takes an argument that is not a subtype of the base type " + markerType.getName());
        }
        List<Listener> next = new ArrayList<>(listeners);
        next.add(new Listener(eventType, priority, receiveCanceled, added++, call));
        next.sort(Comparator.comparing(Listener::priority).thenComparingLong(Listener::order));
        listeners = List.copyOf(next);
    }

    @Override
    public boolean post(Event event) {
        if (markerType != null && !markerType.isInstance(event)) {
            throw new IllegalArgumentException("Cannot post event of type " + event.getClass().getSimpleName() + " to this bus");
        }
        for (Listener l : listeners) {
            if (!l.eventType().isInstance(event)) continue;
            if (event.isCanceled() && !l.receiveCanceled()) continue;
            l.call().accept(event);
        }
        return event.isCancelable() && event.isCanceled();
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            EventBus.<RuntimeException>sneakyThrow(ex.getCause());
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> void sneakyThrow(Throwable t) throws X {
        throw (X) t;
    }

    private static Map<String, Integer> declarationOrder(Class<?> type) {
        Map<String, Integer> order = new HashMap<>();
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) chain.add(0, c);
        for (Class<?> c : chain) {
            String resource = c.getName().replace('.', '/') + ".class";
            ClassLoader loader = c.getClassLoader() != null ? c.getClassLoader() : ClassLoader.getSystemClassLoader();
            try (InputStream in = loader.getResourceAsStream(resource)) {
                if (in == null) continue;
                new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                        order.putIfAbsent(name + descriptor, order.size());
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
            } catch (java.io.IOException ignored) {
            }
        }
        return order;
    }
}
