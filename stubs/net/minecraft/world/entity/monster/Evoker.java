// Stand-in for net.minecraft.world.entity.monster.Evoker (Minecraft 1.20.1 / Forge 47): spellcaster that summons vexes (goal class literally named EvokerSummonSpellGoal) and bites with evoker fangs.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.*;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public class Evoker extends SpellcasterIllager {

    public Evoker(EntityType<? extends Evoker> type, Level level) {
        super(type, level);
        f_21364_ = 10;
    }

    public static AttributeSupplier.Builder m_32657_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.5D).m_22268_(Attributes.f_22277_, 12.0D).m_22268_(Attributes.f_22276_, 24.0D);
    }

    /**
     * Unlike the real Evoker, no goal here floats in water, flees a nearby player, recolours sheep
     * or looks at players, so an evoker in this stub never backs away from players.
     */
    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(1, new SpellcasterCastingSpellGoal());
        f_21345_.m_25352_(4, new EvokerSummonSpellGoal());
        f_21345_.m_25352_(5, new EvokerAttackSpellGoal());
        f_21345_.m_25352_(8, new RandomStrollGoal(this, 0.6D));
        f_21346_.m_25352_(1, new HurtByTargetGoal(this, Raider.class));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false));
        f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, false));
    }

    class EvokerSummonSpellGoal extends SpellcasterUseSpellGoal {
        EvokerSummonSpellGoal() { super(Evoker.this); }

        @Override
        public boolean m_8036_() {
            return super.m_8036_() && m_217043_().m_188503_(8) + 1 > m_9236_().m_45971_(Vex.class,
                    TargetingConditions.m_148353_().m_26883_(16.0D).m_148355_().m_26893_(), Evoker.this, m_20191_().m_82400_(16.0D)).size();
        }

        @Override
        protected int m_8089_() { return 100; }

        @Override
        protected int m_8067_() { return 340; }

        @Override
        protected void m_8130_() {
            if (!(m_9236_() instanceof ServerLevel level)) return;
            for (int i = 0; i < 3; ++i) {
                BlockPos pos = m_20183_().m_7918_(-2 + m_217043_().m_188503_(5), 1, -2 + m_217043_().m_188503_(5));
                Vex vex = EntityType.f_20491_.m_20615_(level);
                vex.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, 0.0F, 0.0F);
                vex.m_6518_(level, level.m_6436_(pos), MobSpawnType.MOB_SUMMONED, null, null);
                vex.m_33994_(Evoker.this);
                vex.m_34033_(pos);
                vex.m_33987_(20 * (30 + m_217043_().m_188503_(90)));
                level.m_47205_(vex);
            }
        }

        @Override
        protected SoundEvent m_7030_() { return SoundEvents.f_11868_; }

        @Override
        protected IllagerSpell m_7269_() { return IllagerSpell.SUMMON_VEX; }
    }

    class EvokerAttackSpellGoal extends SpellcasterUseSpellGoal {
        EvokerAttackSpellGoal() { super(Evoker.this); }

        @Override
        protected int m_8089_() { return 40; }

        @Override
        protected int m_8067_() { return 100; }

        @Override
        protected void m_8130_() {
            LivingEntity target = m_5448_();
            if (target == null) return;
            double minY = Math.min(target.m_20186_(), m_20186_());
            double maxY = Math.max(target.m_20186_(), m_20186_()) + 1.0D;
            float angle = (float) Math.atan2(target.m_20189_() - m_20189_(), target.m_20185_() - m_20185_());
            if (m_20280_(target) < 9.0D) {
                for (int i = 0; i < 5; ++i) {
                    float a = angle + i * (float) Math.PI * 0.4F;
                    createSpellEntity(m_20185_() + Math.cos(a) * 1.5D, m_20189_() + Math.sin(a) * 1.5D, minY, maxY, a, 0);
                }
                for (int k = 0; k < 8; ++k) {
                    float a = angle + k * (float) Math.PI * 2.0F / 8.0F + 1.2566371F;
                    createSpellEntity(m_20185_() + Math.cos(a) * 2.5D, m_20189_() + Math.sin(a) * 2.5D, minY, maxY, a, 3);
                }
            } else {
                for (int l = 0; l < 16; ++l) {
                    double d = 1.25D * (l + 1);
                    createSpellEntity(m_20185_() + Math.cos(angle) * d, m_20189_() + Math.sin(angle) * d, minY, maxY, angle, l);
                }
            }
        }

        private void createSpellEntity(double x, double z, double minY, double maxY, float yRot, int warmup) {
            Level level = m_9236_();
            for (BlockPos pos = BlockPos.m_274561_(x, maxY, z); pos.m_123342_() >= Math.floor(minY) - 1; pos = pos.m_7495_()) {
                // Fangs land at the whole-block height found here; the real spell also lifts them
                // onto the top of a partial block such as a slab.
                if (level.m_8055_(pos.m_7495_()).m_280296_()) { level.m_7967_(new EvokerFangs(level, x, pos.m_123342_(), z, yRot, warmup, Evoker.this)); return; }
            }
        }

        /**
         * The real fangs goal returns the evoker's attack-preparation sound; null here means no
         * sound plays when casting starts.
         */
        @Override
        protected SoundEvent m_7030_() { return null; }

        @Override
        protected IllagerSpell m_7269_() { return IllagerSpell.FANGS; }
    }
}
