// Stand-in of the game's net.minecraft.network.chat.Component for running the mod here.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(key, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args.clone());
    }

    /** The plain text: own contents, then the appended siblings. */
    String getString();
}
