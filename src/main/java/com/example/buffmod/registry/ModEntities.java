/*
 * Declares the mod's entity types through two deferred registers on the same entity-type registry
 * and namespace, and supplies attribute sets for the living ones. Each registration holds a
 * supplier that runs its builder chain only when Forge fires the registry event, so the
 * RegistryObject fields have no value until then. The nested subscriber reads nine of those fields
 * with get() during EntityAttributeCreationEvent. That event fires after registration, and each
 * type is paired there with attributes built from its own class.
 */
package com.example.buffmod.registry;

import com.example.buffmod.entity.BloodWitchEntity;
import com.example.buffmod.entity.BossSkeletonEntity;
import com.example.buffmod.entity.CurseCursingVexBoss;
import com.example.buffmod.entity.CurseSnowballEntity;
import com.example.buffmod.entity.CustomWitherSkullEntity;
import com.example.buffmod.entity.EffectMasterEntity;
import com.example.buffmod.entity.ExplodingPhantomEntity;
import com.example.buffmod.entity.HolyFireball;
import com.example.buffmod.entity.HolyGhastEntity;
import com.example.buffmod.entity.HuanKuZheEntity;
import com.example.buffmod.entity.KuGuiEntity;
import com.example.buffmod.entity.LifelineSpiritEntity;
import com.example.buffmod.entity.SpaceSuppressionFieldEntity;
import com.example.buffmod.entity.StaffProjectileEntity;
import com.example.buffmod.entity.SufferingSkeletonEntity;
import com.example.buffmod.entity.ThrownBowEntity;
import com.example.buffmod.entity.TotemOfUndyingOrbitEntity;
import com.example.buffmod.entity.TwinStarAlpha;
import com.example.buffmod.entity.TwinStarBeta;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * Holds only EFFECT_MASTER. It and ENTITIES each add only their own entries, so both must be
     * registered on the mod bus or the types they hold never exist.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "buffmod");

    /**
     * The only chain in this file that calls m_20719_.
     */
    public static final RegistryObject<EntityType<EffectMasterEntity>> EFFECT_MASTER = ENTITY_TYPES.register("effect_master",
            () -> EntityType.Builder.m_20704_(EffectMasterEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(10)
                    .m_20719_()
                    .m_20712_("effect_master"));

    /**
     * Registers every other type under the same namespace; a name used in both registers would
     * collide once both are attached.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "buffmod");

    /**
     * In every entry the registry name and the string passed to m_20712_ are equal; keep them
     * paired when renaming.
     */
    public static final RegistryObject<EntityType<HolyGhastEntity>> HOLY_GHAST = ENTITIES.register("holy_ghast",
            () -> EntityType.Builder.m_20704_(HolyGhastEntity::new, MobCategory.MONSTER)
                    .m_20699_(8.0F, 8.0F) // 设置碰撞箱大小（宽度，高度）
                    .m_20702_(10)
                    .m_20712_("holy_ghast"));

    /**
     * The explicit <HolyFireball> argument fixes the builder's type parameter, so the chain ends
     * in EntityType<HolyFireball> and matches the field's declared type.
     */
    public static final RegistryObject<EntityType<HolyFireball>> HOLY_FIREBALL = ENTITIES.register("holy_fireball",
            () -> EntityType.Builder.<HolyFireball>m_20704_(HolyFireball::new, MobCategory.MISC)
                    .m_20699_(1.0F, 1.0F)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("holy_fireball"));

    /**
     * MONSTER puts this type under the hostile spawn category, while the projectile-like entries
     * use MISC.
     */
    public static final RegistryObject<EntityType<BloodWitchEntity>> BLOOD_WITCH = ENTITIES.register("blood_witch",
            () -> EntityType.Builder.m_20704_(BloodWitchEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F) // 设置碰撞箱大小（宽度，高度）
                    .m_20702_(8)
                    .m_20712_("blood_witch"));

    /**
     * One of three entries passing 64 to m_20702_, with SPACE_SUPPRESSION_FIELD and
     * TOTEM_OF_UNDYING_ORBIT; every other entry passes a value from 4 to 10.
     */
    public static final RegistryObject<EntityType<ExplodingPhantomEntity>> EXPLODING_PHANTOM = ENTITIES.register("exploding_phantom",
            () -> EntityType.Builder.m_20704_(ExplodingPhantomEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.9F, 0.5F) // 设置碰撞箱大小（宽度，高度）
                    .m_20702_(64)
                    .m_20717_(3)
                    .m_20712_("exploding_phantom"));

    /**
     * Its attributes come from m_32166_, the same static call that SUFFERING_SKELETON uses.
     */
    public static final RegistryObject<EntityType<BossSkeletonEntity>> BOSS_SKELETON = ENTITIES.register("boss_skeleton",
            () -> EntityType.Builder.m_20704_(BossSkeletonEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.99F)
                    .m_20702_(10)
                    .m_20712_("boss_skeleton"));

    public static final RegistryObject<EntityType<StaffProjectileEntity>> STAFF_PROJECTILE = ENTITIES.register("staff_projectile",
            () -> EntityType.Builder.m_20704_(StaffProjectileEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("staff_projectile"));

    /**
     * TWIN_STAR_ALPHA and TWIN_STAR_BETA are built with identical arguments and both take
     * attributes from m_34328_, so here they differ only in class and name.
     */
    public static final RegistryObject<EntityType<TwinStarAlpha>> TWIN_STAR_ALPHA = ENTITIES.register("twin_star_alpha",
            () -> EntityType.Builder.m_20704_(TwinStarAlpha::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(8)
                    .m_20712_("twin_star_alpha"));

    public static final RegistryObject<EntityType<TwinStarBeta>> TWIN_STAR_BETA = ENTITIES.register("twin_star_beta",
            () -> EntityType.Builder.m_20704_(TwinStarBeta::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(8)
                    .m_20712_("twin_star_beta"));


    /**
     * KU_GUI and CURSE_CURSING_VEX_BOSS share the 0.4 by 0.8 arguments to m_20699_ and both take
     * attributes from m_34040_.
     */
    public static final RegistryObject<EntityType<KuGuiEntity>> KU_GUI = ENTITIES.register("ku_gui",
            () -> EntityType.Builder.m_20704_(KuGuiEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.4F, 0.8F)
                    .m_20702_(8)
                    .m_20712_("ku_gui"));

    public static final RegistryObject<EntityType<HuanKuZheEntity>> HUAN_KU_ZHE = ENTITIES.register("huan_ku_zhe",
            () -> EntityType.Builder.m_20704_(HuanKuZheEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(8)
                    .m_20712_("huan_ku_zhe"));

    public static final RegistryObject<EntityType<CustomWitherSkullEntity>> CUSTOM_WITHER_SKULL = ENTITIES.register("custom_wither_skull",
            () -> EntityType.Builder.m_20704_(CustomWitherSkullEntity::new, MobCategory.MISC)
                    .m_20699_(0.3125F, 0.3125F) // 与原版凋灵骷髅头相同的尺寸
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("custom_wither_skull"));

    /**
     * Built like BOSS_SKELETON except that it passes 8 instead of 10 to m_20702_.
     */
    public static final RegistryObject<EntityType<SufferingSkeletonEntity>> SUFFERING_SKELETON = ENTITIES.register("suffering_skeleton",
            () -> EntityType.Builder.m_20704_(SufferingSkeletonEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.99F)
                    .m_20702_(8)
                    .m_20712_("suffering_skeleton"));

    public static final RegistryObject<EntityType<SpaceSuppressionFieldEntity>> SPACE_SUPPRESSION_FIELD = ENTITIES.register(
            "space_suppression_field",
            () -> EntityType.Builder.m_20704_(SpaceSuppressionFieldEntity::new, MobCategory.MISC).m_20699_(3.0F, 0.1F) // 3格宽，扁平地面场域
                    .m_20702_(64) // 很远的追踪范围，大家都能看见
                    .m_20717_(20) // 每秒更新一次
                    .m_20712_("space_suppression_field"));

    /**
     * Passes 3 to m_20717_, as do EXPLODING_PHANTOM and TOTEM_OF_UNDYING_ORBIT; the other entries
     * that call it pass 10 or 20.
     */
    public static final RegistryObject<EntityType<ThrownBowEntity>> THROWN_BOW = ENTITIES.register("thrown_bow",
            () -> EntityType.Builder.<ThrownBowEntity>m_20704_(ThrownBowEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(4)
                    .m_20717_(3)
                    .m_20712_("thrown_bow"));

    /**
     * The only MISC entry that is also given attributes in the handler below, so its class has to
     * provide createAttributes.
     */
    public static final RegistryObject<EntityType<LifelineSpiritEntity>> LIFELINE_SPIRIT = ENTITIES.register("lifeline_spirit",
            () -> EntityType.Builder.<LifelineSpiritEntity>m_20704_(LifelineSpiritEntity::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.0F)
                    .m_20702_(8)
                    .m_20712_("lifeline_spirit"));

    public static final RegistryObject<EntityType<TotemOfUndyingOrbitEntity>> TOTEM_OF_UNDYING_ORBIT = ENTITIES.register(
            "totem_of_undying_orbit",
            () -> EntityType.Builder.<TotemOfUndyingOrbitEntity>m_20704_(TotemOfUndyingOrbitEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(64) // 极远的追踪范围，大家都能看见
                    .m_20717_(3)
                    .m_20712_("totem_of_undying_orbit"));

    public static final RegistryObject<EntityType<CurseCursingVexBoss>> CURSE_CURSING_VEX_BOSS = ENTITIES.register(
            "curse_cursing_vex_boss",
            () -> EntityType.Builder.m_20704_(CurseCursingVexBoss::new, MobCategory.MONSTER)
                    .m_20699_(0.4F, 0.8F)
                    .m_20702_(8).m_20712_("curse_cursing_vex_boss"));


    /**
     * Uses the same m_20699_, m_20702_ and m_20717_ arguments as STAFF_PROJECTILE.
     */
    public static final RegistryObject<EntityType<CurseSnowballEntity>> CURSE_SNOWBALL = ENTITIES.register("curse_snowball",
            () -> EntityType.Builder.<CurseSnowballEntity>m_20704_(CurseSnowballEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("curse_snowball"));




    @Mod.EventBusSubscriber(modid = "buffmod", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEntityAttributes {
        @SubscribeEvent
        public static void onAttributeCreate(EntityAttributeCreationEvent event) {
            // Each put pairs a type with the result of m_22265_ on its class's attribute builder.
            // get() returns the registered type here because this event fires after entity types
            // are registered; calling it earlier would throw.
            event.put(EXPLODING_PHANTOM.get(), ExplodingPhantomEntity.createAttributes().m_22265_());
            event.put(BOSS_SKELETON.get(), BossSkeletonEntity.m_32166_().m_22265_());
            event.put(TWIN_STAR_ALPHA.get(), TwinStarAlpha.m_34328_().m_22265_());
            event.put(TWIN_STAR_BETA.get(), TwinStarBeta.m_34328_().m_22265_());
            event.put(KU_GUI.get(), KuGuiEntity.m_34040_().m_22265_());
            event.put(HUAN_KU_ZHE.get(), HuanKuZheEntity.m_32657_().m_22265_());
            event.put(SUFFERING_SKELETON.get(), SufferingSkeletonEntity.m_32166_().m_22265_());
            event.put(LIFELINE_SPIRIT.get(), LifelineSpiritEntity.createAttributes().m_22265_());
            event.put(CURSE_CURSING_VEX_BOSS.get(), CurseCursingVexBoss.m_34040_().m_22265_());
        }
    }
}
