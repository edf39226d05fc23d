// Stand-in for net.minecraft.client.model.geom.ModelPart (Minecraft 1.20.1 / Forge 47): part tree; render() emits 24 vertices a cube.
package net.minecraft.client.model.geom;

import java.util.*;
import com.mojang.blaze3d.vertex.*;
import org.joml.*;

public final class ModelPart {
    private static final int[][] FACES = {{5, 4, 0, 1}, {2, 3, 7, 6}, {0, 4, 6, 2}, {1, 0, 2, 3}, {5, 1, 3, 7}, {4, 5, 7, 6}};
    private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {0, 0, -1}, {1, 0, 0}, {0, 0, 1}};
    public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_;
    public boolean f_104207_ = true;
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;
    private final PartPose initialPose;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = cubes;
        this.children = children;
        initialPose = pose;
        m_233569_();
    }

    /**
     * A missing child throws NullPointerException here, while Minecraft throws
     * NoSuchElementException.
     */
    public ModelPart m_171324_(String name) { return Objects.requireNonNull(children.get(name), name); }

    public void m_233569_() {
        f_104200_ = initialPose.x(); f_104201_ = initialPose.y(); f_104202_ = initialPose.z();
        f_104203_ = f_104204_ = f_104205_ = 0;
        children.values().forEach(ModelPart::m_233569_);
    }

    public void m_104315_(ModelPart o) {
        f_104200_ = o.f_104200_; f_104201_ = o.f_104201_; f_104202_ = o.f_104202_;
        f_104203_ = o.f_104203_; f_104204_ = o.f_104204_; f_104205_ = o.f_104205_;
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_) return;
        poseStack.m_85836_();
        m_104299_(poseStack);
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        for (float[] c : cubes) {
            for (int f = 0; f < 6; f++) {
                Vector3f n = normal.transform(new Vector3f(NORMALS[f]));
                for (int i = 0; i < 4; i++) {
                    int corner = FACES[f][i];
                    Vector4f p = pose.transform(new Vector4f((corner & 1) == 0 ? c[0] : c[3], (corner & 2) == 0 ? c[1] : c[4], (corner & 4) == 0 ? c[2] : c[5], 16).div(16));
                    // Texture coordinates here are a fixed 0 or 1 at each quad corner, while
                    // Minecraft takes them from each cube's texture offset.
                    buffer.m_5483_(p.x, p.y, p.z).m_6122_((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255)).m_7421_(i == 1 || i == 2 ? 0 : 1, i < 2 ? 0 : 1).m_86008_(overlay).m_85969_(light).m_5601_(n.x, n.y, n.z).m_5752_();
                }
            }
        }
        for (ModelPart child : children.values()) child.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
        poseStack.m_85849_();
    }

    public void m_104299_(PoseStack poseStack) {
        poseStack.m_85837_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
    }
}
