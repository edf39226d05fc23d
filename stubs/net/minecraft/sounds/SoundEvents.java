// Stand-in for net.minecraft.sounds.SoundEvents (Minecraft 1.20.1): the vanilla sound constants used here.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11672_ = sound("item.armor.equip_chain");
    public static final SoundEvent f_11673_ = sound("item.armor.equip_diamond");
    public static final SoundEvent f_11677_ = sound("item.armor.equip_iron");
    public static final SoundEvent f_11687_ = sound("entity.arrow.shoot");
    public static final SoundEvent f_11862_ = sound("entity.evoker.cast_spell");
    public static final SoundEvent f_11868_ = sound("entity.evoker.prepare_summon");
    public static final SoundEvent f_11913_ = sound("entity.generic.explode");
    public static final SoundEvent f_12326_ = sound("block.respawn_anchor.set_spawn");
    public static final SoundEvent f_12382_ = sound("entity.skeleton.shoot");
    public static final SoundEvent f_12482_ = sound("entity.splash_potion.throw");
    public static final SoundEvent f_12500_ = sound("entity.vex.charge");
    public static final SoundEvent f_12513_ = sound("item.totem.use");
    public static final SoundEvent f_12553_ = sound("entity.witch.throw");
    public static final SoundEvent f_12558_ = sound("entity.wither.shoot");
    public static final SoundEvent f_12609_ = sound("entity.zombie_villager.cure");
    public static final SoundEvent f_215676_ = sound("entity.allay.item_given");
    public static final SoundEvent f_215771_ = sound("entity.warden.sonic_boom");

    /**
     * Makes the event without registering it; Minecraft registers each of these in the sound event
     * registry.
     */
    private static SoundEvent sound(String id) { return SoundEvent.m_262824_(new ResourceLocation("minecraft", id)); }
}
