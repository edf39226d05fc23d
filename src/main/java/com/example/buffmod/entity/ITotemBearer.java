/*
 * Contract for entities that carry orbiting totems: list them, add one, react to removal.
 */
package com.example.buffmod.entity;

import java.util.List;

/**
 * 实体可携带的图腾接口。
 */
public interface ITotemBearer {
    List<TotemOfUndyingOrbitEntity> getActiveTotems();
    void addTotem(TotemOfUndyingOrbitEntity totem);
    void onTotemRemoved(TotemOfUndyingOrbitEntity totem);
}
