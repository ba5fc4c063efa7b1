/*
 * Renders frames through the registered renderer into a MultiBufferSource. Its VertexConsumer
 * buffers, keyed by RenderType, keep every transformed vertex with its normal. The tests check
 * which textures are used, the front's size and turn, that each quad's normal agrees with its
 * winding, and that the EMPTY and BORDER textures are drawn once.
 */
package com.galdavio.etherimagen.entities;

import com.galdavio.etherimagen.EtherImagen;
import com.galdavio.etherimagen.HostFixture;
import com.galdavio.etherimagen.client.ProceduralTextures;
import com.galdavio.etherimagen.client.TextureCache;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.Direction;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class RendererTest extends HostFixture {

    @SuppressWarnings("unchecked")
    private static ImageFrameRenderer renderer() {
        return (ImageFrameRenderer) ((EntityRendererProvider<ImageFrameEntity>) EntityRenderers.PROVIDERS
                .get(EtherImagen.IMAGE_FRAME_ENTITY.get())).create(new EntityRendererProvider.Context());
    }

    private static Map<RenderType, VertexConsumer> draw(ImageFrameEntity frame) {
        MultiBufferSource buffers = new MultiBufferSource();
        // Renders once with a fresh PoseStack and returns the buffers the call filled, one
        // VertexConsumer per RenderType.
        renderer().m_7392_(frame, 0, 0, new PoseStack(), buffers, 0xF000F0);
        return buffers.buffers;
    }

    /**
     * Gives a quad's extent along axis 0, 1 or 2 (x, y or z) as the largest minus the smallest
     * coordinate; an empty list gives negative infinity.
     */
    private static float span(List<VertexConsumer.Vertex> quad, int axis) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (VertexConsumer.Vertex v : quad) {
            min = Math.min(min, v.pos().get(axis));
            max = Math.max(max, v.pos().get(axis));
        }
        return max - min;
    }

    @Test
    void emptyFrameIsAPlaceholderFrontInABorderOfFiveQuads() {
        ImageFrameEntity frame = place(op, Direction.SOUTH);
        // Resizing by 1 and 2 from 1 × 1 makes the frame 2 wide and 3 high, which the front's x
        // and y spans show for a frame facing SOUTH.
        frame.resizeWidth(1);
        frame.resizeHeight(2);
        Map<RenderType, VertexConsumer> drawn = draw(frame);
        // Comparing the keys as lists also fixes their order: the EMPTY buffer comes before the
        // BORDER one.
        assertEquals(List.of(RenderType.m_110452_(ProceduralTextures.EMPTY), RenderType.m_110452_(ProceduralTextures.BORDER)),
                List.copyOf(drawn.keySet()));
        List<VertexConsumer.Vertex> front = drawn.get(RenderType.m_110452_(ProceduralTextures.EMPTY)).vertices;
        assertEquals(4, front.size());
        assertEquals(2f, span(front, 0), 1e-5);
        assertEquals(3f, span(front, 1), 1e-5);
        // Twenty border vertices make five quads of four vertices each.
        assertEquals(20, drawn.get(RenderType.m_110452_(ProceduralTextures.BORDER)).vertices.size());
    }

    @Test
    void frontUsesThePictureTextureTranslucentOnlyWithAlpha() throws Exception {
        ImageFrameEntity frame = place(op, Direction.SOUTH);
        UUID opaque = UUID.randomUUID(), clear = UUID.randomUUID();
        TextureCache.INSTANCE.registerImage(opaque, png(8, 8, BufferedImage.TYPE_INT_RGB));
        TextureCache.INSTANCE.registerImage(clear, png(8, 8, BufferedImage.TYPE_INT_ARGB));

        frame.setImageUUID(opaque);
        assertTrue(draw(frame).containsKey(RenderType.m_110452_(TextureCache.INSTANCE.getTexture(opaque))));
        frame.setImageUUID(clear);
        // The opaque picture goes to an m_110452_ render type and the picture with alpha to
        // m_110473_, each built on the picture's cached texture.
        assertTrue(draw(frame).containsKey(RenderType.m_110473_(TextureCache.INSTANCE.getTexture(clear))));
    }

    @Test
    void frameIsTurnedToItsFacing() {
        ImageFrameEntity frame = place(op, Direction.NORTH);
        Vector3f north = draw(frame).get(RenderType.m_110452_(ProceduralTextures.EMPTY)).vertices.get(1).pos();
        frame.setFacing(Direction.EAST);
        Vector3f east = draw(frame).get(RenderType.m_110452_(ProceduralTextures.EMPTY)).vertices.get(1).pos();
        assertNotEquals(north, east);
    }

    @Test
    void eachFaceHasTheNormalOfTheSideItFaces() {
        ImageFrameEntity frame = place(op, Direction.EAST);
        for (VertexConsumer drawn : draw(frame).values())
            for (int i = 0; i < drawn.vertices.size(); i += 4) {
                List<VertexConsumer.Vertex> quad = drawn.vertices.subList(i, i + 4);
                Vector3f along = new Vector3f(quad.get(1).pos()).sub(quad.get(0).pos());
                // The cross product of a quad's first two edges points out of the side its winding
                // faces. Every vertex normal must match it within 1e-4, so a quad wound the other
                // way fails.
                Vector3f outward = along.cross(new Vector3f(quad.get(2).pos()).sub(quad.get(0).pos())).normalize();
                for (VertexConsumer.Vertex v : quad) assertTrue(outward.distance(v.normal()) < 1e-4, "quad " + i / 4);
            }
    }

    @Test
    void proceduralTexturesAreDrawnInCodeAndRegisteredOnce() {
        renderer();
        DynamicTexture empty = CLIENT.m_91097_().getTexture(ProceduralTextures.EMPTY);
        DynamicTexture border = CLIENT.m_91097_().getTexture(ProceduralTextures.BORDER);
        // The textures are not flat fills: the sampled pixels differ, and the border is fully
        // opaque at (5, 5), with its top ABGR byte equal to 0xFF.
        assertNotEquals(empty.getPixels().getPixelRGBA(2, 2), empty.getPixels().getPixelRGBA(10, 2));
        assertNotEquals(border.getPixels().getPixelRGBA(0, 0), border.getPixels().getPixelRGBA(5, 5));
        assertEquals(0xFF, border.getPixels().getPixelRGBA(5, 5) >>> 24);
        renderer();
        // A second renderer leaves the very same texture objects registered.
        assertSame(empty, CLIENT.m_91097_().getTexture(ProceduralTextures.EMPTY));
        assertSame(border, CLIENT.m_91097_().getTexture(ProceduralTextures.BORDER));
    }
}
