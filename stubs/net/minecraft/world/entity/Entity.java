// Stand-in for net.minecraft.world.entity.Entity (Minecraft 1.20.1 + Forge): position/motion/box, flat-ground movement, synched data, tags, persistent data, removal, save/load.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.*;
import net.minecraft.network.syncher.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.scores.Team;

/**
 * Keeps position, rotation, motion, box and synched flags in plain fields and moves over a flat
 * floor at y = 0 with no block collision, unlike Minecraft, which collides with the level's
 * blocks.
 */
public abstract class Entity {
    private static int counter;
    protected static final EntityDataAccessor<Byte> f_19805_ = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Optional<Component>> DATA_CUSTOM_NAME = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135032_);
    private static final EntityDataAccessor<Boolean> DATA_CUSTOM_NAME_VISIBLE = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> DATA_NO_GRAVITY = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);

    private int id;
    private final EntityType<?> type;
    private Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 deltaMovement = position;
    private float yRot;
    private float xRot;
    private AABB bb;
    private UUID uuid;
    private final Set<String> tags = new HashSet<>();
    private CompoundTag persistentData;
    private RemovalReason removalReason;
    private boolean invulnerable;
    private int remainingFireTicks;
    private boolean onGround;

    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    public float f_19859_;
    public float f_19860_;
    public boolean f_19864_;
    public boolean f_19812_;
    public boolean f_19794_;
    public float f_19789_;
    public int f_19797_;
    public int f_19802_;
    protected final RandomSource f_19796_;
    protected final SynchedEntityData f_19804_;

    public Entity(EntityType<?> type, Level level) {
        this.id = ++counter;
        this.type = type;
        this.level = level;
        this.f_19796_ = RandomSource.m_216327_();
        this.uuid = new UUID(f_19796_.m_188505_(), f_19796_.m_188505_());
        this.f_19804_ = new SynchedEntityData(this);
        this.f_19804_.m_135372_(f_19805_, (byte) 0);
        this.f_19804_.m_135372_(DATA_CUSTOM_NAME, Optional.empty());
        this.f_19804_.m_135372_(DATA_CUSTOM_NAME_VISIBLE, false);
        this.f_19804_.m_135372_(DATA_NO_GRAVITY, false);
        this.m_8097_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
    }

    public int m_19879_() {
        return id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    @SuppressWarnings("rawtypes")
    public EntityType m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public Set<String> m_19880_() {
        return tags;
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public SynchedEntityData m_20088_() {
        return f_19804_;
    }

    protected abstract void m_8097_();

    public void m_7350_(EntityDataAccessor<?> key) {
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public double m_20227_(double scale) {
        return position.f_82480_ + m_20206_() * scale;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        this.bb = makeBoundingBox();
    }

    public void m_146884_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    protected AABB makeBoundingBox() {
        double w = m_20205_() / 2.0D;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + m_20206_(), m_20189_() + w);
    }

    public AABB m_20191_() {
        return bb;
    }

    protected float getStandingEyeHeight(float height) {
        return height * 0.85F;
    }

    public float m_20205_() {
        return type.m_20678_();
    }

    public float m_20206_() {
        return type.m_20679_();
    }

    public float m_20192_() {
        return getStandingEyeHeight(m_20206_());
    }

    public double m_20188_() {
        return position.f_82480_ + m_20192_();
    }

    public Vec3 m_146892_() {
        return new Vec3(m_20185_(), m_20188_(), m_20189_());
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        setOldPosAndRot();
    }

    public void m_20219_(Vec3 pos) {
        m_6021_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void m_6021_(double x, double y, double z) {
        m_7678_(x, y, z, m_146908_(), m_146909_());
    }

    void setOldPosAndRot() {
        f_19790_ = m_20185_();
        f_19791_ = m_20186_();
        f_19792_ = m_20189_();
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        if (Float.isFinite(yRot)) this.yRot = yRot;
    }

    /**
     * Clamps pitch to -90..90 after taking it modulo 360, whereas Minecraft's setXRot stores any
     * finite value as given.
     */
    public void m_146926_(float xRot) {
        if (Float.isFinite(xRot)) this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot % 360.0F));
    }

    public float m_5675_(float partialTick) {
        return partialTick == 1.0F ? yRot : f_19859_ + (yRot - f_19859_) * partialTick;
    }

    public void m_5616_(float yHeadRot) {
    }

    public float m_6080_() {
        return 0.0F;
    }

    public void m_5618_(float yBodyRot) {
    }

    protected final Vec3 m_20171_(float xRot, float yRot) {
        float f = xRot * ((float) Math.PI / 180F);
        float f1 = -yRot * ((float) Math.PI / 180F);
        float f2 = (float) Math.cos(f1);
        float f3 = (float) Math.sin(f1);
        float f4 = (float) Math.cos(f);
        float f5 = (float) Math.sin(f);
        return new Vec3(f3 * f4, -f5, f2 * f4);
    }

    public Vec3 m_20154_() {
        return m_20171_(m_146909_(), m_146908_());
    }

    public Vec3 m_20252_(float partialTick) {
        return m_20171_(f_19860_ + (xRot - f_19860_) * partialTick, m_5675_(partialTick));
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public void m_5997_(double x, double y, double z) {
        m_20256_(m_20184_().m_82520_(x, y, z));
        this.f_19812_ = true;
    }

    protected void m_5834_() {
        this.f_19864_ = true;
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_());
    }

    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x;
        double dy = m_20186_() - y;
        double dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean m_20068_() {
        return f_19804_.m_135370_(DATA_NO_GRAVITY);
    }

    public void m_20242_(boolean noGravity) {
        f_19804_.m_135381_(DATA_NO_GRAVITY, noGravity);
    }

    public void m_6478_(MoverType type, Vec3 motion) {
        if (f_19794_) {
            m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
            return;
        }
        double ny = m_20186_() + motion.f_82480_;
        boolean hitGround = ny < 0.0D;
        onGround = motion.f_82480_ <= 0.0D && (hitGround || m_20186_() <= 0.0D);
        m_6034_(m_20185_() + motion.f_82479_, Math.max(ny, 0.0D), m_20189_() + motion.f_82481_);
        if (onGround) {
            if (f_19789_ > 0.0F) m_142535_(f_19789_, 1.0F, m_269291_().fall());
            f_19789_ = 0.0F;
        } else if (motion.f_82480_ < 0.0D) {
            f_19789_ -= (float) motion.f_82480_;
        }
        if (hitGround) m_20334_(m_20184_().f_82479_, 0.0D, m_20184_().f_82481_);
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    public void m_183634_() {
        f_19789_ = 0.0F;
    }

    public void m_19920_(float speed, Vec3 input) {
        double len = input.m_82556_();
        if (len < 1.0E-7D) return;
        Vec3 v = (len > 1.0D ? input.m_82541_() : input).m_82490_(speed);
        float f = (float) Math.sin(yRot * ((float) Math.PI / 180F));
        float f1 = (float) Math.cos(yRot * ((float) Math.PI / 180F));
        m_20256_(m_20184_().m_82520_(v.f_82479_ * f1 - v.f_82481_ * f, v.f_82480_, v.f_82481_ * f1 + v.f_82479_ * f));
    }

    /**
     * Always false, so nothing counts as in water; Minecraft reports whether the entity touched
     * water on its last update.
     */
    public boolean m_20069_() {
        return false;
    }

    /**
     * Always false, unlike Minecraft, which checks for lava around the entity.
     */
    public boolean m_20077_() {
        return false;
    }

    /**
     * Advances the tick counter here, whereas in Minecraft the server level increments it before
     * calling tick.
     */
    public void m_8119_() {
        f_19797_++;
        m_6075_();
    }

    public void m_6075_() {
        setOldPosAndRot();
        if (remainingFireTicks > 0) {
            if (type.m_20672_()) remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            else if (remainingFireTicks-- % 20 == 0 && !level.f_46443_) m_6469_(m_269291_().onFire(), 1.0F);
        }
        if (!level.f_46443_) setSharedFlag(0, remainingFireTicks > 0);
    }

    /**
     * Takes no fire protection into account, which Minecraft applies to living entities.
     */
    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public void m_20095_() {
        remainingFireTicks = 0;
    }

    public boolean m_6060_() {
        return !type.m_20672_() && (remainingFireTicks > 0 || level.f_46443_ && getSharedFlag(0));
    }

    protected boolean getSharedFlag(int flag) {
        return (f_19804_.m_135370_(f_19805_) & 1 << flag) != 0;
    }

    protected void setSharedFlag(int flag, boolean set) {
        byte b = f_19804_.m_135370_(f_19805_);
        f_19804_.m_135381_(f_19805_, (byte) (set ? b | 1 << flag : b & ~(1 << flag)));
    }

    public boolean m_6144_() {
        return getSharedFlag(1);
    }

    public void m_20260_(boolean down) {
        setSharedFlag(1, down);
    }

    public boolean m_20145_() {
        return getSharedFlag(5);
    }

    public void m_6842_(boolean invisible) {
        setSharedFlag(5, invisible);
    }

    public boolean m_142038_() {
        return false;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6109_() {
        return false;
    }

    /**
     * Always false; Minecraft reads a synched silent flag.
     */
    public boolean m_20067_() {
        return false;
    }

    public boolean m_20147_() {
        return invulnerable;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void m_6593_(Component name) {
        f_19804_.m_135381_(DATA_CUSTOM_NAME, Optional.ofNullable(name));
    }

    public Component m_7770_() {
        return f_19804_.m_135370_(DATA_CUSTOM_NAME).orElse(null);
    }

    public boolean m_8077_() {
        return f_19804_.m_135370_(DATA_CUSTOM_NAME).isPresent();
    }

    public void m_20340_(boolean visible) {
        f_19804_.m_135381_(DATA_CUSTOM_NAME_VISIBLE, visible);
    }

    /**
     * Falls back to the registry path as a literal string, where Minecraft uses the type's
     * translatable description.
     */
    public Component m_7755_() {
        Component custom = m_7770_();
        return custom != null ? custom : Component.m_237113_(type.toShortString());
    }

    /**
     * Returns the plain name; Minecraft adds team formatting and a hover event.
     */
    public Component m_5446_() {
        return m_7755_();
    }

    /**
     * Always null; Minecraft looks the entity up on the level's scoreboard.
     */
    public Team m_5647_() {
        return null;
    }

    /**
     * Always false; Minecraft compares the two entities' teams.
     */
    public boolean m_7307_(Entity other) {
        return false;
    }

    public boolean m_7306_(Entity other) {
        return this == other;
    }

    public boolean m_6673_(DamageSource source) {
        return m_213877_() || invulnerable && !source.bypassesInvulnerability() && !source.isCreativePlayer()
                || source.isFire() && type.m_20672_();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        m_5834_();
        return false;
    }

    public boolean m_6097_() {
        return true;
    }

    public boolean m_7313_(Entity attacker) {
        return false;
    }

    public void m_6074_() {
        m_142687_(RemovalReason.KILLED);
    }

    public final void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void m_142687_(RemovalReason reason) {
        m_142467_(reason);
    }

    public void m_142467_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public boolean m_6084_() {
        return !m_213877_();
    }

    public void m_7822_(byte id) {
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_5829_() {
        return false;
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /**
     * Only calls Level.countSound and never plays a sound through the level as Minecraft does.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!m_20067_()) Level.countSound(sound);
    }

    public ItemEntity m_19998_(ItemLike item) {
        return m_19983_(new ItemStack(item));
    }

    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        level.m_7967_(item);
        return item;
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }

    /**
     * Writes only position, UUID, tags and Forge data, and m_20258_ reads back only these;
     * Minecraft also saves motion, rotation, fall distance, fire, air and custom name.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        ListTag pos = new ListTag();
        for (double d : new double[] {m_20185_(), m_20186_(), m_20189_()}) pos.add(DoubleTag.m_128500_(d));
        tag.m_128365_("Pos", pos);
        tag.m_128362_("UUID", uuid);
        ListTag list = new ListTag();
        for (String t : tags) list.add(StringTag.m_129297_(t));
        tag.m_128365_("Tags", list);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", 6);
        m_6034_(pos.m_128772_(0), pos.m_128772_(1), pos.m_128772_(2));
        uuid = tag.m_128342_("UUID");
        ListTag list = tag.m_128437_("Tags", 8);
        for (int i = 0; i < list.size(); i++) tags.add(list.m_128778_(i));
        if (tag.m_128441_("ForgeData")) persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", x=" + String.format("%.2f", m_20185_())
                + ", y=" + String.format("%.2f", m_20186_()) + ", z=" + String.format("%.2f", m_20189_()) + "]";
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK
    }
}
