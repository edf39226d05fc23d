// Stand-in for net.minecraft.world.entity.ai.control.MoveControl (Minecraft 1.20.1): turns a mob toward its wanted position and sets its walking speed.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl implements Control {
    public static final float MIN_SPEED_SQR = 2.5000003E-7F;
    protected final Mob f_24974_;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    public boolean m_24995_() {
        return f_24981_ == Operation.MOVE_TO;
    }

    public void m_6849_(double x, double y, double z, double speed) {
        f_24975_ = x;
        f_24976_ = y;
        f_24977_ = z;
        f_24978_ = speed;
        f_24981_ = Operation.MOVE_TO;
    }

    /**
     * Unlike Minecraft, MOVE_TO never starts a jump to climb a step, and there is no strafe or
     * jumping state; every other case only zeroes forward movement.
     */
    public void m_8126_() {
        if (f_24981_ == Operation.MOVE_TO) {
            f_24981_ = Operation.WAIT;
            double dx = f_24975_ - f_24974_.m_20185_();
            double dz = f_24977_ - f_24974_.m_20189_();
            double dy = f_24976_ - f_24974_.m_20186_();
            if (dx * dx + dy * dy + dz * dz < (double) MIN_SPEED_SQR) {
                f_24974_.m_21564_(0.0F);
                return;
            }
            f_24974_.m_146922_(m_24991_(f_24974_.m_146908_(), (float) (Math.atan2(dz, dx) * (180F / Math.PI)) - 90.0F, 90.0F));
            f_24974_.m_7910_((float) (f_24978_ * f_24974_.m_21133_(Attributes.f_22279_)));
        } else {
            f_24974_.m_21564_(0.0F);
        }
    }

    protected float m_24991_(float from, float to, float maxStep) {
        float f1 = from + Math.max(-maxStep, Math.min(maxStep, wrapDegrees(to - from)));
        return f1 < 0.0F ? f1 + 360.0F : f1 > 360.0F ? f1 - 360.0F : f1;
    }

    static float wrapDegrees(float value) {
        float f = value % 360.0F;
        return f >= 180.0F ? f - 360.0F : f < -180.0F ? f + 360.0F : f;
    }

    public enum Operation {
        WAIT, MOVE_TO
    }
}
