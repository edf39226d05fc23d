// Stand-in for net.minecraft.advancements.AdvancementList (Minecraft 1.20.1): every advancement JSON found under data/*/advancements on the classpath.
package net.minecraft.advancements;

import com.google.gson.*;

import java.io.*;
import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class AdvancementList {
    private static final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    static {
        // Files are read once, at class initialization, from the classpath, unlike Minecraft,
        // where ServerAdvancementManager refills the list on each datapack reload; parent, display
        // and rewards are never read.
        for (String file : host.ModLoader.files("data")) {
            String[] parts = file.split("/", 4);
            if (!parts[2].equals("advancements")) continue;
            ResourceLocation id = new ResourceLocation(parts[1], parts[3].replace(".json", ""));
            try (Reader in = new FileReader(host.ModLoader.root.resolve(file).toFile())) {
                JsonObject json = new JsonParser().parse(in).getAsJsonObject();
                Map<String, Advancement.Criterion> criteria = new LinkedHashMap<>();
                List<List<String>> requirements = new ArrayList<>();
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("criteria").entrySet()) {
                    JsonObject c = e.getValue().getAsJsonObject();
                    criteria.put(e.getKey(), new Advancement.Criterion(new ResourceLocation(c.get("trigger").getAsString()),
                            c.has("conditions") ? c.getAsJsonObject("conditions") : new JsonObject()));
                    requirements.add(List.of(e.getKey()));
                }
                if (json.has("requirements")) {
                    requirements.clear();
                    for (JsonElement group : json.getAsJsonArray("requirements")) {
                        List<String> names = new ArrayList<>();
                        for (JsonElement name : (JsonArray) group) names.add(name.getAsString());
                        requirements.add(names);
                    }
                }
                advancements.put(id, new Advancement(id, criteria, requirements));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static Collection<Advancement> all() {
        return advancements.values();
    }

    public static Advancement get(ResourceLocation id) {
        return advancements.get(id);
    }
}
