// Stand-in for com.mojang.blaze3d.vertex.PoseStack (Minecraft 1.20.1 / Forge 47): a stack of real JOML pose/normal matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final ArrayDeque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.add(new Pose(new Matrix4f(), new Matrix3f())); }

    public void m_85837_(double x, double y, double z) { stack.getLast().pose.translate((float) x, (float) y, (float) z); }

    /**
     * The normal scale uses an exact cube root, where Minecraft uses a fast approximate inverse
     * cube root, so normals can differ slightly.
     */
    public void m_85841_(float x, float y, float z) {
        float k = (float) Math.cbrt(x * y * z);
        stack.getLast().pose.scale(x, y, z);
        stack.getLast().normal.scale(k / x, k / y, k / z);
    }

    public void m_252781_(Quaternionf q) {
        stack.getLast().pose.rotate(q);
        stack.getLast().normal.rotate(q);
    }

    public void m_85836_() { stack.add(new Pose(new Matrix4f(stack.getLast().pose), new Matrix3f(stack.getLast().normal))); }
    public void m_85849_() { stack.removeLast(); }
    public Pose m_85850_() { return stack.getLast(); }

    public record Pose(Matrix4f pose, Matrix3f normal) {
        public Matrix4f m_252922_() { return pose; }
        public Matrix3f m_252943_() { return normal; }
    }
}
