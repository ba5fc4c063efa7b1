// Stand-in for Minecraft (not the game's code; an interface there): records each vertex's transformed position,
// texture coordinates and normal; colour, overlay and light are taken and not kept.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class VertexConsumer {

    public record Vertex(Vector3f pos, float u, float v, Vector3f normal) { }

    public final List<Vertex> vertices = new ArrayList<>();
    private Vector3f pos, normal;
    private float u, v;

    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        pos = pose.transformPosition(x, y, z, new Vector3f());
        return this;
    }

    public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }

    public VertexConsumer m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public VertexConsumer m_86008_(int overlay) { return this; }

    public VertexConsumer m_85969_(int light) { return this; }

    public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) {
        this.normal = normal.transform(x, y, z, new Vector3f());
        return this;
    }

    public void m_5752_() { vertices.add(new Vertex(pos, u, v, normal)); }
}
