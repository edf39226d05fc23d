// Stand-in for net.minecraft.world.item.BowItem (Minecraft 1.20.1 + Forge): draw with use, shoot an arrow on release (Forge ArrowLooseEvent decides the charge).
package net.minecraft.world.item;

import java.util.function.Predicate;

import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;

public class BowItem extends ProjectileWeaponItem {
    public BowItem(Item.Properties properties) { super(properties); }

    @Override
    public void m_5551_(ItemStack bow, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) return;
        boolean infinite = player.m_150110_().f_35937_ || EnchantmentHelper.m_44843_(Enchantments.f_44952_, bow) > 0;
        ItemStack ammo = player.m_6298_(bow);
        int charge = m_8105_(bow) - timeLeft;
        ArrowLooseEvent event = new ArrowLooseEvent(player, bow, level, charge, !ammo.m_41619_() || infinite);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        charge = event.getCharge();
        if (charge < 0) return;
        if (ammo.m_41619_() && !infinite) return;
        if (ammo.m_41619_()) ammo = new ItemStack(Items.f_42412_);
        float power = m_40661_(charge);
        if ((double) power < 0.1D) return;
        boolean noPickup = player.m_150110_().f_35937_
                || (ammo.m_41720_() instanceof ArrowItem arrowItem && arrowItem.isInfinite(ammo, bow, player));
        if (!level.f_46443_) {
            ArrowItem arrowItem = ammo.m_41720_() instanceof ArrowItem a ? a : (ArrowItem) Items.f_42412_;
            AbstractArrow arrow = customArrow(arrowItem.m_6394_(level, ammo, player));
            arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
            if (power == 1.0F) arrow.m_36762_(true);
            int powerLevel = EnchantmentHelper.m_44843_(Enchantments.f_44988_, bow);
            // Vanilla also applies Punch knockback and Flame fire at this point, and makes an
            // arrow fired with noPickup a creative-only pickup; this stub does neither.
            if (powerLevel > 0) arrow.m_36781_(arrow.m_36789_() + (double) powerLevel * 0.5D + 0.5D);
            bow.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
            level.m_7967_(arrow);
        }
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F,
                1.0F / (level.m_213780_().m_188501_() * 0.4F + 1.2F) + power * 0.5F);
        // Vanilla also removes the emptied stack from the inventory and awards a use statistic;
        // this stub only shrinks the ammo.
        if (!noPickup && !player.m_150110_().f_35937_) ammo.m_41774_(1);
    }

    public static float m_40661_(int charge) {
        float f = (float) charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    @Override
    public int m_8105_(ItemStack stack) { return 72000; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack bow = player.m_21120_(hand);
        boolean hasAmmo = !player.m_6298_(bow).m_41619_();
        // Vanilla first posts Forge's arrow-nock event, whose result can replace this one; this
        // stub skips that event.
        if (!player.m_150110_().f_35937_ && !hasAmmo) return InteractionResultHolder.m_19100_(bow);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(bow);
    }

    @Override
    public Predicate<ItemStack> m_6437_() { return f_43005_; }

    public AbstractArrow customArrow(AbstractArrow arrow) { return arrow; }
}
