// Stand-in for net.minecraft.client.Minecraft (Minecraft 1.20.1 / Forge 47): the client: mirrors host.Game's server each tick, renders its entities.
package net.minecraft.client;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import host.Game;
import net.minecraft.client.model.geom.LayerDefinitions;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class Minecraft {
    private static Minecraft instance;
    /**
     * The level and local player exist from construction, unlike Minecraft, where both stay null
     * until a world is joined.
     */
    public ClientLevel f_91073_ = new ClientLevel();
    public LocalPlayer f_91074_ = new LocalPlayer(f_91073_);
    public final GameRenderer f_91063_ = new GameRenderer();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private Map<EntityType<?>, EntityRenderer<?>> renderers;
    private final Map<Entity, Entity> copies = new LinkedHashMap<>();

    public Minecraft() {
        instance = this;
        copy(Game.player, f_91074_);
        f_91073_.m_7967_(f_91074_);
    }

    public static Minecraft m_91087_() { return instance; }
    public ItemRenderer m_91291_() { return itemRenderer; }
    /**
     * Fixed at 1.0 here, unlike Minecraft, where the frame time is the partial tick between game
     * ticks.
     */
    public float m_91296_() { return 1.0F; }

    public void tickClient() {
        receive();
        f_91073_.tickLevel();
        f_91073_.setGameTime(Game.server.m_46467_());
        f_91073_.setDayTime(Game.server.m_46468_());
    }

    /**
     * Server entities are copied straight from the server's list each tick rather than arriving as
     * packets. StartTracking and StopTracking are posted here from the client side, unlike Forge,
     * which posts them on the server when tracking changes.
     */
    public void receive() {
        List<Entity> appeared = new ArrayList<>(), gone = new ArrayList<>();
        for (Entity e : new ArrayList<>(Game.server.entityList())) {
            Entity copy = copies.get(e);
            if (copy != null) sync(e, copy);
            else if (!e.m_213877_() && (copy = e.m_6095_().m_20615_(f_91073_)) != null) {
                copy(e, copy);
                f_91073_.m_7967_(copy);
                appeared.add(e);
            }
        }
        for (Entity e : copies.keySet()) if (e.m_213877_() && e != Game.player) gone.add(e);
        for (Entity e : gone) {
            copies.remove(e).m_142467_(Entity.RemovalReason.DISCARDED);
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.StopTracking(Game.player, e));
        }
        for (Entity e : appeared) MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(Game.player, e));
    }

    private void copy(Entity from, Entity to) {
        to.m_20234_(from.m_19879_());
        to.m_20084_(from.m_20148_());
        copies.put(from, to);
        sync(from, to);
    }

    private static void sync(Entity from, Entity to) {
        to.m_6034_(from.m_20185_(), from.m_20186_(), from.m_20189_());
        to.f_19790_ = from.f_19790_; to.f_19791_ = from.f_19791_; to.f_19792_ = from.f_19792_;
        to.m_146922_(from.m_146908_()); to.m_146926_(from.m_146909_());
        to.f_19859_ = from.f_19859_; to.f_19860_ = from.f_19860_;
        to.m_20256_(from.m_20184_());
        if (from instanceof LivingEntity source && to instanceof LivingEntity copy) for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack a = source.m_6844_(slot), b = copy.m_6844_(slot);
            if (a.m_41720_() != b.m_41720_() || a.m_41613_() != b.m_41613_() || !Objects.equals(a.m_41783_(), b.m_41783_())) copy.m_8061_(slot, a.m_41777_());
        }
        to.m_20088_().copyFrom(from.m_20088_());
        to.m_20260_(from.m_6144_());
        if (!(from instanceof LivingEntity source) || !(to instanceof LivingEntity copy)) return;
        copy.m_5618_(source.f_20883_);
        copy.m_5616_(source.m_6080_());
        copy.m_21221_().clear();
        for (MobEffectInstance e : source.m_21220_()) copy.m_21221_().put(e.m_19544_(), new MobEffectInstance(e));
        copy.m_21153_(source.m_21223_());
    }

    public Map<EntityType<?>, EntityRenderer<?>> renderers() {
        if (renderers == null) renderers = EntityRenderers.m_174049_(new EntityRendererProvider.Context(LayerDefinitions.m_171110_(), itemRenderer, new ModelManager()));
        return renderers;
    }

    /**
     * Draws each entity except the local player with full-bright light and partial tick 1, without
     * culling, and only tallies vertices per type, unlike Minecraft, which draws through
     * LevelRenderer and its entity render dispatcher.
     */
    public Map<String, Drawn> renderFrame() {
        Camera camera = f_91063_.m_109153_();
        camera.setup(f_91074_);
        Vec3 c = camera.m_90583_();
        PoseStack poseStack = new PoseStack();
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        Map<String, Drawn> drawn = new LinkedHashMap<>();
        for (Entity e : new ArrayList<>(f_91073_.entityList())) {
            if (e == f_91074_ || e.m_213877_()) continue;
            EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers().get(e.m_6095_());
            long before = buffers.vertexCount();
            if (renderer != null) {
                poseStack.m_85836_();
                poseStack.m_85837_(e.m_20185_() - c.f_82479_, e.m_20186_() - c.f_82480_, e.m_20189_() - c.f_82481_);
                renderer.m_7392_(e, e.m_146908_(), 1.0F, poseStack, buffers, 15728880);
                poseStack.m_85849_();
            }
            drawn.merge(String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_())), new Drawn(renderer == null ? "-" : renderer.getClass().getName().replaceAll(".*\\.", ""), 1, buffers.vertexCount() - before), Drawn::plus);
        }
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.IN_ORDER) {
            long before = Tesselator.m_85913_().drawnVertices;
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, 1.0F));
            if (stage == RenderLevelStageEvent.Stage.AFTER_ENTITIES) drawn.put("stage " + stage, new Drawn("RenderLevelStageEvent listeners", 0, Tesselator.m_85913_().drawnVertices - before));
        }
        drawn.forEach((type, d) -> System.out.println("[render] " + type + " " + d.renderer + " x" + d.entities + " vertices=" + d.vertices));
        return drawn;
    }

    public record Drawn(String renderer, int entities, long vertices) {
        Drawn plus(Drawn o) { return new Drawn(renderer, entities + o.entities, vertices + o.vertices); }
    }
}
