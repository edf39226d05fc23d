// Stand-in for net.minecraft.world.entity.animal.Wolf (Minecraft 1.20.1 / Forge 47): neutral wolf (TamableAnimal/Animal/AgeableMob collapsed) with a tame flag; fights back when hurt.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.level.Level;

public class Wolf extends PathfinderMob {
    private boolean tame;

    public Wolf(EntityType<? extends Wolf> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_30425_() {
        return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.3D).m_22268_(Attributes.f_22276_, 8.0D).m_22268_(Attributes.f_22281_, 2.0D);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(5, new MeleeAttackGoal(this, 1.0D, true));
        f_21345_.m_25352_(8, new RandomStrollGoal(this, 1.0D));
        // Vanilla also alerts nearby wolves; this goal never does.
        f_21346_.m_25352_(3, new HurtByTargetGoal(this));
    }

    public boolean m_21824_() { return this.tame; }

    @Override
    public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128379_("Tame", this.tame); }

    @Override
    public void m_7378_(CompoundTag tag) { super.m_7378_(tag); this.tame = tag.m_128471_("Tame"); }
}
