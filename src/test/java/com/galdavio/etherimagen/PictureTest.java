/*
 * Follows a picture from a file to a frame. ImageUploadHelper sends the file; ImageStorage gathers
 * chunks per sender, stores the picture under the world's etherimage folder and sets its id on the
 * frame. The client's TextureCache then turns the stored bytes into textures. Further tests cover
 * bad input, the sync message, the frame's NBT round trip and pictures found when a server starts.
 */
package com.galdavio.etherimagen;

import com.galdavio.etherimagen.client.ImageUploadHelper;
import com.galdavio.etherimagen.client.TextureCache;
import com.galdavio.etherimagen.entities.ImageFrameEntity;
import com.galdavio.etherimagen.net.NetworkHandler;
import com.galdavio.etherimagen.net.packets.PartialImageC2SPacket;
import com.galdavio.etherimagen.net.packets.SyncFrameImageS2CPacket;
import com.galdavio.etherimagen.server.ImageStorage;

import com.mojang.blaze3d.platform.NativeImage;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Optional;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class PictureTest extends HostFixture {

    @TempDir Path files;

    private File file(String name, byte[] bytes) throws IOException {
        return Files.write(files.resolve(name), bytes).toFile();
    }

    @Test
    void uploadIsScaledSavedSetOnTheFrameAndCachedByTheClient() throws IOException {
        ImageFrameEntity frame = place(op, Direction.NORTH);
        File picture = file("wide.png", png(1600, 800, BufferedImage.TYPE_INT_RGB));
        // Random pixels barely compress, so this 1600 × 800 PNG is larger than 327,670 bytes (10 ×
        // 32,767).
        assertTrue(picture.length() > 10 * 32_767);
        ImageUploadHelper.uploadImage(frame.m_20148_(), picture);

        UUID imageId = frame.getImageUUID().orElseThrow();
        Path saved = worldDir.resolve("etherimage").resolve(imageId + ".png");
        // The stored file is at most 800,000 bytes and at most 1024 wide, and it keeps the
        // source's 2:1 shape within 0.02.
        assertTrue(Files.size(saved) <= 800_000);
        BufferedImage stored = ImageIO.read(saved.toFile());
        assertTrue(stored.getWidth() <= 1024);
        assertEquals(2.0, (double) stored.getWidth() / stored.getHeight(), 0.02);

        NativeImage texture = CLIENT.m_91097_().getTexture(TextureCache.INSTANCE.getTexture(imageId)).getPixels();
        assertEquals(stored.getWidth(), texture.getWidth());
        int argb = stored.getRGB(5, 9), abgr = texture.getPixelRGBA(5, 9);
        // The texture holds ABGR where the file holds ARGB: alpha and green stay, red and blue
        // swap. For example, 0xFF112233 in the file becomes 0xFF332211 in the texture.
        assertEquals(argb & 0xFF00FF00 | (argb & 0xFF) << 16 | (argb >> 16) & 0xFF, abgr);
        assertFalse(TextureCache.INSTANCE.isTranslucent(imageId));

        ImageUploadHelper.uploadImage(frame.m_20148_(), file("alpha.png", png(40, 30, BufferedImage.TYPE_INT_ARGB)));
        // Random alpha in the ARGB source marks the frame's new picture as translucent, where the
        // opaque RGB picture was not.
        assertTrue(TextureCache.INSTANCE.isTranslucent(frame.getImageUUID().orElseThrow()));
    }

    @Test
    void undecodableFileAndNonOpUploadChangeNothing() throws IOException {
        ImageFrameEntity frame = place(op, Direction.NORTH);
        ImageUploadHelper.uploadImage(frame.m_20148_(), file("notes.png", "not a picture".getBytes()));
        assertEquals(Optional.empty(), frame.getImageUUID());

        server.m_6846_().login("Guest", false);
        // The fixture leaves the op-only setting false, yet the upload made after a non-op logs in
        // still sets no picture.
        ImageUploadHelper.uploadImage(frame.m_20148_(), file("small.png", png(20, 20, BufferedImage.TYPE_INT_RGB)));
        assertEquals(Optional.empty(), frame.getImageUUID());
    }

    @Test
    void twoPlayersUploadingToOneFrameAtOnceKeepTheirOwnChunks() throws IOException {
        ImageFrameEntity frame = place(op, Direction.NORTH);
        ServerPlayer other = server.m_6846_().login("Other", true);
        byte[] first = png(30, 20, BufferedImage.TYPE_INT_RGB), second = png(20, 40, BufferedImage.TYPE_INT_RGB);
        int half = first.length / 2, otherHalf = second.length / 2;
        // receiveChunk takes the sender, frame, offset, total length and bytes. The two players'
        // halves arrive interleaved, and each upload completes from its own halves. The op's
        // finishes first as the 30 × 20 picture, then the other's replaces it as the 20 × 40 one.
        ImageStorage.INSTANCE.receiveChunk(op, frame.m_20148_(), 0, first.length, Arrays.copyOf(first, half));
        ImageStorage.INSTANCE.receiveChunk(other, frame.m_20148_(), 0, second.length, Arrays.copyOf(second, otherHalf));
        ImageStorage.INSTANCE.receiveChunk(op, frame.m_20148_(), half, first.length, Arrays.copyOfRange(first, half, first.length));
        assertEquals(30, ImageIO.read(new ByteArrayInputStream(
                ImageStorage.INSTANCE.getImageBytes(frame.getImageUUID().orElseThrow()).orElseThrow())).getWidth());
        ImageStorage.INSTANCE.receiveChunk(other, frame.m_20148_(), otherHalf, second.length, Arrays.copyOfRange(second, otherHalf, second.length));
        assertEquals(40, ImageIO.read(new ByteArrayInputStream(
                ImageStorage.INSTANCE.getImageBytes(frame.getImageUUID().orElseThrow()).orElseThrow())).getHeight());
    }

    @Test
    void syncMessageSetsThePictureOnTheClientsFrame() {
        ImageFrameEntity frame = place(op, Direction.NORTH);
        UUID imageId = UUID.randomUUID();
        NetworkHandler.CHANNEL.send(PacketDistributor.ALL.noArg(), new SyncFrameImageS2CPacket(frame.m_20148_(), imageId));
        ImageFrameEntity seen = null;
        // The client's copy is found among the client level's entities by matching m_20148_. If
        // none matches, seen stays null and the assert below throws.
        for (var e : CLIENT.f_91073_.m_104735_()) if (e.m_20148_().equals(frame.m_20148_())) seen = (ImageFrameEntity) e;
        assertEquals(Optional.of(imageId), seen.getImageUUID());
    }

    @Test
    void chunkOutsideItsPictureIsDroppedAndALaterUploadWorks() throws IOException {
        ImageFrameEntity frame = place(op, Direction.NORTH);
        // An offset of 50 into a 10-byte picture lies outside it. Sending it throws nothing and
        // sets no picture, and a full upload afterwards still works.
        assertDoesNotThrow(() -> NetworkHandler.CHANNEL.sendToServer(new PartialImageC2SPacket(frame.m_20148_(), 50, 10, new byte[4])));
        assertEquals(Optional.empty(), frame.getImageUUID());
        ImageUploadHelper.uploadImage(frame.m_20148_(), file("small.png", png(20, 20, BufferedImage.TYPE_INT_RGB)));
        assertTrue(frame.getImageUUID().isPresent());
    }

    @Test
    void frameSurvivesSaveAndLoad() {
        ImageFrameEntity frame = place(op, Direction.EAST);
        UUID imageId = UUID.randomUUID();
        frame.setImageUUID(imageId);
        // Starting from 1 × 1, resizeWidth(2) and resizeHeight(1) give 3 and 2, so these calls add
        // to the size.
        frame.resizeWidth(2);
        frame.resizeHeight(1);
        CompoundTag tag = new CompoundTag();
        frame.m_7380_(tag);

        ImageFrameEntity loaded = new ImageFrameEntity(server.overworld());
        // Before the tag is read, the loaded entity gets the saved frame's block position, moved
        // to the block's horizontal centre.
        loaded.m_6034_(frame.m_20183_().x() + 0.5, frame.m_20183_().y(), frame.m_20183_().z() + 0.5);
        loaded.m_7378_(tag);
        assertEquals(Optional.of(imageId), loaded.getImageUUID());
        assertEquals(frame.getOwnerUUID(), loaded.getOwnerUUID());
        assertEquals(Direction.EAST, loaded.getFacing());
        assertEquals(3, loaded.getFrameWidth());
        assertEquals(2, loaded.getFrameHeight());
        assertEquals(frame.m_20191_().minZ, loaded.m_20191_().minZ);
        assertEquals(frame.m_20191_().maxY, loaded.m_20191_().maxY);
    }

    @Test
    void savedPicturesAreFoundOnWorldLoadAndSentToJoiningPlayers() throws IOException {
        Path world = files.resolve("world");
        UUID imageId = UUID.randomUUID();
        Files.createDirectories(world.resolve("etherimage"));
        Files.write(world.resolve("etherimage").resolve(imageId + ".png"), png(16, 8, BufferedImage.TYPE_INT_RGB));

        // A server started over a world that already holds etherimage/<id>.png finds the picture.
        // A client only gets the texture when a player joins after the frame has it.
        server = new MinecraftServer(world);
        assertTrue(ImageStorage.INSTANCE.getImageBytes(imageId).isPresent());
        place(server.m_6846_().login("Owner", true), Direction.SOUTH).setImageUUID(imageId);
        assertFalse(TextureCache.INSTANCE.has(imageId));

        server.m_6846_().login("Joiner", false);
        assertTrue(TextureCache.INSTANCE.has(imageId));
        assertEquals(8, CLIENT.m_91097_().getTexture(TextureCache.INSTANCE.getTexture(imageId)).getPixels().getHeight());

        // A server over the fixture's world knows nothing of that id, so stored pictures come only
        // from the world the server was started on.
        server = new MinecraftServer(worldDir);
        assertEquals(Optional.empty(), ImageStorage.INSTANCE.getImageBytes(imageId));
    }
}
