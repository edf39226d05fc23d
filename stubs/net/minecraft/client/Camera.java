// Stand-in for net.minecraft.client.Camera (Minecraft 1.20.1 / Forge 47): first-person camera at the viewer's eyes.
package net.minecraft.client;

import org.joml.Quaternionf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position;
    private final Quaternionf rotation = new Quaternionf();

    /**
     * Always first person, with no partial tick, unlike Minecraft's five-argument setup.
     */
    public void setup(Entity e) {
        rotation.rotationYXZ(-e.m_5675_(1.0F) * (float) Math.PI / 180F, e.m_146909_() * (float) Math.PI / 180F, 0.0F);
        position = new Vec3(e.m_20185_(), e.m_20186_() + e.m_20192_(), e.m_20189_());
    }

    public Vec3 m_90583_() { return position; }
    public Quaternionf m_253121_() { return rotation; }
}
