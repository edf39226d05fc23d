// Stand-in for net.minecraft.network.syncher.SynchedEntityData (Minecraft 1.20.1): an entity's synched values by id, ids allocated per class.
package net.minecraft.network.syncher;

import java.util.*;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ENTITY_ID_POOL = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, DataItem<?>> itemsById = new TreeMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        Class<?> c = clazz;
        while (c != Entity.class && !ENTITY_ID_POOL.containsKey(c)) c = c.getSuperclass();
        int id = c == Entity.class && !ENTITY_ID_POOL.containsKey(c) ? 0 : ENTITY_ID_POOL.get(c) + 1;
        // No upper bound is checked here; vanilla throws once an id passes 254.
        ENTITY_ID_POOL.put(clazz, id);
        return serializer.m_135021_(id);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        // The duplicate replaces the old item before the throw; vanilla checks first and keeps the
        // old one.
        if (itemsById.put(key.m_135015_(), new DataItem<>(key, value)) != null) throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + "!");
    }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> getItem(EntityDataAccessor<T> key) {
        DataItem<T> item = (DataItem<T>) itemsById.get(key.m_135015_());
        if (item == null) throw new IllegalArgumentException("Unknown synched data key " + key.m_135015_() + " for " + entity);
        return item;
    }

    public boolean m_285897_(EntityDataAccessor<?> key) {
        return itemsById.containsKey(key.m_135015_());
    }

    public <T> T m_135370_(EntityDataAccessor<T> key) {
        return getItem(key).value;
    }

    /**
     * Only the value and the entity callback change; vanilla also marks the item dirty for sending
     * to clients.
     */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        DataItem<T> item = getItem(key);
        if (!Objects.equals(value, item.value)) {
            item.value = value;
            entity.m_7350_(key);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void copyFrom(SynchedEntityData other) {
        for (DataItem<?> theirs : other.itemsById.values()) {
            DataItem mine = itemsById.get(theirs.accessor.m_135015_());
            if (mine == null) continue;
            Object v = ((EntityDataSerializer) theirs.accessor.m_135016_()).m_7020_(theirs.value);
            if (!Objects.equals(v, mine.value)) {
                mine.value = v;
                entity.m_7350_(mine.accessor);
            }
        }
    }

    private static final class DataItem<T> {
        final EntityDataAccessor<T> accessor;
        T value;

        DataItem(EntityDataAccessor<T> accessor, T value) {
            this.accessor = accessor;
            this.value = value;
        }
    }
}
