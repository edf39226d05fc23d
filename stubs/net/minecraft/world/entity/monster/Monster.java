// Stand-in for net.minecraft.world.entity.monster.Monster (Minecraft 1.20.1 / Forge 47): hostile pathfinder mob, monster attributes, spawn rule, daylight burning helper.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;

public abstract class Monster extends PathfinderMob implements Enemy {

    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); f_21364_ = 5; }

    public static AttributeSupplier.Builder m_33035_() { return Mob.m_21552_().m_22268_(Attributes.f_22281_, 2.0D); }

    /**
     * The real rule also checks light levels and the block below; this one passes any accessor
     * that is not a Level outright.
     */
    public static boolean m_219013_(EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return !(level instanceof Level l) || l.m_46791_() != Difficulty.PEACEFUL && !l.m_46461_();
    }

    static void burnInDaylight(Mob mob) {
        Level level = mob.m_9236_();
        if (level.f_46443_ || !mob.m_6084_() || !level.m_46461_() || mob.m_20069_() || mob.m_217043_().m_188501_() * 30.0F >= 1.2F
                || !level.m_45527_(BlockPos.m_274561_(mob.m_20185_(), mob.m_20188_(), mob.m_20189_()))) return;
        ItemStack helmet = mob.m_6844_(EquipmentSlot.HEAD);
        if (helmet.m_41619_()) mob.m_20254_(8);
        else helmet.m_41622_(mob.m_217043_().m_188503_(2), mob, m -> { });
    }
}
