// Stand-in for net.minecraft.world.item.enchantment.EnchantmentCategory (Minecraft 1.20.1): which items an enchantment fits.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.*;

public enum EnchantmentCategory {
    ARMOR {
        @Override
        public boolean m_7454_(Item item) {
            return item instanceof ArmorItem;
        }
    },
    ARMOR_FEET {
        @Override
        public boolean m_7454_(Item item) {
            return item instanceof ArmorItem a && a.m_266204_() == ArmorItem.Type.BOOTS;
        }
    },
    ARMOR_LEGS {
        @Override
        public boolean m_7454_(Item item) {
            return item instanceof ArmorItem a && a.m_266204_() == ArmorItem.Type.LEGGINGS;
        }
    },
    ARMOR_CHEST {
        @Override
        public boolean m_7454_(Item item) {
            return item instanceof ArmorItem a && a.m_266204_() == ArmorItem.Type.CHESTPLATE;
        }
    },
    ARMOR_HEAD {
        @Override
        public boolean m_7454_(Item item) {
            return item instanceof ArmorItem a && a.m_266204_() == ArmorItem.Type.HELMET;
        }
    },
    WEAPON {
        @Override
        public boolean m_7454_(Item item) {
            return item instanceof SwordItem;
        }
    },
    DIGGER {
        @Override
        public boolean m_7454_(Item item) {
            return false;
        }
    },
    FISHING_ROD {
        @Override
        public boolean m_7454_(Item item) {
            return false;
        }
    },
    TRIDENT {
        @Override
        public boolean m_7454_(Item item) {
            return false;
        }
    },
    BREAKABLE {
        @Override
        public boolean m_7454_(Item item) {
            return item.m_41465_();
        }
    },
    BOW {
        @Override
        public boolean m_7454_(Item item) {
            return item instanceof BowItem;
        }
    },
    WEARABLE {
        @Override
        public boolean m_7454_(Item item) {
            return item instanceof Equipable;
        }
    },
    CROSSBOW {
        @Override
        public boolean m_7454_(Item item) {
            return false;
        }
    },
    VANISHABLE {
        @Override
        public boolean m_7454_(Item item) {
            return item instanceof Equipable || item.m_41465_();
        }
    };

    public abstract boolean m_7454_(Item item);
}
