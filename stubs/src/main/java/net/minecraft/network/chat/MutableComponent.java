package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;

/** Stand-in for the game's text: a key kind.namespace.rest resolves from assets/namespace/lang/en_us.json. */
public final class MutableComponent implements Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new ConcurrentHashMap<>();
    private final String text;
    private final boolean translatable;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); }
    public ChatFormatting getStyle() { return style; }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting style) {
        this.style = style;
        return this;
    }

    @Override
    public MutableComponent m_6881_() {
        // The copy is an empty literal holding this as its child, so its style starts unset; the
        // game's copy takes this one's contents, siblings and style.
        return new MutableComponent("", false).m_7220_(this);
    }

    @Override
    public String getString() {
        String[] key = text.split("\\.");
        StringBuilder shown = new StringBuilder(!translatable || key.length < 2 ? text
                : LANGUAGES.computeIfAbsent(key[1], MutableComponent::load).getOrDefault(text, text));
        siblings.forEach(sibling -> shown.append(sibling.getString()));
        return shown.toString();
    }

    private static Map<String, String> load(String namespace) {
        try (InputStream json = ClassLoader.getSystemResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            return json == null ? Map.of() : new Gson().fromJson(new InputStreamReader(json, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() { }.getType());
        } catch (IOException failure) {
            throw new IllegalStateException(failure);
        }
    }
}
