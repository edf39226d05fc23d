/*
 * Summons every entity type registered by the mod in a row, spawns a ThrownBowEntity directly, and
 * renders one frame. It then checks that each type drew vertices and that holy_fireball used
 * ThrownItemRenderer.
 */
package com.example.buffmod;

import com.example.buffmod.entity.ThrownBowEntity;
import host.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;

import static org.junit.jupiter.api.Assertions.*;

class ClientTest {
    @BeforeEach
    void world() {
        Launcher.start();
        Game.newWorld();
    }

    // render draws every mod entity type through its registered renderer, the Holy Fireball included
    @Test
    void rendersEveryModEntity() {
        Launcher.run("effect @s buffmod:space_suppression 30");
        Launcher.run("tick 40");
        List<ResourceLocation> ids = ModLoader.modEntries(ForgeRegistries.ENTITY_TYPES);
        // Places type i at x = 10·i − 90, so the first is at −90 and the second at −80, all at y 3
        // and z 30.
        for (int i = 0; i < ids.size(); i++) Launcher.run("summon " + ids.get(i) + " " + (10 * i - 90) + " 3 30");
        // Created with the player as owner and velocity (0, 0, 1).
        Game.server.m_7967_(new ThrownBowEntity(Game.server, Game.player, new Vec3(0, 0, 1)));
        Launcher.run("tick 1");
        Map<String, Minecraft.Drawn> drawn = Minecraft.m_91087_().renderFrame();
        // A type missing from the drawn map fails with an exception instead of an assertion
        // message.
        for (ResourceLocation id : ids) assertTrue(drawn.get(id.toString()).vertices() > 0, id.toString());
        assertEquals("ThrownItemRenderer", drawn.get("buffmod:holy_fireball").renderer());
    }
}
