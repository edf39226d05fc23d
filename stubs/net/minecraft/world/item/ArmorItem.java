// Stand-in for net.minecraft.world.item.ArmorItem (Minecraft 1.20.1): armour for one slot: armour/toughness/knockback-resistance modifiers in that slot.
package net.minecraft.world.item;

import java.util.UUID;

import com.google.common.collect.*;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.*;

/**
 * Gives armour modifiers in its slot; unlike the game, it registers no dispenser behaviour and
 * does not take enchantability or repair items from its material.
 */
public class ArmorItem extends Item implements Equipable {
    private static final String[] IDS = {"2AD3F246-FEE1-4E67-B886-69FD380BB150", "9F3D476D-C118-4544-8365-64846904B48E",
            "D8499B04-0E66-4726-AB29-64469D734E0D", "845DB27C-C624-495F-8C9F-6020A9A58B6B"};

    protected final Type f_265916_;
    protected final ArmorMaterial f_40356_;

    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties.m_41499_(material.m_266425_(type)));
        this.f_40356_ = material;
        this.f_265916_ = type;
    }

    public ArmorMaterial m_40401_() { return f_40356_; }

    @Override
    public EquipmentSlot m_40402_() { return f_265916_.slot; }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        if (slot != f_265916_.slot) return super.m_7167_(slot);
        UUID id = UUID.fromString(IDS[f_265916_.ordinal()]);
        AttributeModifier.Operation add = AttributeModifier.Operation.ADDITION;
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        b.put(Attributes.f_22284_, new AttributeModifier(id, "Armor modifier", f_40356_.m_7366_(f_265916_), add));
        b.put(Attributes.f_22285_, new AttributeModifier(id, "Armor toughness", f_40356_.m_6651_(), add));
        if (f_40356_.m_6649_() > 0) b.put(Attributes.f_22278_, new AttributeModifier(id, "Armor knockback resistance", f_40356_.m_6649_(), add));
        return b.build();
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        final EquipmentSlot slot;

        Type(EquipmentSlot slot) { this.slot = slot; }
    }
}
