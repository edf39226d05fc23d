// Stand-in for net.minecraft.network.chat.MutableComponent (Minecraft 1.20.1): a literal or translatable text.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.stream.Collectors;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        // Gives the key plus bracketed arguments; vanilla gives the translated text with the
        // arguments filled in.
        return text != null ? text : args.length == 0 ? key : key + " " + Arrays.stream(args)
                .map(a -> a instanceof Component c ? c.getString() : String.valueOf(a))
                .collect(Collectors.joining(", ", "[", "]"));
    }

    @Override
    public String toString() {
        return getString();
    }
}
