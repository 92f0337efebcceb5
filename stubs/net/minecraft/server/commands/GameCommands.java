// Stand-in of the game's own commands (net.minecraft.server.commands) for running the mod here.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Set;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

// The console commands the game gives: tick step, setblock, give, tp, gamerule and use (the use key).
public final class GameCommands {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // tick step runs every requested tick at once inside the command, through
        // MinecraftServer.tickServer; the game's own command instead steps a frozen game over the
        // following ticks.
        dispatcher.register(Commands.literal("tick").then(Commands.literal("step")
            .executes(ctx -> step(ctx.getSource(), 1))
            .then(Commands.argument("n", LongArgumentType.longArg())
                .executes(ctx -> step(ctx.getSource(), (int) LongArgumentType.getLong(ctx, "n"))))));
        dispatcher.register(xyz(Commands.literal("setblock"), "block", GameCommands::setBlock));
        // give only takes @s and puts the new stack into the main hand, replacing whatever was
        // there; the game's give takes selectors and adds the items to the inventory.
        dispatcher.register(Commands.literal("give").then(Commands.argument("target", StringArgumentType.word())
            .then(Commands.argument("item", StringArgumentType.word())
                .executes(ctx -> give(ctx, 1))
                .then(Commands.argument("count", LongArgumentType.longArg())
                    .executes(ctx -> give(ctx, (int) LongArgumentType.getLong(ctx, "count")))))));
        // tp takes three plain decimal numbers and moves the command's own player; the game's tp
        // also takes entity targets and ~ or ^ coordinates, which fail here as invalid.
        dispatcher.register(Commands.literal("tp").then(Commands.argument("x", StringArgumentType.word())
            .then(Commands.argument("y", StringArgumentType.word()).then(Commands.argument("z", StringArgumentType.word())
                .executes(GameCommands::teleport)))));
        dispatcher.register(Commands.literal("gamerule").then(Commands.argument("rule", StringArgumentType.word())
            .then(Commands.argument("value", StringArgumentType.word()).executes(GameCommands::gamerule))));
        // use has no counterpart among the game's commands; it stands in for the use key of the
        // command's player.
        dispatcher.register(xyz(Commands.literal("use").executes(ctx -> useItem(ctx.getSource())), null,
            GameCommands::useOn));
    }

    private interface AtBlock {
        int run(CommandContext<CommandSourceStack> ctx, BlockPos pos) throws CommandSyntaxException;
    }

    /** Adds {@code <x> <y> <z>} (and a last word argument when named) running the command there. */
    private static LiteralArgumentBuilder<CommandSourceStack> xyz(LiteralArgumentBuilder<CommandSourceStack> root,
                                                                  String last, AtBlock command) {
        var z = Commands.argument("z", LongArgumentType.longArg());
        var end = last == null ? z.executes(ctx -> command.run(ctx, pos(ctx)))
            : z.then(Commands.argument(last, StringArgumentType.word()).executes(ctx -> command.run(ctx, pos(ctx))));
        return root.then(Commands.argument("x", LongArgumentType.longArg())
            .then(Commands.argument("y", LongArgumentType.longArg()).then(end)));
    }

    private static BlockPos pos(CommandContext<CommandSourceStack> ctx) {
        return new BlockPos((int) LongArgumentType.getLong(ctx, "x"), (int) LongArgumentType.getLong(ctx, "y"),
            (int) LongArgumentType.getLong(ctx, "z"));
    }

    private static CommandSyntaxException error(String message) {
        return new CommandSyntaxException(message);
    }

    private static int step(CommandSourceStack source, int ticks) {
        for (int i = 0; i < ticks; i++) source.getServer().tickServer();
        source.sendSuccess(() -> Component.literal("Stepped " + ticks + " tick(s)"), false);
        return ticks;
    }

    private static int setBlock(CommandContext<CommandSourceStack> ctx, BlockPos pos) throws CommandSyntaxException {
        Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(StringArgumentType.getString(ctx, "block")));
        if (block == null) throw error("Unknown block " + StringArgumentType.getString(ctx, "block"));
        // setblock takes a block id only, placed in its default state; the game's argument also
        // takes block properties and data.
        if (!ctx.getSource().getLevel().setBlock(pos, block.defaultBlockState(), 3)) throw error("Could not set the block");
        ctx.getSource().sendSuccess(() -> Component.literal("Changed the block at " + pos.getX() + ", " + pos.getY()
            + ", " + pos.getZ()), true);
        return 1;
    }

    private static int give(CommandContext<CommandSourceStack> ctx, int count) throws CommandSyntaxException {
        if (!"@s".equals(StringArgumentType.getString(ctx, "target"))) throw error("Only @s can be given items");
        ResourceLocation id = ResourceLocation.parse(StringArgumentType.getString(ctx, "item"));
        Item item = BuiltInRegistries.ITEM.get(id);
        if (item == null) throw error("Unknown item " + id);
        ctx.getSource().getPlayerOrException().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, count));
        ctx.getSource().sendSuccess(() -> Component.literal("Gave " + count + " [" + id + "]"), true);
        return count;
    }

    private static int teleport(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        double[] xyz = new double[3];
        String[] names = {"x", "y", "z"};
        for (int i = 0; i < 3; i++) {
            try {
                xyz[i] = Double.parseDouble(StringArgumentType.getString(ctx, names[i]));
            } catch (NumberFormatException e) {
                throw error("Invalid coordinate " + StringArgumentType.getString(ctx, names[i]));
            }
        }
        player.teleportTo((ServerLevel) player.level(), xyz[0], xyz[1], xyz[2], Set.of(), player.getYRot(), player.getXRot());
        return 1;
    }

    private static int gamerule(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        String name = StringArgumentType.getString(ctx, "rule");
        String value = StringArgumentType.getString(ctx, "value");
        GameRules.Key<?> key = GameRules.findKey(name);
        if (key == null) throw error("Unknown game rule " + name);
        try {
            ctx.getSource().getServer().getGameRules().getRule(key).deserialize(value);
        } catch (IllegalArgumentException e) {
            throw error("Invalid value " + value + " for " + name);
        }
        ctx.getSource().sendSuccess(() -> Component.literal("Gamerule " + name + " is now set to: " + value), true);
        return 1;
    }

    /** The use key on a block: the held item on it first, then the block itself when that passes. */
    private static int useOn(CommandContext<CommandSourceStack> ctx, BlockPos pos) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().getPlayerOrException();
        ServerLevel level = (ServerLevel) player.level();
        BlockState state = level.getBlockState(pos);
        BlockHitResult hit = new BlockHitResult(pos);
        ItemInteractionResult result = state.useItemOn(player.getMainHandItem(), level, player, InteractionHand.MAIN_HAND, hit);
        String outcome = result == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION
            ? state.useWithoutItem(level, player, hit).name() : result.name();
        ctx.getSource().sendSuccess(() -> Component.literal("Used " + BuiltInRegistries.BLOCK.getKey(state.getBlock())
            + " at " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ() + ": " + outcome), false);
        return 1;
    }

    /** The use key in the air: the held item's own use. */
    private static int useItem(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        ItemStack stack = player.getMainHandItem();
        if (stack.isEmpty()) throw error("Nothing in hand");
        var result = stack.getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        source.sendSuccess(() -> Component.literal("Used " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + ": "
            + result.getResult().name()), false);
        return 1;
    }
}
