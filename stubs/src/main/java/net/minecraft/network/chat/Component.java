package net.minecraft.network.chat;

/** Stand-in for the game's text component. */
public interface Component {
    static MutableComponent m_237115_(String key) { return new MutableComponent(key, true); }
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, false); }

    MutableComponent m_6881_();

    /** The text as shown. */
    String getString();
}
