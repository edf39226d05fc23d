// Stand-in for net.minecraft.world.food.FoodProperties (Minecraft 1.20.1 + Forge): nutrition, saturation and the effects eating gives (with probabilities).
package net.minecraft.world.food;

import java.util.*;
import java.util.function.Supplier;

import com.mojang.datafixers.util.Pair;

import net.minecraft.world.effect.MobEffectInstance;

/**
 * Holds a food's builder settings and reads them back, resolving effect suppliers on each call;
 * unlike the game, the fast-food query always gives false and the builder has no way to set it.
 */
public class FoodProperties {
    private final Builder b;

    private FoodProperties(Builder builder) {
        this.b = builder;
    }

    public int m_38744_() {
        return b.nutrition;
    }

    public float m_38745_() {
        return b.saturationModifier;
    }

    public boolean m_38747_() {
        return b.canAlwaysEat;
    }

    public boolean m_38748_() {
        return false;
    }

    public List<Pair<MobEffectInstance, Float>> m_38749_() {
        List<Pair<MobEffectInstance, Float>> list = new ArrayList<>();
        for (Pair<Supplier<MobEffectInstance>, Float> p : b.effects) list.add(Pair.of(p.getFirst().get(), p.getSecond()));
        return list;
    }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean canAlwaysEat;
        private final List<Pair<Supplier<MobEffectInstance>, Float>> effects = new ArrayList<>();

        public Builder m_38760_(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public Builder m_38758_(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public Builder m_38765_() {
            this.canAlwaysEat = true;
            return this;
        }

        public Builder effect(Supplier<MobEffectInstance> effect, float probability) {
            this.effects.add(Pair.of(effect, probability));
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties(this);
        }
    }
}
