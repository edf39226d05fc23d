/*
 * Forge event handlers that implement the mod's custom effects, armour sets, weapons, potions and
 * bosses, mostly on the logical server. Setup fills the shared NEGATIVE_EFFECTS and
 * POSITIVE_EFFECTS lists from the effect registry and queues the brewing and raid registrations.
 * Many handlers later draw random effects from these lists. Hurt handlers at different priorities
 * scale, cancel or redirect damage. Tick handlers advance timed state kept in entity persistent
 * NBT and in static maps keyed by entity UUID: delayed suffering strikes, gaze barrages and
 * suppression fields. Those maps are drained by level ticks, so scheduled work only advances while
 * its own level is ticking.
 */
package com.example.buffmod.event;

import com.example.buffmod.BuffMod;
import com.example.buffmod.effect.ArcheryBoostEffect;
import com.example.buffmod.effect.GongKuEffect;
import com.example.buffmod.effect.TongGanEffect;
import com.example.buffmod.entity.BossSkeletonEntity;
import com.example.buffmod.entity.CurseCursingVexBoss;
import com.example.buffmod.entity.CurseSnowballEntity;
import com.example.buffmod.entity.EffectMasterEntity;
import com.example.buffmod.entity.ExplodingPhantomEntity;
import com.example.buffmod.entity.ITotemBearer;
import com.example.buffmod.entity.LifelineSpiritEntity;
import com.example.buffmod.entity.SpaceSuppressionFieldEntity;
import com.example.buffmod.entity.TotemOfUndyingOrbitEntity;
import com.example.buffmod.entity.TwinStarAlpha;
import com.example.buffmod.entity.TwinStarBeta;
import com.example.buffmod.item.CurseCursingSwordItem;
import com.example.buffmod.item.CurseStaffItem;
import com.example.buffmod.item.RingOfOtherLifeItem;
import com.example.buffmod.item.TongGanGongKuStaffItem;
import com.example.buffmod.item.TucamentuSwordItem;
import com.example.buffmod.network.GazeOrbsSyncPacket;
import com.example.buffmod.network.ModNetwork;
import com.example.buffmod.network.SwitchModePacket;
import com.example.buffmod.registry.ModEffects;
import com.example.buffmod.registry.ModEntities;
import com.example.buffmod.registry.ModItems;
import com.example.buffmod.registry.ModPotions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MilkBucketItem;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.brewing.IBrewingRecipe;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

/**
 * The annotation subscribes only the static handlers to the Forge bus. The non-static handlers,
 * and the setup listener added by the constructor, take effect only for an instance of this class
 * registered on the buses.
 */
