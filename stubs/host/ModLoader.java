// Stand-in for Forge's mod loader (FML, Forge 47): reads META-INF/mods.toml, constructs the @Mod class, registers its @Mod.EventBusSubscriber classes and posts the mod-bus lifecycle.
package host;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

import net.minecraft.advancements.AdvancementList;
import net.minecraft.resources.*;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

import org.objectweb.asm.*;

public final class ModLoader {
    public static String modId;
    public static Path root;
    public static Object mod;
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TAB_CONTENTS = new LinkedHashMap<>();
    private static final Map<String, String> info = new HashMap<>();

    public static synchronized void load() {
        if (mod != null) return;
        Bootstrap.m_135870_();
        Map<String, String> mods = new HashMap<>();
        Map<String, String[]> subscribers = new LinkedHashMap<>();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        try {
            URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            // Mods.toml is read with a regex rather than a TOML parser, so only lines of the form
            // key = "value" count and the first value for a key wins; a later [[mods]] entry never
            // overrides the first.
            Matcher m = Pattern.compile("(?m)^(\\w+) *= *\"(.*)\"").matcher(new String(toml.openStream().readAllBytes()));
            while (m.find()) info.putIfAbsent(m.group(1), m.group(2));
            modId = info.get("modId");
            root = Paths.get(toml.toURI()).getParent().getParent();
            for (String f : files("")) if (f.endsWith(".class")) scan(Files.readAllBytes(root.resolve(f)), mods, subscribers);
            mod = Class.forName(mods.get(modId)).getDeclaredConstructor().newInstance();
            for (String[] s : subscribers.values()) {
                // Subscribers are chosen as if the game always runs as the client, whereas FML
                // compares each declared dist with the side that is actually running.
                if ((s[1] == null || s[1].equals(modId)) && (s[3].isEmpty() || s[3].contains("CLIENT")))
                    (s[2].equals("MOD") ? modBus : MinecraftForge.EVENT_BUS).register(Class.forName(s[0]));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Only these six registries receive a RegisterEvent here, whereas Forge fires one for
        // every registry.
        for (IForgeRegistry<?> r : List.of(ForgeRegistries.MOB_EFFECTS, ForgeRegistries.BLOCKS, ForgeRegistries.ENCHANTMENTS,
                ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ITEMS, ForgeRegistries.POTIONS)) modBus.post(new RegisterEvent(r));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new SpawnPlacementRegisterEvent());
        ParallelDispatchEvent setup = new FMLCommonSetupEvent();
        // Setup events and their enqueued work run in turn on this thread, not through Forge's
        // parallel dispatch.
        modBus.post(setup);
        setup.runEnqueuedWork();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(setup = new FMLClientSetupEvent());
        setup.runEnqueuedWork();
        // Each tab's contents are built once at load and stored, whereas Forge fires this event
        // whenever a tab is rebuilt.
        for (ResourceKey<CreativeModeTab> key : CreativeModeTabs.tabs()) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(key);
            modBus.post(event);
            TAB_CONTENTS.put(key, event.getEntries());
        }
    }

    public static List<ResourceLocation> modEntries(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(id -> id.m_135827_().equals(modId)).toList();
    }

    public static void summary() {
        System.out.println("[load] " + info.get("displayName") + " (" + modId + " " + info.get("version") + "): " + mod.getClass().getName()
                + "; blocks " + modEntries(ForgeRegistries.BLOCKS).size() + ", enchantments " + modEntries(ForgeRegistries.ENCHANTMENTS).size()
                + ", advancements " + AdvancementList.all().size());
        TAB_CONTENTS.forEach((key, stacks) -> {
            if (!stacks.isEmpty()) System.out.println("[load] tab " + key.m_135782_() + ": " + stacks.stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_())
                    + (s.m_41783_() == null ? "" : "[" + ForgeRegistries.POTIONS.getKey(PotionUtils.m_43579_(s)) + "]")).collect(Collectors.joining(", ")));
        });
    }

    private static void scan(byte[] bytes, Map<String, String> mods, Map<String, String[]> subscribers) {
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            String name;

            public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                this.name = name.replace('/', '.');
            }

            public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                boolean mod = desc.equals("Lnet/minecraftforge/fml/common/Mod;");
                String[] s = {name, null, "FORGE", ""}; // class, modid, bus, dists
                return !mod && !desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;") ? null : new AnnotationVisitor(Opcodes.ASM9) {
                    public void visit(String key, Object value) {
                        if (mod) mods.put((String) value, name);
                        else s[1] = (String) value;
                    }

                    public void visitEnum(String key, String desc, String value) {
                        if (key == null) s[3] += value;
                        else s[2] = value;
                    }

                    public AnnotationVisitor visitArray(String key) {
                        return this;
                    }

                    public void visitEnd() {
                        if (!mod) subscribers.put(name, s);
                    }
                };
            }
        }, ClassReader.SKIP_CODE);
    }

    public static List<String> files(String dir) {
        try (Stream<Path> files = Files.walk(root.resolve(dir))) {
            return files.filter(Files::isRegularFile).map(p -> root.relativize(p).toString()).sorted().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
