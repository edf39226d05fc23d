package com.example.buffmod.effect;

import java.util.List;
import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Every 10 ticks on the server, this effect counts the living entities around the holder in six
 * distance rings of 1 to 6 blocks and grants one bonus per ring. Two of the bonuses are attribute
 * modifiers with fixed UUIDs, so each update replaces the last one instead of stacking. Removing
 * the effect resets both modifiers to nothing.
 */
public class SpaceEaterEffect extends MobEffect {
    /**
     * Fixed UUIDs let each update and the removal find and replace the modifier this effect added
     * earlier.
     */
    private static final UUID HEALTH_MODIFIER_UUID = UUID.fromString("e4a5b6c7-8d9e-4f0a-1234-567890abcdef");
    private static final UUID ARMOR_MODIFIER_UUID = UUID.fromString("f5b6c7d8-9e0f-4a1b-2345-67890abcdef0");
    /**
     * The search box is the holder's bounding box grown by this much. Entities in its corners lie
     * beyond 6 blocks and so match none of the ring tests.
     */
    private static final double RADIUS = 6.0;

    public SpaceEaterEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // The bonuses from the first two rings last 40 ticks, which outlives this 10-tick
        // interval, so they stay on while entities remain nearby.
        return duration % 10 == 0; // Update every 10 ticks
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity.m_9236_().f_46443_) return;

        // effectLevel starts at 1, so amplifier 0 still scales every bonus by 1.
        int effectLevel = amplifier + 1;
        Level level = entity.m_9236_();
        
        // Count nearby entities within each distance ring
        List<LivingEntity> nearby = level.m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(RADIUS), 
            e -> e != entity && e.m_6084_());

        // The rings are cumulative. An entity 2.5 blocks away counts in count3 through count6 but
        // not in count1 or count2.
        int count1 = 0;
        int count2 = 0;
        int count3 = 0;
        int count4 = 0;
        int count5 = 0;
        int count6 = 0;

        // Distance is measured between the two entities' positions, not between their bounding
        // boxes.
        for (LivingEntity target : nearby) {
            double dist = entity.m_20182_().m_82554_(target.m_20182_());
            if (dist <= 1.0) count1++;
            if (dist <= 2.0) count2++;
            if (dist <= 3.0) count3++;
            if (dist <= 4.0) count4++;
            if (dist <= 5.0) count5++;
            if (dist <= 6.0) count6++;
        }

        // Layer 1: Absorption for 2 seconds
        if (count1 > 0) {
            // Absorption is applied at amplifier effectLevel × 2 − 1, so level 1 gives amplifier 1
            // and level 2 gives amplifier 3.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 40, effectLevel * 2 - 1));
        }

        // Layer 2: Resistance for 2 seconds
        if (count2 > 0) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, effectLevel - 1));
        }

        // Layer 3: +5 * level max health per entity
        float healthBonus = 5.0f * effectLevel * count3;
        // With amplifier 0 and 3 entities within 3 blocks, max health rises by 15. With none, the
        // modifier is simply removed.
        updateAttributeModifier(entity, Attributes.f_22276_, HEALTH_MODIFIER_UUID, "SpaceEater health bonus", 
            healthBonus, AttributeModifier.Operation.ADDITION);

        // Layer 4: heal 0.5 * level per entity
        if (count4 > 0) {
            // Healing comes after the health modifier is applied, so it can fill the raised
            // maximum. Two entities at level 2 heal 2 points.
            entity.m_5634_(count4 * effectLevel * 0.5f);
        }

        // Layer 5: restore 0.5 * level food per entity (players only)
        if (count5 > 0 && entity instanceof Player player) {
            // Food is rounded and no saturation is added. Three entities at level 1 give
            // round(1.5) = 2 food.
            player.m_36324_().m_38707_(Math.round(count5 * effectLevel * 0.5f), 0.0f);
        }

        // Layer 6: +0.2 * level armor per entity
        float armorBonus = 0.2f * effectLevel * count6;
        // Five entities at level 1 give +1.0 armor.
        updateAttributeModifier(entity, Attributes.f_22284_, ARMOR_MODIFIER_UUID, "SpaceEater armor bonus", 
            armorBonus, AttributeModifier.Operation.ADDITION);
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) {
        // Passing 0 to each modifier update only removes the modifier, which drops both bonuses
        // when the effect ends.
        super.m_6386_(entity, map, amplifier);
        updateAttributeModifier(entity, Attributes.f_22276_, HEALTH_MODIFIER_UUID, "SpaceEater health bonus", 0, AttributeModifier.Operation.ADDITION);
        updateAttributeModifier(entity, Attributes.f_22284_, ARMOR_MODIFIER_UUID, "SpaceEater armor bonus", 0, AttributeModifier.Operation.ADDITION);
    }

    /**
     * Replaces this effect's modifier on one attribute. The old modifier is removed by UUID, and a
     * new one is added only when the value is positive. The method returns early if the entity
     * lacks the attribute.
     */
    private void updateAttributeModifier(LivingEntity entity, Attribute attribute, UUID uuid, String name, double value, AttributeModifier.Operation op) {
        AttributeInstance attr = entity.m_21051_(attribute);
        if (attr == null) return;
        
        // Removing first keeps at most one modifier per UUID and lets zero or negative values
        // clear the bonus.
        attr.m_22120_(uuid);
        if (value > 0) {
            attr.m_22118_(new AttributeModifier(uuid, name, value, op));
        }
        
        // If max health decreased, ensure current health doesn't exceed it
        if (attribute == Attributes.f_22276_ && entity.m_21223_() > entity.m_21233_()) {
            // Current health is lowered to the new maximum, so losing the health bonus never
            // leaves health above max.
            entity.m_21153_(entity.m_21233_());
        }
    }
}
