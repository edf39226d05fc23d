// Stand-in for Forge's client launcher and the single-player game's console (Minecraft 1.20.1 / Forge 47): loads the mod, opens a world, runs typed commands.
package host;

import java.io.*;
import java.lang.reflect.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.entity.raid.*;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.*;
import net.minecraftforge.common.brewing.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.registries.*;

public final class Launcher {
    private static String startText;

    public static void main(String[] args) throws IOException {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().equals("quit") || line.trim().equals("stop")) break;
            run(line);
        }
    }

    public static synchronized String start() {
        if (startText == null) startText = capture(() -> {
            Game.open();
            ModLoader.summary();
            registered("effects", ForgeRegistries.MOB_EFFECTS);
            registered("potions", ForgeRegistries.POTIONS);
            registered("items", ForgeRegistries.ITEMS);
            registered("entity types", ForgeRegistries.ENTITY_TYPES);
            Map<String, Integer> brewing = new TreeMap<>();
            for (IBrewingRecipe r : BrewingRecipeRegistry.getRecipes()) brewing.merge(r.getClass().getSimpleName(), 1, Integer::sum);
            System.out.println("[load] brewing recipes (" + BrewingRecipeRegistry.getRecipes().size() + "): " + brewing);
            List<String> renderers = new ArrayList<>();
            Minecraft.m_91087_().renderers().forEach((type, renderer) -> {
                ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
                if (id.m_135827_().equals(ModLoader.modId)) renderers.add(id.m_135815_() + "=" + renderer.getClass().getName().replaceAll(".*\\.", ""));
            });
            System.out.println("[load] renderers (" + renderers.size() + "): " + String.join(", ", renderers));
            System.out.println("[world] flat world, " + describe(Game.player) + "; client joined");
        });
        return startText;
    }

    private static void registered(String what, IForgeRegistry<?> registry) {
        List<ResourceLocation> ids = ModLoader.modEntries(registry);
        System.out.println("[load] " + what + " (" + ids.size() + "): " + ids.stream().map(ResourceLocation::m_135815_).collect(Collectors.joining(", ")));
    }

    public static String run(String line) {
        start();
        return capture(() -> {
            Map<String, Integer> particles = new HashMap<>(Level.PARTICLES), sounds = new HashMap<>(Level.SOUNDS);
            try {
                execute(line.trim().split("\\s+"));
            } catch (CommandError e) {
                System.out.println("error: " + e.getMessage());
            } catch (Throwable t) {
                System.out.println("error: " + t + where(t));
            }
            produced("particles", particles, Level.PARTICLES);
            produced("sounds", sounds, Level.SOUNDS);
        });
    }

    private static void produced(String what, Map<String, Integer> before, Map<String, Integer> now) {
        String counts = now.entrySet().stream().filter(e -> e.getValue() > before.getOrDefault(e.getKey(), 0))
                .map(e -> (e.getValue() - before.getOrDefault(e.getKey(), 0)) + " " + e.getKey()).collect(Collectors.joining(", "));
        if (!counts.isEmpty()) System.out.println("  " + what + ": " + counts);
    }

    private static String capture(Runnable task) {
        PrintStream real = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream tee = new PrintStream(new OutputStream() {
            public void write(int b) {
                buffer.write(b);
                real.write(b);
            }
        }, true, StandardCharsets.UTF_8);
        System.setOut(tee);
        try {
            task.run();
        } finally {
            tee.flush();
            System.setOut(real);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    private static final class CommandError extends RuntimeException {
        CommandError(String message) { super(message); }
    }

    private static void execute(String[] a) throws IllegalAccessException {
        ServerLevel level = Game.server;
        ServerPlayer player = Game.player;
        String cmd = a[0].toLowerCase(Locale.ROOT);
        switch (cmd) {
            case "" -> throw new CommandError("empty command (try: help)");
            case "help" -> System.out.println("commands: summon <type> [x y z], give <item> [count] [potion], equip <slot> <item>, effect <target> <effect> <seconds> [amp], "
                    + "damage <target> <amount> [type] [by <attacker>], use [ticks], useon <x y z>, attack <target>, interact <target>, sneak, swing, "
                    + "open crafting_table, craft <item>..., brew <potion> <ingredient> [bottle], raid <wave>, tick <n>, render, logout, reload, list, respawn, help; target: @s or an entity number");
            case "summon" -> {
                EntityType<?> type = find(ForgeRegistries.ENTITY_TYPES, arg(a, 1, "entity type"), "entity type");
                double x = a.length > 2 ? number(a, 2) : player.m_20185_();
                double y = a.length > 2 ? number(a, 3) : player.m_20186_();
                double z = a.length > 2 ? number(a, 4) : player.m_20189_();
                Entity entity = type.m_20615_(level);
                if (entity == null) throw new CommandError("can't summon " + a[1]);
                entity.m_7678_(x, y, z, entity.m_146908_(), entity.m_146909_());
                if (entity instanceof Mob mob) mob.m_6518_(level, level.m_6436_(entity.m_20183_()), MobSpawnType.COMMAND, null, null);
                Snapshot before = new Snapshot();
                level.m_47205_(entity);
                System.out.println("summoned " + describe(entity));
                before.report(entity);
            }
            case "give" -> {
                ItemStack stack = new ItemStack(item(arg(a, 1, "item")), a.length > 2 ? integer(a, 2) : 1);
                if (a.length > 3) PotionUtils.m_43549_(stack, potion(a[3]));
                String what = stack(stack);
                boolean all = player.m_150109_().m_36054_(stack);
                System.out.println("gave " + what + (all ? "" : " (inventory full, " + stack.m_41613_() + " left over)") + "; main hand: " + stack(player.m_21205_()));
            }
            case "equip" -> {
                EquipmentSlot slot = slot(arg(a, 1, "slot"));
                ItemStack stack = new ItemStack(item(arg(a, 2, "item")));
                player.m_8061_(slot, stack);
                System.out.println("equipped " + slot.m_20751_() + ": " + stack(player.m_6844_(slot)));
            }
            case "effect" -> {
                LivingEntity target = living(arg(a, 1, "target"));
                MobEffect effect = find(ForgeRegistries.MOB_EFFECTS, arg(a, 2, "effect"), "effect");
                int seconds = integer(a, 3);
                int amp = a.length > 4 ? integer(a, 4) : 0;
                boolean applied = target.m_7292_(new MobEffectInstance(effect, seconds * 20, amp));
                MobEffectInstance now = target.m_21124_(effect);
                System.out.println("effect " + key(ForgeRegistries.MOB_EFFECTS, effect) + " amp " + amp + " " + seconds + "s on " + name(target) + ": "
                        + (applied ? "applied" : "refused") + (now != null ? " (now " + effect(now) + ")" : ""));
            }
            case "damage" -> damage(a);
            case "use" -> use(a, player);
            case "useon" -> {
                // The click always lands on the UP face at the block's top centre, whatever the
                // player's position or facing, where a real right-click is traced from the eye.
                BlockPos pos = BlockPos.m_274561_(number(a, 1), number(a, 2), number(a, 3));
                ItemStack stack = player.m_21205_();
                if (stack.m_41619_()) throw new CommandError("nothing in the main hand");
                String what = stack(stack);
                Snapshot before = new Snapshot();
                Map<BlockPos, BlockState> blocks = new HashMap<>(level.placedBlocks());
                InteractionResult result = stack.m_41720_() instanceof ForgeSpawnEggItem egg
                        ? egg.useOn(level, player, stack, pos)
                        : stack.m_41661_(new UseOnContext(player, InteractionHand.MAIN_HAND,
                                new BlockHitResult(new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D), Direction.UP, pos, false)));
                if (stack.m_41619_()) player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
                System.out.println("useon " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + " with " + what + ": " + result);
                level.placedBlocks().forEach((p, b) -> {
                    if (b != blocks.get(p)) System.out.println("  block " + b + " now at " + p.m_123341_() + " " + p.m_123342_() + " " + p.m_123343_());
                });
                before.report(null);
            }
            case "attack" -> {
                Entity target = entity(arg(a, 1, "target"));
                Snapshot before = new Snapshot();
                System.out.println("attack " + name(target) + " with " + stack(player.m_21205_()));
                player.m_5706_(target);
                before.report(null);
            }
            case "interact" -> interact(arg(a, 1, "target"), player);
            case "sneak" -> {
                boolean on = !player.m_6144_();
                // Both sides' sneak flags flip in one call, where in the game the client reports
                // sneaking to the server in a packet.
                player.m_20260_(on);
                Minecraft.m_91087_().f_91074_.m_20260_(on);
                System.out.println("sneaking " + (on ? "on" : "off"));
            }
            case "swing" -> {
                LocalPlayer local = localPlayer();
                Snapshot before = new Snapshot();
                System.out.println("left-click air (client) with " + stack(local.m_21205_()));
                local.m_6674_(InteractionHand.MAIN_HAND);
                // Posted by the command right after the swing, with no check of what lies ahead;
                // Forge fires this event only when a left click hits nothing.
                MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(local));
                before.report(null);
            }
            case "open" -> {
                if (!arg(a, 1, "container").equals("crafting_table")) throw new CommandError("can only open crafting_table");
                player.containerMenu = new CraftingMenu(1, player.m_150109_());
                MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Open(player, player.containerMenu));
                System.out.println(player.containerMenu instanceof CraftingMenu ? "opened crafting_table" : "crafting_table was closed");
            }
            case "craft" -> craft(a, player);
            case "brew" -> {
                Potion potion = potion(arg(a, 1, "potion"));
                ItemStack ingredient = new ItemStack(item(arg(a, 2, "ingredient")));
                ItemStack input = PotionUtils.m_43549_(new ItemStack(a.length > 3 ? item(a[3]) : Items.f_42589_), potion);
                if (!BrewingRecipeRegistry.isValidIngredient(ingredient)) throw new CommandError(a[2] + " is not a brewing ingredient");
                // The output comes from the registry alone, with no brewing stand, fuel or brewing
                // time involved.
                ItemStack output = BrewingRecipeRegistry.getOutput(input, ingredient);
                if (output.m_41619_()) throw new CommandError("no brewing recipe for " + stack(input) + " + " + a[2]);
                System.out.println("brewed " + stack(input) + " + " + a[2] + " -> " + stack(output) + " " + effects(PotionUtils.m_43547_(output)) + " (given to you)");
                player.m_150109_().m_36054_(output.m_41777_());
            }
            case "raid" -> {
                int wave = integer(a, 1);
                Snapshot before = new Snapshot();
                // One numbered wave spawns at once at the player's position, without Bad Omen, a
                // village or a raid's own timing between waves.
                List<Raider> raiders = new Raid(level, player.m_20183_()).spawnWave(wave);
                System.out.println("raid wave " + wave + ": " + raiders.size() + " raiders");
                before.report(null);
            }
            case "tick" -> {
                int n = a.length > 1 ? integer(a, 1) : 1;
                Snapshot before = new Snapshot();
                for (int i = 0; i < n; i++) {
                    // Server, then client, one step each on this thread; the real game runs the
                    // integrated server on a thread of its own.
                    Game.tick();
                    before.observe();
                }
                System.out.println("ticked " + n + " (game time " + level.m_46467_() + ")");
                before.report(null);
            }
            case "render" -> Minecraft.m_91087_().renderFrame();
            case "logout" -> {
                // Only the event is posted: the player stays in the level and the client stays
                // joined, unlike a real logout.
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
                System.out.println("logged out " + name(player));
            }
            case "reload" -> reload(level, player);
            case "list" -> list(level, player);
            case "respawn" -> {
                if (player.m_6084_()) throw new CommandError("you are alive");
                player.respawn();
                System.out.println("respawned " + describe(player));
            }
            default -> throw new CommandError("unknown command " + a[0] + " (try: help)");
        }
    }

    private static void damage(String[] a) throws IllegalAccessException {
        LivingEntity target = living(arg(a, 1, "target"));
        float amount = (float) number(a, 2);
        String type = a.length > 3 && !a[3].equals("by") ? a[3] : null;
        int by = Arrays.asList(a).indexOf("by");
        Entity attacker = by > 0 ? entity(arg(a, by + 1, "attacker")) : null;
        DamageSources sources = target.m_269291_();
        DamageSource source;
        if (type != null) {
            source = attacker != null ? sources.source(damageType(type), attacker, attacker) : sources.source(damageType(type));
        } else if (attacker instanceof Player p) {
            source = sources.playerAttack(p);
        } else if (attacker instanceof LivingEntity living) {
            source = sources.m_269333_(living);
        } else {
            source = sources.m_269264_();
        }
        Snapshot before = new Snapshot();
        String health = health(target);
        boolean hurt = target.m_6469_(source, amount);
        System.out.println("damage " + name(target) + " " + amount + " " + source.m_19385_() + (attacker != null ? " by " + name(attacker) : "") + ": "
                + (hurt ? "hurt" : "no damage") + ", health " + health + " -> " + health(target) + (target.m_6084_() ? "" : " (dead)"));
        before.report(target);
    }

    private static void use(String[] a, ServerPlayer player) {
        ItemStack stack = player.m_21205_();
        if (stack.m_41619_()) throw new CommandError("nothing in the main hand");
        String what = stack(stack);
        Snapshot before = new Snapshot();
        InteractionResult result = player.useItemInHand(InteractionHand.MAIN_HAND);
        System.out.println("use " + what + ": " + result);
        if (player.m_6117_()) {
            int duration = player.m_21211_().m_41779_();
            // Takes the place of holding the button: the given tick count, else the item's own use
            // duration when that is at most 200 ticks, else 20. A bow's 72000-tick duration gives
            // 20 ticks, after which the hold is released.
            int ticks = a.length > 1 ? integer(a, 1) : duration <= 200 ? duration : 20;
            int held = 0;
            while (held < ticks && player.m_6117_()) {
                Game.tick();
                before.observe();
                held++;
            }
            if (player.m_6117_()) {
                Map<ResourceLocation, Float> properties = ItemProperties.evaluate(player.m_21211_(), Minecraft.m_91087_().f_91073_, player, 0);
                if (!properties.isEmpty()) System.out.println("item properties on the last tick: " + properties.entrySet().stream().map(p -> p.getKey().m_135815_() + " " + p.getValue()).collect(Collectors.joining(", ")));
                player.m_21253_();
                System.out.println("held " + held + " ticks, released");
            } else {
                System.out.println("used for " + held + " ticks");
            }
        }
        System.out.println("main hand: " + stack(player.m_21205_()));
        before.report(null);
    }

    private static void interact(String id, ServerPlayer player) {
        Entity target = entity(id);
        Snapshot before = new Snapshot();
        LocalPlayer local = localPlayer();
        String held = stack(player.m_21205_());
        Entity copy = Minecraft.m_91087_().f_91073_.m_6815_(target.m_19879_());
        // The client half runs on the client's copy and the server half right after, where the
        // game sends the click in a packet; with no client copy only the server half runs.
        String client = copy != null ? local.m_36157_(copy, InteractionHand.MAIN_HAND).toString() : "(not tracked yet)";
        InteractionResult server = player.m_36157_(target, InteractionHand.MAIN_HAND);
        System.out.println("interact " + name(target) + " with " + held + ": client " + client + ", server " + server);
        before.report(null);
    }

    private static LocalPlayer localPlayer() {
        Minecraft.m_91087_().receive();
        return Minecraft.m_91087_().f_91074_;
    }

    private static void craft(String[] a, ServerPlayer player) {
        if (a.length < 2 || a.length > 10) throw new CommandError("craft needs 1 to 9 items");
        Inventory inventory = player.m_150109_();
        CraftingMenu menu = new CraftingMenu(1, inventory);
        List<ItemStack> taken = new ArrayList<>();
        for (int i = 1; i < a.length; i++) {
            if (a[i].equals("_")) continue;
            Item item = item(a[i]);
            ItemStack one = ItemStack.f_41583_;
            for (int slot = 0; slot < inventory.m_6643_() && one.m_41619_(); slot++) {
                if (inventory.m_8020_(slot).m_41720_() == item) one = inventory.m_7407_(slot, 1);
            }
            if (one.m_41619_()) {
                taken.forEach(inventory::m_36054_);
                throw new CommandError("no " + a[i] + " in the inventory");
            }
            taken.add(one);
            menu.f_39348_.m_6836_(i - 1, one);
        }
        // Items were taken from the inventory one per grid slot in the order given, with "_"
        // leaving a slot empty, and the result goes straight into the inventory, where players
        // place and take items in the crafting screen.
        ItemStack result = menu.result();
        if (result.m_41619_()) {
            taken.forEach(inventory::m_36054_);
            throw new CommandError("no recipe matches " + String.join(" ", Arrays.copyOfRange(a, 1, a.length)));
        }
        Snapshot before = new Snapshot();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, result, menu.f_39348_));
        for (ItemStack left : RecipeManager.remainingItems(menu.f_39348_)) {
            if (!left.m_41619_()) inventory.m_36054_(left);
        }
        System.out.println("crafted " + stack(result));
        inventory.m_36054_(result);
        before.report(null);
    }

    /**
     * Works like save and quit: each entity is written to NBT and read into a fresh instance,
     * except the player, which reads its own tag back; placed blocks are left untouched.
     */
    private static void reload(ServerLevel level, ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        List<Entity> loaded = new ArrayList<>();
        for (Entity e : level.entityList()) {
            if (e.m_213877_()) continue;
            CompoundTag tag = e.m_20240_(new CompoundTag());
            Entity fresh = e == player ? e : e.m_6095_().m_20615_(level);
            if (fresh != e) e.m_142467_(Entity.RemovalReason.UNLOADED_TO_CHUNK);
            if (fresh == null) continue;
            fresh.m_20258_(tag);
            // Keeps the old numeric id, so commands can name the same entity after the reload,
            // whereas reloaded entities in the real game get new ids.
            fresh.m_20234_(e.m_19879_());
            loaded.add(fresh);
        }
        Minecraft.m_91087_().receive();
        level.entityList().clear();
        loaded.forEach(level::m_7967_);
        new Minecraft();
        System.out.println("saved and quit; reopened with " + loaded.size() + " entities loaded from their saves");
        localPlayer();
    }

    private static void list(ServerLevel level, ServerPlayer player) {
        for (Entity e : level.entityList()) {
            if (e.m_213877_()) continue;
            System.out.println(describe(e) + (e instanceof LivingEntity l && !l.m_21220_().isEmpty() ? " " + effects(l.m_21220_()) : "") + (e == player ? " (you)" : ""));
            if (e != player && e instanceof LivingEntity l) {
                List<String> gear = new ArrayList<>();
                for (EquipmentSlot slot : EquipmentSlot.values()) if (!l.m_6844_(slot).m_41619_()) gear.add(slot.m_20751_() + " " + stack(l.m_6844_(slot)));
                if (!gear.isEmpty()) System.out.println("  gear: " + String.join(", ", gear));
            }
        }
        System.out.println("hands: main " + stack(player.m_21205_()) + ", off " + stack(player.m_21206_()));
        System.out.println("armour: head " + stack(player.m_6844_(EquipmentSlot.HEAD)) + ", chest " + stack(player.m_6844_(EquipmentSlot.CHEST))
                + ", legs " + stack(player.m_6844_(EquipmentSlot.LEGS)) + ", feet " + stack(player.m_6844_(EquipmentSlot.FEET)));
        System.out.println("food: " + player.m_36324_().m_38702_() + ", saturation " + health(player.m_36324_().m_38722_()));
    }

    private static final class Snapshot {
        private final Map<Entity, String[]> states = new LinkedHashMap<>();
        private final Set<Entity> seen = new HashSet<>();
        private final String hand = stack(Game.player.m_21205_());
        private final boolean alive = Game.player.m_6084_();

        Snapshot() {
            for (Entity e : Game.server.entityList()) {
                if (!e.m_213877_()) states.put(e, state(e));
            }
        }

        private static String[] state(Entity e) {
            return e instanceof LivingEntity l ? new String[]{health(l), effects(l.m_21220_())} : new String[]{"", "[]"};
        }

        void observe() {
            for (Entity e : Game.server.entityList()) {
                if (!states.containsKey(e)) seen.add(e);
            }
        }

        void report(Entity described) {
            observe();
            Map<String, Integer> added = new TreeMap<>();
            Map<String, Integer> gone = new TreeMap<>();
            Map<String, Integer> cameAndWent = new TreeMap<>();
            for (Entity e : Game.server.entityList()) {
                if (e.m_213877_()) continue;
                String[] old = states.get(e), now = state(e);
                String effects = now[1].equals("[]") ? "" : " " + now[1];
                if (old == null && e == described) {
                    if (!effects.isEmpty()) System.out.println("  " + name(e) + " effects" + effects);
                } else if (old == null) {
                    if (e instanceof LivingEntity || e instanceof ItemEntity) System.out.println("  + " + describe(e) + effects);
                    else added.merge(type(e), 1, Integer::sum);
                } else {
                    if (!old[0].equals(now[0]) && e != described) System.out.println("  " + name(e) + " health " + old[0] + " -> " + now[0]);
                    if (!old[1].equals(now[1])) System.out.println("  " + name(e) + " effects " + now[1]);
                }
            }
            for (Entity e : seen) {
                if (e != described && e.m_213877_()) cameAndWent.merge(type(e), 1, Integer::sum);
            }
            states.forEach((e, old) -> {
                if (e == described || !e.m_213877_()) return;
                if (e instanceof LivingEntity l) System.out.println("  - " + name(e) + (l.m_21224_() ? " died" : " removed"));
                else gone.merge(type(e), 1, Integer::sum);
            });
            added.forEach((type, n) -> System.out.println("  + " + n + " " + type));
            gone.forEach((type, n) -> System.out.println("  - " + n + " " + type + " removed"));
            cameAndWent.forEach((type, n) -> System.out.println("  ~ " + n + " " + type + " appeared and were removed"));
            if (alive && !Game.player.m_6084_()) System.out.println("  you died (respawn: respawn)");
            String nowHand = stack(Game.player.m_21205_());
            if (!nowHand.equals(hand)) System.out.println("  main hand: " + hand + " -> " + nowHand);
        }
    }

    private static String arg(String[] a, int i, String what) {
        if (i >= a.length) throw new CommandError("missing " + what);
        return a[i];
    }

    private static double number(String[] a, int i) {
        String s = arg(a, i, "number");
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new CommandError("not a number: " + s);
        }
    }

    private static int integer(String[] a, int i) {
        return (int) number(a, i);
    }

    private static <V> V find(IForgeRegistry<V> registry, String s, String what) {
        ResourceLocation id = ResourceLocation.m_135820_(s.toLowerCase(Locale.ROOT));
        V value = id == null ? null : registry.getValue(id);
        if (value == null || value == Items.f_41852_) throw new CommandError("unknown " + what + " " + s);
        return value;
    }

    private static Item item(String s) {
        return find(ForgeRegistries.ITEMS, s, "item");
    }

    private static Potion potion(String s) {
        return find(ForgeRegistries.POTIONS, s, "potion");
    }

    private static EquipmentSlot slot(String s) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20751_().equalsIgnoreCase(s) || slot.name().equalsIgnoreCase(s)) return slot;
        }
        throw new CommandError("unknown slot " + s + " (mainhand, offhand, head, chest, legs, feet)");
    }

    private static DamageType damageType(String s) throws IllegalAccessException {
        for (Field f : DamageSources.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.get(null) instanceof DamageType type && (type.msgId().equalsIgnoreCase(s) || f.getName().equalsIgnoreCase(s))) return type;
        }
        throw new CommandError("unknown damage type " + s);
    }

    private static Entity entity(String s) {
        if (s.equals("@s")) return Game.player;
        Entity e = Game.server.m_6815_(integer(new String[]{s.replace("#", "")}, 0));
        if (e == null || e.m_213877_()) throw new CommandError("no entity " + s);
        return e;
    }

    private static LivingEntity living(String s) {
        Entity e = entity(s);
        if (!(e instanceof LivingEntity living)) throw new CommandError(name(e) + " is not a living entity");
        return living;
    }

    private static <V> String key(IForgeRegistry<V> registry, V value) {
        return String.valueOf(registry.getKey(value));
    }

    static String name(Entity e) {
        return "#" + e.m_19879_() + " " + type(e);
    }

    static String describe(Entity e) {
        String s = name(e) + String.format(Locale.ROOT, " at (%.1f, %.1f, %.1f)", e.m_20185_(), e.m_20186_(), e.m_20189_());
        if (e instanceof LivingEntity living) s += " health " + health(living);
        if (e instanceof ItemEntity item) s += " " + stack(item.m_32055_());
        return s;
    }

    static String health(LivingEntity e) {
        return health(e.m_21223_()) + "/" + health(e.m_21233_()) + (e.m_6103_() > 0.0F ? " +" + health(e.m_6103_()) + " absorption" : "");
    }

    private static String type(Entity e) {
        return key(ForgeRegistries.ENTITY_TYPES, e.m_6095_());
    }

    private static String health(float h) {
        return String.format(Locale.ROOT, "%.1f", h);
    }

    static String stack(ItemStack stack) {
        if (stack.m_41619_()) return "empty";
        return stack.m_41613_() + " " + key(ForgeRegistries.ITEMS, stack.m_41720_()) + (stack.m_41783_() != null ? stack.m_41783_().toString() : "");
    }

    static String effect(MobEffectInstance e) {
        return key(ForgeRegistries.MOB_EFFECTS, e.m_19544_()) + " amp " + e.m_19564_() + " " + (e.m_19557_() + 19) / 20 + "s";
    }

    static String effects(java.util.Collection<MobEffectInstance> effects) {
        return effects.stream().map(Launcher::effect).sorted().collect(Collectors.joining(", ", "[", "]"));
    }

    private static String where(Throwable t) {
        StackTraceElement first = null;
        for (StackTraceElement e : t.getStackTrace()) {
            String c = e.getClassName();
            if (c.startsWith("com.example.")) return " at " + e.getFileName() + ":" + e.getLineNumber();
            if (first == null && !c.startsWith("java.") && !c.startsWith("jdk.") && !c.equals(Launcher.class.getName())) first = e;
        }
        return first != null ? " at " + first.getFileName() + ":" + first.getLineNumber() : "";
    }
}
