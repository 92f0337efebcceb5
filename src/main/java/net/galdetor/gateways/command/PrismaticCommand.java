/*
 * Builds the operator-only /prismatic command tree and carries out its subcommands. travel and
 * debug both get a DimensionRecipe, either rolled or from the fixed debug seed, and get a level
 * for it from DynamicDimensionManager. They then record the player's current spot in
 * GatewaySavedData, teleport the player, and print the recipe. info, list, destroy and pools read
 * state held by the dimension manager and ProfileRegistry, and home sends the player to the
 * Overworld spawn. Each handler returns 1 on success and 0 on failure, the count Brigadier reports
 * for the command.
 */
package net.galdetor.gateways.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Arrays;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.galdetor.gateways.data.ProfileRegistry;
import net.galdetor.gateways.dimension.DimensionArchetype;
import net.galdetor.gateways.dimension.DimensionRecipe;
import net.galdetor.gateways.dimension.DimensionRoller;
import net.galdetor.gateways.dimension.DynamicDimensionManager;
import net.galdetor.gateways.dimension.GatewaySavedData;
import net.galdetor.gateways.structure.StructureGenerator;
import net.galdetor.gateways.util.Teleporter;

/**
 * Operator commands for choosing and inspecting rolled dimensions. Travel
 * rolls with a fresh seed unless one is given; /prismatic debug uses a
 * fixed seed so a debug world is the same world every time.
 */
public final class PrismaticCommand {

    private PrismaticCommand() {}

    /**
     * Built once when the class loads, and used only for tab completion. word() still accepts any
     * word, and byName is what resolves it.
     */
    private static final String[] ARCHETYPES = Arrays.stream(DimensionArchetype.values())
            .map(DimensionArchetype::getSerializedName)
            .toArray(String[]::new);

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Permission level 2 is set on the root, and every subcommand is only reachable through
        // it, so all of them need operator rights.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("prismatic")
                .requires(stack -> stack.hasPermission(2));

        // travel takes one to three arguments in a fixed order. A seed can only be given after
        // inhabited, so "/prismatic travel astral true 42" works and "/prismatic travel astral 42"
        // does not. Omitted values reach travel as null.
        root.then(Commands.literal("travel")
                .then(Commands.argument("archetype", StringArgumentType.word())
                        .suggests((ctx, builder) -> SharedSuggestionProvider
                                .suggest(ARCHETYPES, builder))
                        .executes(ctx -> travel(ctx.getSource(),
                                StringArgumentType.getString(ctx, "archetype"), null, null))
                        .then(Commands.argument("inhabited", BoolArgumentType.bool())
                                .executes(ctx -> travel(ctx.getSource(),
                                        StringArgumentType.getString(ctx, "archetype"),
                                        BoolArgumentType.getBool(ctx, "inhabited"), null))
                                .then(Commands.argument("seed", LongArgumentType.longArg())
                                        .executes(ctx -> travel(ctx.getSource(),
                                                StringArgumentType.getString(ctx, "archetype"),
                                                BoolArgumentType.getBool(ctx, "inhabited"),
                                                LongArgumentType.getLong(ctx, "seed")))))));

        // debug takes only the archetype. Its seed and contents come from
        // DimensionRoller.debugWorld.
        root.then(Commands.literal("debug")
                .then(Commands.argument("archetype", StringArgumentType.word())
                        .suggests((ctx, builder) -> SharedSuggestionProvider
                                .suggest(ARCHETYPES, builder))
                        .executes(ctx -> debug(ctx.getSource(),
                                StringArgumentType.getString(ctx, "archetype")))));

        root.then(Commands.literal("info")
                .executes(ctx -> info(ctx.getSource())));

        root.then(Commands.literal("home")
                .executes(ctx -> home(ctx.getSource())));

        root.then(Commands.literal("list")
                .executes(ctx -> list(ctx.getSource())));

        root.then(Commands.literal("destroy")
                .executes(ctx -> destroy(ctx.getSource())));

        root.then(Commands.literal("pools")
                .executes(ctx -> pools(ctx.getSource())));

