// Stand-in for net.minecraft.world.level.Level (Minecraft 1.20.1): a flat world (stone below y=0, air above) holding its entities, times, random and difficulty.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.LogicalSide;

public abstract class Level implements LevelAccessor {
    public static int soundCount;
    public static int particleCount;
    public static final Map<String, Integer> SOUNDS = new TreeMap<>();
    public static final Map<String, Integer> PARTICLES = new TreeMap<>();

    private static final float[] MOON_BRIGHTNESS = {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};

    public final boolean f_46443_;
    public final RandomSource f_46441_;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> placedBlocks = new HashMap<>();
    private long gameTime;
    private long dayTime = 1000L;
    private Difficulty difficulty = Difficulty.NORMAL;
    private DamageSources damageSources;

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
        this.f_46441_ = RandomSource.m_216327_();
    }

    public static void countSound(Object sound) {
        soundCount++;
        SOUNDS.merge(String.valueOf(sound), 1, Integer::sum);
    }

    public static void countParticles(Object particle, int count) {
        particleCount += count;
        PARTICLES.merge(String.valueOf(particle), count, Integer::sum);
    }

    public void tickLevel() {
        LogicalSide side = f_46443_ ? LogicalSide.CLIENT : LogicalSide.SERVER;
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(side, TickEvent.Phase.START, this));
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.m_213877_()) entity.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(side, TickEvent.Phase.END, this));
        gameTime++;
        dayTime++;
    }

    public List<Entity> entityList() {
        return entities;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_() || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    public Entity m_6815_(int id) {
        for (Entity e : entities) {
            if (e.m_19879_() == id && !e.m_213877_()) return e;
        }
        return null;
    }

    @Override
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(e)) out.add(e);
        }
        return out;
    }

    public List<Entity> m_45933_(Entity except, AABB box) {
        return m_6249_(except, box, e -> !e.m_5833_());
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box)) {
                T t = type.cast(e);
                if (filter.test(t)) out.add(t);
            }
        }
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> !e.m_5833_());
    }

    public <T extends LivingEntity> List<T> m_45971_(Class<T> type, TargetingConditions conditions, LivingEntity source, AABB box) {
        return m_6443_(type, box, e -> conditions.m_26885_(source, e));
    }

    @Override
    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) {
            if (e instanceof Player p && !p.m_213877_()) out.add(p);
        }
        return out;
    }

    public Player m_45930_(Entity entity, double maxDistance) {
        return m_45918_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), maxDistance, e -> !e.m_5833_());
    }

    public Player m_45918_(double x, double y, double z, double maxDistance, Predicate<Entity> filter) {
        Player best = null;
        double bestSqr = -1.0D;
        for (Player p : m_6907_()) {
            if (!filter.test(p)) continue;
            double d = p.m_20275_(x, y, z);
            if ((maxDistance < 0.0D || d < maxDistance * maxDistance) && (bestSqr == -1.0D || d < bestSqr)) {
                bestSqr = d;
                best = p;
            }
        }
        return best;
    }


    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState placed = placedBlocks.get(pos);
        if (placed != null) return placed;
        return pos.m_123342_() < 0 ? Blocks.f_50069_.m_49966_() : Blocks.f_50016_.m_49966_();
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        placedBlocks.put(pos.m_7949_(), state);
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    public int m_6924_(Heightmap.Types type, int x, int z) {
        int top = 0;
        for (Map.Entry<BlockPos, BlockState> e : placedBlocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() == x && p.m_123343_() == z && !e.getValue().m_60795_()) top = Math.max(top, p.m_123342_() + 1);
        }
        return top;
    }

    public boolean m_45527_(BlockPos pos) {
        return pos.m_123342_() >= m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_());
    }

    public int m_141937_() {
        return -64;
    }


    public BlockPos m_220360_() {
        return BlockPos.f_121853_;
    }

    public long m_46467_() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public long m_46468_() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public float m_46942_(float partialTick) {
        double d0 = Mth.m_14185_(dayTime / 24000.0D - 0.25D);
        double d1 = 0.5D - Math.cos(d0 * Math.PI) / 2.0D;
        return (float) (d0 * 2.0D + d1) / 3.0F;
    }

    public int m_46941_() {
        return (int) (dayTime / 24000L % 8L + 8L) % 8;
    }

    public boolean m_46461_() {
        double d2 = 0.5D + 2.0D * Mth.m_14008_(Mth.m_14089_(m_46942_(1.0F) * ((float) Math.PI * 2F)), -0.25D, 0.25D);
        return (int) ((1.0D - d2) * 11.0D) < 4;
    }


    @Override
    public Difficulty m_46791_() {
        return difficulty;
    }


    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance(difficulty, dayTime, 0L, MOON_BRIGHTNESS[m_46941_()]);
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources();
        return damageSources;
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        countSound(sound);
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        countSound(sound);
    }


    public void m_5898_(Player except, int type, BlockPos pos, int data) {
        countSound("level_event:" + type);
    }


    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        countParticles(particle, 1);
    }

    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        return m_254877_(source, x, y, z, radius, false, interaction);
    }

    public Explosion m_254877_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius, fire, interaction);
        if (!f_46443_) explosion.m_46061_();
        return explosion;
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT, BLOW
    }
}
