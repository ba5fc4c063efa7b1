/*
 * Draws an image frame entity as a thin box whose front face carries the frame's image texture and
 * whose back and four edges carry a border texture. The render entry point shifts the origin,
 * turns the pose to the entity's facing, emits six quads through the buffer source, then closes
 * the pose scope before calling the superclass. Every quad goes through one helper that transforms
 * its four vertices with the current pose matrices and gives them the same light and a fixed
 * normal. The image texture is looked up in the texture cache by the entity's image id, and the
 * procedural empty texture is used when there is no id or no cached texture.
 */
package com.galdavio.etherimagen.entities;

import com.galdavio.etherimagen.client.ProceduralTextures;
import com.galdavio.etherimagen.client.TextureCache;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class ImageFrameRenderer extends EntityRenderer<ImageFrameEntity> {

    /**
     * Front face sits at z = T (1/32) and back face at z = 0, so the four edge quads are strips T
     * deep spanning that gap.
     */
    private static final float T = 1f / 32f;   // depth thickness

    public ImageFrameRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        // Runs in the constructor, so the procedural textures are registered before this renderer
        // draws its first frame.
        ProceduralTextures.register();
    }

    @Override
    public void m_7392_(ImageFrameEntity entity, float yaw, float partial,
                        PoseStack ps, MultiBufferSource buf, int light) {
        // Opens a pose scope closed by the matching call after renderQuads, so the shift and
        // facing rotation reach only the frame's quads and not the superclass call below.
        ps.m_85836_();

        // Shift the origin by half a block on X and Z
        ps.m_85837_(-0.5, 0, -0.5);

        // Rotate so the frame faces the direction chosen at placement
        applyFacingRotation(entity.getFacing(), ps);

        renderQuads(entity, ps, buf, light);

        ps.m_85849_();

        // Called after the scope is closed, so the superclass sees the pose it was given.
        super.m_7392_(entity, yaw, partial, ps, buf, light);
    }

    // -----------------------------------------------------------------------
    //  Geometry + UVs per side  (all in local space: X=right, Y=up, Z=depth)
    // -----------------------------------------------------------------------

    private void renderQuads(ImageFrameEntity entity, PoseStack ps,
                             MultiBufferSource buf, int light) {
        // Used directly as local extents: every quad spans x from 0 to w and y from 0 to h.
        float w = entity.getFrameWidth(), h = entity.getFrameHeight();

        // Resolve image texture, falling back to the empty texture
        ResourceLocation imgTex = ProceduralTextures.EMPTY;
        // Stays false unless a cached texture is found; a missing id and an uncached id both keep
        // EMPTY and take the non-translucent branch.
        boolean translucent = false;
        UUID imgId = entity.getImageUUID().orElse(null);
        if (imgId != null) {
            ResourceLocation cached = TextureCache.INSTANCE.getTexture(imgId);
            if (cached != null) {
                imgTex = cached;
                translucent = TextureCache.INSTANCE.isTranslucent(imgId);
            }
        }

        // --- Front quad (+Z face): image ---------------------------------------
        // Quad winding: BL, BR, TR, TL
        RenderType frontType = translucent
                ? RenderType.m_110473_(imgTex)
                : RenderType.m_110452_(imgTex);
        // The cache's translucency flag picks between two render types for the image; the border
        // below always uses the second one.
        VertexConsumer vcFront = buf.m_6299_(frontType);
        // V runs from 1 at y = 0 to 0 at y = h, so the texture's top row is drawn along the top
        // edge of the frame.
        quad(vcFront, ps,
                0,0,T,   w,0,T,   w,h,T,   0,h,T,
                0,1,  1,1,  1,0,  0,0,
                0,0,1, light);

        // --- Back quad (-Z face): border, reversed winding so it faces out ----
        VertexConsumer vcBorder = buf.m_6299_(RenderType.m_110452_(ProceduralTextures.BORDER));
        // Corners start at (w,0,0) instead of (0,0,0), so seen from -Z they run in the same order
        // the front runs seen from +Z, matching the (0,0,-1) normal.
        quad(vcBorder, ps,
                w,0,0,   0,0,0,   0,h,0,   w,h,0,
                0,1,  1,1,  1,0,  0,0,
                0,0,-1, light);

        // --- Top (+Y) : top border ---
        quad(vcBorder, ps,
                0,h,0,   0,h,T,   w,h,T,   w,h,0,
                0,0,  0,1,  1,1,  1,0,
                0,1,0, light);

        // --- Bottom (-Y) : bottom border ---
        quad(vcBorder, ps,
                0,0,T,   0,0,0,   w,0,0,   w,0,T,
                0,0,  0,1,  1,1,  1,0,
                0,-1,0, light);

        // --- Left edge (-X) ---
        quad(vcBorder, ps,
                0,0,0,   0,0,T,   0,h,T,   0,h,0,
                0,0,  0,1,  1,1,  1,0,
                -1,0,0, light);

        // --- Right edge (+X) ---
        quad(vcBorder, ps,
                w,0,T,   w,0,0,   w,h,0,   w,h,T,
                0,0,  0,1,  1,1,  1,0,
                1,0,0, light);
    }

    // -----------------------------------------------------------------------
    //  Single quad helper
    // -----------------------------------------------------------------------

    private static void quad(VertexConsumer vc, PoseStack ps,
                             float x0, float y0, float z0,
                             float x1, float y1, float z1,
                             float x2, float y2, float z2,
                             float x3, float y3, float z3,
                             float u0, float v0, float u1, float v1,
                             float u2, float v2, float u3, float v3,
                             float nx, float ny, float nz, int light) {
        // The matrices are read once per quad and shared by all four vertices: the 4x4 for
        // positions, the 3x3 for normals.
        PoseStack.Pose e = ps.m_85850_();
        Matrix4f m4 = e.m_252922_();
        Matrix3f m3 = e.m_252943_();
        vtx(vc, m4, m3, x0,y0,z0, u0,v0, nx,ny,nz, light);
        vtx(vc, m4, m3, x1,y1,z1, u1,v1, nx,ny,nz, light);
        vtx(vc, m4, m3, x2,y2,z2, u2,v2, nx,ny,nz, light);
        vtx(vc, m4, m3, x3,y3,z3, u3,v3, nx,ny,nz, light);
    }

    private static void vtx(VertexConsumer vc, Matrix4f m4, Matrix3f m3,
                            float x, float y, float z, float u, float v,
                            float nx, float ny, float nz, int light) {
        // Writes in chain order: transformed position, colour 255 on all four channels, UV, the
        // overlay constant, light, normal transformed by m3, then ends the vertex.
        vc.m_252986_(m4, x, y, z)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(m3, nx, ny, nz)
                .m_5752_();
    }

    // -----------------------------------------------------------------------
    //  Facing rotation — rotates the local frame space around +Y so the
    //  frame's front aligns with the given direction.
    // -----------------------------------------------------------------------

    /**
     * Public static helper so other renderers can reuse the same orientation logic.
     */
    public static void applyFacingRotation(Direction facing, PoseStack ps) {
        // Each case translates, then rotates about +Y, so the turned box stays on the same unit
        // footprint; for NORTH, local (0,0,0) lands at (1,0,1) and local (1,0,1) lands at the old
        // origin.
        switch (facing) {
            case NORTH -> {
                ps.m_252880_(1, 0, 1);
                ps.m_252781_(Axis.f_252436_.m_252977_(180));
            }
            case EAST -> {
                ps.m_252880_(0, 0, 1);
                ps.m_252781_(Axis.f_252436_.m_252977_(90));
            }
            case WEST -> {
                ps.m_252880_(1, 0, 0);
                ps.m_252781_(Axis.f_252436_.m_252977_(270));
            }
            // SOUTH, UP and DOWN all land here and get no translation or rotation.
            default -> {
                // Default: standard axis-aligned wall, frame front faces +Z
            }
        }
    }

    @Nullable
    @Override
    public ResourceLocation m_5478_(ImageFrameEntity entity) {
        // Always the empty texture; the quads bind their own textures through the render types
        // chosen in renderQuads.
        return ProceduralTextures.EMPTY;
    }
}
