/*
 * Defines a vex-like helper with 8.0 for Attributes.f_22276_ and a RENATION_SWORD in hand. It
 * keeps itself under a hidden regeneration effect and, when a hit lands, copies its own GONG_KU
 * amplifier onto the target for 15 seconds.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModEffects;
import com.example.buffmod.registry.ModItems;

import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class KuGuiEntity extends Vex {

    public KuGuiEntity(EntityType<? extends Vex> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_34040_() {
        return Vex.m_34040_().m_22268_(Attributes.f_22276_, 8.0);
    }

    // 主手拿苦修剑
    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.RENATION_SWORD.get()));
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
    }

    // 再生II效果（持续性）
    @Override
    public void m_8107_() {
        super.m_8107_();
        // Server only: reapplies amplifier 1 for 200 ticks whenever the effect is missing or has
        // under 20 ticks left; ambient, with no particles and no icon.
        if (!this.m_9236_().f_46443_) {
            MobEffectInstance regen = this.m_21124_(MobEffects.f_19605_);
            if (regen == null || regen.m_19557_() < 20) {
                this.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 1, true, false, false));
            }
        }
    }

    // 共苦：攻击命中时赋予目标
    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);   // 正常攻击（原有伤害由苦修剑提供）
        if (hit && !this.m_9236_().f_46443_ && target instanceof LivingEntity livingTarget) {
            // Nothing is passed on unless this entity itself carries GONG_KU, such as the one
            // HuanKuZheEntity applies.
            MobEffectInstance selfGongKu = this.m_21124_(ModEffects.GONG_KU.get());
            if (selfGongKu != null) {
                int amplifier = selfGongKu.m_19564_();   // 放大器 = (gongKuLevel-1) % 128
                MobEffectInstance existing = livingTarget.m_21124_(ModEffects.GONG_KU.get());
                // 覆盖条件：原本没有 / 原本等级 < 新等级 / 原本等级 = 新等级 且 剩余时间 < 15秒
                if (existing == null
                        || existing.m_19564_() < amplifier
                        || (existing.m_19564_() == amplifier && existing.m_19557_() < 300)) {
                    // Example with attacker amplifier 5: a target at 3 is replaced; a target at 5
                    // with 100 ticks left is refreshed to 300; a target at 5 with 400 ticks left,
                    // or at 7, is left as is.
                    livingTarget.m_7292_(new MobEffectInstance(ModEffects.GONG_KU.get(), 300,
                            amplifier, false, true, true));
                }
            }
        }
        // Returns the base hit result unchanged; the effect transfer never alters it.
        return hit;
    }
}
