// Stand-in for net.minecraft.world.effect.MobEffect (Minecraft 1.20.1): an effect kind; vanilla effects do their own tick work, attribute modifiers scale with the amplifier.
package net.minecraft.world.effect;

import java.util.*;

import net.minecraft.world.entity.*;

import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    private final MobEffectCategory category;

    /**
     * Drops the colour; Minecraft stores it and returns it from getColor.
     */
    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    public MobEffectCategory m_19483_() {
        return category;
    }

    public boolean m_19486_() {
        return category == MobEffectCategory.BENEFICIAL;
    }

    public void m_6742_(LivingEntity entity, int amplifier) {
        if (this == MobEffects.f_19605_) {
            if (entity.m_21223_() < entity.m_21233_()) entity.m_5634_(1.0F);
        } else if (this == MobEffects.f_19614_) {
            if (entity.m_21223_() > 1.0F) entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
        } else if (this == MobEffects.f_19615_) {
            entity.m_6469_(entity.m_269291_().wither(), 1.0F);
        } else if (this == MobEffects.f_19612_ && entity instanceof Player player) {
            player.m_36399_(0.005F * (float) (amplifier + 1));
        } else if (this == MobEffects.f_19618_ && entity instanceof Player player) {
            if (!entity.m_9236_().f_46443_) player.m_36324_().m_38707_(amplifier + 1, 1.0F);
        } else if ((this != MobEffects.f_19601_ || entity.m_21222_()) && (this != MobEffects.f_19602_ || !entity.m_21222_())) {
            if (this == MobEffects.f_19602_ && !entity.m_21222_() || this == MobEffects.f_19601_ && entity.m_21222_()) {
                entity.m_6469_(entity.m_269291_().m_269425_(), (float) (6 << amplifier));
            }
        } else {
            entity.m_5634_((float) Math.max(4 << amplifier, 0));
        }
    }

    public void m_19461_(Entity source, Entity indirect, LivingEntity target, int amplifier, double proximity) {
        if ((this != MobEffects.f_19601_ || target.m_21222_()) && (this != MobEffects.f_19602_ || !target.m_21222_())) {
            if (this == MobEffects.f_19602_ && !target.m_21222_() || this == MobEffects.f_19601_ && target.m_21222_()) {
                int j = (int) (proximity * (double) (6 << amplifier) + 0.5D);
                if (source == null) target.m_6469_(target.m_269291_().m_269425_(), (float) j);
                else target.m_6469_(target.m_269291_().indirectMagic(source, indirect), (float) j);
            } else {
                m_6742_(target, amplifier);
            }
        } else {
            int i = (int) (proximity * (double) (4 << amplifier) + 0.5D);
            target.m_5634_((float) i);
        }
    }

    public boolean m_6584_(int duration, int amplifier) {
        if (this == MobEffects.f_19605_) {
            int k = 50 >> amplifier;
            return k <= 0 || duration % k == 0;
        } else if (this == MobEffects.f_19614_) {
            int j = 25 >> amplifier;
            return j <= 0 || duration % j == 0;
        } else if (this == MobEffects.f_19615_) {
            int i = 40 >> amplifier;
            return i <= 0 || duration % i == 0;
        }
        return this == MobEffects.f_19612_;
    }

    public boolean m_8093_() {
        return false;
    }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        // Names the modifier with a fixed string; Minecraft names it from the effect's description
        // id.
        attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "Effect modifier", amount, operation));
        return this;
    }

    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) {
        attributeModifiers.forEach((a, m) -> {
            AttributeInstance instance = map.m_22146_(a);
            if (instance != null) instance.m_22130_(m);
        });
    }

    public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) {
        attributeModifiers.forEach((a, m) -> {
            AttributeInstance instance = map.m_22146_(a);
            if (instance == null) return;
            instance.m_22130_(m);
            instance.m_22125_(new AttributeModifier(m.m_22209_(), m.m_22214_(), m_7048_(amplifier, m), m.m_22217_()));
        });
    }

    public double m_7048_(int amplifier, AttributeModifier modifier) {
        return modifier.m_22218_() * (double) (amplifier + 1);
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.MOB_EFFECTS.getKey(this));
    }
}
