// Stand-in of the game's net.minecraft.server.Main for running the mod here.
package net.minecraft.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.commands.GameCommands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.Util;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.flat.FlatLevelSource;
import net.minecraft.world.level.levelgen.synth.NormalNoise;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.PrimaryLevelData;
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
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The launcher: loads the mod as the game and its loader do (a single-player game, so the client
 * events fire too), starts the server on a world folder with one operator player, and runs each
 * line of standard input as a command of that player.
 */
public final class Main {
    /** What the loader kept: what the client events registered. */
    public record Loaded(RegisterDimensionSpecialEffectsEvent dimensionEffects,
                         EntityRenderersEvent.RegisterRenderers renderers,
                         RegisterParticleProvidersEvent particles) {}

    private static Loaded loaded;

    /**
     * Takes only an optional world folder and reads commands from standard input, while the game's
     * Main parses options, reads server.properties and eula.txt, and runs a dedicated server.
     */
    public static void main(String[] args) throws IOException {
        load();
        Session session = start(Path.of(args.length > 0 ? args[0] : "run/world"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && session.execute(line); line = in.readLine()) {
            System.out.flush();
        }
        session.stop();
        System.exit(0);
    }

    // ── Loading ──────────────────────────────────────────────────────────────────────────────────

    public static synchronized Loaded load() {
        if (loaded != null) return loaded;
        IEventBus modBus = BusBuilder.builder().build();
        try {
            for (Class<?> type : modClasses()) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null) {
                    type.getConstructor(IEventBus.class).newInstance(modBus);
                    loadLanguage(mod.value());
                }
                // The subscriber's dist setting is ignored, so a dedicated-server-only subscriber
                // is registered too, which the game's client would skip.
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
        loaded = new Loaded(modBus.post(new RegisterDimensionSpecialEffectsEvent()),
            modBus.post(new EntityRenderersEvent.RegisterRenderers()),
            modBus.post(new RegisterParticleProvidersEvent()));
        return loaded;
    }

    /** The class-path roots that hold a META-INF/neoforge.mods.toml (the mod's own folder or jar root). */
    private static List<Path> modRoots() throws IOException, URISyntaxException {
        List<Path> roots = new ArrayList<>();
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            roots.add(new File(url.toURI()).toPath().getParent().getParent());
        }
        return roots;
    }

