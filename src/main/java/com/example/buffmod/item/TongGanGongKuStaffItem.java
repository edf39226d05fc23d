/*
 * Gives a staff that keeps two NBT values: a mode (stored as an enum ordinal) and a level from 0
 * to 127. When it is used while level.f_46443_ is false, it fires a StaffProjectileEntity. The
 * projectile carries TONG_GAN or GONG_KU, chosen by mode, for EFFECT_DURATION with the stored
 * level as amplifier. toggleMode and setLevel write the same keys that getMode and getLevel read,
 * so the next shot uses the new values.
 */
package com.example.buffmod.item;

import com.example.buffmod.entity.StaffProjectileEntity;
import com.example.buffmod.registry.ModEffects;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class TongGanGongKuStaffItem extends Item {
    /**
     * Modes are saved by ordinal, so reordering these constants changes how existing stacks read.
     */
    public enum Mode { TONG_GAN, GONG_KU }

    private static final String MODE_KEY = "StaffMode";
    private static final String LEVEL_KEY = "StaffLevel";
    /**
     * Upper clamp for the stored level, which later becomes the effect amplifier.
     */
    private static final int MAX_LEVEL = 127;
    private static final int EFFECT_DURATION = 600;
    private static final int COOLDOWN = 20;

    public TongGanGongKuStaffItem(Properties properties) {
        super(properties);
    }

    // Fires a projectile that gives TONG_GAN or GONG_KU (by mode) with amplifier = the staff level, the group key
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            MobEffect effect = getMode(stack) == Mode.TONG_GAN ? ModEffects.TONG_GAN.get() : ModEffects.GONG_KU.get();
            StaffProjectileEntity projectile = StaffProjectileEntity.create(level, player);
            // A fresh effect instance is built per shot from the stack's current mode and level.
            projectile.setEffect(new MobEffectInstance(effect, EFFECT_DURATION, getLevel(stack)));
            Vec3 look = player.m_20154_();
            // Aims along the player's m_20154_ vector, passing 1.5F and 1.0F as the last two
            // arguments.
            projectile.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, 1.5F, 1.0F);
            level.m_7967_(projectile);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12553_, player.m_5720_(), 1.0F, 1.0F);
            player.m_36335_().m_41524_(this, COOLDOWN);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    private static Mode getMode(ItemStack stack) {
        // Any stored value other than GONG_KU's ordinal, including a missing tag (read as 0),
        // yields TONG_GAN.
        return stack.m_41782_() && stack.m_41783_().m_128451_(MODE_KEY) == Mode.GONG_KU.ordinal() ? Mode.GONG_KU : Mode.TONG_GAN;
    }

    private static int getLevel(ItemStack stack) {
        // A stack with no tag reads as level 0.
        return stack.m_41782_() ? stack.m_41783_().m_128451_(LEVEL_KEY) : 0;
    }

    // SwitchModePacket: TONG_GAN <-> GONG_KU, returns the new mode
    public static Mode toggleMode(ItemStack stack) {
        Mode mode = getMode(stack) == Mode.TONG_GAN ? Mode.GONG_KU : Mode.TONG_GAN;
        // m_41784_ is used for writing, while readers first check m_41782_ before touching
        // m_41783_.
        stack.m_41784_().m_128405_(MODE_KEY, mode.ordinal());
        return mode;
    }

    // SetStaffLevelPacket: stores the level clamped to 0..127, returns it
    public static int setLevel(ItemStack stack, int level) {
        // Clamps to the range 0..127. For example, 200 stores 127 and -3 stores 0.
        int clamped = Math.max(0, Math.min(MAX_LEVEL, level));
        stack.m_41784_().m_128405_(LEVEL_KEY, clamped);
        return clamped;
    }
}
