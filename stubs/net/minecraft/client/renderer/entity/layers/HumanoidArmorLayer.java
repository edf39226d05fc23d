// Stand-in for net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer (Minecraft 1.20.1 / Forge 47): draws worn armour pieces.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;

import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ArmorItem;

public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private static final String[] SHOWN = {"1100000", "0011100", "0010011", "0000011"};
    private final A inner, outer;

    public HumanoidArmorLayer(RenderLayerParent<T, M> renderer, A inner, A outer, ModelManager modelManager) {
        super(renderer);
        this.inner = inner;
        this.outer = outer;
    }

    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        for (int s = 0; s < 4; s++) {
            if (!(entity.m_6844_(slots[s]).m_41720_() instanceof ArmorItem armor) || armor.m_40402_() != slots[s]) continue;
            A model = s == 2 ? inner : outer;
            m_117386_().m_102872_(model);
            for (int i = 0; i < 7; i++) model.parts[i].f_104207_ = SHOWN[s].charAt(i) == '1';
            ResourceLocation name = new ResourceLocation(armor.m_40401_().m_6082_());
            ResourceLocation texture = new ResourceLocation(name.m_135827_(), "textures/models/armor/" + name.m_135815_() + "_layer_" + (model == inner ? 2 : 1) + ".png");
            // No dye tint, trim or enchantment glint is drawn here, unlike in Minecraft.
            model.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110431_(texture)), light, OverlayTexture.f_118083_, 1, 1, 1, 1);
        }
    }
}
