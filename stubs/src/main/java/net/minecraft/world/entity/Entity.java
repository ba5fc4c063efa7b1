// Stand-in for Minecraft (not the game's code): the base of everything that lives in a level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {

    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public boolean f_19794_;
    public float f_19860_, f_19859_;
    private float xRot, yRot;
    private double x, y, z;
    private AABB boundingBox;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
        m_6034_(0, 0, 0);
    }

    protected void m_8097_() { }

    public void m_8119_() { }

    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public void m_142687_(RemovalReason reason) {
        removalReason = reason;
        level.entities().remove(this);
    }

    public boolean m_213877_() { return removalReason != null; }

    public Level m_9236_() { return level; }

    public UUID m_20148_() { return uuid; }

    public EntityType<?> getType() { return type; }

    public Vec3 position() { return new Vec3(x, y, z); }

    /**
     * Plays nothing here, unlike Minecraft, where a non-silent entity plays the sound at its
     * position.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) { }

    public boolean m_6087_() { return false; }

    protected boolean m_6093_() { return true; }

    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        m_20011_(m_142242_());
    }

    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

    /**
     * The box is always 0.5 wide and 0.5 high here, unlike Minecraft, which sizes it from the
     * entity type's dimensions.
     */
    protected AABB m_142242_() { return new AABB(x - 0.25, y, z - 0.25, x + 0.25, y + 0.5, z + 0.25); }

    public AABB m_20191_() { return boundingBox; }

    public void m_20011_(AABB box) { boundingBox = box; }

    public float m_146909_() { return xRot; }

    public float m_146908_() { return yRot; }

    public void m_146926_(float xRot) { this.xRot = xRot; }

    public void m_146922_(float yRot) { this.yRot = yRot; }

    protected void m_7380_(CompoundTag tag) { }

    protected void m_7378_(CompoundTag tag) { }

    public enum RemovalReason { KILLED }
}
