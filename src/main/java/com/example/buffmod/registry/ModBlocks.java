/*
 * Holds the mod's deferred block register under the buffmod namespace, with one ore block copied
 * from Blocks.f_50069_'s properties.
 */
package com.example.buffmod.registry;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    /**
     * RegistryObjects from this register can be read only after the register has been hooked to an
     * event bus and registration has run.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "buffmod");

    // 古代恶魂矿: a stone-like ore
    public static final RegistryObject<Block> ANCIENT_GHAST_ORE = BLOCKS.register("ancient_ghast_ore",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60913_(3.0f, 3.0f)));
}
