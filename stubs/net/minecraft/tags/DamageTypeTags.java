// Stand-in for net.minecraft.tags.DamageTypeTags (Minecraft 1.20.1): the damage-type tag the mod asks about (DamageSource.m_269533_ answers it).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public interface DamageTypeTags {
    TagKey<DamageType> f_268415_ = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("is_explosion"));
}
