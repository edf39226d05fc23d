// Stand-in for net.minecraft.world.level.block.state.BlockBehaviour (Minecraft 1.20.1): a block's properties (Block.Properties; only air-ness is kept).
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) { this.f_60439_ = properties; }

    public static class Properties {
        boolean isAir;

        public static Properties m_284310_() { return new Properties(); }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties p = new Properties();
            p.isAir = block.f_60439_.isAir;
            return p;
        }

        /**
         * Both values are ignored in this stub; Minecraft stores them in the properties.
         */
        public Properties m_60913_(float destroyTime, float explosionResistance) { return this; }

        public Properties m_60996_() {
            this.isAir = true;
            return this;
        }
    }
}
