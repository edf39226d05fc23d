// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeInstance (Minecraft 1.20.1): base value + modifiers of one attribute on one entity; saved with its permanent modifiers only.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

import net.minecraft.nbt.*;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifierById = new LinkedHashMap<>();
    private final Set<UUID> permanent = new HashSet<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.m_22082_();
    }

    public void m_22100_(double value) {
        baseValue = value;
    }

    public AttributeModifier m_22111_(UUID id) {
        return modifierById.get(id);
    }

    public void m_22118_(AttributeModifier modifier) {
        if (modifierById.putIfAbsent(modifier.m_22209_(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public void m_22125_(AttributeModifier modifier) {
        m_22118_(modifier);
        permanent.add(modifier.m_22209_());
    }

    public void m_22130_(AttributeModifier modifier) {
        m_22120_(modifier.m_22209_());
    }

    public void m_22120_(UUID id) {
        modifierById.remove(id);
        permanent.remove(id);
    }

    public double m_22135_() {
        double base = baseValue;
        for (AttributeModifier m : modifierById.values()) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) base += m.m_22218_();
        double value = base;
        for (AttributeModifier m : modifierById.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * m.m_22218_();
        for (AttributeModifier m : modifierById.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0D + m.m_22218_();
        return attribute.m_6740_(value);
    }

    public CompoundTag m_22163_() {
        CompoundTag tag = new CompoundTag();
        // Saves the description id as Name, while Minecraft writes the attribute's registry id, so
        // these tags do not match Minecraft's saved data.
        tag.m_128359_("Name", attribute.toString());
        tag.m_128347_("Base", baseValue);
        ListTag modifiers = new ListTag();
        for (AttributeModifier m : modifierById.values()) if (permanent.contains(m.m_22209_())) modifiers.add(m.m_22219_());
        tag.m_128365_("Modifiers", modifiers);
        return tag;
    }

    public void m_22113_(CompoundTag tag) {
        baseValue = tag.m_128459_("Base");
        ListTag modifiers = tag.m_128437_("Modifiers", 10);
        for (int i = 0; i < modifiers.size(); i++) {
            AttributeModifier m = AttributeModifier.m_22212_(modifiers.m_128728_(i));
            modifierById.put(m.m_22209_(), m);
            permanent.add(m.m_22209_());
        }
    }

    AttributeInstance copy() {
        AttributeInstance copy = new AttributeInstance(attribute);
        copy.baseValue = baseValue;
        copy.modifierById.putAll(modifierById);
        copy.permanent.addAll(permanent);
        return copy;
    }
}
