// Stand-in for net.minecraft.network.syncher.EntityDataAccessor (Minecraft 1.20.1): key of one synched entity value (id + serializer).
package net.minecraft.network.syncher;

/**
 * There is no equals by id here, unlike vanilla.
 */
public class EntityDataAccessor<T> {
    private final int id;
    private final EntityDataSerializer<T> serializer;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    public int m_135015_() {
        return id;
    }

    public EntityDataSerializer<T> m_135016_() {
        return serializer;
    }
}
