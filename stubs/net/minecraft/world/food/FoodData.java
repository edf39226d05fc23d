// Stand-in for net.minecraft.world.food.FoodData (Minecraft 1.20.1): a player's hunger, saturation and exhaustion; natural regeneration and starving.
package net.minecraft.world.food;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;

/**
 * Drains and regenerates a player's food each tick; unlike the game, an empty food bar never deals
 * starvation damage, regeneration ignores the natural-regeneration game rule, and nothing is
 * saved.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;
    private int tickTimer;

    public void m_38707_(int food, float saturationModifier) {
        this.foodLevel = Math.min(food + this.foodLevel, 20);
        this.saturationLevel = Math.min(this.saturationLevel + (float) food * saturationModifier * 2.0F, (float) this.foodLevel);
    }

    public void eat(Item item, ItemStack stack, LivingEntity entity) {
        if (item.m_41473_() != null) m_38707_(item.m_41473_().m_38744_(), item.m_41473_().m_38745_());
    }

    public void m_38710_(Player player) {
        if (exhaustionLevel > 4.0F) {
            exhaustionLevel -= 4.0F;
            if (saturationLevel > 0.0F) saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
            else if (player.m_9236_().m_46791_().m_19028_() != 0) foodLevel = Math.max(foodLevel - 1, 0);
        }
        boolean fast = saturationLevel > 0.0F && foodLevel >= 20;
        if (player.m_21223_() <= 0.0F || player.m_21223_() >= player.m_21233_() || foodLevel < 18) {
            tickTimer = 0;
        } else if (++tickTimer >= (fast ? 10 : 80)) {
            float f = fast ? Math.min(saturationLevel, 6.0F) : 6.0F;
            player.m_5634_(f / 6.0F);
            m_38703_(f);
            tickTimer = 0;
        }
    }

    public int m_38702_() {
        return foodLevel;
    }

    public float m_38722_() {
        return saturationLevel;
    }

    public boolean m_38721_() {
        return foodLevel < 20;
    }

    public void m_38703_(float exhaustion) {
        this.exhaustionLevel = Math.min(this.exhaustionLevel + exhaustion, 40.0F);
    }
}