        // Nothing is reachable until the finished tree is registered with the dispatcher.
        dispatcher.register(root);
    }

    private static int travel(CommandSourceStack source, String archetypeName,
                              Boolean inhabited, Long seed) throws CommandSyntaxException {
        // If the command does not come from a player, for example the server console, this throws
        // CommandSyntaxException and Brigadier reports the failure.
        ServerPlayer player = source.getPlayerOrException();
        MinecraftServer server = source.getServer();
        DimensionArchetype archetype = DimensionArchetype.byName(archetypeName);

        // An explicit seed is used unchanged, including zero or negative values. Without one,
        // freshSeed supplies a new seed each time.
        long actualSeed = seed != null ? seed : DimensionRoller.freshSeed(server);
        DimensionRecipe recipe = DimensionRoller.rollForced(server, actualSeed, archetype, inhabited);
        ServerLevel destination = DynamicDimensionManager.getOrCreate(server, recipe);

        GatewaySavedData portals = GatewaySavedData.get(server);
        // The departure must be recorded before teleporting: afterwards, player.level() and
        // blockPosition() would describe the destination instead of the return point.
        portals.recordDeparture(player.getUUID(), player.level().dimension(), player.blockPosition(), recipe);
        Teleporter.toDimension(player, destination);

        // The false flag keeps the feedback to the sender instead of broadcasting it to other
        // operators.
        source.sendSuccess(() -> Component.literal("-> " + recipe.displayName())
                .withStyle(ChatFormatting.LIGHT_PURPLE), false);
        describe(source, recipe);
        return 1;
    }

    private static int debug(CommandSourceStack source, String archetypeName) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        MinecraftServer server = source.getServer();
        DimensionArchetype archetype = DimensionArchetype.byName(archetypeName);

        DimensionRecipe recipe = DimensionRoller.debugWorld(server, archetype);
        ServerLevel destination = DynamicDimensionManager.getOrCreate(server, recipe);

        GatewaySavedData portals = GatewaySavedData.get(server);
        portals.recordDeparture(player.getUUID(), player.level().dimension(), player.blockPosition(), recipe);
        Teleporter.toDimension(player, destination);

        source.sendSuccess(() -> Component.literal("Debug world: " + archetype.getSerializedName())
                .withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD), false);
        // "(all of them)" is fixed text. The counts themselves come from the debug recipe.
        line(source, "biomes", recipe.biomes().size() + " (all of them)");
        line(source, "creatures", recipe.creatures().size() + " (all of them)");
        line(source, "structures", String.valueOf(recipe.structures().size()));
        line(source, "note", "fixed seed -- this world is identical every time");
        return 1;
    }

    private static int info(CommandSourceStack source) {
        // Looks up the level the command runs in, so it describes the dimension the sender is
        // currently in. A null recipe means the dimension was not rolled.
        DimensionRecipe recipe = DynamicDimensionManager.recipeFor(source.getLevel().dimension());
        if (recipe == null) {
            source.sendFailure(Component.literal("Not a rolled dimension."));
            return 0;
        }
        source.sendSuccess(() -> Component.literal(recipe.displayName())
                .withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD), false);
        describe(source, recipe);
        return 1;
    }

    private static void describe(CommandSourceStack source, DimensionRecipe recipe) {
        line(source, "seed", String.valueOf(recipe.seed()));
        // Shows the archetype alone when there is no celestial subtype, otherwise
        // "archetype/subtype".
        line(source, "archetype", recipe.archetype().getSerializedName()
                + recipe.celestialSubtype().map(s -> "/" + s.getSerializedName()).orElse(""));
        line(source, "envelope", recipe.dimensionType().location().getPath());
        // String.format uses the default locale, so 1.5 prints as "1.50x", or "1,50x" where the
        // comma is the decimal separator.
        line(source, "gravity", String.format("%.2fx", recipe.gravity()));
        line(source, "biomes", String.valueOf(recipe.biomes().size()));
        // The species count is shown only for inhabited recipes. Uninhabited ones print "no"
        // whatever the creature list holds.
        line(source, "inhabited", recipe.inhabited() ? "yes (" + recipe.creatures().size() + " species)" : "no");
        line(source, "structures", String.valueOf(recipe.structures().size()));

        var terrain = recipe.terrain();
        line(source, "terrain", String.format("stretch %.2f squash %.2f islands %.2f bands %d caves %.2f",
                terrain.verticalStretch(), terrain.squashFactor(), terrain.islandDensity(), terrain.bandCount(),
                terrain.caveDensity()));
        line(source, "fluid", terrain.fluid());
        // The pattern line is left out only when the id is exactly "none". The constant is on the
        // left so the equals check itself cannot throw on a null id.
        if (!"none".equals(terrain.patternId())) {
            line(source, "pattern", terrain.patternId());
        }
        line(source, "dweller", recipe.dwellerPresent() ? "PRESENT" : "no");
        // pendingCount is a global queue size, not a count for this recipe.
        line(source, "queued structures", String.valueOf(StructureGenerator.pendingCount()));
    }

    private static void line(CommandSourceStack source, String label, String value) {
        // Label and value get separate styles, with the label indented two spaces. The supplier is
        // only evaluated when the message is actually sent.
        source.sendSuccess(() -> Component.literal("  " + label + ": ")
                .withStyle(ChatFormatting.DARK_GRAY)
                .append(Component.literal(value).withStyle(ChatFormatting.GRAY)), false);
    }

    private static int home(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        // The current dimension is not checked, so this works from any dimension, the Overworld
        // included.
        Teleporter.toOverworldSpawn(player, source.getServer().overworld());
        source.sendSuccess(() -> Component.literal("Returned to the Overworld."), false);
        return 1;
    }

    private static int list(CommandSourceStack source) {
        // Reads the manager's map of rolled dimensions, and lines are printed in that map's
        // iteration order.
        Map<ResourceKey<Level>, DimensionRecipe> owned = DynamicDimensionManager.owned();
        if (owned.isEmpty()) {
            source.sendSuccess(() -> Component.literal("No rolled dimensions are active."), false);
            return 1;
        }
        source.sendSuccess(() -> Component.literal(owned.size() + " active:")
                .withStyle(ChatFormatting.LIGHT_PURPLE), false);
        owned.forEach((key, recipe) -> {
            ServerLevel level = source.getServer().getLevel(key);
            // A dimension in the map with no level returned by the server is shown with zero
            // players instead of failing.
            int players = level == null ? 0 : level.players().size();
            source.sendSuccess(() -> Component.literal("  " + recipe.displayName()
                    + "  [" + recipe.archetype().getSerializedName() + ", " + players + " players]")
                    .withStyle(ChatFormatting.GRAY), false);
        });
        return 1;
    }

    private static int destroy(CommandSourceStack source) {
        ServerLevel level = source.getLevel();
        // This check keeps the command from ever passing a dimension the manager does not own,
        // such as a vanilla one, to destroy.
        if (!DynamicDimensionManager.isOwned(level.dimension())) {
            source.sendFailure(Component.literal("Not a rolled dimension — refusing to destroy."));
            return 0;
        }
        ResourceKey<Level> key = level.dimension();
        // The Overworld is passed along with the key. A false result is reported with the message
        // below and a return of 0.
        boolean ok = DynamicDimensionManager.destroy(source.getServer(), key, source.getServer().overworld());
        source.sendSuccess(() -> Component.literal(ok
                ? "Destroyed " + key.location()
                : "Could not destroy (players still inside?)"), false);
        return ok ? 1 : 0;
    }

    private static int pools(CommandSourceStack source) {
        source.sendSuccess(() -> Component.literal("Loaded pools:")
                .withStyle(ChatFormatting.LIGHT_PURPLE), false);
        line(source, "creature profiles", String.valueOf(ProfileRegistry.creatureCount()));
        line(source, "structure profiles", String.valueOf(ProfileRegistry.structureCount()));
        // Gives counts for every archetype. The structure count covers only the inhabited pool,
        // because true is passed to structuresFor.
        for (DimensionArchetype archetype : DimensionArchetype.values()) {
            String name = archetype.getSerializedName();
            line(source, "  " + name, ProfileRegistry.creaturesFor(name).size() + " creatures, "
                    + ProfileRegistry.structuresFor(name, true).size() + " structures (inhabited)");
        }
        return 1;
    }
}