    /** The classes that sit beside META-INF/neoforge.mods.toml on the class path, in name order. */
    private static List<Class<?>> modClasses() throws IOException, URISyntaxException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        for (Path root : modRoots()) {
            List<String> names;
            try (Stream<Path> files = Files.walk(root)) {
                names = files.map(p -> root.relativize(p).toString().replace(File.separatorChar, '.'))
                    .filter(n -> n.endsWith(".class")).map(n -> n.substring(0, n.length() - 6)).sorted().toList();
            }
            for (String name : names) classes.add(Class.forName(name, false, Main.class.getClassLoader()));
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

    /**
     * The data pack's JSON files of one folder ({@code data/<namespace>/<folder>/<path>.json}) by
     * id {@code <namespace>:<path>}.
     */
    public static Map<ResourceLocation, JsonElement> dataFiles(String folder) {
        Map<ResourceLocation, JsonElement> files = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
        try {
            for (Path root : modRoots()) {
                Path data = root.resolve("data");
                if (!Files.isDirectory(data)) continue;
                try (Stream<Path> namespaces = Files.list(data)) {
                    for (Path namespace : namespaces.toList()) {
                        Path dir = namespace.resolve(folder);
                        if (!Files.isDirectory(dir)) continue;
                        try (Stream<Path> walk = Files.walk(dir)) {
                            for (Path file : walk.filter(p -> p.toString().endsWith(".json")).toList()) {
                                String path = dir.relativize(file).toString().replace(File.separatorChar, '/');
                                try (Reader reader = Files.newBufferedReader(file)) {
                                    files.put(ResourceLocation.fromNamespaceAndPath(namespace.getFileName().toString(),
                                        path.substring(0, path.length() - 5)), JsonParser.parseReader(reader));
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the data folder " + folder, e);
        }
        return files;
    }

    /** Decodes every file of a data folder into the registry. */
    private static <T> void loadInto(MappedRegistry<T> registry, String folder, Codec<T> codec) {
        dataFiles(folder).forEach((id, json) -> {
            var result = codec.parse(JsonOps.INSTANCE, json);
            Registry.register(registry, id, result.result().orElseThrow(() -> new IllegalStateException(
                "Bad " + folder + " " + id + ": " + result.error().orElse(""))));
        });
    }

    // ── The server ───────────────────────────────────────────────────────────────────────────────

    /** A started server with its one player, reading commands. */
    public static final class Session {
        public final MinecraftServer server;
        public final ServerPlayer player;
        public final CommandDispatcher<CommandSourceStack> dispatcher;
        private final PrintStream out;

        Session(MinecraftServer server, ServerPlayer player, CommandDispatcher<CommandSourceStack> dispatcher,
                PrintStream out) {
            this.server = server;
            this.player = player;
            this.dispatcher = dispatcher;
            this.out = out;
        }

        /** Runs one console line as the player; false once the game is to stop. */
        public boolean execute(String line) {
            String command = line.strip();
            if (command.startsWith("/")) command = command.substring(1);
            if (command.isEmpty() || command.startsWith("#")) return true;
            if (command.equals("stop")) return false;
            try {
                // Always runs at permission level 4, while in the game a player's level comes from
                // the server's operator list.
                dispatcher.execute(command, new CommandSourceStack(player, 4, c -> out.println(c.getString())));
            } catch (CommandSyntaxException e) {
                out.println("[!] " + e.getMessage());
            } catch (RuntimeException e) {
                out.println("[!] An error occurred while running the command: " + e);
                e.printStackTrace(out);
            }
            return true;
        }

        /** The server stop: ServerStoppingEvent, then the saved data is written. */
        public void stop() {
            server.stopServer();
        }
    }

    /** Starts the server on the world folder, with one operator player at the overworld spawn. */
    public static Session start(Path worldFolder, PrintStream out) {
        load();
        MappedRegistry<DimensionType> dimensionTypes = new MappedRegistry<>(Registries.DIMENSION_TYPE);
        Registry.register(dimensionTypes, "overworld",
            new DimensionType(-64, 384, 384, false, ResourceLocation.fromNamespaceAndPath("minecraft", "overworld")));
        loadInto(dimensionTypes, "dimension_type", DimensionType.CODEC);
        MappedRegistry<Biome> biomes = new MappedRegistry<>(Registries.BIOME);
        Registry.register(biomes, Biomes.PLAINS.location(), new Biome(true, 0.8F, 0.4F));
        Registry.register(biomes, Biomes.THE_VOID.location(), new Biome(false, 0.5F, 0.5F));
        loadInto(biomes, "worldgen/biome", Biome.CODEC);
        MappedRegistry<NormalNoise.NoiseParameters> noises = new MappedRegistry<>(Registries.NOISE);
        for (ResourceKey<NormalNoise.NoiseParameters> key : Noises.ALL) {
            // Every noise gets the same fixed parameters, unlike the game, whose noises each have
            // their own octaves and amplitudes.
            Registry.register(noises, key.location(), new NormalNoise.NoiseParameters(-7, List.of(1.0, 1.0, 1.0)));
        }
        RegistryAccess.Frozen access = new RegistryAccess.ImmutableRegistryAccess(List.of(dimensionTypes, biomes, noises));

        MinecraftServer server = new MinecraftServer(access, new PrimaryLevelData(), 0L,
            new LevelStorageSource.LevelStorageAccess(worldFolder), Util.ioPool(), radius -> new net.minecraft.server.level.progress.ChunkProgressListener() {});

        AddReloadListenerEvent reload = NeoForge.EVENT_BUS.post(new AddReloadListenerEvent());
        for (PreparableReloadListener listener : reload.getListeners()) {
            // Only JSON listeners are fed, from the mod's data folders; the game runs every reload
            // listener on the full resource manager.
            if (listener instanceof SimpleJsonResourceReloadListener json) json.applyFrom(dataFiles(json.getDirectory()));
        }

        // A flat overworld of bedrock, two dirt and grass, where the game generates the overworld
        // from noise.
        ServerLevel overworld = new ServerLevel(server, server.executor, server.storageSource, new PrimaryLevelData(),
            Level.OVERWORLD, new LevelStem(dimensionTypes.getHolderOrThrow(ResourceKey.create(Registries.DIMENSION_TYPE,
                ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"))),
                new FlatLevelSource(new FixedBiomeSource(biomes.getHolderOrThrow(Biomes.PLAINS)), List.of(
                    Blocks.BEDROCK.defaultBlockState(), Blocks.DIRT.defaultBlockState(), Blocks.DIRT.defaultBlockState(),
                    Blocks.GRASS_BLOCK.defaultBlockState()))),
            null, false, 0L, List.of(), true, null);
        server.levels.put(Level.OVERWORLD, overworld);
        overworld.setDefaultSpawnPos(new BlockPos(0, overworld.getHeight(
            net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), 0));

        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        GameCommands.register(dispatcher);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));

        ServerPlayer player = new ServerPlayer(server, overworld);
        player.connection = new ServerGamePacketListenerImpl(player, out);
        player.getAbilities().instabuild = false;
        BlockPos spawn = overworld.getSharedSpawnPos();
        player.moveTo(spawn.getX() + 0.5, spawn.getY(), spawn.getZ() + 0.5, 0.0F, 0.0F);
        server.getPlayerList().getPlayers().add(player);
        overworld.players().add(player);
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(player, overworld));
        out.println("Player joined " + player.describePlace());
        return new Session(server, player, dispatcher, out);
    }
}
