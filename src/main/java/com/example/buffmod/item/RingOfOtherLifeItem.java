package com.example.buffmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

// Held in either hand it saves the holder from lethal damage once (ModEventHandler.onLivingHurt)
public class RingOfOtherLifeItem extends Item {
    public RingOfOtherLifeItem() {
        // Takes no arguments and always builds with m_41487_(1) and Rarity.RARE.
        super(new Properties().m_41487_(1).m_41497_(Rarity.RARE));
    }
}
