// Stand-in for net.minecraft.world.level.Level (Minecraft 1.20.1): a flat world (stone below y=0, air above, and the blocks placed in it) holding its entities, times, random and difficulty.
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

/**
 * A flat world kept in memory: it ticks its entity list between Forge level tick events, and
 * counts sounds and particles in static tallies shared by every level instead of playing them.
 */
public abstract class Level implements LevelAccessor {
    public static int soundCount;
    public static int particleCount;
    public static final Map<String, Integer> SOUNDS = new TreeMap<>();
    public static final Map<String, Integer> PARTICLES = new TreeMap<>();

    public final boolean f_46443_;
    public final RandomSource f_46441_;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> placed = new HashMap<>();
    private long gameTime;
    private long dayTime = 1000L;
    private final DamageSources damageSources = new DamageSources();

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
        for (Entity entity : new ArrayList<>(entities)) if (!entity.m_213877_()) entity.m_8119_();
        entities.removeIf(Entity::m_213877_);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(side, TickEvent.Phase.END, this));
        gameTime++;
        dayTime++;
    }

    public List<Entity> entityList() { return entities; }

    @Override
    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_() || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    public Entity m_6815_(int id) {
        for (Entity e : entities) if (e.m_19879_() == id && !e.m_213877_()) return e;
        return null;
    }

    @Override
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) if (e != except && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(e)) out.add(e);
        return out;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        return (List<T>) m_6249_(null, box, e -> type.isInstance(e) && filter.test(type.cast(e)));
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> !e.m_5833_()); }

    public <T extends LivingEntity> List<T> m_45971_(Class<T> type, TargetingConditions conditions, LivingEntity source, AABB box) {
        return m_6443_(type, box, e -> conditions.m_26885_(source, e));
    }

    @Override
    public List<? extends Player> m_6907_() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.m_213877_()) out.add(p);
        return out;
    }

    public Player m_45930_(Entity entity, double maxDistance) {
        Player best = null;
        for (Player p : m_6907_()) {
            double d = p.m_20280_(entity);
            if (!p.m_5833_() && (maxDistance < 0.0D || d < maxDistance * maxDistance) && (best == null || d < best.m_20280_(entity))) best = p;
        }
        return best;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = placed.get(pos);
        if (state != null) return state;
        return pos.m_123342_() < 0 ? Blocks.f_50069_.m_49966_() : Blocks.f_50016_.m_49966_();
    }

    public void setBlock(BlockPos pos, BlockState state) { placed.put(new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), state); }

    public Map<BlockPos, BlockState> placedBlocks() { return placed; }

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    /**
     * Always 0, ignoring placed blocks; vanilla gives the real column height.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) { return 0; }

    /**
     * Sky access depends on height alone, so placed blocks never cover it, unlike vanilla.
     */
    public boolean m_45527_(BlockPos pos) { return pos.m_123342_() >= 0; }

    public int m_141937_() { return -64; }

    /**
     * The spawn point is fixed at the origin, unlike vanilla's stored level spawn.
     */
    public BlockPos m_220360_() { return BlockPos.f_121853_; }

    public long m_46467_() { return gameTime; }

    public void setGameTime(long gameTime) { this.gameTime = gameTime; }

    public long m_46468_() { return dayTime; }

    public void setDayTime(long dayTime) { this.dayTime = dayTime; }

    public boolean m_46461_() {
        long t = dayTime % 24000L;
        return t < 12542L || t >= 23460L;
    }

    /**
     * Difficulty is fixed at normal, not read from world settings.
     */
    @Override
    public Difficulty m_46791_() { return Difficulty.NORMAL; }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }

    @Override
    public RandomSource m_213780_() { return f_46441_; }

    @Override
    public boolean m_5776_() { return f_46443_; }

    public DamageSources m_269111_() { return damageSources; }

    /**
     * Only tallies the sound; position, volume, pitch and the excluded player are ignored.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        countSound(sound);
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        countSound(sound);
    }

    public void m_5898_(Player except, int type, BlockPos pos, int data) { countSound("level_event:" + type); }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        countParticles(particle, 1);
    }

    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, x, y, z, radius);
        if (!f_46443_) explosion.m_46061_();
        return explosion;
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT, BLOW
    }
}
