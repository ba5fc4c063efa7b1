/*
 * Gives each test class the loaded mod and each test a new MinecraftServer in its own temporary
 * world directory, with a player named Op logged in as op. It also provides helpers to place
 * frames on WALL, list the overworld's frames and build test PNGs.
 */
package com.galdavio.etherimagen;

import com.galdavio.etherimagen.config.EtherConfig;
import com.galdavio.etherimagen.entities.ImageFrameEntity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** The mod loaded by the stand-in host, a fresh server in a temporary world and an op logged in. */
public abstract class HostFixture {

    protected static final Minecraft CLIENT = Minecraft.m_91087_();
    /**
     * Every placement clicks this block, and the frame lands on the neighbouring block in the
     * direction of the clicked face.
     */
    protected static final BlockPos WALL = new BlockPos(0, 64, 0);

    @TempDir protected Path worldDir;
    protected MinecraftServer server;
    protected ServerPlayer op;

    @BeforeAll
    static void loadMod() throws Exception {
        ModLoader.load();
    }

    @BeforeEach
    void startServer() {
        // Both resets undo shared static state that an earlier test may have changed: tests turn
        // the op-only setting on, and the client's m_91152_ is given null.
        EtherConfig.REQUIRE_OP_TO_INTERACT.set(false);
        CLIENT.m_91152_(null);
        server = new MinecraftServer(worldDir);
        op = server.m_6846_().login("Op", true);
    }

    /** Uses the Image Frame item on the given face of the wall block; the frame placed, if any. */
    protected ImageFrameEntity place(Player player, Direction face) {
        EtherImagen.IMAGE_FRAME_ITEM.get().m_6225_(
                new UseOnContext(player, new ItemStack(EtherImagen.IMAGE_FRAME_ITEM.get()), WALL, face));
        List<ImageFrameEntity> frames = frames();
        // This returns the newest listed frame even when this call placed none, so null only means
        // the world has no frames at all.
        return frames.isEmpty() ? null : frames.get(frames.size() - 1);
    }

    protected List<ImageFrameEntity> frames() {
        return server.overworld().m_143280_(EtherImagen.IMAGE_FRAME_ENTITY.get(), f -> true);
    }

    /** A PNG of random pixels. */
    protected static byte[] png(int w, int h, int type) throws IOException {
        BufferedImage img = new BufferedImage(w, h, type);
        // The fixed seed makes the same arguments give the same pixels. The random ints carry
        // alpha bits, which only show with a type that has alpha, such as TYPE_INT_ARGB.
        Random random = new Random(7);
        for (int x = 0; x < w; x++)
            for (int y = 0; y < h; y++) img.setRGB(x, y, random.nextInt());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