@Mod.EventBusSubscriber(modid = "buffmod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEventHandler {
    /**
     * Empty until commonSetup replaces it with an unmodifiable list, so applyRandomEffect draws
     * nothing before setup has run.
     */
    public static List<MobEffect> NEGATIVE_EFFECTS = List.of();
    /**
     * Beneficial counterpart of NEGATIVE_EFFECTS, drawn from by applyRandomEffect and by the ring
     * revive in onLivingHurt.
     */
    public static List<MobEffect> POSITIVE_EFFECTS = List.of();

    /**
     * Latest suppression field spawned for each holder UUID, kept so the next spawn can discard
     * the previous field; entries are pruned once their field is dead.
     */
    private static final Map<UUID, SpaceSuppressionFieldEntity> activeFields = new HashMap<>();
    /**
     * Game time of each holder's last field spawn. A missing entry reads as 0, so a new holder
     * gets a field on the first pass.
     */
    private static final Map<UUID, Long> lastFieldSpawnTime = new HashMap<>();
    /**
     * Per-hit odds for a player wearing the gaze chestplate: 75% to copy a harmful effect onto the
     * attacker and 10% to raise one of its own beneficial effects.
     */
    private static final float CHESTPLATE_NEGATIVE_CHANCE = 0.75F;
    private static final float CHESTPLATE_POSITIVE_CHANCE = 0.1F;
    /**
     * Leggings odds, which apply only below 30% of max health: 75% for SECOND_SOUL and 25% to hit
     * the attacker with nine random harmful effects.
     */
    private static final float LEGGINGS_LOW_HEALTH_CHANCE = 0.75F;
    private static final float LEGGINGS_NEGATIVE_TO_ATTACKER_CHANCE = 0.25F;
    /**
     * Durations are in ticks at 20 per second: 200 is 10 s, 400 is 20 s and 6000 is 5 minutes.
     */
    private static final int SECOND_SOUL_DURATION_TICKS = 200;
    private static final int SECOND_SOUL_LONG_DURATION_TICKS = 400;
    private static final int HAUNTED_SOUL_DURATION_TICKS = 6000;
    /**
     * Highest DEBT amplifier. A shot or tick that finds DEBT already at this value triggers the
     * void punishment instead of raising it further.
     */
    private static final int DEBT_MAX_AMPLIFIER = 254;
    /**
     * Villager conversion countdown; 2400 ticks is 2 minutes.
     */
    private static final int RENATION_CONVERSION_DURATION_TICKS = 2400;
    /**
     * Fixed modifier UUIDs let each update remove the old modifier by id before adding the new
     * one, so repeated updates never stack bonuses.
     */
    private static final UUID GAZE_BOOTS_HEALTH_MODIFIER_UUID = UUID.fromString("f98c1500-5989-4c73-b008-073d4d427af8");
    private static final UUID RENATION_SET_HEALTH_UUID = UUID.fromString("2c911eca-f145-4d85-b24f-b8f7f0b3afe4");
    private static final UUID SPACE_SUPPRESSION_SLOW_UUID = UUID.fromString("a4082105-e72c-4585-b33f-4a6d79077f4a");
    /**
     * Pending suffering strikes keyed by victim UUID. A new hit on the same victim replaces any
     * strike still pending.
     */
    private static final Map<UUID, DelayedSufferingTask> DELAYED_SUFFERING_TASKS = new HashMap<>();
    /**
     * Running gaze barrages keyed by owner UUID. Starting another for the same owner replaces the
     * old one.
     */
    private static final Map<UUID, GazeBarrageTask> GAZE_BARRAGES = new HashMap<>();
    /**
     * Persistent-data key holding the game time when UNDYING may trigger again. An absent key
     * reads as 0, which means ready.
     */
    private static final String UNDYING_COOLDOWN_KEY = "buffmod:undying_cooldown";

    /**
     * One scheduled suffering strike: after remainingTicks ticks of its level it drains the victim
     * and costs the shooter. It stores UUIDs rather than entity references, so an entity that has
     * left the level simply fails to resolve later.
     */
    private static class DelayedSufferingTask {
        final Level level;
        final UUID victimUUID;
        final UUID shooterUUID;
        final int potionLevel;
        final int xieELevel;
        final int dangZaiLevel;
        /**
         * Decremented only on ticks of the level the task belongs to.
         */
        int remainingTicks;
        /**
         * Times this strike has been rescheduled because its health loss did not hold; capped at
         * 21.
         */
        int retryCount;
        DelayedSufferingTask(Level level, UUID victim, UUID shooter, int potion, int xieE, int dangZai, int delay) {
            this.level = level;
            this.victimUUID = victim;
            this.shooterUUID = shooter;
            this.potionLevel = potion;
            this.xieELevel = xieE;
            this.dangZaiLevel = dangZai;
            this.remainingTicks = delay;
            this.retryCount = 0;
        }
    }

    /**
     * Hooks commonSetup onto the mod event bus, so this instance has to be constructed while
     * FMLJavaModLoadingContext is available.
     */
    public ModEventHandler() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::commonSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Splits every registered effect by category. Neutral effects land in neither list.
        NEGATIVE_EFFECTS = ForgeRegistries.MOB_EFFECTS.getValues().stream()
                .filter(effect -> effect.m_19483_() == MobEffectCategory.HARMFUL)
                .collect(Collectors.toUnmodifiableList());
        POSITIVE_EFFECTS = ForgeRegistries.MOB_EFFECTS.getValues().stream()
                .filter(effect -> effect.m_19483_() == MobEffectCategory.BENEFICIAL)
                .collect(Collectors.toUnmodifiableList());
        // enqueueWork defers these registrations to the main thread instead of running them inside
        // the parallel setup phase.
        event.enqueueWork(this::registerBrewingRecipes);
        event.enqueueWork(this::registerHuanKuZheRaiderWaves);
    }

    /**
     * Each recipe turns one base potion plus one ingredient into one result. Several chains step
     * up by repeating the same ingredient, e.g. BORROW_5S → 10S → 15S → 20S. SPACEBUG_STRONG and
     * EXPLOSION_VULNERABILITY each have two outgoing recipes that differ only by ingredient.
     */
    private void registerBrewingRecipes() {
        BrewingRecipeRegistry.addRecipe(new WaterToPotionRecipe(Items.f_42524_, ModPotions.BORROW_5S.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.BORROW_5S.get(), Items.f_42451_, ModPotions.BORROW_10S.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.BORROW_10S.get(), Items.f_42451_, ModPotions.BORROW_15S.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.BORROW_15S.get(), Items.f_42451_, ModPotions.BORROW_20S.get()));
        BrewingRecipeRegistry.addRecipe(new WaterToPotionRecipe(Items.f_151049_, ModPotions.SPACEBUG_POTION.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.SPACEBUG_POTION.get(), Items.f_150998_, ModPotions.SPACEBUG_STRONG.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.SPACEBUG_STRONG.get(), Items.f_150998_, ModPotions.SPACEBUG_STRONGER.get()));
        BrewingRecipeRegistry.addRecipe(new WaterToPotionRecipe(Items.f_151079_, ModPotions.ENTOMOTAXIS_POTION.get()));
        BrewingRecipeRegistry.addRecipe(new WaterToPotionRecipe(Items.f_42420_, ModPotions.MIX_IN_BLOOD_POTION.get()));
        // Starts from a vanilla base potion rather than the water-style base, so it uses the
        // potion-to-potion recipe class.
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(Potions.f_43581_, ModItems.SEE_YOU.get(), ModPotions.SECOND_SOUL_15S.get()));
        BrewingRecipeRegistry.addRecipe(new WaterToPotionRecipe(Items.f_41996_, ModPotions.EXPLOSION_VULNERABILITY_POTION.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.EXPLOSION_VULNERABILITY_POTION.get(), Items.f_41996_, ModPotions.STRONG_EXPLOSION_VULNERABILITY_POTION.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.EXPLOSION_VULNERABILITY_POTION.get(), Items.f_42451_, ModPotions.LONG_EXPLOSION_VULNERABILITY_POTION.get()));
        BrewingRecipeRegistry.addRecipe(new WaterToPotionRecipe(ModItems.HOLY_TEAR.get(), ModPotions.ANTIREGENERATION_POTION.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.ANTIREGENERATION_POTION.get(), Items.f_151049_, ModPotions.STRONG_ANTIREGENERATION_POTION.get()));
        BrewingRecipeRegistry.addRecipe(new WaterToPotionRecipe(Items.f_42425_, ModPotions.LONG_PURE_DAMAGE_POTION.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.LONG_PURE_DAMAGE_POTION.get(), Items.f_42425_, ModPotions.STRONGER_PURE_DAMAGE_POTION.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.STRONGER_PURE_DAMAGE_POTION.get(), Items.f_42425_, ModPotions.STRONGER1_PURE_DAMAGE_POTION.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.STRONGER1_PURE_DAMAGE_POTION.get(), Items.f_42383_, ModPotions.STRONGER2_PURE_DAMAGE_POTION.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.STRONGER2_PURE_DAMAGE_POTION.get(), Items.f_42419_, ModPotions.STRONGER3_PURE_DAMAGE_POTION.get()));
        // Branches ARCHER_BOOST off a vanilla base potion, then upgrades it twice with the same
        // second ingredient.
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(Potions.f_43590_, Items.f_42412_, ModPotions.ARCHER_BOOST.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.ARCHER_BOOST.get(), Items.f_42525_, ModPotions.STRONGER_ARCHER_BOOST.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.STRONGER_ARCHER_BOOST.get(), Items.f_42525_, ModPotions.STRONGER1_ARCHER_BOOST.get()));
        BrewingRecipeRegistry.addRecipe(new WaterToPotionRecipe(Items.f_42747_, ModPotions.UNDYING_1.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.UNDYING_1.get(), Items.f_42747_, ModPotions.UNDYING_2.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.UNDYING_2.get(), ModItems.DOUBLE_HEART.get(), ModPotions.UNDYING_3.get()));
        BrewingRecipeRegistry.addRecipe(new WaterToPotionRecipe(ModItems.DOUBLE_HEART.get(), ModPotions.TONG_MING_1.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.TONG_MING_1.get(), Items.f_42735_, ModPotions.TONG_MING_2.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.TONG_MING_2.get(), Items.f_42735_, ModPotions.TONG_MING_3.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.TONG_MING_3.get(), Items.f_42735_, ModPotions.TONG_MING_4.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(Potions.f_43615_, Items.f_151049_, ModPotions.SPACE_SUPPRESSION.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.SPACE_SUPPRESSION.get(), Items.f_150998_, ModPotions.STRONG_SPACE_SUPPRESSION.get()));
        // SPACE_EATER branches off the middle SPACEBUG tier. SPACEBUG_STRONG can therefore brew
        // upward or into SPACE_EATER_1, depending on the ingredient.
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.SPACEBUG_STRONG.get(), Items.f_42545_, ModPotions.SPACE_EATER_1.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.SPACE_EATER_1.get(), Items.f_42729_, ModPotions.SPACE_EATER_2.get()));
        BrewingRecipeRegistry.addRecipe(new PotionToPotionBrewingRecipe(ModPotions.SPACE_EATER_2.get(), Items.f_42729_, ModPotions.SPACE_EATER_3.get()));
    }

    private void registerHuanKuZheRaiderWaves() {
        // Adds a raider kind with one count per raid wave slot. The counts rise from none in the
        // first three slots to three in the last, so HUAN_KU_ZHE join only the later waves.
        Raid.RaiderType.create("HUAN_KU_ZHE", ModEntities.HUAN_KU_ZHE.get(), new int[]{0, 0, 0, 1, 1, 2, 2, 3});
    }

    /**
     * Brews from one fixed base bottle: isInput accepts only a single item type holding a single
     * base potion.
     */
    private static class WaterToPotionRecipe implements IBrewingRecipe {
        private final Item ingredient;
        private final Potion resultPotion;

        public WaterToPotionRecipe(Item ingredient, Potion resultPotion) {
            this.ingredient = ingredient;
            this.resultPotion = resultPotion;
        }

        @Override
        public boolean isInput(ItemStack input) {
            // Both the item type and the stored potion must match exactly, so any other bottle
            // form carrying the same potion is rejected.
            return input.m_41720_() == Items.f_42589_ && PotionUtils.m_43579_(input) == Potions.f_43599_;
        }

        @Override
        public boolean isIngredient(ItemStack ingredient) {
            return ingredient.m_41720_() == this.ingredient;
        }

        @Override
        public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
            // The result is a brand-new stack of that item type, so no other NBT on the input
            // bottle carries over.
            if (isInput(input) && isIngredient(ingredient)) {
                ItemStack output = new ItemStack(Items.f_42589_);
                PotionUtils.m_43549_(output, this.resultPotion);
                return output;
            }
            // Combinations that do not match return the shared no-output stack, which the brewing
            // stand treats as no recipe.
            return ItemStack.f_41583_;
        }
    }

    /**
     * Steps one potion to another. Any PotionItem subtype holding fromPotion qualifies, so the
     * bottle form the player put in is kept.
     */
    private static class PotionToPotionBrewingRecipe implements IBrewingRecipe {
        private final Potion fromPotion;
        private final Item ingredient;
        private final Potion toPotion;

        public PotionToPotionBrewingRecipe(Potion fromPotion, Item ingredient, Potion toPotion) {
            this.fromPotion = fromPotion;
            this.ingredient = ingredient;
            this.toPotion = toPotion;
        }

        @Override
        public boolean isInput(ItemStack input) {
            return input.m_41720_() instanceof PotionItem && PotionUtils.m_43579_(input) == this.fromPotion;
        }

        @Override
        public boolean isIngredient(ItemStack ingredient) {
            return ingredient.m_41720_() == this.ingredient;
        }

        @Override
        public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
            if (isInput(input) && isIngredient(ingredient)) {
                // Copies the input stack so its item type and extra NBT survive; only the stored
                // potion is rewritten.
                ItemStack output = input.m_41777_();
                PotionUtils.m_43549_(output, this.toPotion);
                return output;
            }
            return ItemStack.f_41583_;
        }
    }

    private boolean isWearingGazeChestplate(Player player) {
        return player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.GAZE_CHESTPLATE.get());
    }

    private boolean isWearingGazeLeggings(Player player) {
        return player.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.GAZE_LEGGINGS.get());
    }

    private int countNegativeEffects(LivingEntity entity) {
        // Each active harmful effect counts once, whatever its amplifier.
        return (int) entity.m_21220_().stream().filter(e -> e.m_19544_().m_19483_() == MobEffectCategory.HARMFUL).count();
    }

    private int countPositiveEffects(LivingEntity entity) {
        return (int) entity.m_21220_().stream().filter(e -> e.m_19544_().m_19483_() == MobEffectCategory.BENEFICIAL).count();
    }

    private boolean isWearingFullRenationSet(LivingEntity entity) {
        // True only when all four armour slots hold the matching RENATION pieces.
        return entity.m_6844_(EquipmentSlot.HEAD).m_150930_(ModItems.RENATION_HELMET.get()) &&
                entity.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.RENATION_CHESTPLATE.get()) &&
                entity.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.RENATION_LEGGINGS.get()) &&
                entity.m_6844_(EquipmentSlot.FEET).m_150930_(ModItems.RENATION_BOOTS.get());
    }

    private static boolean isWearingFullGazeSet(LivingEntity entity) {
        // Static, unlike the RENATION check, because the static orb-tracking handler also needs
        // it.
        return entity.m_6844_(EquipmentSlot.HEAD).m_150930_(ModItems.GAZE_HELMET.get()) &&
                entity.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.GAZE_CHESTPLATE.get()) &&
                entity.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItems.GAZE_LEGGINGS.get()) &&
                entity.m_6844_(EquipmentSlot.FEET).m_150930_(ModItems.GAZE_BOOTS.get());
    }

    /**
     * Server side only. Sends the stored orb count, 0 when the key is absent, to the entity itself
     * if it is a player and to everyone tracking it.
     */
    private static void syncGazeOrbs(LivingEntity entity) {
        if (!(entity.m_9236_() instanceof ServerLevel)) return;
        CompoundTag data = entity.getPersistentData();
        int count = data.m_128451_("buffmod:gaze_orb_count");
        ModNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), new GazeOrbsSyncPacket(entity.m_20148_(), count));
    }

    /**
     * Removes the previous bonus by UUID and re-adds it only for a positive amount, so 0 clears
     * it. Health is then clamped to the new maximum; e.g. losing two harmful effects lowers the
     * maximum by 14 and trims any health above it.
     */
    private void updateBootsHealthModifier(LivingEntity entity, double amount) {
        AttributeInstance attribute = entity.m_21051_(Attributes.f_22276_);
        if (attribute == null) return;
        attribute.m_22120_(GAZE_BOOTS_HEALTH_MODIFIER_UUID);
        if (amount > 0) {
            AttributeModifier modifier = new AttributeModifier(GAZE_BOOTS_HEALTH_MODIFIER_UUID, "Gaze boots health bonus", amount, AttributeModifier.Operation.ADDITION);
            attribute.m_22118_(modifier);
        }
        if (entity.m_21223_() > entity.m_21233_()) entity.m_21153_(entity.m_21233_());
    }

    /**
     * Same remove-then-add pattern, with a flat +10 max health while the full set is worn,
     * followed by the same clamp.
     */
    private void updateRenationSetHealthModifier(LivingEntity entity) {
        AttributeInstance attribute = entity.m_21051_(Attributes.f_22276_);
        if (attribute == null) return;
        attribute.m_22120_(RENATION_SET_HEALTH_UUID);
        if (isWearingFullRenationSet(entity)) {
            AttributeModifier modifier = new AttributeModifier(RENATION_SET_HEALTH_UUID, "Renation set health bonus", 10.0, AttributeModifier.Operation.ADDITION);
            attribute.m_22118_(modifier);
        }
        if (entity.m_21223_() > entity.m_21233_()) entity.m_21153_(entity.m_21233_());
    }

    /**
     * Copies rather than moves: the source keeps its effect and the target gets a fresh instance
     * with the same remaining duration and amplifier. Does nothing when the source has no harmful
     * effect.
     */
    private void transferRandomNegativeEffect(LivingEntity from, LivingEntity to) {
        List<MobEffectInstance> negatives = from.m_21220_().stream().filter(e -> e.m_19544_().m_19483_() == MobEffectCategory.HARMFUL).toList();
        if (!negatives.isEmpty()) {
            MobEffectInstance chosen = negatives.get(from.m_217043_().m_188503_(negatives.size()));
            to.m_7292_(new MobEffectInstance(chosen.m_19544_(), chosen.m_19557_(), chosen.m_19564_()));
        }
    }

    private void transferRandomPositiveEffect(LivingEntity from, LivingEntity to) {
        List<MobEffectInstance> positives = from.m_21220_().stream().filter(e -> e.m_19544_().m_19483_() == MobEffectCategory.BENEFICIAL).toList();
        if (!positives.isEmpty()) {
            MobEffectInstance chosen = positives.get(from.m_217043_().m_188503_(positives.size()));
            to.m_7292_(new MobEffectInstance(chosen.m_19544_(), chosen.m_19557_(), chosen.m_19564_()));
        }
    }

    private void upgradeRandomPositiveEffect(LivingEntity entity) {
        List<MobEffectInstance> positives = entity.m_21220_().stream().filter(e -> e.m_19544_().m_19483_() == MobEffectCategory.BENEFICIAL).toList();
        if (!positives.isEmpty()) {
            MobEffectInstance chosen = positives.get(entity.m_217043_().m_188503_(positives.size()));
            entity.m_7292_(new MobEffectInstance(chosen.m_19544_(), chosen.m_19557_(), chosen.m_19564_() + 1));
        }
    }

    private void applyRandomEffect(LivingEntity entity, MobEffectCategory category, int duration) {
        List<MobEffect> effects = category == MobEffectCategory.BENEFICIAL ? POSITIVE_EFFECTS : NEGATIVE_EFFECTS;
        if (effects.isEmpty()) return;
        MobEffect effect = effects.get(entity.m_217043_().m_188503_(effects.size()));
        int amplifier = entity.m_217043_().m_188503_(3);
        // Undead react inversely to healing and harming, so swap those effects
        if (entity.m_6336_() == MobType.f_21641_) {
            // Only the picked effect is remapped; effects outside these pairs are applied
            // unchanged.
            if (category == MobEffectCategory.BENEFICIAL) {
                if (effect == MobEffects.f_19605_) effect = ModEffects.ANTIREGENERATION.get();
                else if (effect == MobEffects.f_19601_) effect = MobEffects.f_19602_;
            } else if (category == MobEffectCategory.HARMFUL) {
                if (effect == ModEffects.ANTIREGENERATION.get()) effect = ModEffects.PURE_DAMAGE.get();
                else if (effect == MobEffects.f_19602_) effect = MobEffects.f_19601_;
            }
        }
        entity.m_7292_(new MobEffectInstance(effect, duration, amplifier));
    }

    /**
     * Each of the count draws is independent, so the same effect can come up twice; the entity's
     * own effect merging then decides which instance remains.
     */
    private void applyRandomNegativeEffects(LivingEntity target, int count, int duration) {
        if (target == null) return;
        for (int i = 0; i < count; i++) applyRandomEffect(target, MobEffectCategory.HARMFUL, duration);
    }

    /**
     * Checks in order: identity, a shared non-null team, two players, a shared owner for two
     * ownable entities, then each entity's own alliance test in both directions. Two players count
     * as allied only when both have no team. Players on different teams stop at the player check
     * and are not allied.
     */
    private boolean isSameFactionOrTeam(LivingEntity a, LivingEntity b) {
        if (a == b) return true;
        if (a.m_5647_() != null && a.m_5647_() == b.m_5647_()) return true;
        if (a instanceof Player pa && b instanceof Player pb) return pa.m_5647_() == null && pb.m_5647_() == null;
        if (a instanceof OwnableEntity oa && b instanceof OwnableEntity ob) {
            LivingEntity ownerA = oa.m_269323_(), ownerB = ob.m_269323_();
            if (ownerA != null && ownerB != null && ownerA == ownerB) return true;
        }
        return a.m_7307_(b) || b.m_7307_(a);
    }

    private static final Set<Integer> spawnedRaids = new HashSet<>();
    private static final double SECOND_SOUL_AURA_RADIUS = 10.0;
    private static final int MIX_IN_BLOOD_DURATION_TICKS = 600;

    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        event.put(ModEntities.EFFECT_MASTER.get(), EffectMasterEntity.createAttributes().m_22265_());
        event.put(ModEntities.BOSS_SKELETON.get(), BossSkeletonEntity.m_32166_().m_22265_());
        event.put(ModEntities.TWIN_STAR_ALPHA.get(), TwinStarAlpha.m_34328_().m_22265_());
        event.put(ModEntities.TWIN_STAR_BETA.get(), TwinStarBeta.m_34328_().m_22265_());
    }

    @SubscribeEvent
    public void onEntomotaxisHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_21023_(ModEffects.ENTOMOTAXIS.get())) {
            double rand = entity.m_217043_().m_188500_();
            if (rand < 0.4) spawnSilverfish(entity, true);
            else if (rand < 0.7) spawnSilverfish(entity, false);
        }
    }

    /**
     * Server only. Places the silverfish within ±2 blocks horizontally of the entity and tags it
     * with its summon time, plus the friendly flag when asked, so onLivingTick can expire and
     * steer it.
     */
    private void spawnSilverfish(LivingEntity entity, boolean friendly) {
        Level level = entity.m_9236_();
        if (level.f_46443_) return;
        double x = entity.m_20185_() + (entity.m_217043_().m_188500_() - 0.5) * 4;
        double y = entity.m_20186_();
        double z = entity.m_20189_() + (entity.m_217043_().m_188500_() - 0.5) * 4;
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        while (!level.m_8055_(pos).m_60795_() && pos.m_123342_() < entity.m_20186_() + 3) pos = pos.m_7494_();
        Silverfish silverfish = new Silverfish(EntityType.f_20523_, level);
        silverfish.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        CompoundTag tag = silverfish.getPersistentData();
        tag.m_128356_("buffmod:summon_time", level.m_46467_());
        if (friendly) tag.m_128379_("buffmod:friendly", true);
        level.m_7967_(silverfish);
    }

    private static final String RENATION_CONVERSION_TIME_KEY = "buffmod:renation_conversion_time";

    /**
     * Server-side tick run for every living entity. It drives summoned silverfish, effect auras
     * and villager conversion, and the passive bonuses of the gaze and RENATION armour.
     */
    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) return;

        if (entity instanceof Silverfish silverfish) {
            CompoundTag tag = silverfish.getPersistentData();
            if (tag.m_128441_("buffmod:summon_time")) {
                long summonTime = tag.m_128454_("buffmod:summon_time");
                // Summoned silverfish live 600 ticks (30 s). The method returns right after
                // removal so no later branch runs on the removed silverfish.
                if (entity.m_9236_().m_46467_() - summonTime > 600L) {
                    silverfish.m_146870_();
                    return;
                }
                // Friendly silverfish re-evaluate their target on every tenth game tick rather
                // than every tick.
                if (tag.m_128471_("buffmod:friendly") && entity.m_9236_().m_46467_() % 10 == 0)
                    setFriendlySilverfishTarget(silverfish);
            }
        }

        if (entity.m_21023_(ModEffects.HAUNTED_SOUL.get())) {
            // HAUNTED_SOUL sets its carrier alight in daytime under open sky. onPlayerTick repeats
            // this for players.
            if (entity.m_9236_().m_46461_() && entity.m_9236_().m_45527_(entity.m_20183_())) entity.m_20254_(1);
        }
        // The aura is reapplied every tick, so its effects on nearby entities never lapse while
        // SECOND_SOUL lasts.
        if (entity.m_21023_(ModEffects.SECOND_SOUL.get())) applySecondSoulAura(entity);

        if (entity instanceof Villager villager) {
            CompoundTag tag = villager.getPersistentData();
            // onRightClickVillager sets this key and the conversion step removes it, so this
            // branch runs only while a conversion is counting down.
            if (tag.m_128441_(RENATION_CONVERSION_TIME_KEY)) {
                int ticksLeft = tag.m_128451_(RENATION_CONVERSION_TIME_KEY);
                if (ticksLeft > 0) {
                    ticksLeft--;
                    tag.m_128405_(RENATION_CONVERSION_TIME_KEY, ticksLeft);
                    // Every tenth remaining tick, including 0, emits eight particles in a narrow
                    // column around the villager.
                    if (ticksLeft % 10 == 0 && villager.m_9236_() instanceof ServerLevel serverLevel) {
                        Vec3 pos = villager.m_20182_();
                        for (int i = 0; i < 8; i++) {
                            double ox = (villager.m_217043_().m_188500_() - 0.5) * 0.8;
                            double oy = villager.m_217043_().m_188500_() * 1.6;
                            double oz = (villager.m_217043_().m_188500_() - 0.5) * 0.8;
                            serverLevel.m_8767_(ParticleTypes.f_123771_, pos.f_82479_ + ox, pos.f_82480_ + oy + 0.5, pos.f_82481_ + oz, 1, 0, 0, 0, 0);
                        }
                    }
                    // Every fifth tick replaces horizontal velocity with a random jolt of up to
                    // ±0.075 while keeping vertical motion, which makes the villager shake.
                    if (ticksLeft % 5 == 0) {
                        double shakeX = (villager.m_217043_().m_188500_() - 0.5) * 0.15;
                        double shakeZ = (villager.m_217043_().m_188500_() - 0.5) * 0.15;
                        Vec3 motion = villager.m_20184_();
                        villager.m_20334_(shakeX, motion.f_82480_, shakeZ);
                    }
                    if (ticksLeft <= 0) {
                        // The key is removed before converting, so a conversion that returns null
                        // does not restart the countdown.
                        tag.m_128473_(RENATION_CONVERSION_TIME_KEY);
                        // Converts with the flag false. The result may be null, in which case no
                        // profession change, item or particles follow.
                        ZombieVillager zombieVillager = villager.m_21406_(EntityType.f_20530_, false);
                        if (zombieVillager != null) {
                            zombieVillager.m_34375_(zombieVillager.m_7141_().m_35565_(VillagerProfession.f_35596_));
                            zombieVillager.m_19983_(new ItemStack(ModItems.SHUANGLING.get()));
                            if (zombieVillager.m_9236_() instanceof ServerLevel zombieLevel) {
                                Vec3 pos = zombieVillager.m_20182_();
                                zombieLevel.m_8767_(ParticleTypes.f_123813_, pos.f_82479_, pos.f_82480_ + 1.0, pos.f_82481_, 12, 0.5, 0.5, 0.5, 0.1);
                            }
                        }
                    }
                }
            }
        }

        ItemStack boots = entity.m_6844_(EquipmentSlot.FEET);
        // Recomputed every tick: 7 extra max health per harmful effect while gaze boots are worn,
        // e.g. three harmful effects give +21. Taking the boots off clears the bonus on the next
        // tick.
        if (boots.m_150930_(ModItems.GAZE_BOOTS.get())) updateBootsHealthModifier(entity, countNegativeEffects(entity) * 7.0);
        else updateBootsHealthModifier(entity, 0);

        ItemStack helmet = entity.m_6844_(EquipmentSlot.HEAD);
        if (helmet.m_150930_(ModItems.GAZE_HELMET.get())) {
            int positiveCount = countPositiveEffects(entity);
            // Heals 0.05 per beneficial effect each tick, which is 1 health per second per effect;
            // two effects give 2 per second.
            if (positiveCount > 0) entity.m_5634_(0.05f * positiveCount);
        }

        // Illusion copies carrying the illusion_lifespan tag are removed once their age passes 200
        // ticks.
        if (entity instanceof EffectMasterEntity e && (e.m_19880_().contains("illusion_lifespan") && e.f_19797_ > 200)) e.m_146870_();

        // A full RENATION set heals 1.5 per second. The +10 max-health bonus is rechecked on the
        // same 20-tick cadence, so it can outlast a removed piece by up to a second.
        if (isWearingFullRenationSet(entity) && entity.f_19797_ % 20 == 0) entity.m_5634_(1.5f);
        if (entity.f_19797_ % 20 == 0) updateRenationSetHealthModifier(entity);
    }

    private void setFriendlySilverfishTarget(Silverfish silverfish) {
        // A live current target is kept. Otherwise the silverfish looks for a new one only when
        // some player is within 16 blocks of it.
        if (silverfish.m_5448_() != null && silverfish.m_5448_().m_6084_()) return;
        Level level = silverfish.m_9236_();
        Player player = level.m_45930_(silverfish, 16.0);
        if (player == null) return;
        AABB aabb = silverfish.m_20191_().m_82400_(16.0);
        // Candidates are Enemy entities within 16 blocks that are not players and not themselves
        // flagged friendly.
        List<LivingEntity> targets = level.m_6443_(LivingEntity.class, aabb, e -> e != silverfish && !(e instanceof Player) && !e.getPersistentData().m_128471_("buffmod:friendly") && e instanceof Enemy);
        if (targets.isEmpty()) return;
        targets.sort(Comparator.comparingDouble(e -> e.m_20280_(silverfish)));
        LivingEntity nearest = targets.get(0);
        // Only a Mob is set as target; a nearest candidate that is not a Mob leaves the silverfish
        // idle until the next check.
        if (nearest instanceof Mob mob) silverfish.m_6710_(mob);
    }

    private void applySecondSoulAura(LivingEntity holder) {
        if (holder.m_9236_().f_46443_) return;
        AABB area = holder.m_20191_().m_82400_(SECOND_SOUL_AURA_RADIUS);
        List<LivingEntity> nearby = holder.m_9236_().m_6443_(LivingEntity.class, area, e -> e != holder && e.m_6084_());
        for (LivingEntity target : nearby) {
            if (isSameFactionOrTeam(holder, target)) target.m_7292_(new MobEffectInstance(ModEffects.MIX_IN_BLOOD.get(), MIX_IN_BLOOD_DURATION_TICKS, 0));
            else target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 200, 1));
        }
    }

    /**
     * HIGH priority lets this stop lethal damage before the normal-priority hurt handlers run.
     * Once it cancels the event, listeners that do not receive cancelled events are skipped.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onUndyingProtection(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        LivingEntity entity = event.getEntity();
        if (!entity.m_21023_(ModEffects.UNDYING.get())) return;
        // Only a hit that would bring health to 0 or below triggers it.
        if (entity.m_21223_() - event.getAmount() > 0) return;
        CompoundTag data = entity.getPersistentData();
        long currentTime = entity.m_9236_().m_46467_();
        long cooldownEnd = data.m_128454_(UNDYING_COOLDOWN_KEY);
        // While on cooldown the hit is left alone and later handlers may still act on it.
        if (currentTime < cooldownEnd) return;
        MobEffectInstance instance = entity.m_21124_(ModEffects.UNDYING.get());
        int amplifier = instance.m_19564_();
        int level = amplifier + 1;
        event.setCanceled(true);
        entity.m_21153_(1.0f);
        // Grants two effects, for 120 and 2400 ticks. The first is amplifier 1, or 2 from level 2;
        // the second is amplifier 2, or 3 from level 3.
        int regenAmp = (level >= 2) ? 2 : 1;
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 120, regenAmp));
        int absorbAmp = (level >= 3) ? 3 : 2;
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 2400, absorbAmp));
        // The cooldown shrinks as 300 / level ticks with a floor of 4: level 1 gives 300, level 2
        // gives 150, level 3 gives 100, and level 100 gives 4.
        int cooldownTicks = Math.max(4, 300 / level);
        data.m_128356_(UNDYING_COOLDOWN_KEY, currentTime + cooldownTicks);
        entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12513_, entity.m_5720_(), 1.0f, 1.0f);
        if (entity.m_9236_() instanceof ServerLevel serverLevel) serverLevel.m_8767_(ParticleTypes.f_123767_, entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(), 30, 0.5, 0.7, 0.5, 0.2);
    }

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        ItemStack crafted = event.getCrafting();
        if (!crafted.m_150930_(ModItems.SUFFERING_BOW.get())) return;
        ItemStack inputBow = null, potionStack = null;
        // If the grid holds several matching potion stacks, the last in slot order wins.
        for (int i = 0; i < event.getInventory().m_6643_(); i++) {
            ItemStack ing = event.getInventory().m_8020_(i);
            if (ing.m_150930_(ModItems.SUFFERING_BOW.get())) inputBow = ing;
            else if (ing.m_41720_() == Items.f_42589_ || ing.m_41720_() == Items.f_42736_ || ing.m_41720_() == Items.f_42739_) potionStack = ing;
        }
        // The bow's tag is copied first, so a new potion replaces any InfusedPotion the old bow
        // carried.
        if (inputBow != null && inputBow.m_41782_()) crafted.m_41751_(inputBow.m_41783_().m_6426_());
        if (potionStack != null && potionStack.m_41782_()) crafted.m_41784_().m_128365_("InfusedPotion", potionStack.m_41783_().m_6426_());
    }

    @SubscribeEvent
    public void onRightClickVillager(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        Entity target = event.getTarget();
        ItemStack heldStack = player.m_21120_(event.getHand());
        // Feeding a RENATION_APPLE to a villager that has one specific effect starts the 2400-tick
        // conversion; without that effect the interaction is left untouched.
        if (!heldStack.m_150930_(ModItems.RENATION_APPLE.get())) return;
        if (!(target instanceof Villager villager)) return;
        if (!villager.m_21023_(MobEffects.f_19600_)) return;
        Level level = player.m_9236_();
        // The client only reports success and cancels, so the arm swings without opening the
        // normal villager interaction; the server does the real work.
        if (level.f_46443_) {
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
            return;
        }
        CompoundTag tag = villager.getPersistentData();
        // Feeding a villager that is already converting writes the full duration again and
        // restarts the countdown.
        tag.m_128405_(RENATION_CONVERSION_TIME_KEY, RENATION_CONVERSION_DURATION_TICKS);
        // Creative players keep the apple.
        if (!player.m_150110_().f_35937_) heldStack.m_41774_(1);
        villager.m_5496_(SoundEvents.f_12609_, 1.0f, 1.0f);
        if (level instanceof ServerLevel serverLevel) {
            Vec3 pos = villager.m_20182_();
            serverLevel.m_8767_(ParticleTypes.f_123771_, pos.f_82479_, pos.f_82480_ + 1.2, pos.f_82481_, 25, 0.6, 0.8, 0.6, 0);
        }
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (!(event.getTarget() instanceof EffectMasterEntity boss)) return;
        if (boss.isIllusion()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        boss.bossEvent.m_6543_(player);
    }

    @SubscribeEvent
    public static void onStopTracking(PlayerEvent.StopTracking event) {
        if (!(event.getTarget() instanceof EffectMasterEntity boss)) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        boss.bossEvent.m_6539_(player);
    }

    @SubscribeEvent
    public static void onStartTrackingBoss(PlayerEvent.StartTracking event) {
        if (!(event.getTarget() instanceof BossSkeletonEntity boss)) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        boss.bossEvent.m_6543_(player);
    }

    @SubscribeEvent
    public static void onStopTrackingBoss(PlayerEvent.StopTracking event) {
        if (!(event.getTarget() instanceof BossSkeletonEntity boss)) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        boss.bossEvent.m_6539_(player);
    }

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        if (event.getSource().m_269533_(DamageTypeTags.f_268415_)) {
            LivingEntity entity = event.getEntity();
            MobEffectInstance instance = entity.m_21124_(ModEffects.EXPLOSION_VULNERABILITY.get());
            if (instance != null) {
                int amplifier = instance.m_19564_();
                float multiplier = 1.0f + 0.75f * (amplifier + 1);
                float newDamage = event.getAmount() * multiplier;
                event.setAmount(newDamage);
            }
        }
        if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
            MobEffectInstance spaceBug = attacker.m_21124_(ModEffects.SPACEBUG.get());
            // An attacker with SPACEBUG passes a copy with the same remaining time and amplifier
            // to whatever it hits.
            if (spaceBug != null) victim.m_7292_(new MobEffectInstance(ModEffects.SPACEBUG.get(), spaceBug.m_19557_(), spaceBug.m_19564_()));
            // The 75% and 10% chances are rolled separately, so both can happen on one hit.
            if (victim instanceof Player defender && isWearingGazeChestplate(defender)) {
                if (defender.m_217043_().m_188501_() < CHESTPLATE_NEGATIVE_CHANCE) transferRandomNegativeEffect(defender, attacker);
                if (defender.m_217043_().m_188501_() < CHESTPLATE_POSITIVE_CHANCE) upgradeRandomPositiveEffect(defender);
            }
            // Below 30% of max health, a player in gaze leggings may gain SECOND_SOUL and may hit
            // the attacker with nine random harmful effects lasting 300 ticks. Non-players get the
            // same handling in onLivingDamage.
            if (victim instanceof Player legsDefender && isWearingGazeLeggings(legsDefender) && legsDefender.m_21223_() < legsDefender.m_21233_() * 0.3f) {
                if (legsDefender.m_217043_().m_188501_() < LEGGINGS_LOW_HEALTH_CHANCE) legsDefender.m_7292_(new MobEffectInstance(ModEffects.SECOND_SOUL.get(), SECOND_SOUL_DURATION_TICKS));
                if (legsDefender.m_217043_().m_188501_() < LEGGINGS_NEGATIVE_TO_ATTACKER_CHANCE) applyRandomNegativeEffects(attacker, 9, 300);
            }
            ItemStack victimChest = victim.m_6844_(EquipmentSlot.CHEST);
            // Non-player wearers of the chestplate roll lower odds, 30% and 5%.
            if (victimChest.m_150930_(ModItems.GAZE_CHESTPLATE.get()) && !(victim instanceof Player)) {
                if (victim.m_217043_().m_188501_() < 0.3f) transferRandomNegativeEffect(victim, attacker);
                if (victim.m_217043_().m_188501_() < 0.05f) upgradeRandomPositiveEffect(victim);
            }
            ItemStack attackerHelmet = attacker.m_6844_(EquipmentSlot.HEAD);
            // The attacker's gaze helmet adds 12% per beneficial effect on the victim; e.g. three
            // effects give 1.36×.
            if (attackerHelmet.m_150930_(ModItems.GAZE_HELMET.get())) {
                int positiveCount = countPositiveEffects(victim);
                if (positiveCount > 0) event.setAmount(event.getAmount() * (1.0f + 0.12f * positiveCount));
            }
            ItemStack attackerBoots = attacker.m_6844_(EquipmentSlot.FEET);
            // The attacker's gaze boots add 8% per harmful effect on the victim. With the helmet
            // worn too, the two factors multiply.
            if (attackerBoots.m_150930_(ModItems.GAZE_BOOTS.get())) {
                int negativeCount = countNegativeEffects(victim);
                if (negativeCount > 0) event.setAmount(event.getAmount() * (1.0f + 0.08f * negativeCount));
            }
        }
        // The lethal check uses the amount after the multipliers above but before any
        // TucamentuSword overwrite below.
        if (!victim.m_9236_().f_46443_) {
            float health = victim.m_21223_(), damage = event.getAmount();
            if (health - damage <= 0) {
                ItemStack main = victim.m_21205_(), off = victim.m_21206_();
                ItemStack totemStack = ItemStack.f_41583_;
                // The main hand is checked before the off hand, and only one ring is consumed per
                // hit.
                if (main.m_41720_() instanceof RingOfOtherLifeItem) totemStack = main;
                else if (off.m_41720_() instanceof RingOfOtherLifeItem) totemStack = off;
                if (!totemStack.m_41619_()) {
                    event.setCanceled(true);
                    victim.m_21153_(10.0f);
                    victim.m_21219_();
                    totemStack.m_41774_(1);
                    if (victim instanceof ServerPlayer serverPlayer) BuffMod.RING_USED_TRIGGER.trigger(serverPlayer);
                    victim.m_7292_(new MobEffectInstance(ModEffects.SECOND_SOUL.get(), SECOND_SOUL_LONG_DURATION_TICKS));
                    for (int i = 0; i < 6; i++) {
                        MobEffect effect = POSITIVE_EFFECTS.get(victim.m_217043_().m_188503_(POSITIVE_EFFECTS.size()));
                        victim.m_7292_(new MobEffectInstance(effect, 3600, 0));
                    }
                }
            }
        }
        // Any hurt, lethal or not, is absorbed by one living orbiting totem taken from the end of
        // the list. That totem is removed and reported back to the bearer, and at most one is
        // spent per hit.
        if (victim instanceof ITotemBearer bearer) {
            List<TotemOfUndyingOrbitEntity> totems = bearer.getActiveTotems();
            for (int i = totems.size() - 1; i >= 0; i--) {
                TotemOfUndyingOrbitEntity totem = totems.get(i);
                if (totem != null && totem.m_6084_() && !totem.m_213877_()) {
                    event.setCanceled(true);
                    totem.m_9236_().m_6263_(null, totem.m_20185_(), totem.m_20186_(), totem.m_20189_(), SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0f, 1.0f);
                    totem.m_146870_();
                    bearer.onTotemRemoved(totem);
                    break;
                }
            }
        }
        // Uses the direct source entity, so projectile hits do not reach this block; only an
        // entity striking in person counts.
        if (event.getSource().m_7640_() instanceof LivingEntity swordAttacker) {
            LivingEntity target = event.getEntity();
            float damage = event.getAmount();
            // MIX_IN_BLOOD heals the attacker for 30% of the damage when the attacker has it and
            // 15% when the target has it. Both can apply, e.g. 10 damage heals 4.5 in total.
            if (swordAttacker.m_21023_(ModEffects.MIX_IN_BLOOD.get())) swordAttacker.m_5634_(damage * 0.3f);
            if (target.m_21023_(ModEffects.MIX_IN_BLOOD.get())) swordAttacker.m_5634_(damage * 0.15f);
            ItemStack weapon = swordAttacker.m_21205_();
            if (weapon.m_41720_() instanceof TucamentuSwordItem sword) {
                // The sword replaces the amount with its own value, discarding every multiplier
                // applied above. 70% of hits also roll applySwordEffect.
                event.setAmount(sword.getDynamicDamage(swordAttacker, target));
                if (swordAttacker.m_217043_().m_188501_() < 0.7f) applySwordEffect(swordAttacker, target);
            }
        }
        if (event.getSource().m_7639_() instanceof LivingEntity renationAttacker) {
            ItemStack mainHand = renationAttacker.m_21205_();
            if (mainHand.m_150930_(ModItems.RENATION_SWORD.get())) {
                LivingEntity target = event.getEntity();
                int amplifier = 0;
                if (renationAttacker instanceof Player player && isWearingFullRenationSet(player)) amplifier = 1;
                target.m_7292_(new MobEffectInstance(ModEffects.PURE_DAMAGE.get(), 160, amplifier));
            }
        }
        if (event.getSource().m_7639_() instanceof LivingEntity curseAttacker) {
            ItemStack weapon = curseAttacker.m_21205_();
            if (weapon.m_41720_() instanceof CurseCursingSwordItem) {
                LivingEntity target = event.getEntity();
                RandomSource rand = curseAttacker.m_217043_();
                // A target with no effects at all takes a second hit of 10 + 3% of its max health,
                // e.g. 16 for a max of 200. Its invulnerability timer is zeroed first so the
                // nested hit is not swallowed by the cooldown from this one.
                if (target.m_21220_().isEmpty()) {
                    float extraDamage = 10.0f + (target.m_21233_() * 0.03f);
                    target.f_19802_ = 0;
                    target.m_6469_(target.m_269291_().m_269571_(), extraDamage);
                } else {
                    // One roll picks the outcome. Below 0.4 a harmful effect is extended, 0.4 to
                    // 0.55 one is raised a level, 0.55 to 0.8 a beneficial effect is stripped and
                    // the attacker healed, and the rest deals bonus damage. If the chosen branch
                    // finds no matching effect, nothing happens.
                    float roll = rand.m_188501_();
                    List<MobEffectInstance> negatives = target.m_21220_().stream().filter(e -> e.m_19544_().m_19483_() == MobEffectCategory.HARMFUL).collect(Collectors.toList());
                    List<MobEffectInstance> positives = target.m_21220_().stream().filter(e -> e.m_19544_().m_19483_() == MobEffectCategory.BENEFICIAL).collect(Collectors.toList());
                    if (roll < 0.4f) {
                        if (!negatives.isEmpty()) {
                            MobEffectInstance chosen = negatives.get(rand.m_188503_(negatives.size()));
                            // Adds 100 to 200 ticks and keeps the effect's other flags.
                            int extraTicks = 100 + rand.m_188503_(101);
                            int newDuration = chosen.m_19557_() + extraTicks;
                            target.m_7292_(new MobEffectInstance(chosen.m_19544_(), newDuration, chosen.m_19564_(), chosen.m_19571_(), chosen.m_19572_(), chosen.m_19575_()));
                        }
                    } else if (roll < 0.55f) {
                        if (!negatives.isEmpty()) {
                            MobEffectInstance chosen = negatives.get(rand.m_188503_(negatives.size()));
                            target.m_7292_(new MobEffectInstance(chosen.m_19544_(), chosen.m_19557_(), chosen.m_19564_() + 1, chosen.m_19571_(), chosen.m_19572_(), chosen.m_19575_()));
                        }
                    } else if (roll < 0.8f) {
                        if (!positives.isEmpty()) {
                            MobEffectInstance chosen = positives.get(rand.m_188503_(positives.size()));
                            target.m_21195_(chosen.m_19544_());
                            // The heal is 5 plus 12% of the attacker's max health, e.g. 7.4 for a
                            // max of 20.
                            curseAttacker.m_5634_(5.0f + curseAttacker.m_21233_() * 0.12f);
                        }
                    } else {
                        int sumLevels = 0;
                        for (MobEffectInstance eff : negatives) sumLevels += eff.m_19564_() + 1;
                        if (sumLevels > 0) {
                            target.f_19802_ = 0;
                            target.m_6469_(target.m_269291_().m_269571_(), sumLevels * 3.0f);
                        }
                    }
                }
            }
        }
        // With the full gaze set, each hurt raises a counter. Every 13th hurt adds one orb, up to
        // 7, and syncs clients.
        if (isWearingFullGazeSet(victim) && !victim.m_9236_().f_46443_) {
            CompoundTag data = victim.getPersistentData();
            int counter = data.m_128451_("buffmod:gaze_hurt_counter");
            int orbCount = data.m_128451_("buffmod:gaze_orb_count");
            long cooldownEnd = data.m_128454_("buffmod:gaze_cooldown_end");
            long gameTime = victim.m_9236_().m_46467_();
            counter++;
            data.m_128405_("buffmod:gaze_hurt_counter", counter);
            if (counter >= 13) {
                counter = 0;
                if (orbCount < 7) orbCount++;
                data.m_128405_("buffmod:gaze_hurt_counter", counter);
                data.m_128405_("buffmod:gaze_orb_count", orbCount);
                syncGazeOrbs(victim);
            }
            // The orb gained on this same hit already counts. A lethal hit with orbs and no
            // cooldown is cancelled and spends 1 orb when one is held, or else a random 1 to
            // orbCount, so all can go at once. Health is set to 10 and a 160-tick cooldown starts.
            if (victim.m_21223_() - event.getAmount() <= 0 && orbCount > 0 && gameTime >= cooldownEnd) {
                RandomSource rand = victim.m_217043_();
                int orbsSpent = (orbCount == 1) ? 1 : rand.m_188503_(orbCount) + 1;
                orbCount -= orbsSpent;
                data.m_128405_("buffmod:gaze_orb_count", orbCount);
                data.m_128356_("buffmod:gaze_cooldown_end", gameTime + 160);
                syncGazeOrbs(victim);
                event.setCanceled(true);
                victim.m_21153_(10.0f);
                triggerGazeSetEffects(victim, orbsSpent, rand, event.getSource());
            }
        }
        // On the client side, processing stops here; the spirit notifications run only on the
        // server.
        if (event.getEntity().m_9236_().f_46443_) return;
        DamageSource source = event.getSource();
        Entity attackerEntity = source.m_7639_();
        // Notifies each LifelineSpiritEntity within 64 blocks whose owner is the victim, and only
        // for damage with a living causing entity.
        for (LifelineSpiritEntity spirit : victim.m_9236_().m_45976_(LifelineSpiritEntity.class, victim.m_20191_().m_82400_(64.0))) {
            if (!victim.m_20148_().equals(spirit.getOwnerUUID())) continue;
            if (!(attackerEntity instanceof LivingEntity spiritAttacker)) continue;
            spirit.onOwnerHurt(spiritAttacker);
        }
    }

    /**
     * Picks one of four modes at random and applies effects scaled by orbsSpent, then tells
     * players within 32 blocks which mode fired. Effects last 400 ticks unless noted, and
     * amplifiers are level − 1 while the chat text states levels.
     */
    private void triggerGazeSetEffects(LivingEntity entity, int orbsSpent, RandomSource rand, DamageSource damageSource) {
        int mode = rand.m_188503_(4);
        String modeName;
        String detail;
        switch (mode) {
            case 0 -> {
                modeName = "不可死亡";
                detail = "不死 " + orbsSpent + "级, 生命恢复 " + orbsSpent + "级, 生命提升 " + (2 * orbsSpent) + "级";
                // E.g. 3 orbs give UNDYING III, the second effect at level III and the third at
                // level VI.
                entity.m_7292_(new MobEffectInstance(ModEffects.UNDYING.get(), 400, orbsSpent - 1));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 400, orbsSpent - 1));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19616_, 400, 2 * orbsSpent - 1));
            }
            case 1 -> {
                // Level 3 + orbsSpent / 2 with integer division: 1 orb gives 3, 3 orbs give 4, 7
                // orbs give 6. The second effect is level 2 × orbsSpent + 2.
                int resLevel = 3 + orbsSpent / 2;
                modeName = "不可伤害";
                detail = "抗性提升 " + resLevel + "级, 伤害吸收 " + (2 * orbsSpent + 2) + "级";
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 400, resLevel - 1));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 400, 2 * orbsSpent + 1));
            }
            case 2 -> {
                modeName = "不可触摸";
                detail = "第二灵魂, 隐身, 速度 " + orbsSpent + "级, 跳跃提升 " + (orbsSpent / 2) + "级, 召唤 " + (5 + 2 * orbsSpent) + " 只爆炸幻翼, 12轮怨咒雪球";
                entity.m_7292_(new MobEffectInstance(ModEffects.SECOND_SOUL.get(), 400, 0));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 400, 0));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 400, orbsSpent - 1));
                // orbsSpent / 2 rounds down, so 1 orb gives no jump effect and 5 orbs give level
                // 2.
                int jumpLevel = orbsSpent / 2;
                if (jumpLevel > 0) entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 400, jumpLevel - 1));
                if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                    // Summons 5 + 2 × orbsSpent phantoms, e.g. 9 for 2 orbs, spread on a circle 2
                    // to 5 blocks out and one block above the owner's feet.
                    int count = 5 + 2 * orbsSpent;
                    List<ExplodingPhantomEntity> phantoms = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        ExplodingPhantomEntity phantom = ModEntities.EXPLODING_PHANTOM.get().m_20615_(serverLevel);
                        if (phantom != null) {
                            double angle = rand.m_188500_() * Math.PI * 2;
                            double radius = 2.0 + rand.m_188500_() * 3.0;
                            double x = entity.m_20185_() + Math.cos(angle) * radius;
                            double y = entity.m_20186_() + 1.0;
                            double z = entity.m_20189_() + Math.sin(angle) * radius;
                            phantom.m_6034_(x, y, z);
                            phantom.setOwner(entity);
                            phantom.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 4000, 0));
                            // The conditional phantom effect is added only when orbsSpent / 2 is
                            // at least 1, i.e. from 2 orbs up.
                            int phantomRes = orbsSpent / 2;
                            if (phantomRes > 0) phantom.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 4000, phantomRes - 1));
                            phantom.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 4000, orbsSpent - 1));
                            serverLevel.m_7967_(phantom);
                            phantoms.add(phantom);
                        }
                    }
                    // Targets are chosen only after every phantom exists, so all phantoms can be
                    // excluded from the pool. A phantom that already has a target keeps it.
                    for (ExplodingPhantomEntity p : phantoms) {
                        if (p.m_5448_() == null) {
                            List<LivingEntity> targets = serverLevel.m_6443_(LivingEntity.class, p.m_20191_().m_82400_(16.0), e -> e.m_6084_() && e != entity && !(e instanceof ExplodingPhantomEntity) && p.m_6779_(e));
                            if (!targets.isEmpty()) p.m_6710_(targets.get(rand.m_188503_(targets.size())));
                        }
                    }
                    // Also starts the snowball barrage, first aimed at whatever caused the
                    // triggering damage.
                    startGazeBarrage(entity, damageSource);
                }
            }
            case 3 -> {
                modeName = "不可逃避";
                detail = "空间压迫 " + orbsSpent + "级, 食空者 " + orbsSpent + "级, 同命 " + (3 * orbsSpent) + "级";
                entity.m_7292_(new MobEffectInstance(ModEffects.SPACE_SUPPRESSION.get(), 400, orbsSpent - 1));
                entity.m_7292_(new MobEffectInstance(ModEffects.SPACE_EATER.get(), 400, orbsSpent - 1));
                // TONG_MING uses triple the orbs, e.g. 2 orbs give level 6. The last three effects
                // are short: 60 ticks at amplifier 4.
                int tongMingLevel = 3 * orbsSpent;
                entity.m_7292_(new MobEffectInstance(ModEffects.TONG_MING.get(), 400, tongMingLevel - 1));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 4));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 4));
                entity.m_7292_(new MobEffectInstance(ModEffects.UNDYING.get(), 60, 4));
            }
            // nextInt(4) yields only 0 to 3, so this branch never runs; it keeps modeName and
            // detail definitely assigned for the code below.
            default -> { return; }
        }
        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            Component message = Component.m_237113_(entity.m_5446_().getString() + " 的凝视套装触发" + modeName + "：" + detail);
            double range = 32.0;
            // Compares squared distance against 32² = 1024, which avoids a square root per player.
            double rangeSq = range * range;
            for (ServerPlayer nearbyPlayer : serverLevel.m_6907_()) {
                if (nearbyPlayer.m_20280_(entity) <= rangeSq) nearbyPlayer.m_5661_(message, false);
            }
        }
    }

    @SubscribeEvent
    public static void onStartTrackingGazeOrbs(PlayerEvent.StartTracking event) {
        if (!(event.getTarget() instanceof LivingEntity target)) return;
        if (!isWearingFullGazeSet(target)) return;
        CompoundTag data = target.getPersistentData();
        int count = data.m_128451_("buffmod:gaze_orb_count");
        if (count <= 0) return;
        if (event.getEntity() instanceof ServerPlayer serverPlayer) ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new GazeOrbsSyncPacket(target.m_20148_(), count));
    }

    @SubscribeEvent
    public void onMixInBloodHurt(LivingHurtEvent event) {}

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Evoker evoker)) return;
        if (!(event.getSource().m_7639_() instanceof Player player)) return;
        ItemStack mainHandItem = player.m_21205_();
        if (!mainHandItem.m_150930_(Items.f_42484_)) return;
        if (event.getEntity().m_9236_().m_5776_()) return;
        CurseCursingVexBoss boss = ModEntities.CURSE_CURSING_VEX_BOSS.get().m_20615_(event.getEntity().m_9236_());
        if (boss != null) {
            boss.m_7678_(evoker.m_20185_(), evoker.m_20186_(), evoker.m_20189_(), evoker.m_146908_(), 0.0f);
            event.getEntity().m_9236_().m_7967_(boss);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        CurseStaffItem.removePlayer(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onPlayerTickEnd(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;
        CurseStaffItem.tickPlayerBarrage(player);
    }

    @SubscribeEvent
    public static void onSufferingBowHit(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return;
        if (!(event.getSource().m_7640_() instanceof AbstractArrow arrow)) return;
        CompoundTag nbt = arrow.getPersistentData();
        if (!nbt.m_128471_("SufferingBow")) return;
        int potionLevel = nbt.m_128451_("SufferingBowPotionLevel");
        if (potionLevel <= 0) return;
        int xieELevel = nbt.m_128451_("SufferingBowXieE");
        int dangZaiLevel = nbt.m_128451_("SufferingBowDangZai");
        LivingEntity victim = event.getEntity();
        LivingEntity shooter = (arrow.m_19749_() instanceof LivingEntity) ? (LivingEntity) arrow.m_19749_() : null;
        if (shooter == null) return;
        DelayedSufferingTask task = new DelayedSufferingTask(victim.m_9236_(), victim.m_20148_(), shooter.m_20148_(), potionLevel, xieELevel, dangZaiLevel, 30);
        // Keyed by victim, so a second hit within the delay overwrites the first pending strike,
        // resetting its timer and retry count.
        DELAYED_SUFFERING_TASKS.put(victim.m_20148_(), task);
    }

    @SubscribeEvent
    public void onLivingDamage(LivingDamageEvent event) {
        LivingEntity entity = event.getEntity();
        ItemStack leggings = entity.m_6844_(EquipmentSlot.LEGS);
        if (!leggings.m_150930_(ModItems.GAZE_LEGGINGS.get())) return;
        if (!(entity.m_21223_() <= entity.m_21233_() * 0.3f)) return;
        if (entity instanceof Player && event.getSource().m_7639_() instanceof LivingEntity) return;
        if (entity.m_217043_().m_188501_() < LEGGINGS_LOW_HEALTH_CHANCE) entity.m_7292_(new MobEffectInstance(ModEffects.SECOND_SOUL.get(), SECOND_SOUL_DURATION_TICKS));
        // Targets the last recorded attacker, which can be null, e.g. after environmental damage
        // only.
        LivingEntity lastAttacker = entity.m_271686_();
        if (lastAttacker != null && entity.m_217043_().m_188501_() < LEGGINGS_NEGATIVE_TO_ATTACKER_CHANCE) applyRandomNegativeEffects(lastAttacker, 9, 300);
    }

    /**
     * One roll splits the outcomes: 40% a beneficial effect on the attacker, 40% a harmful one on
     * the target, 10% harmful on the attacker and 10% beneficial on the target. Duration is 100 to
     * 1350 ticks.
     */
    private void applySwordEffect(LivingEntity attacker, LivingEntity target) {
        float r = attacker.m_217043_().m_188501_();
        int duration = 100 + attacker.m_217043_().m_188503_(1251);
        if (r < 0.4f) applyRandomEffect(attacker, MobEffectCategory.BENEFICIAL, duration);
        else if (r < 0.8f) applyRandomEffect(target, MobEffectCategory.HARMFUL, duration);
        else if (r < 0.9f) applyRandomEffect(attacker, MobEffectCategory.HARMFUL, duration);
        else applyRandomEffect(target, MobEffectCategory.BENEFICIAL, duration);
    }

    @SubscribeEvent
    public void onArrowLoose(ArrowLooseEvent event) {
        Player player = event.getEntity();
        if (player.m_21023_(ModEffects.BORROW.get())) {
            if (event.getCharge() < 20) event.setCharge(20);
            handleBorrowArrow(player);
        }
        if (player.m_21023_(ModEffects.REPAY.get())) {
            event.setCanceled(true);
            player.m_5810_();
            reduceDebtLevel(player);
        }
    }

    /**
     * Each borrowed shot resets DEBT to 9600 ticks and raises it one level. A shot that finds it
     * at amplifier 254 punishes the player and removes DEBT.
     */
    private void handleBorrowArrow(Player player) {
        MobEffectInstance debt = player.m_21124_(ModEffects.DEBT.get());
        if (debt == null) player.m_7292_(new MobEffectInstance(ModEffects.DEBT.get(), 9600, 0));
        else if (debt.m_19564_() < DEBT_MAX_AMPLIFIER) player.m_7292_(new MobEffectInstance(ModEffects.DEBT.get(), 9600, debt.m_19564_() + 1));
        else {
            applyVoidPunishment(player);
            player.m_21195_(ModEffects.DEBT.get());
        }
    }

    /**
     * Removes DEBT and re-adds it at amplifier − 1 with the remaining duration. The chat line
     * shows the new level, which equals the old amplifier. At amplifier 0, DEBT and REPAY are both
     * removed.
     */
    private void reduceDebtLevel(Player player) {
        MobEffectInstance debt = player.m_21124_(ModEffects.DEBT.get());
        if (debt == null) return;
        int amplifier = debt.m_19564_(), duration = debt.m_19557_();
        player.m_21195_(ModEffects.DEBT.get());
        if (amplifier > 0) {
            player.m_7292_(new MobEffectInstance(ModEffects.DEBT.get(), duration, amplifier - 1));
            if (!player.m_9236_().f_46443_) player.m_5661_(Component.m_237113_("债务等级降低至 " + amplifier), true);
        } else {
            player.m_21195_(ModEffects.DEBT.get());
            if (player.m_21023_(ModEffects.REPAY.get())) player.m_21195_(ModEffects.REPAY.get());
        }
    }

    private void applyVoidPunishment(Player player) {
        // Deals 255 damage of one fixed type, then kills the player outright if still alive, so
        // surviving the hit does not help.
        player.m_6469_(player.m_269291_().m_287287_(), 255.0F);
        if (player.m_6084_()) player.m_6074_();
    }

    @SubscribeEvent
    public void onEffectExpire(MobEffectEvent.Expired event) {
        LivingEntity entity = event.getEntity();
        if (event.getEffectInstance().m_19544_() == ModEffects.BORROW.get() && entity instanceof Player player) {
            int[] durations = {1500, 1200, 900};
            int duration = durations[player.m_217043_().m_188503_(durations.length)];
            player.m_7292_(new MobEffectInstance(ModEffects.REPAY.get(), duration, 0));
        }
        if (event.getEffectInstance().m_19544_() == ModEffects.SECOND_SOUL.get()) entity.m_7292_(new MobEffectInstance(ModEffects.HAUNTED_SOUL.get(), HAUNTED_SOUL_DURATION_TICKS, 0));
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs in the START phase on the server only.
        if (event.phase == TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;
        MobEffectInstance debt = player.m_21124_(ModEffects.DEBT.get());
        // Unpaid debt with neither BORROW nor REPAY rises one level every tick and keeps its
        // duration. From amplifier 0 it reaches 254 after 254 ticks, about 13 s, and the next tick
        // applies the punishment.
        if (debt != null && !player.m_21023_(ModEffects.BORROW.get()) && !player.m_21023_(ModEffects.REPAY.get())) {
            if (debt.m_19564_() < DEBT_MAX_AMPLIFIER) player.m_7292_(new MobEffectInstance(ModEffects.DEBT.get(), debt.m_19557_(), debt.m_19564_() + 1));
            else {
                applyVoidPunishment(player);
                player.m_21195_(ModEffects.DEBT.get());
            }
        }
        if (player.m_21023_(ModEffects.HAUNTED_SOUL.get())) {
            if (player.m_9236_().m_46461_() && player.m_9236_().m_45527_(player.m_20183_())) player.m_20254_(1);
            AABB box = player.m_20191_().m_82400_(16.0);
            // Within 16 blocks, zombified piglins, untamed wolves and iron golems with no target
            // turn on the player if they can attack them.
            List<Mob> mobs = player.m_9236_().m_6443_(Mob.class, box, candidate -> candidate instanceof ZombifiedPiglin || (candidate instanceof Wolf wolf && !wolf.m_21824_()) || (candidate instanceof IronGolem golem && golem.m_5448_() == null));
            for (Mob mob : mobs) {
                if (mob.m_5448_() == null && mob.m_6779_(player)) mob.m_6710_(player);
            }
        }
        // SECOND_SOUL zeroes the player's horizontal motion every tick, leaving only vertical
        // movement.
        if (player.m_21023_(ModEffects.SECOND_SOUL.get())) {
            Vec3 motion = player.m_20184_();
            player.m_20334_(0, motion.f_82480_, 0);
        }
    }

    @SubscribeEvent
    public void onLevelTick(TickEvent.LevelTickEvent event) {
        // START phase, server only. The haunting pass and the scheduled tasks both advance once
        // per level tick.
        if (event.phase == TickEvent.Phase.END || event.level.f_46443_) return;
        // Only entities within 128 blocks of the level's shared spawn point are found, so
        // HAUNTED_SOUL carriers farther away draw no projectiles.
        List<LivingEntity> hauntedEntities = event.level.m_6443_(LivingEntity.class, new AABB(event.level.m_220360_()).m_82400_(128.0), entity -> entity.m_21023_(ModEffects.HAUNTED_SOUL.get()));
        for (LivingEntity target : hauntedEntities) {
            AABB searchBox = target.m_20191_().m_82400_(20.0);
            List<Projectile> projectiles = event.level.m_6443_(Projectile.class, searchBox, candidate -> candidate.m_19749_() != target);
            // Each tick adds 0.8 blocks per tick of velocity toward the target's feet to every
            // projectile within 20 blocks that the target does not own, so projectiles curve in
            // and keep speeding up.
            for (Projectile proj : projectiles) {
                Vec3 toTarget = target.m_20182_().m_82546_(proj.m_20182_()).m_82541_();
                Vec3 current = proj.m_20184_();
                proj.m_20256_(current.m_82549_(toTarget.m_82490_(0.8)));
            }
        }
        if (event.level instanceof ServerLevel serverLevel) {
            Iterator<Map.Entry<UUID, DelayedSufferingTask>> it = DELAYED_SUFFERING_TASKS.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<UUID, DelayedSufferingTask> entry = it.next();
                DelayedSufferingTask task = entry.getValue();
                // Tasks from other levels wait for their own level's tick.
                if (task.level != serverLevel) continue;
                task.remainingTicks--;
                if (task.remainingTicks <= 0) {
                    Entity victimEntity = serverLevel.m_8791_(task.victimUUID), shooterEntity = serverLevel.m_8791_(task.shooterUUID);
                    // Both entities must be loaded in this level and alive; otherwise the task
                    // falls through to it.remove below.
                    if (victimEntity instanceof LivingEntity delayedVictim && delayedVictim.m_6084_() && shooterEntity instanceof LivingEntity delayedShooter && delayedShooter.m_6084_()) {
                        float victimHealthBefore = delayedVictim.m_21223_();
                        // The victim loses 3% of max health per potion level, e.g. 4.2 health at
                        // level 4 for a max of 35. If that would reach 0, a damage call of 300×
                        // max health is used instead, so the death passes through normal damage
                        // handling.
                        float victimBonus = delayedVictim.m_21233_() * task.potionLevel * 0.03f;
                        Vec3 shooterPos = delayedShooter.m_20182_().m_82520_(0.0, delayedShooter.m_20206_() / 2.0f, 0.0);
                        serverLevel.m_8767_(ParticleTypes.f_123762_, shooterPos.f_82479_, shooterPos.f_82480_, shooterPos.f_82481_, 30, 0.5, 0.8, 0.5, 0.05);
                        Vec3 victimPos = delayedVictim.m_20182_().m_82520_(0.0, delayedVictim.m_20206_() / 2.0f, 0.0);
                        serverLevel.m_8767_(ParticleTypes.f_123810_, victimPos.f_82479_, victimPos.f_82480_, victimPos.f_82481_, 30, 0.4, 0.6, 0.4, 0.1);
                        if (victimBonus > 0) {
                            float newHealth = delayedVictim.m_21223_() - victimBonus;
                            if (newHealth <= 0) delayedVictim.m_6469_(delayedVictim.m_269291_().m_287287_(), 300.0f * delayedVictim.m_21233_());
                            else delayedVictim.m_21153_(newHealth);
                        }
                        // The shooter pays netLevel × netFactor percent of current health; DangZai
                        // lowers the level and XieE lowers the factor. E.g. potion 3, DangZai 1
                        // and XieE 2 give 2 × 4 = 8%. If either value reaches 0 or below, there is
                        // no cost.
                        int netLevel = task.potionLevel - task.dangZaiLevel, netFactor = 6 - task.xieELevel;
                        if (netLevel > 0 && netFactor > 0) {
                            float selfPercent = (netLevel * netFactor) / 100.0f;
                            float selfDamage = delayedShooter.m_21223_() * selfPercent;
                            if (selfDamage > 0) {
                                float newShooterHealth = delayedShooter.m_21223_() - selfDamage;
                                if (newShooterHealth <= 0) delayedShooter.m_6469_(delayedShooter.m_269291_().m_287287_(), 300.0f * delayedShooter.m_21233_());
                                else delayedShooter.m_21153_(newShooterHealth);
                            }
                        }
                        if (delayedVictim.m_6084_()) {
                            // Measured against health before the strike; if healing outpaced the
                            // loss, the reduction counts as 0.
                            float actualReduction = victimHealthBefore - delayedVictim.m_21223_();
                            if (actualReduction < 0) actualReduction = 0;
                            // The health loss did not take hold, so schedule another attempt
                            if (actualReduction < victimBonus * 0.8f && task.retryCount < 21) {
                                // Replaces the entry in place through entry.setValue, which
                                // iteration allows. This gives at most 21 retries, spaced 30 ticks
                                // apart.
                                DelayedSufferingTask newTask = new DelayedSufferingTask(task.level, task.victimUUID, task.shooterUUID, task.potionLevel, task.xieELevel, task.dangZaiLevel, 30);
                                newTask.retryCount = task.retryCount + 1;
                                entry.setValue(newTask);
                                continue;
                            }
                        }
                    }
                    // Reached after success, after the last retry, or when either entity is
                    // missing or dead.
                    it.remove();
                }
            }
            // Both helpers run once per server level tick, after the suffering tasks.
            tickSpaceSuppressionFields(serverLevel);
            tickGazeBarrages(serverLevel);
        }
    }

    @SubscribeEvent
    public void onSufferingBowUseTick(LivingEntityUseItemEvent.Tick event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!event.getItem().m_150930_(ModItems.SUFFERING_BOW.get())) return;
        Level level = player.m_9236_();
        if (level.f_46443_) return;
        if (!(level instanceof ServerLevel serverLevel)) return;
        double x = player.m_20185_(), y = player.m_20186_() + player.m_20206_() / 2.0, z = player.m_20189_();
        RandomSource rand = player.m_217043_();
        for (int i = 0; i < 5; i++) {
            double offX = (rand.m_188500_() - 0.5) * 1.0, offY = (rand.m_188500_() - 0.5) * 1.8, offZ = (rand.m_188500_() - 0.5) * 1.0;
            serverLevel.m_8767_(ParticleTypes.f_123809_, x + offX, y + offY, z + offZ, 1, 0, 0, 0, 0);
        }
    }

    @SubscribeEvent
    public void onArrowHurt(LivingHurtEvent event) {
        Entity sourceEntity = event.getSource().m_7640_();
        if (!(sourceEntity instanceof AbstractArrow arrow)) return;
        Entity owner = arrow.m_19749_();
        if (!(owner instanceof LivingEntity shooter)) return;
        MobEffectInstance archeryBoost = shooter.m_21124_(ModEffects.ARCHERY_BOOST.get());
        if (archeryBoost == null) return;
        float bonus = ArcheryBoostEffect.getBonusDamage(archeryBoost.m_19564_());
        event.setAmount(event.getAmount() + bonus);
    }

    /**
     * Every 40 game ticks per holder, discards the previous field and spawns a new one at the
     * holder's position. Holders are searched within 256 blocks of the shared spawn point.
     */
    public static void tickSpaceSuppressionFields(ServerLevel level) {
        long gameTime = level.m_46467_();
        List<LivingEntity> holders = level.m_6443_(LivingEntity.class, new AABB(level.m_220360_()).m_82400_(256.0), e -> e.m_21023_(ModEffects.SPACE_SUPPRESSION.get()));
        for (LivingEntity holder : holders) {
            MobEffectInstance eff = holder.m_21124_(ModEffects.SPACE_SUPPRESSION.get());
            if (eff == null) continue;
            UUID holderId = holder.m_20148_();
            long lastSpawn = lastFieldSpawnTime.getOrDefault(holderId, 0L);
            if (gameTime - lastSpawn >= 40) {
                SpaceSuppressionFieldEntity oldField = activeFields.get(holderId);
                if (oldField != null && oldField.m_6084_()) oldField.m_146870_();
                SpaceSuppressionFieldEntity field = new SpaceSuppressionFieldEntity(ModEntities.SPACE_SUPPRESSION_FIELD.get(), level);
                field.m_146884_(holder.m_20182_());
                field.setOwner(holder);
                level.m_7967_(field);
                activeFields.put(holderId, field);
                lastFieldSpawnTime.put(holderId, gameTime);
            }
        }
        // Pruning lastFieldSpawnTime along with a dead field resets that holder's timer to 0, so a
        // holder whose field died gets a new one on the next pass.
        activeFields.entrySet().removeIf(entry -> {
            if (!entry.getValue().m_6084_()) {
                lastFieldSpawnTime.remove(entry.getKey());
                return true;
            }
            return false;
        });
    }

    /**
     * LOW priority makes this see the amount after the normal-priority changes. It spreads a share
     * of each hit on a TONG_MING carrier to every other living entity nearby.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onTongMingHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().f_46443_) return;
        MobEffectInstance tongMing = victim.m_21124_(ModEffects.TONG_MING.get());
        if (tongMing == null) return;
        // Damage whose message id is stalagmite is not spread.
        if (event.getSource().m_19385_().equals("stalagmite")) return;
        if (event.isCanceled()) return;
        int amplifier = tongMing.m_19564_();
        int level = amplifier + 1;
        int cappedLevel = Math.min(level, 5);
        // Share is (20 + min(L, 5)) × 4 × L² / (4 + L²) percent: L=1 gives 16.8%, L=2 gives 44%,
        // L=3 about 63.7%, L=5 about 86.2%. L²/(4 + L²) stays below 1 and the first factor is at
        // most 100, so the share is always under 100%.
        double percent = (20 + cappedLevel) * 4.0 * level * level / (4.0 + level * level);
        float spreadDamage = event.getAmount() * (float) (percent / 100.0);
        if (spreadDamage <= 0) return;
        double radius = 4.0 + Math.min(level, 4);
        AABB area = victim.m_20191_().m_82400_(radius);
        List<LivingEntity> targets = victim.m_9236_().m_6443_(LivingEntity.class, area, e -> e != victim && e.m_6084_());
        for (LivingEntity target : targets) target.m_6469_(victim.m_269291_().m_269571_(), spreadDamage);
    }

    private static Vec3 findSafeSpawnPos(ServerLevel level, double x, double startY, double z) {
        int blockX = (int) x, blockZ = (int) z;
        for (int y = (int) startY + 10; y > startY - 10; y--) {
            BlockPos pos = new BlockPos(blockX, y, blockZ);
            if (level.m_8055_(pos).m_60795_() && level.m_8055_(pos.m_7495_()).m_280296_()) return new Vec3(x, y, z);
        }
        return new Vec3(x, startY, z);
    }

    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        // While in DEBT, a player cannot interact with any AbstractVillager.
        if (!player.m_21023_(ModEffects.DEBT.get())) return;
        if (event.getTarget() instanceof AbstractVillager) event.setCanceled(true);
    }

    @SubscribeEvent
    public void onContainerOpen(PlayerContainerEvent.Open event) {
        Player player = event.getEntity();
        if (!player.m_21023_(ModEffects.DEBT.get())) return;
        // With DEBT, a crafting menu is closed as soon as it opens.
        if (event.getContainer() instanceof CraftingMenu) player.m_6915_();
    }

    @SubscribeEvent
    public void onUseItem(LivingEntityUseItemEvent.Start event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!player.m_21023_(ModEffects.DEBT.get())) return;
        if (isFoodOrDrink(event.getItem())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
        Player player = event.getEntity();
        if (!player.m_9236_().f_46443_) return;
        if (!player.m_6144_()) return;
        ItemStack held = player.m_21120_(event.getHand());
        if (held.m_41720_() instanceof TongGanGongKuStaffItem) ModNetwork.CHANNEL.sendToServer(new SwitchModePacket());
    }

    @SubscribeEvent
    public static void onMobEffectApplicable(MobEffectEvent.Applicable event) {
        MobEffect effect = event.getEffectInstance().m_19544_();
        if (!(effect instanceof TongGanEffect) && !(effect instanceof GongKuEffect)) return;
        LivingEntity entity = event.getEntity();
        MobEffectInstance existing = entity.m_21124_(effect);
        if (existing == null) return;
        if (event.getEffectInstance().m_19564_() > existing.m_19564_()) event.setResult(Event.Result.DENY);
    }

    @SubscribeEvent
    public void onUseItemTick(LivingEntityUseItemEvent.Tick event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (!player.m_21023_(ModEffects.DEBT.get())) return;
        if (isFoodOrDrink(event.getItem())) event.setCanceled(true);
    }

    private boolean isFoodOrDrink(ItemStack stack) {
        Item item = stack.m_41720_();
        // Edible items, any potion, milk buckets and one more specific item count as consumables.
        return item.m_41472_() || item instanceof PotionItem || item instanceof MilkBucketItem || item == Items.f_42787_;
    }

    @SubscribeEvent
    public static void onLivingChangeTarget(LivingChangeTargetEvent event) {
        LivingEntity entity = event.getEntity();
        LivingEntity newTarget = event.getNewTarget();
        if (newTarget == null) return;
        if (!entity.getPersistentData().m_128403_("BossOwner")) return;
        UUID ownerUUID = entity.getPersistentData().m_128342_("BossOwner");
        boolean isTargetingOwner = newTarget.m_20148_().equals(ownerUUID);
        boolean isTargetingSameFaction = false;
        if (!isTargetingOwner) {
            if (newTarget.getPersistentData().m_128403_("BossOwner")) {
                UUID theirOwner = newTarget.getPersistentData().m_128342_("BossOwner");
                if (theirOwner.equals(ownerUUID)) isTargetingSameFaction = true;
            }
        }
        if (isTargetingOwner || isTargetingSameFaction) event.setNewTarget(null);
    }

    @SubscribeEvent
    public static void onBossHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof BossSkeletonEntity boss)) return;
        Entity attackerEntity = event.getSource().m_7639_();
        if (!(attackerEntity instanceof LivingEntity attacker)) return;
        AABB searchBox = boss.m_20191_().m_82400_(20.0);
        List<Mob> minions = boss.m_9236_().m_6443_(Mob.class, searchBox, e -> {
            CompoundTag data = e.getPersistentData();
            return data.m_128403_("BossOwner") && data.m_128342_("BossOwner").equals(boss.m_20148_());
        });
        for (Mob minion : minions) {
            if (minion.m_5448_() == null || minion.m_5448_() == boss) minion.m_6710_(attacker);
            else {
                double distToBoss = minion.m_20270_(attacker);
                double distToCurrent = minion.m_20270_(minion.m_5448_());
                if (distToBoss < distToCurrent) minion.m_6710_(attacker);
            }
        }
    }

    private static void startGazeBarrage(LivingEntity owner, DamageSource source) {
        // Keyed by owner UUID, so a second trigger restarts the barrage from its first shot.
        GAZE_BARRAGES.put(owner.m_20148_(), new GazeBarrageTask(owner, source));
    }

    private static void tickGazeBarrages(ServerLevel level) {
        // Only tasks in this level are ticked, because && skips tick() for the rest. removeIf
        // drops those that report finished or lost their owner.
        GAZE_BARRAGES.entrySet().removeIf(entry -> {
            GazeBarrageTask task = entry.getValue();
            return task.level == level && task.tick();
        });
    }

    /**
     * Fires 72 CurseSnowballEntity shots, 6 ring positions × 12 rounds, from points fixed when the
     * task is created.
     */
    private static class GazeBarrageTask {
        private static final int RINGS = 6;
        private static final int ROUNDS = 12;
        /**
         * A shot resets the wait to 4 and the next four ticks count it down, so a shot fires every
         * fifth tick. All 72 shots take 356 ticks from the first.
         */
        private static final int INTERVAL = 4;
        private static final int TARGET_REFRESH_INTERVAL = 10;

        private final ServerLevel level;
        private final LivingEntity owner;
        private final Vec3[] ringCenters;
        private int currentRingIndex = 0;
        private int currentRound = 0;
        private int tickSinceLastShot = 0;
        private int targetRefreshTimer = 0;
        private LivingEntity currentTarget;
        private boolean finished = false;

        public GazeBarrageTask(LivingEntity owner, DamageSource initialSource) {
            this.owner = owner;
            this.level = (ServerLevel) owner.m_9236_();
            this.ringCenters = new Vec3[RINGS];
            // Six points 60° apart on a 2-block circle, at the owner's eye height minus 0.2.
            double angleStep = Math.PI * 2 / RINGS;
            double centerX = owner.m_20185_();
            double centerY = owner.m_20188_() - 0.2;
            double centerZ = owner.m_20189_();

            for (int i = 0; i < RINGS; i++) {
                double angle = angleStep * i;
                double x = centerX + Math.cos(angle) * 2.0;
                double z = centerZ + Math.sin(angle) * 2.0;
                ringCenters[i] = new Vec3(x, centerY, z);
            }

            // Starts aimed at the entity that caused the triggering damage if it is living, alive
            // and not the owner; otherwise at the nearest valid target.
            if (initialSource.m_7639_() instanceof LivingEntity src && src.m_6084_() && src != owner) {
                currentTarget = src;
            } else {
                currentTarget = findNewTarget();
            }
        }

        public boolean tick() {
            if (finished) return true;
            // The barrage ends if the owner dies or changes level.
            if (!owner.m_6084_() || owner.m_9236_() != level) return true;

            targetRefreshTimer++;
            // Every 10 ticks a lost target is replaced. A live target is never swapped for a
            // closer one.
            if (targetRefreshTimer >= TARGET_REFRESH_INTERVAL) {
                targetRefreshTimer = 0;
                if (currentTarget == null || !currentTarget.m_6084_()) {
                    currentTarget = findNewTarget();
                }
            }

            spawnRingParticles();

            if (tickSinceLastShot <= 0) {
                Vec3 spawnPos = ringCenters[currentRingIndex];
                CurseSnowballEntity snowball = new CurseSnowballEntity(level, owner);
                snowball.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);

                Vec3 velocity;
                if (currentTarget != null && currentTarget.m_6084_()) {
                    Vec3 targetPos = currentTarget.m_20182_().m_82520_(0, currentTarget.m_20192_(), 0);
                    // Aims at the target's eye height at speed 1.5. With no target it fires along
                    // the owner's look direction.
                    velocity = targetPos.m_82546_(spawnPos).m_82541_().m_82490_(1.5);
                } else {
                    velocity = owner.m_20154_().m_82490_(1.5);
                }
                snowball.m_20256_(velocity);
                // DamageStep runs from 0 to 71 in firing order, e.g. round 2, ring 3 gives 15; the
                // value is stored in the snowball's persistent data.
                int step = currentRound * RINGS + currentRingIndex;
                snowball.getPersistentData().m_128405_("DamageStep", step);

                level.m_7967_(snowball);

                tickSinceLastShot = INTERVAL;
                currentRingIndex++;
                if (currentRingIndex >= RINGS) {
                    currentRingIndex = 0;
                    currentRound++;
                    if (currentRound >= ROUNDS) {
                        finished = true;
                        // Returning true right after the 72nd shot lets removeIf drop the task on
                        // the same tick.
                        return true;
                    }
                }
            } else {
                tickSinceLastShot--;
            }
            return false;
        }

        private LivingEntity findNewTarget() {
            // Returns the nearest living Enemy or Player within 16 blocks that the owner can
            // attack, excluding exploding phantoms, or null when there is none.
            return level.m_6443_(LivingEntity.class, owner.m_20191_().m_82400_(16.0),
                            e -> e.m_6084_() && e != owner && !(e instanceof ExplodingPhantomEntity) &&
                                    (e instanceof Enemy || e instanceof Player) && owner.m_6779_(e))
                    .stream().min(Comparator.comparingDouble(e -> e.m_20280_(owner))).orElse(null);
        }

        private void spawnRingParticles() {
            // Draws all six rings every tick, each as 12 dark red dust points on a 0.4-block
            // circle. A count of 0 with zero speed places each particle exactly, without spread or
            // motion.
            DustParticleOptions darkRed = new DustParticleOptions(new Vector3f(0.5f, 0.0f, 0.0f), 1.0f);
            for (int i = 0; i < RINGS; i++) {
                Vec3 center = ringCenters[i];
                for (int j = 0; j < 12; j++) {
                    double angle = j * Math.PI * 2 / 12;
                    double px = center.f_82479_ + Math.cos(angle) * 0.4;
                    double pz = center.f_82481_ + Math.sin(angle) * 0.4;
                    level.m_8767_(darkRed, px, center.f_82480_, pz, 0, 0.0, 0.0, 0.0, 0.0);
                }
            }
        }
    }
}
