// Stand-in for Forge's mod loader (FML, Forge 47): reads META-INF/mods.toml, constructs the @Mod class, registers its @Mod.EventBusSubscriber classes and posts the mod-bus lifecycle.
package host;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.stream.*;

import net.minecraft.advancements.AdvancementList;
import net.minecraft.resources.*;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

import org.objectweb.asm.*;

public final class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    private record Subscriber(String className, String modid, String bus, List<String> dists) {
    }

    public static String modId;
    public static String version;
    public static String displayName;
    public static Object mod;
    public static boolean client;
    public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TAB_CONTENTS = new LinkedHashMap<>();
    private static boolean loaded;

    private ModLoader() {
    }

    public static synchronized void load(boolean client) {
        if (loaded) return;
        loaded = true;
        ModLoader.client = client;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();

        Bootstrap.m_135870_();

        URL toml = loader.getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        Map<String, String> info = readModsToml(toml);
        if (!"javafml".equals(info.get("modLoader"))) throw new IllegalStateException("Unsupported modLoader " + info.get("modLoader"));
        modId = info.get("modId");
        version = info.get("version");
        displayName = info.getOrDefault("displayName", modId);

        Map<String, String> mods = new HashMap<>();
        List<Subscriber> subscribers = new ArrayList<>();
        for (byte[] bytes : classFiles(toml)) scan(bytes, mods, subscribers);
        String modClass = mods.entrySet().stream().filter(e -> e.getValue().equals(modId)).map(Map.Entry::getKey)
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class found"));

        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        try {
            mod = Class.forName(modClass, true, loader).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modId, e.getCause() != null ? e.getCause() : e);
        }

        String dist = (client ? Dist.CLIENT : Dist.DEDICATED_SERVER).name();
        for (Subscriber s : subscribers) {
            String owner = s.modid() != null ? s.modid() : mods.getOrDefault(s.className(), modId);
            if (!owner.equals(modId) || !s.dists().contains(dist)) continue;
            try {
                Class<?> c = Class.forName(s.className(), true, loader);
                ("MOD".equals(s.bus()) ? modBus : MinecraftForge.EVENT_BUS).register(c);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        List<IForgeRegistry<?>> registries = List.of(ForgeRegistries.MOB_EFFECTS, ForgeRegistries.BLOCKS, ForgeRegistries.ENCHANTMENTS,
                ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ITEMS, ForgeRegistries.POTIONS);
        for (IForgeRegistry<?> registry : registries) modBus.post(new RegisterEvent(registry));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new SpawnPlacementRegisterEvent());
        FMLCommonSetupEvent common = new FMLCommonSetupEvent();
        modBus.post(common);
        common.runEnqueuedWork();
        if (client) {
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
            modBus.post(clientSetup);
            clientSetup.runEnqueuedWork();
        }
        for (ResourceKey<CreativeModeTab> key : creativeTabKeys()) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(key);
            modBus.post(event);
            TAB_CONTENTS.put(key, event.getEntries());
        }
        AdvancementList.load();
    }

    public static List<ResourceLocation> modEntries(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(id -> id.m_135827_().equals(modId)).collect(Collectors.toList());
    }

    public static List<String> summary() {
        List<String> lines = new ArrayList<>();
        lines.add("[load] " + displayName + " (" + modId + " " + version + "): " + mod.getClass().getName());
        lines.add("[load] effects " + modEntries(ForgeRegistries.MOB_EFFECTS).size() + ", potions " + modEntries(ForgeRegistries.POTIONS).size()
                + ", items " + modEntries(ForgeRegistries.ITEMS).size() + ", entity types " + modEntries(ForgeRegistries.ENTITY_TYPES).size()
                + ", blocks " + modEntries(ForgeRegistries.BLOCKS).size() + ", enchantments " + modEntries(ForgeRegistries.ENCHANTMENTS).size()
                + ", brewing recipes " + BrewingRecipeRegistry.getRecipes().size() + ", advancements " + AdvancementList.all().size());
        TAB_CONTENTS.forEach((key, stacks) -> {
            if (!stacks.isEmpty()) lines.add("[load] tab " + key.m_135782_() + ": " + stacks.stream()
                    .map(ModLoader::describe).collect(Collectors.joining(", ")));
        });
        return lines;
    }

    private static String describe(ItemStack stack) {
        String id = String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        return stack.m_41783_() == null ? id : id + "[" + ForgeRegistries.POTIONS.getKey(PotionUtils.m_43579_(stack)) + "]";
    }

    @SuppressWarnings("unchecked")
    private static List<ResourceKey<CreativeModeTab>> creativeTabKeys() {
        List<ResourceKey<CreativeModeTab>> keys = new ArrayList<>();
        for (Field f : CreativeModeTabs.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == ResourceKey.class) {
                try {
                    f.setAccessible(true);
                    keys.add((ResourceKey<CreativeModeTab>) f.get(null));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return keys;
    }

    private static Map<String, String> readModsToml(URL toml) {
        Map<String, String> values = new HashMap<>();
        String table = "";
        int modsTables = 0;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.startsWith("[")) {
                    table = line;
                    if (line.equals("[[mods]]")) modsTables++;
                    continue;
                }
                int eq = line.indexOf('=');
                if (line.startsWith("#") || eq < 0 || !(table.isEmpty() || table.equals("[[mods]]") && modsTables == 1)) continue;
                String value = line.substring(eq + 1).trim();
                if (value.startsWith("\"") && value.lastIndexOf('"') > 0) value = value.substring(1, value.lastIndexOf('"'));
                values.put(line.substring(0, eq).trim(), value);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Can't read " + toml, e);
        }
        return values;
    }

    private static void scan(byte[] bytes, Map<String, String> mods, List<Subscriber> subscribers) {
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            private String name;

            @Override
            public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                this.name = name.replace('/', '.');
            }

            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (descriptor.equals(MOD)) {
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String key, Object value) {
                            if (key.equals("value")) mods.put(name, (String) value);
                        }
                    };
                }
                if (!descriptor.equals(SUBSCRIBER)) return null;
                List<String> dists = new ArrayList<>();
                String[] modidAndBus = {null, "FORGE"};
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String key, Object value) {
                        if (key.equals("modid")) modidAndBus[0] = (String) value;
                    }

                    @Override
                    public void visitEnum(String key, String desc, String value) {
                        if (key.equals("bus")) modidAndBus[1] = value;
                    }

                    @Override
                    public AnnotationVisitor visitArray(String key) {
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visitEnum(String k, String desc, String value) {
                                dists.add(value);
                            }
                        };
                    }

                    @Override
                    public void visitEnd() {
                        if (dists.isEmpty()) dists.addAll(List.of(Dist.CLIENT.name(), Dist.DEDICATED_SERVER.name()));
                        subscribers.add(new Subscriber(name, modidAndBus[0], modidAndBus[1], dists));
                    }
                };
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    }

    private static List<byte[]> classFiles(URL resource) {
        List<byte[]> classes = new ArrayList<>();
        try {
            if (resource.getProtocol().equals("jar")) {
                JarURLConnection connection = (JarURLConnection) resource.openConnection();
                try (JarFile jar = new JarFile(Paths.get(connection.getJarFileURL().toURI()).toFile())) {
                    List<JarEntry> entries = jar.stream().filter(e -> e.getName().endsWith(".class") && !e.getName().endsWith("module-info.class"))
                            .sorted((a, b) -> a.getName().compareTo(b.getName())).collect(Collectors.toList());
                    for (JarEntry e : entries) {
                        try (InputStream in = jar.getInputStream(e)) {
                            classes.add(in.readAllBytes());
                        }
                    }
                }
            } else {
                Path root = Paths.get(resource.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path p : files.filter(p -> p.toString().endsWith(".class")).sorted().collect(Collectors.toList())) {
                        classes.add(Files.readAllBytes(p));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Can't scan the mod at " + resource, e);
        }
        return classes;
    }

    public static List<String> listResources(String prefix) {
        TreeSet<String> names = new TreeSet<>();
        try {
            Enumeration<URL> roots = Thread.currentThread().getContextClassLoader().getResources(prefix);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("jar")) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    try (JarFile jar = new JarFile(Paths.get(connection.getJarFileURL().toURI()).toFile())) {
                        jar.stream().map(JarEntry::getName).filter(n -> n.startsWith(prefix) && !n.endsWith("/")).forEach(names::add);
                    }
                } else {
                    Path dir = Paths.get(url.toURI());
                    try (Stream<Path> files = Files.walk(dir)) {
                        files.filter(Files::isRegularFile)
                                .forEach(p -> names.add(prefix + dir.relativize(p).toString().replace('\\', '/')));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Can't list " + prefix, e);
        }
        return new ArrayList<>(names);
    }
}
