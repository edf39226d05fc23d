// Stand-in for com.mojang.datafixers.util.Pair (Mojang DataFixerUpper): an immutable pair of two values.
package com.mojang.datafixers.util;

public record Pair<F, S>(F getFirst, S getSecond) {
    public static <F, S> Pair<F, S> of(F first, S second) {
        return new Pair<>(first, second);
    }
}
