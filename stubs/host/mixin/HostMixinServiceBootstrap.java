// Stand-in for ModLauncher's Mixin service bootstrap (MixinServiceModLauncherBootstrap): names the host's Mixin service.
package host.mixin;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class HostMixinServiceBootstrap implements IMixinServiceBootstrap {
    @Override public String getName() { return "host"; }
    @Override public String getServiceClassName() { return "host.mixin.HostMixinService"; }
    @Override public void bootstrap() { }
}
