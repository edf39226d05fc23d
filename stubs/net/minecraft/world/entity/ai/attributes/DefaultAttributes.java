// Stand-in for net.minecraft.world.entity.ai.attributes.DefaultAttributes (Minecraft 1.20.1 + Forge): attribute suppliers per entity type (vanilla + EntityAttributeCreationEvent).
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static boolean vanillaLoaded;

    private static void loadVanilla() {
        if (vanillaLoaded) return;
        vanillaLoaded = true;
        // The table fills lazily on the first lookup or put, and only for the types listed here,
        // while Minecraft covers every vanilla living type; m_22297_ gives null for any other
        // type.
        SUPPLIERS.put(EntityType.f_20532_, Player.m_36340_().m_22265_());
        SUPPLIERS.put(EntityType.f_20501_, Zombie.m_34328_().m_22265_());
        SUPPLIERS.put(EntityType.f_20530_, Zombie.m_34328_().m_22265_());
        SUPPLIERS.put(EntityType.f_20531_, Zombie.m_34328_().m_22268_(Attributes.f_22287_, 0.0D).m_22268_(Attributes.f_22279_, 0.23D).m_22268_(Attributes.f_22281_, 5.0D).m_22265_());
        SUPPLIERS.put(EntityType.f_20524_, AbstractSkeleton.m_32166_().m_22265_());
        SUPPLIERS.put(EntityType.f_20481_, AbstractSkeleton.m_32166_().m_22265_());
        SUPPLIERS.put(EntityType.f_20497_, AbstractSkeleton.m_32166_().m_22265_());
        SUPPLIERS.put(EntityType.f_20523_, Silverfish.m_33739_().m_22265_());
        SUPPLIERS.put(EntityType.f_20491_, Vex.m_34040_().m_22265_());
        SUPPLIERS.put(EntityType.f_20568_, Evoker.m_32657_().m_22265_());
        SUPPLIERS.put(EntityType.f_20495_, Witch.m_34155_().m_22265_());
        SUPPLIERS.put(EntityType.f_20509_, Monster.m_33035_().m_22265_());
        SUPPLIERS.put(EntityType.f_20453_, Ghast.m_32752_().m_22265_());
        SUPPLIERS.put(EntityType.f_20492_, Villager.m_35503_().m_22265_());
        SUPPLIERS.put(EntityType.f_20460_, IronGolem.m_28883_().m_22265_());
        SUPPLIERS.put(EntityType.f_20499_, Wolf.m_30425_().m_22265_());
    }

    public static synchronized AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        loadVanilla();
        return SUPPLIERS.get(type);
    }

    public static synchronized void put(EntityType<?> type, AttributeSupplier supplier) {
        loadVanilla();
        SUPPLIERS.put(type, supplier);
    }
}
