/*
 * Client-side map from entity UUID to how many orbs GazeOrbClientHandler draws each frame. Only
 * positive counts are stored, and a missing UUID reads as 0.
 */
package com.example.buffmod.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClientGazeOrbCache {

    private static final Map<UUID, Integer> ORB_COUNTS = new HashMap<>();

    // 更新缓存，数量不大于 0 时移除
    public static void setOrbCount(UUID entityUUID, int count) {
        if (count <= 0) {
            ORB_COUNTS.remove(entityUUID);
        } else {
            ORB_COUNTS.put(entityUUID, count);
        }
    }

    // 由渲染器调用，确保永远不会返回 null
    public static int getOrbCount(UUID entityUUID) {
        return ORB_COUNTS.getOrDefault(entityUUID, 0);
    }

    /**
     * Empties every entry at once; nothing else in this class removes entries except a count of
     * zero or less.
     */
    public static void clear() {
        ORB_COUNTS.clear();
    }
}
