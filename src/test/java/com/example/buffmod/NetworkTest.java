package com.example.buffmod;

import com.example.buffmod.client.ClientGazeOrbCache;
import com.example.buffmod.network.*;
import com.example.buffmod.registry.*;
import host.*;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.*;

import static org.junit.jupiter.api.Assertions.*;

class NetworkTest {
    @BeforeEach
    void world() {
        // start() loads only on its first call; newWorld gives each test its own level and player,
        // so staff tags and entities don't carry over between tests.
        Launcher.start();
        Game.newWorld();
    }

    static int staff(String key) {
        ItemStack staff = Game.player.m_21205_();
        // A stack with no tag reads as 0, so a 0 here can't tell a mode switched back from one
        // never set.
        return staff.m_41782_() ? staff.m_41783_().m_128451_(key) : 0;
    }

    // sneak + left-click air with the staff toggles its mode on the server (SwitchModePacket); not sneaking, nothing
    @Test
    void sneakSwingSwitchesMode() {
        Launcher.run("give buffmod:tong_gan_gong_ku_staff");
        Launcher.run("swing");
        assertEquals(0, staff("StaffMode"));
        Launcher.run("sneak");
        assertTrue(Launcher.run("swing").contains("[actionbar] Mode: GONG_KU"));
        assertEquals(1, staff("StaffMode"));
        // The second sneaking swing must bring the mode back to 0, which shows the packet toggles
        // the mode rather than setting it.
        Launcher.run("swing");
        assertEquals(0, staff("StaffMode"));
    }

    // SetStaffLevelPacket sets the held staff's level, clamped to 127
    @Test
    void setStaffLevel() {
        Launcher.run("give buffmod:tong_gan_gong_ku_staff");
        // Each assert directly follows its send, so the handler has to run before sendToServer
        // returns.
        ModNetwork.CHANNEL.sendToServer(new SetStaffLevelPacket(5));
        assertEquals(5, staff("StaffLevel"));
        ModNetwork.CHANNEL.sendToServer(new SetStaffLevelPacket(500));
        assertEquals(127, staff("StaffLevel"));
    }

    // SpawnEffectIconPacket draws 8 particles at the entity on the client; an unknown effect draws none
    @Test
    void spawnEffectIcon() {
        int before = Level.particleCount;
        for (String effect : new String[]{"buffmod:undead", "buffmod:none"})
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> Game.player), new SpawnEffectIconPacket(Game.player.m_19879_(), new ResourceLocation(effect)));
        assertEquals(before + 8, Level.particleCount);
    }

    // a full-Gaze wearer gains an orb per 13 hurts; the count reaches the client cache and is drawn
    @Test
    void gazeOrbsSync() {
        Mob wearer = gazeVillager();
        for (int i = 0; i < 13; i++) {
            Launcher.run("damage " + wearer.m_19879_() + " 1");
            // Waiting 11 ticks outlasts the usual 10-tick hurt cooldown, so each of the 13 hits
            // can count.
            Launcher.run("tick 11");
        }
        assertEquals(1, ClientGazeOrbCache.getOrbCount(wearer.m_20148_()));
        assertTrue(Minecraft.m_91087_().renderFrame().get("stage after_entities").vertices() > 0);
    }

    // a player who starts tracking a wearer with orbs is sent its count
    @Test
    void startTrackingSendsOrbs() {
        Mob wearer = gazeVillager();
        // Writing the count straight into persistent data skips the hurt path, and one tick must
        // be enough for it to reach the client.
        wearer.getPersistentData().m_128405_("buffmod:gaze_orb_count", 3);
        Launcher.run("tick 1");
        assertEquals(3, ClientGazeOrbCache.getOrbCount(wearer.m_20148_()));
    }

    static Mob gazeVillager() {
        // (0, 0, 4) is about 3.5 blocks from the player at (0.5, 0, 0.5).
        String out = Launcher.run("summon minecraft:villager 0 0 4");
        // Without a "summoned #N" in the output, replaceAll leaves the text unchanged and parseInt
        // throws, so the test fails here.
        Mob v = (Mob) Game.server.m_6815_(Integer.parseInt(out.replaceAll("(?s).*?summoned #(\\d+).*", "$1")));
        v.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.GAZE_HELMET.get()));
        v.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.GAZE_CHESTPLATE.get()));
        v.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.GAZE_LEGGINGS.get()));
        v.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.GAZE_BOOTS.get()));
        return v;
    }
}
