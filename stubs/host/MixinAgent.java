// Stand-in for Forge's mod launcher (ModLauncher + its Mixin launch plugin): a Java agent that applies the mod's mixins at class load.
package host;

import host.mixin.HostMixinService;

import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent implements ClassFileTransformer {
    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        Mixins.addConfiguration("buffmod.mixins.json");
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        inst.addTransformer(new MixinAgent());
    }

    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        IMixinTransformer transformer = HostMixinService.transformer;
        // game and mod classes only (the mod's too, so a mixin class loaded directly is refused)
        if (transformer == null || loader != ClassLoader.getSystemClassLoader() || redefined != null
                || name == null || !name.startsWith("net/minecraft/") && !name.startsWith("com/example/")) return null;
        String className = name.replace('/', '.');
        HostMixinService.LOADED.add(className);
        try {
            byte[] out = transformer.transformClassBytes(className, className, bytes);
            return out == bytes ? null : out;
        } catch (Throwable t) {
            System.err.println("[mixin] refused to load " + className + ": " + t);
            // Four zero bytes are no class file, so the JVM throws ClassFormatError here rather
            // than surfacing the mixin error as ModLauncher does.
            return new byte[] {0, 0, 0, 0};
        }
    }
}
