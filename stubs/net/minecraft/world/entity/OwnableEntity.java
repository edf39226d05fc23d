// Stand-in for net.minecraft.world.entity.OwnableEntity (Minecraft 1.20.1): an entity with an owner UUID.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.EntityGetter;

public interface OwnableEntity {
    UUID m_21805_();

    EntityGetter m_9236_();

    default LivingEntity m_269323_() {
        UUID uuid = m_21805_();
        if (uuid == null) return null;
        // Unlike Minecraft, which finds only players, this finds any living entity, and only on
        // server levels.
        Entity e = m_9236_() instanceof net.minecraft.server.level.ServerLevel sl ? sl.m_8791_(uuid) : null;
        return e instanceof LivingEntity living ? living : null;
    }
}
