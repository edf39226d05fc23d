// Stand-in for net.minecraft.advancements.AdvancementList (Minecraft 1.20.1): every advancement JSON found under data/*/advancements on the classpath.
package net.minecraft.advancements;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class AdvancementList {
    private static Map<ResourceLocation, Advancement> advancements;

    public static synchronized Collection<Advancement> all() {
        if (advancements == null) load();
        return advancements.values();
    }

    public static synchronized Advancement get(ResourceLocation id) {
        all();
        return advancements.get(id);
    }

    public static synchronized void load() {
        advancements = new LinkedHashMap<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (String file : host.ModLoader.listResources("data/")) {
            String[] parts = file.split("/", 4);
            if (parts.length < 4 || !parts[2].equals("advancements") || !file.endsWith(".json")) continue;
            ResourceLocation id = new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5));
            try (InputStream in = loader.getResourceAsStream(file)) {
                JsonObject json = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                advancements.put(id, parse(id, json));
            } catch (Exception e) {
                throw new IllegalStateException("Couldn't load advancement " + id, e);
            }
        }
    }

    private static Advancement parse(ResourceLocation id, JsonObject json) {
        Map<String, Advancement.Criterion> criteria = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("criteria").entrySet()) {
            JsonObject c = e.getValue().getAsJsonObject();
            JsonObject conditions = c.has("conditions") ? c.getAsJsonObject("conditions") : new JsonObject();
            criteria.put(e.getKey(), new Advancement.Criterion(new ResourceLocation(c.get("trigger").getAsString()), conditions));
        }
        List<List<String>> requirements = new ArrayList<>();
        if (json.has("requirements")) {
            for (JsonElement group : json.getAsJsonArray("requirements")) {
                List<String> names = new ArrayList<>();
                for (JsonElement name : (JsonArray) group) names.add(name.getAsString());
                requirements.add(names);
            }
        } else {
            for (String name : criteria.keySet()) requirements.add(List.of(name));
        }
        return new Advancement(id, criteria, requirements);
    }
}
