/*
 * Item that, when used on the side of a block, spawns an ImageFrameEntity in the neighbouring
 * block on that side and records the using player as the frame's owner. Use fails on faces along
 * the Y axis, when there is no player, or, on the server while REQUIRE_OP_TO_INTERACT is set, for
 * a player who fails the operator check. Only the server creates and adds the entity, while the
 * stack handling and the returned result run on both sides.
 */
package com.galdavio.etherimagen.items;

import com.galdavio.etherimagen.EtherImagen;
import com.galdavio.etherimagen.config.EtherConfig;
import com.galdavio.etherimagen.entities.ImageFrameEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ImageFrameItem extends Item {

    public ImageFrameItem() {
        super(new Item.Properties().m_41487_(64));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Direction face = ctx.m_43719_();
        // Top and bottom faces are refused, so a frame can only go on a horizontally facing side.
        if (face.m_122434_() == Direction.Axis.Y) return InteractionResult.FAIL;

        Player player = ctx.m_43723_();
        if (player == null) return InteractionResult.FAIL;

        // Only operators may place frames when the config requires it
        if (EtherConfig.REQUIRE_OP_TO_INTERACT.get() && !ctx.m_43725_().f_46443_) {
            if (!(player instanceof ServerPlayer serverPlayer && serverPlayer.m_20194_() != null && serverPlayer.m_20194_().m_6846_().m_11303_(serverPlayer.m_36316_())))
            {
                player.m_5661_(Component.m_237115_("message.etherimage.no_permission"), true);
                return InteractionResult.FAIL;
            }
        }

        Level level = ctx.m_43725_();
        // The frame goes in the block next to the clicked one, on the clicked face's side, not
        // inside the clicked block.
        BlockPos pos = ctx.m_8083_().m_121945_(face);

        if (!level.f_46443_) {
            ImageFrameEntity frame = EtherImagen.IMAGE_FRAME_ENTITY.get().m_20615_(level);
            // A null entity makes the use fail before anything is spawned or any item is taken
            // from the stack.
            if (frame == null) return InteractionResult.FAIL;
            
            // Position, facing and owner are all set before the entity is added to the level, so
            // it enters the world already placed and owned.
            frame.placeAt(pos, face);
            frame.setOwnerUUID(player.m_20148_());
            
            level.m_7967_(frame);
            level.m_5594_(null, pos, SoundEvents.f_12015_, SoundSource.BLOCKS, 1.0F, 1.0F);
        }

        if (!player.m_150110_().f_35937_) {
            ctx.m_43722_().m_41774_(1);
        }

        // The result is chosen from the same side flag that gated spawning, so client and server
        // each report their own side's outcome.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
