/*
 * Implements a staff that starts a per-player barrage of CurseSnowballEntity shots when used and
 * applies two mod effects to the target on hit. Use registers a BarrageTask in a static map keyed
 * by the player's UUID and sets a cooldown. The task does nothing until tickAllBarrageTasks or
 * tickPlayerBarrage is called, and each call advances it by one step. A task leaves the map when
 * its tick returns true, or directly through removePlayer.
 */
package com.example.buffmod.item;

import com.example.buffmod.entity.CurseSnowballEntity;
import com.example.buffmod.registry.ModEffects;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class CurseStaffItem extends Item {
    /**
     * Holds at most one task per player UUID; the presence of an entry is what blocks a second
     * barrage, independently of the cooldown.
     */
    private static final Map<UUID, BarrageTask> ACTIVE_BARRAGES = new ConcurrentHashMap<>();
    public static final int BARRAGE_COOLDOWN = 300;

    public CurseStaffItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            // Both guards return the same result, so a player on cooldown and a player whose
            // barrage is still running are treated alike.
            if (player.m_36335_().m_41519_(this)) {
                return InteractionResultHolder.m_19100_(stack);
            }
            if (ACTIVE_BARRAGES.containsKey(player.m_20148_())) {
                return InteractionResultHolder.m_19100_(stack);
            }
            // The task captures its ring positions now, so the barrage stays where the player
            // stood at use time.
            ACTIVE_BARRAGES.put(player.m_20148_(), new BarrageTask(player));
            player.m_36335_().m_41524_(this, BARRAGE_COOLDOWN);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11862_, player.m_5720_(), 1.0F, 1.0F);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Effects are applied only when the attacker's level has f_46443_ false and the attacker
        // is a Player; other attackers leave the target unchanged.
        if (!attacker.m_9236_().f_46443_ && attacker instanceof Player) {
            // 添加不死与怨魂效果，持续 30 秒（600 tick）
            target.m_7292_(new MobEffectInstance(ModEffects.UNDEAD.get(), 600, 0));
            target.m_7292_(new MobEffectInstance(ModEffects.HAUNTED_SOUL.get(), 600, 0));
        }
        return false;
    }

    /**
     * Fires RINGS × ROUNDS = 18 snowballs, one from each ring center in order, cycling through the
     * six rings three times.
     */
    private static class BarrageTask {
        private static final int RINGS = 6;
        private static final int ROUNDS = 3;
        private static final int INTERVAL = 4;

        private final ServerLevel level;
        private final Player player;
        private final Vec3[] ringCenters;
        private int currentRingIndex = 0;
        private int currentRound = 0;
        private int tickSinceLastShot = 0;
        private boolean finished = false;

        public BarrageTask(Player player) {
            this.player = player;
            this.level = (ServerLevel) player.m_9236_();
            this.ringCenters = new Vec3[RINGS];
            // Six centers are spaced 60 degrees apart on a circle of radius 2; e.g. i = 1 gives
            // angle π/3, so x = centerX + 1.0 and z = centerZ + about 1.732.
            double angleStep = Math.PI * 2 / RINGS;
            double centerX = player.m_20185_();
            double centerY = player.m_20188_() - 0.2;
            double centerZ = player.m_20189_();
            for (int i = 0; i < RINGS; i++) {
                double angle = angleStep * i;
                double x = centerX + Math.cos(angle) * 2.0;
                double z = centerZ + Math.sin(angle) * 2.0;
                ringCenters[i] = new Vec3(x, centerY, z);
            }
        }

        /**
         * Returns true when the task should be dropped: after the last shot, or once
         * player.m_6084_() is false or the player is in a different level than the captured one.
         */
        public boolean tick() {
            if (finished)
                return true;
            if (!player.m_6084_() || player.m_9236_() != level)
                return true;

            spawnRingParticles();

            // A shot fires when the counter is zero or less and resets it to INTERVAL, and four
            // decrements follow. Shots are therefore five calls apart, so the 18 shots span 86
            // calls.
            if (tickSinceLastShot <= 0) {
                Vec3 spawnPos = ringCenters[currentRingIndex];
                CurseSnowballEntity snowball = new CurseSnowballEntity(level, player);
                snowball.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
                Vec3 lookVec = player.m_20154_();
                // The direction follows the player's current look vector at each shot, while the
                // start point stays at the fixed ring center.
                snowball.m_20256_(lookVec.m_82490_(1.5));

                // 传递当前发射序号（伤害阶段）
                int step = currentRound * RINGS + currentRingIndex;
                snowball.getPersistentData().m_128405_("DamageStep", step);

                level.m_7967_(snowball);
                tickSinceLastShot = INTERVAL;
                currentRingIndex++;
                if (currentRingIndex >= RINGS) {
                    currentRingIndex = 0;
                    currentRound++;
                    if (currentRound >= ROUNDS) {
                        finished = true;
                        return true;
                    }
                }
            } else {
                tickSinceLastShot--;
            }
            return false;
        }

        private void spawnRingParticles() {
            // Each call draws 12 dark red dust particles on a 0.4-radius circle around every ring
            // center, 72 per call, including calls that fire no shot.
            DustParticleOptions darkRed = new DustParticleOptions(new Vector3f(0.5F, 0.0F, 0.0F), 1.0F);
            for (int i = 0; i < RINGS; i++) {
                Vec3 center = ringCenters[i];
                for (int j = 0; j < 12; j++) {
                    double angle = j * Math.PI * 2 / 12;
                    double px = center.f_82479_ + Math.cos(angle) * 0.4;
                    double pz = center.f_82481_ + Math.sin(angle) * 0.4;
                    level.m_8767_(darkRed, px, center.f_82480_, pz,
                            0, 0.0, 0.0, 0.0, 0.0);
                }
            }
        }
    }

    public static void tickAllBarrageTasks() {
        ACTIVE_BARRAGES.entrySet().removeIf(entry -> {
            BarrageTask task = entry.getValue();
            return task.tick();
        });
    }

    public static void tickPlayerBarrage(Player player) {
        BarrageTask task = ACTIVE_BARRAGES.get(player.m_20148_());
        if (task == null)
            return;
        if (task.tick()) {
            ACTIVE_BARRAGES.remove(player.m_20148_());
        }
    }

    /**
     * Drops the task before it finishes; the cooldown already set at use time is left in place.
     */
    public static void removePlayer(java.util.UUID uuid) {
        ACTIVE_BARRAGES.remove(uuid);
    }
}
