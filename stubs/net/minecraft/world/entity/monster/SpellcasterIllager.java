// Stand-in for net.minecraft.world.entity.monster.SpellcasterIllager (Minecraft 1.20.1 / Forge 47): illager with a synced current spell, casting timer and the spell goals' casting cycle.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public abstract class SpellcasterIllager extends AbstractIllager {
    private static final EntityDataAccessor<Integer> DATA_SPELL_CASTING_ID = SynchedEntityData.m_135353_(SpellcasterIllager.class, EntityDataSerializers.f_135028_);
    protected int spellCastingTickCount;

    protected SpellcasterIllager(EntityType<? extends SpellcasterIllager> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() { super.m_8097_(); f_19804_.m_135372_(DATA_SPELL_CASTING_ID, 0); }

    @Override
    public void m_7378_(CompoundTag tag) { super.m_7378_(tag); this.spellCastingTickCount = tag.m_128451_("SpellTicks"); }

    @Override
    public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128405_("SpellTicks", this.spellCastingTickCount); }

    /**
     * The real illager also spawns spell particles on the client while casting; nothing here does.
     */
    public boolean isCastingSpell() { return m_9236_().f_46443_ ? f_19804_.m_135370_(DATA_SPELL_CASTING_ID) > 0 : this.spellCastingTickCount > 0; }

    public void setIsCastingSpell(IllagerSpell spell) { f_19804_.m_135381_(DATA_SPELL_CASTING_ID, spell.ordinal()); }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        if (this.spellCastingTickCount > 0 && --this.spellCastingTickCount == 0) setIsCastingSpell(IllagerSpell.NONE);
    }

    /**
     * The real enum has more spells than these three, each with its own particle colour.
     */
    public enum IllagerSpell { NONE, SUMMON_VEX, FANGS }

    protected class SpellcasterCastingSpellGoal extends Goal {
        public SpellcasterCastingSpellGoal() { m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK)); }

        @Override
        public boolean m_8036_() { return spellCastingTickCount > 0; }

        /**
         * The real goal also resets the shown spell to none when it stops; here only the tick
         * countdown below resets it.
         */
        @Override
        public void m_8056_() { m_21573_().m_26573_(); }

        @Override
        public void m_8037_() {
            LivingEntity target = m_5448_();
            if (target != null) m_21563_().m_24950_(target.m_20185_(), target.m_20188_(), target.m_20189_(), 30.0F, 30.0F);
        }
    }

    public abstract static class SpellcasterUseSpellGoal extends Goal {
        protected final SpellcasterIllager caster;
        protected int attackWarmupDelay;
        protected int nextAttackTickCount;

        protected SpellcasterUseSpellGoal(SpellcasterIllager caster) { this.caster = caster; }

        @Override
        public boolean m_8036_() {
            LivingEntity target = this.caster.m_5448_();
            return target != null && target.m_6084_() && !this.caster.isCastingSpell() && this.caster.f_19797_ >= this.nextAttackTickCount;
        }

        @Override
        public boolean m_8045_() {
            LivingEntity target = this.caster.m_5448_();
            return target != null && target.m_6084_() && this.attackWarmupDelay > 0;
        }

        @Override
        public void m_8056_() {
            this.attackWarmupDelay = m_186073_(20);
            this.caster.spellCastingTickCount = m_8089_();
            this.nextAttackTickCount = this.caster.f_19797_ + m_8067_();
            SoundEvent sound = m_7030_();
            if (sound != null) this.caster.m_5496_(sound, 1.0F, 1.0F);
            this.caster.setIsCastingSpell(m_7269_());
        }

        @Override
        public void m_8037_() { if (--this.attackWarmupDelay == 0) m_8130_(); }

        protected abstract int m_8089_();

        protected abstract int m_8067_();

        protected abstract void m_8130_();

        protected abstract SoundEvent m_7030_();

        protected abstract IllagerSpell m_7269_();
    }
}
