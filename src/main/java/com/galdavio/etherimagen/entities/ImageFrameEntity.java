/*
 * Wall-mounted image frame whose image id, facing, size in blocks and owner id live in synced
 * entity data. Placement, resizing and loading set those values and then recompute the rotation
 * and the thin bounding box from them. Interaction and damage are gated by canInteract, which
 * reads the server require-op flag. A main-hand interaction while m_6144_ holds sends the player a
 * packet to open the editing screen. Damage from a player breaks the frame and may drop its item.
 */
package com.galdavio.etherimagen.entities;

import com.galdavio.etherimagen.EtherImagen;
import com.galdavio.etherimagen.config.EtherConfig;
import com.galdavio.etherimagen.net.NetworkHandler;
import com.galdavio.etherimagen.net.packets.OpenFrameGuiS2CPacket;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

public class ImageFrameEntity extends Entity {

    /**
     * An empty Optional means no image is assigned; OWNER_UUID uses the same serializer and
     * convention.
     */
    private static final EntityDataAccessor<Optional<UUID>> IMAGE_UUID  =
            SynchedEntityData.m_135353_(ImageFrameEntity.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Direction> FACING      =
            SynchedEntityData.m_135353_(ImageFrameEntity.class, EntityDataSerializers.f_135040_);
    private static final EntityDataAccessor<Integer> FRAME_WIDTH =
            SynchedEntityData.m_135353_(ImageFrameEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> FRAME_HEIGHT=
            SynchedEntityData.m_135353_(ImageFrameEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID =
            SynchedEntityData.m_135353_(ImageFrameEntity.class, EntityDataSerializers.f_135041_);


    /**
     * Depth of the bounding box: one thirty-second of a block.
     */
    private static final double THICKNESS = 1.0 / 32.0;
    /**
     * Width and height are kept within MIN_SIZE..MAX_SIZE blocks by the setters, which the resize
     * and load paths both go through.
     */
    public  static final int    MAX_SIZE  = 8;
    public  static final int    MIN_SIZE  = 1;

    public ImageFrameEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public ImageFrameEntity(Level level) {
        this(EtherImagen.IMAGE_FRAME_ENTITY.get(), level);
    }

    @Override
    protected void m_8097_() {
        // Defaults give a 1 by 1 frame facing north with no image and no owner until placeAt or a
        // load overrides them.
        this.f_19804_.m_135372_(IMAGE_UUID,    Optional.empty());
        this.f_19804_.m_135372_(FACING,        Direction.NORTH);
        this.f_19804_.m_135372_(FRAME_WIDTH,   1);
        this.f_19804_.m_135372_(FRAME_HEIGHT,  1);
        this.f_19804_.m_135372_(OWNER_UUID,    Optional.empty());
    }

    /**
     * The box is rebuilt every tick from the synced facing and size, so a side that only receives
     * data changes still gets a matching box.
     */
    @Override public void m_8119_() { super.m_8119_(); updateBoundingBox(); }


    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // Permission is checked before the hand test, so a refused player fails for either hand;
        // the notice is sent only when f_46443_ is false.
        if (!canInteract(player)) {
            if (!this.m_9236_().f_46443_)
                player.m_5661_(
                    Component.m_237115_("message.etherimage.no_permission"), true);
            return InteractionResult.FAIL;
        }
        // Off-hand use, and use while m_6144_ is false, pass through unhandled.
        if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;
        if (!player.m_6144_())  return InteractionResult.PASS;
        // The packet carries this entity's UUID, the same kind of id openFrameGui searches the
        // client level for.
        if (!this.m_9236_().f_46443_ && player instanceof ServerPlayer sp)
            NetworkHandler.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> sp),
                new OpenFrameGuiS2CPacket(this.m_20148_()));
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }


    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // When f_46443_ is set the hit is reported as handled without breaking anything.
        if (this.m_9236_().f_46443_) return true;
        // Only damage whose m_7640_ is a player can break the frame; other sources are ignored,
        // and a player failing canInteract leaves it intact.
        if (source.m_7640_() instanceof Player player) {
            if (!canInteract(player)) return false;
            onBroken(player);
            return true;
        }
        return false;
    }

    public void onBroken(@Nullable Entity breaker) {
        if (this.m_9236_().f_46443_) return;
        // With game rule f_46137_ off the frame is removed with no sound and no item drop.
        if (!this.m_9236_().m_46469_().m_46207_(GameRules.f_46137_)) {
            this.m_142687_(RemovalReason.KILLED);
            return;
        }
        this.m_5496_(SoundEvents.f_12014_, 1.0f, 1.0f);
        // A player whose f_35937_ flag is set gets no item; any other breaker, including null,
        // drops one frame item.
        if (!(breaker instanceof Player p && p.m_150110_().f_35937_))
            dropItemAt(new ItemStack(EtherImagen.IMAGE_FRAME_ITEM.get()));
        this.m_142687_(RemovalReason.KILLED);
    }

    private void dropItemAt(ItemStack stack) {
        Vec3 c = this.m_20191_().m_82399_();
        ItemEntity ie = new ItemEntity(this.m_9236_(), c.f_82479_, c.f_82480_, c.f_82481_, stack);
        ie.m_32060_();
        this.m_9236_().m_7967_(ie);
    }


    public boolean canInteract(Player player) {
        // With the flag off every player may interact; with it on, isServerOp alone decides.
        if (EtherConfig.REQUIRE_OP_TO_INTERACT.get()) return isServerOp(player);
        return true;
    }

    public boolean isServerOp(Player player) {
        // On the server a player counts as op only when a server exists and its player list
        // accepts their profile through m_11303_.
        if (player instanceof ServerPlayer sp)
            return sp.m_20194_() != null && sp.m_20194_().m_6846_().m_11303_(sp.m_36316_());
        return true; // client-side: let the server reject if needed
    }


    @Override public boolean m_6087_() { return !this.m_213877_(); }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }

    @Override protected boolean m_6093_() { return false; }

    private void updateBoundingBox() {
        Direction facing = getFacing();
        // Horizontal facings get yaw 90 degrees per m_122416_ step and no pitch; vertical facings
        // get pitch -90 times the axis step and yaw 0.
        if (facing.m_122434_().m_122479_()) {
            this.m_146926_(0.0F);
            this.m_146922_(facing.m_122416_() * 90.0F);
        } else {
            this.m_146926_(-90.0F * facing.m_122421_().m_122540_());
            this.m_146922_(0.0F);
        }
        this.f_19860_ = this.m_146909_();
        this.f_19859_ = this.m_146908_();
        this.m_20011_(this.m_142242_());
    }

    @Override
    protected AABB m_142242_() { return buildAABB(m_20183_(), getFacing(), getFrameWidth(), getFrameHeight()); }

    /**
     * The box starts at the block position, spans w blocks along the wall and h blocks up, and is
     * THICKNESS deep against one face. Example: SOUTH at (10,64,20), w=2, h=3 spans x 10..12, y
     * 64..67, z 20..20.03125. NORTH, UP and DOWN take the default case, which grows toward
     * negative x, e.g. x 9..11 for w=2.
     */
    private AABB buildAABB(BlockPos pos, Direction f, int w, int h) {
        double x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
        return switch (f) {
            case SOUTH -> new AABB(x, y, z, x+w, y+h, z+THICKNESS);
            case WEST  -> new AABB(x+1-THICKNESS, y, z, x+1, y+h, z+w);
            case EAST  -> new AABB(x, y, z+1-w, x+THICKNESS, y+h, z+1);
            default    -> new AABB(x+1-w, y, z+1-THICKNESS, x+1, y+h, z+1);
        };
    }

    public void placeAt(BlockPos pos, Direction facing) {
        setFacing(facing);
        // The position is the horizontal centre of the block, while the box is rebuilt from the
        // block position through m_20183_.
        this.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        updateBoundingBox();
    }

    public void resizeWidth(int delta) {
        // Example: width 7 with delta +3 clamps to 8, and width 1 with delta -1 stays at 1.
        setFrameWidth(Math.max(MIN_SIZE, Math.min(MAX_SIZE, getFrameWidth() + delta)));
        updateBoundingBox();
    }

    public void resizeHeight(int delta) {
        setFrameHeight(Math.max(MIN_SIZE, Math.min(MAX_SIZE, getFrameHeight() + delta)));
        updateBoundingBox();
    }


    @Override
    public void m_7380_(CompoundTag tag) {
        // Image and owner ids are written only when present, so a frame without them saves neither
        // key.
        getImageUUID().ifPresent(u -> tag.m_128362_("ImageUUID", u));
        getOwnerUUID().ifPresent(u -> tag.m_128362_("OwnerUUID", u));
        tag.m_128405_("Facing", getFacing().m_122411_());
        tag.m_128405_("Width",  getFrameWidth());
        tag.m_128405_("Height", getFrameHeight());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // Absent id keys leave the current values in place rather than clearing them.
        if (tag.m_128403_("ImageUUID")) setImageUUID(tag.m_128342_("ImageUUID"));
        if (tag.m_128403_("OwnerUUID")) setOwnerUUID(tag.m_128342_("OwnerUUID"));
        setFacing(Direction.m_122376_(tag.m_128451_("Facing")));
        setFrameWidth (tag.m_128451_("Width"));
        setFrameHeight(tag.m_128451_("Height"));
        // The box is rebuilt after every field is loaded, since it depends on facing and both
        // sizes.
        updateBoundingBox();
    }


    public Optional<UUID>   getImageUUID()                    { return f_19804_.m_135370_(IMAGE_UUID); }
    /**
     * Null clears the slot by storing an empty Optional.
     */
    public void             setImageUUID(@Nullable UUID id)   { f_19804_.m_135381_(IMAGE_UUID, Optional.ofNullable(id)); }

    public Direction        getFacing()                       { return f_19804_.m_135370_(FACING); }
    public void             setFacing(Direction d)            { f_19804_.m_135381_(FACING, d); }

    public int              getFrameWidth()                   { return f_19804_.m_135370_(FRAME_WIDTH); }
    /**
     * Clamping here covers every path that sets the width, including loaded values and resize
     * deltas.
     */
    public void             setFrameWidth(int w)              { f_19804_.m_135381_(FRAME_WIDTH, Math.max(MIN_SIZE, Math.min(MAX_SIZE, w))); }

    public int              getFrameHeight()                  { return f_19804_.m_135370_(FRAME_HEIGHT); }
    public void             setFrameHeight(int h)             { f_19804_.m_135381_(FRAME_HEIGHT, Math.max(MIN_SIZE, Math.min(MAX_SIZE, h))); }

    public Optional<UUID>   getOwnerUUID()                    { return f_19804_.m_135370_(OWNER_UUID); }
    public void             setOwnerUUID(@Nullable UUID id)   { f_19804_.m_135381_(OWNER_UUID, Optional.ofNullable(id)); }
}
