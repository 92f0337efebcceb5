// Stand-in of the game's net.minecraft.server.Main for running the mod here.
package net.minecraft.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The launcher: loads the mod as the game and its loader do (a single-player game, so the client
 * events fire too). Loading happens once per process; {@link #load()} hands back what it kept.
 */
public final class Main {
    /** What the loader kept: the mod bus, the mod instances and what the client events registered. */
    public record Loaded(IEventBus modBus, List<Object> mods,
                         RegisterDimensionSpecialEffectsEvent dimensionEffects,
                         EntityRenderersEvent.RegisterRenderers renderers,
                         RegisterParticleProvidersEvent particles) {}

    private static Loaded loaded;

    private Main() {}

    public static void main(String[] args) {
        load();
    }

    public static synchronized Loaded load() {
        if (loaded != null) return loaded;
        IEventBus modBus = BusBuilder.builder().build();
        List<Object> mods = new ArrayList<>();
        try {
            for (Class<?> type : modClasses()) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null) {
                    mods.add(type.getConstructor(IEventBus.class).newInstance(modBus));
                    loadLanguage(mod.value());
                }
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
                }
            }
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not load the mod", e);
        }
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            modBus.post(new RegisterEvent(registry.key(), registry));
        }
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        modBus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        modBus.post(new FMLClientSetupEvent()).runEnqueuedWork();
        loaded = new Loaded(modBus, mods,
            modBus.post(new RegisterDimensionSpecialEffectsEvent()),
            modBus.post(new EntityRenderersEvent.RegisterRenderers()),
            modBus.post(new RegisterParticleProvidersEvent()));
        return loaded;
    }

    /** The classes that sit beside META-INF/neoforge.mods.toml on the class path, in name order. */
    private static List<Class<?>> modClasses() throws IOException, URISyntaxException, ClassNotFoundException {
        ClassLoader loader = Main.class.getClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (URL url : java.util.Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            Path root = new File(url.toURI()).toPath().getParent().getParent();
            List<String> names;
            try (Stream<Path> files = Files.walk(root)) {
                names = files.map(p -> root.relativize(p).toString().replace(File.separatorChar, '.'))
                    .filter(n -> n.endsWith(".class")).map(n -> n.substring(0, n.length() - 6)).sorted().toList();
            }
            for (String name : names) classes.add(Class.forName(name, false, loader));
        }
        return classes;
    }

    private static void loadLanguage(String modId) throws IOException {
        try (InputStream in = Main.class.getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
            if (in == null) return;
            Map<String, String> entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                new TypeToken<Map<String, String>>() {}.getType());
            Language.inject(entries);
        }
    }
}
