/*
 * Makes a sword on a custom tier with durability 2000 and DIAMOND's other values, and EPIC rarity.
 * getDynamicDamage builds a per-hit damage figure from the attacker's attribute value plus a bonus
 * counted from effects on both entities.
 */
package com.example.buffmod.item;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;

public class TucamentuSwordItem extends SwordItem {
    private static final float BASE_DAMAGE = 7.0F;
    private static final float DAMAGE_PER_EFFECT = 2.0F;

    /**
     * Only m_6609_ (2000) and m_6282_ (Ingredient.f_43901_) differ. Every other value is read from
     * Tiers.DIAMOND at call time.
     */
    private static final Tier TUCAMENTU_TIER = new Tier() {
        @Override
        public int m_6609_() {
            return 2000;
        }

        @Override
        public float m_6624_() {
            return Tiers.DIAMOND.m_6624_();
        }

        @Override
        public float m_6631_() {
            return Tiers.DIAMOND.m_6631_();
        }

        @Override
        public int m_6604_() {
            return Tiers.DIAMOND.m_6604_();
        }

        @Override
        public int m_6601_() {
            return Tiers.DIAMOND.m_6601_();
        }

        @Override
        public Ingredient m_6282_() {
            return Ingredient.f_43901_;
        }
    };

    public TucamentuSwordItem() {
        // 3 and -2.4F are passed to the SwordItem constructor together with the custom tier.
        super(TUCAMENTU_TIER, 3, -2.4F, new Item.Properties().m_41497_(Rarity.EPIC));
    }

    // Replaces the hit's damage: the attacker's attack damage (BASE_DAMAGE without the attribute)
    // + 2 for each beneficial effect on the attacker + 2 for each harmful effect on the target
    public float getDynamicDamage(LivingEntity attacker, LivingEntity target) {
        AttributeInstance attack = attacker.m_21051_(Attributes.f_22281_);
        // Falls back to 7 when the attacker has no f_22281_ attribute instance.
        float damage = attack != null ? (float) attack.m_22135_() : BASE_DAMAGE;
        // Worked example: attribute value 10, two beneficial effects on the attacker and one
        // harmful effect on the target give 10+2+2+2 = 16. Effects in any other category add
        // nothing.
        for (MobEffectInstance inst : attacker.m_21220_()) {
            if (inst.m_19544_().m_19483_() == MobEffectCategory.BENEFICIAL) damage += DAMAGE_PER_EFFECT;
        }
        for (MobEffectInstance inst : target.m_21220_()) {
            if (inst.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) damage += DAMAGE_PER_EFFECT;
        }
        return damage;
    }
}
