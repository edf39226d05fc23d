// Stand-in for net.minecraft.advancements.Advancement (Minecraft 1.20.1): an advancement read from data/<ns>/advancements, with each player's progress.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class Advancement {
    public record Criterion(ResourceLocation trigger, JsonObject conditions) {
    }

    private final ResourceLocation id;
    private final Map<String, Criterion> criteria;
    private final List<List<String>> requirements;
    /**
     * Progress is kept on the advancement per player UUID, unlike Minecraft, where each player's
     * PlayerAdvancements holds it; completing one here only prints a line and grants no rewards.
     */
    private final Map<UUID, Set<String>> done = new HashMap<>();
    private final Set<UUID> made = new HashSet<>();

    public Advancement(ResourceLocation id, Map<String, Criterion> criteria, List<List<String>> requirements) {
        this.id = id;
        this.criteria = criteria;
        this.requirements = requirements;
    }

    public ResourceLocation getId() {
        return id;
    }

    public Map<String, Criterion> getCriteria() {
        return criteria;
    }

    public boolean isDone(ServerPlayer player) {
        return made.contains(player.m_20148_());
    }

    public boolean isDone(ServerPlayer player, String criterion) {
        return done.getOrDefault(player.m_20148_(), Set.of()).contains(criterion);
    }

    public void award(ServerPlayer player, String criterion) {
        Set<String> got = done.computeIfAbsent(player.m_20148_(), k -> new HashSet<>());
        got.add(criterion);
        if (requirements.stream().allMatch(group -> group.stream().anyMatch(got::contains)) && made.add(player.m_20148_()))
            System.out.println("[advancement] " + id + " made by " + player.m_5446_().getString());
    }
}
