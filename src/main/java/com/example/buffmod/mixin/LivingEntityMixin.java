/*
 * Makes any living entity carrying the UNDEAD effect report MobType.f_21641_ from getMobType. The
 * injection runs at each return of the method and replaces the result only when self.m_21023_ is
 * true for that effect; otherwise the computed type passes through unchanged.
 */
package com.example.buffmod.mixin;

import com.example.buffmod.registry.ModEffects;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public class LivingEntityMixin {
    @Inject(method = "getMobType", at = @At("RETURN"), cancellable = true)
    private void forceUndeadWhenEffectActive(CallbackInfoReturnable<MobType> cir) {
        LivingEntity self = (LivingEntity)(Object)this;
        if (self.m_21023_(ModEffects.UNDEAD.get())) {
            cir.setReturnValue(MobType.f_21641_);
        }
    }
}
