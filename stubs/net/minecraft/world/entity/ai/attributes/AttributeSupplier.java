// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeSupplier (Minecraft 1.20.1): the attribute set (with base values) of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeSupplier {
    final Map<Attribute, AttributeInstance> instances;

    public AttributeSupplier(Map<Attribute, AttributeInstance> instances) {
        this.instances = Map.copyOf(instances);
    }

    public double m_22245_(Attribute attribute) {
        AttributeInstance instance = instances.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.m_22135_();
    }

    public AttributeInstance m_22250_(Attribute attribute) {
        AttributeInstance template = instances.get(attribute);
        return template == null ? null : template.copy();
    }

    public static Builder m_22244_() {
        return new Builder();
    }

    public static class Builder {
        private final Map<Attribute, AttributeInstance> builder = new HashMap<>();

        public Builder m_22266_(Attribute attribute) {
            builder.put(attribute, new AttributeInstance(attribute));
            return this;
        }

        public Builder m_22268_(Attribute attribute, double value) {
            m_22266_(attribute);
            builder.get(attribute).m_22100_(value);
            return this;
        }

        public AttributeSupplier m_22265_() {
            // The builder stays usable after this; Minecraft freezes it and throws on further
            // changes.
            return new AttributeSupplier(builder);
        }
    }
}
