// Stand-in for net.minecraft.network.syncher.EntityDataSerializer (Minecraft 1.20.1): value type of synched data; copy() makes the client's copy.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    default T m_7020_(T value) {
        return value;
    }

    default EntityDataAccessor<T> m_135021_(int id) {
        return new EntityDataAccessor<>(id, this);
    }
}
