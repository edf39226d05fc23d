package com.example.buffmod.effect;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class GongKuEffect extends MobEffect {
    /**
     * Both effects store their tracked health in the same persistent data. shiftHealth adjusts
     * both keys, so one entity can carry both effects.
     */
    static final String GONG_KU_KEY = "buffmod:gong_ku_health";
    static final String TONG_GAN_KEY = "buffmod:tong_gan_health";
    private static final double RADIUS = 16.0;

    public GongKuEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    // 共苦: health a bearer lost since its last tick is split evenly among the nearby bearers of the same amplifier
    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity.m_9236_().f_46443_) return;
        float change = healthChange(entity, GONG_KU_KEY);
        // Only losses are shared here; gains are handled by TongGanEffect.
        if (change < 0) share(entity, this, amplifier, change);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // This runs every tick so the tracked value never ages past the one-tick window that
        // isTracked accepts.
        return true;
    }

    // Health change since the bearer's previous tick (0 if it was not tracked then), then tracks the current health
    static float healthChange(LivingEntity entity, String key) {
        CompoundTag data = entity.getPersistentData();
        long now = entity.m_9236_().m_46467_();
        // For example, tracked 20 and current 14 gives -6. An untracked entity reports 0, so the
        // first tick never counts as a loss.
        float change = isTracked(data, key, now) ? entity.m_21223_() - (float) data.m_128459_(key) : 0.0f;
        data.m_128347_(key, entity.m_21223_());
        data.m_128356_(key + "_time", now);
        return change;
    }

    // Splits the change evenly between the bearer and the other living bearers of the same effect and amplifier nearby
    static void share(LivingEntity entity, MobEffect effect, int amplifier, float change) {
        List<LivingEntity> group = entity.m_9236_().m_6443_(LivingEntity.class, entity.m_20191_().m_82400_(RADIUS), e -> {
            if (e == entity || !e.m_6084_()) return false;
            MobEffectInstance instance = e.m_21124_(effect);
            return instance != null && instance.m_19564_() == amplifier;
        });
        if (group.isEmpty()) return;
        // For example, 6 is lost with two others nearby, so part = -2. The bearer gets 4 back and
        // each other bearer loses 2.
        float part = change / (group.size() + 1);
        // Adding part - change moves the bearer from the full change to just its own share.
        shiftHealth(entity, part - change);
        for (LivingEntity other : group) shiftHealth(other, part);
    }

    // Changes health directly and moves the tracked values with it, so the shared part is not shared again
    private static void shiftHealth(LivingEntity entity, float amount) {
        float before = entity.m_21223_();
        // A share that would bring health to 0 or below is dealt as damage of 300× max health
        // instead of being set, so the death goes through the damage path.
        if (before + amount <= 0) {
            entity.m_6469_(entity.m_269291_().m_287287_(), 300.0f * entity.m_21233_());
            return;
        }
        entity.m_21153_(before + amount);
        // Applied can be smaller than amount when health is clamped. Only the applied amount is
        // added to tracking, so the shifted health is not seen as a new change next tick.
        float applied = entity.m_21223_() - before;
        CompoundTag data = entity.getPersistentData();
        long now = entity.m_9236_().m_46467_();
        for (String key : new String[] {GONG_KU_KEY, TONG_GAN_KEY}) {
            if (isTracked(data, key, now)) data.m_128347_(key, data.m_128459_(key) + applied);
        }
    }

    private static boolean isTracked(CompoundTag data, String key, long now) {
        if (!data.m_128441_(key + "_time")) return false;
        long age = now - data.m_128454_(key + "_time");
        // Only a value written this tick or the previous one counts. Anything older, or a negative
        // age, is ignored, so health changed during a gap is not shared as one burst.
        return age >= 0 && age <= 1;
    }
}
