// Stand-in of the game's net.minecraft.commands.CommandSourceStack for running the mod here.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** Who runs a command: a player, with a permission level and a sink for the feedback lines. */
public class CommandSourceStack implements SharedSuggestionProvider {
    private final ServerPlayer player;
    private final int permissionLevel;
    private final Consumer<Component> output;

    /** The output gets successes as they are and failures prefixed with "[!] ". */
    public CommandSourceStack(ServerPlayer player, int permissionLevel, Consumer<Component> output) {
        this.player = Objects.requireNonNull(player, "player");
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    /**
     * Never throws here, since the player is never null; the game's throws without one.
     */
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        return player;
    }

    public MinecraftServer getServer() {
        return player.server;
    }

    public ServerLevel getLevel() {
        return (ServerLevel) player.level();
    }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        output.accept(message.get());
    }

    public void sendFailure(Component message) {
        output.accept(Component.literal("[!] ").append(message));
    }
}
