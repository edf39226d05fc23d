// Stand-in for net.minecraft.world.entity.monster.Witch (Minecraft 1.20.1 / Forge 47): raider that drinks potions (aiStep, the WitchMixin target) and throws splash potions via a RangedAttackGoal.
package net.minecraft.world.entity.monster;

import java.util.UUID;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.goal.target.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.network.syncher.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.Level;

public class Witch extends Raider implements RangedAttackMob {
    private static final UUID SPEED_MODIFIER_DRINKING_UUID = UUID.fromString("5CD17E52-A79A-43D3-A529-90FDE04B181E");
    private static final EntityDataAccessor<Boolean> DATA_USING_ITEM = SynchedEntityData.m_135353_(Witch.class, EntityDataSerializers.f_135035_);
    private int usingTime;

    public Witch(EntityType<? extends Witch> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_34155_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 26.0D).m_22268_(Attributes.f_22279_, 0.25D);
    }

    @Override
    protected void m_8097_() { super.m_8097_(); f_19804_.m_135372_(DATA_USING_ITEM, false); }

    /**
     * This stub registers only these four goals; the real Witch also floats, looks at players and
     * around, and targets hurt fellow raiders to heal them.
     */
    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(2, new RangedAttackGoal(this, 1.0D, 60, 10.0F));
        f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0D));
        f_21346_.m_25352_(1, new HurtByTargetGoal(this, Raider.class));
        f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public boolean m_34161_() { return f_19804_.m_135370_(DATA_USING_ITEM); }

    @Override
    public void m_8107_() {
        if (!m_9236_().f_46443_ && m_6084_()) {
            if (m_34161_()) {
                if (this.usingTime-- <= 0) {
                    f_19804_.m_135381_(DATA_USING_ITEM, false);
                    ItemStack stack = m_21205_();
                    m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                    for (MobEffectInstance effect : PotionUtils.m_43547_(stack)) m_7292_(new MobEffectInstance(effect));
                    m_21051_(Attributes.f_22279_).m_22120_(SPEED_MODIFIER_DRINKING_UUID);
                }
            } else {
                Potion potion = null;
                if (m_217043_().m_188501_() < 0.15F && m_20069_() && !m_21023_(MobEffects.f_19608_)) {
                    potion = Potions.f_43621_;
                } else if (m_217043_().m_188501_() < 0.15F && m_6060_() && !m_21023_(MobEffects.f_19607_)) {
                    potion = Potions.f_43610_;
                } else if (m_217043_().m_188501_() < 0.05F && m_21223_() < m_21233_()) {
                    potion = Potions.f_43623_;
                } else if (m_217043_().m_188501_() < 0.5F && m_5448_() != null && !m_21023_(MobEffects.f_19596_)
                        && m_5448_().m_20280_(this) > 121.0D) {
                    potion = Potions.f_43612_;
                }
                if (potion != null) {
                    m_8061_(EquipmentSlot.MAINHAND, PotionUtils.m_43549_(new ItemStack(Items.f_42589_), potion));
                    this.usingTime = m_21205_().m_41779_();
                    f_19804_.m_135381_(DATA_USING_ITEM, true);
                    m_21051_(Attributes.f_22279_).m_22118_(new AttributeModifier(SPEED_MODIFIER_DRINKING_UUID, "Drinking speed penalty", -0.25D, AttributeModifier.Operation.ADDITION));
                }
            }
        }
        super.m_8107_();
    }

    /**
     * This stub always throws the same potion, unlike the real Witch, which picks the potion from
     * the target's state and distance and gives fellow raiders healing or regeneration.
     */
    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        if (m_34161_()) return;
        double dx = target.m_20185_() - m_20185_(), dz = target.m_20189_() - m_20189_();
        ThrownPotion thrown = new ThrownPotion(m_9236_(), this);
        thrown.m_37446_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), Potions.f_43582_));
        thrown.m_6686_(dx, target.m_20188_() - 1.1D - m_20186_() + Math.sqrt(dx * dx + dz * dz) * 0.2D, dz, 0.75F, 8.0F);
        m_9236_().m_7967_(thrown);
    }
}
