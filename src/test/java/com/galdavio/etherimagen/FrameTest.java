/*
 * Drives the Image Frame item and entity on the fixture's server. The tests place frames through
 * the item's m_6225_ on a face of WALL, check refusals, and break frames through m_6469_ with a
 * DamageSource. Each test reads the result back from frames(), drops(), the stack count and the
 * player's queued messages.
 */
package com.galdavio.etherimagen;

import com.galdavio.etherimagen.config.EtherConfig;
import com.galdavio.etherimagen.entities.ImageFrameEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class FrameTest extends HostFixture {

    @Test
    void itemPlacesFrameInFrontOfTheClickedFaceAndIsUsedUpOutsideCreative() {
        ItemStack stack = new ItemStack(EtherImagen.IMAGE_FRAME_ITEM.get(), 5);
        // Clicking the EAST face of WALL at (0, 64, 0) puts the frame one block east, at (1, 64,
        // 0). The frame faces EAST, is owned by the op, and the stack of five drops to four.
        assertEquals(InteractionResult.CONSUME,
                EtherImagen.IMAGE_FRAME_ITEM.get().m_6225_(new UseOnContext(op, stack, WALL, Direction.EAST)));
        ImageFrameEntity frame = frames().get(0);
        assertEquals(new BlockPos(1, 64, 0), frame.m_20183_());
        assertEquals(Direction.EAST, frame.getFacing());
        assertEquals(op.m_20148_(), frame.getOwnerUUID().orElseThrow());
        assertEquals(4, stack.getCount());

        // With the op's m_150110_().f_35937_ flag set (the case the test name calls Creative), a
        // second placement still adds a frame but the count stays at 4.
        op.m_150110_().f_35937_ = true;
        EtherImagen.IMAGE_FRAME_ITEM.get().m_6225_(new UseOnContext(op, stack, WALL, Direction.NORTH));
        assertEquals(2, frames().size());
        assertEquals(4, stack.getCount());
    }

    @Test
    void itemFailsOnTopAndBottomAndForNonOpsWhenOpIsRequired() {
        // No frame exists yet, so place returning null shows that these clicks placed nothing.
        assertNull(place(op, Direction.UP));
        assertNull(place(op, Direction.DOWN));

        EtherConfig.REQUIRE_OP_TO_INTERACT.set(true);
        ServerPlayer guest = server.m_6846_().login("Guest", false);
        ItemStack stack = new ItemStack(EtherImagen.IMAGE_FRAME_ITEM.get());
        // A refused use returns FAIL, spawns nothing, keeps the single item and queues the
        // no_permission message key for the player.
        assertEquals(InteractionResult.FAIL,
                EtherImagen.IMAGE_FRAME_ITEM.get().m_6225_(new UseOnContext(guest, stack, WALL, Direction.SOUTH)));
        assertTrue(frames().isEmpty());
        assertEquals(1, stack.getCount());
        assertEquals("message.etherimage.no_permission", guest.messages.get(0).key);
        assertNotNull(place(op, Direction.SOUTH));

        // the client can't tell an op: it goes on as the server would for one, and only the server refuses
        Player onClient = new Player(CLIENT.f_91073_, "Op");
        // On the client the result is SUCCESS, where the op on the server got CONSUME. No message
        // is queued, even though the op-only setting is still true.
        assertEquals(InteractionResult.SUCCESS,
                EtherImagen.IMAGE_FRAME_ITEM.get().m_6225_(new UseOnContext(onClient, stack, WALL, Direction.SOUTH)));
        assertTrue(onClient.messages.isEmpty());
    }

    @Test
    void attackBreaksFrameAndDropsOneItemUnlessCreativeOrDropsAreOff() {
        ImageFrameEntity frame = place(op, Direction.WEST);
        Vec3 centre = frame.m_20191_().m_82399_();
        // One hit from an op breaks the frame and removes it. Exactly one frame item drops, at the
        // centre of the frame's box in x and z; y is not checked.
        assertTrue(frame.m_6469_(new DamageSource(op), 1));
        assertTrue(frame.m_213877_());
        assertTrue(frames().isEmpty());
        List<ItemEntity> drops = drops();
        assertEquals(1, drops.size());
        assertSame(EtherImagen.IMAGE_FRAME_ITEM.get(), drops.get(0).getItem().getItem());
        assertEquals(1, drops.get(0).getItem().getCount());
        assertEquals(centre.f_82479_, drops.get(0).position().f_82479_);
        assertEquals(centre.f_82481_, drops.get(0).position().f_82481_);

        // Breaking still succeeds with the f_46137_ game rule off, and again once it is back on
        // and f_35937_ is set. Neither break adds a drop, so only the first drop remains.
        server.overworld().m_46469_().set(GameRules.f_46137_, false);
        assertTrue(place(op, Direction.WEST).m_6469_(new DamageSource(op), 1));
        server.overworld().m_46469_().set(GameRules.f_46137_, true);
        op.m_150110_().f_35937_ = true;
        assertTrue(place(op, Direction.WEST).m_6469_(new DamageSource(op), 1));
        assertTrue(frames().isEmpty());
        assertEquals(1, drops().size());
    }

    @Test
    void frameIsNotBrokenByARefusedPlayerOrWithoutAPlayer() {
        ImageFrameEntity frame = place(op, Direction.NORTH);
        EtherConfig.REQUIRE_OP_TO_INTERACT.set(true);
        // With the op-only setting on, a hit from a non-op or from a source with no player returns
        // false. The frame stays in place and nothing drops.
        assertFalse(frame.m_6469_(new DamageSource(server.m_6846_().login("Guest", false)), 1));
        assertFalse(frame.m_6469_(new DamageSource(null), 1));
        assertFalse(frame.m_213877_());
        assertEquals(List.of(frame), frames());
        assertTrue(drops().isEmpty());
    }

    private List<ItemEntity> drops() {
        return server.overworld().entities().stream()
                .filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).toList();
    }
}
