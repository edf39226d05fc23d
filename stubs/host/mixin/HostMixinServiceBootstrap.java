// Stand-in for ModLauncher's Mixin service bootstrap (MixinServiceModLauncherBootstrap): names the host's Mixin service.
package host.mixin;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class HostMixinServiceBootstrap implements IMixinServiceBootstrap {
    public String getName() { return "host"; }
    public String getServiceClassName() { return "host.mixin.HostMixinService"; }
    public void bootstrap() { }
}
