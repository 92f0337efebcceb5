package net.galdetor.gateways.registry;

import net.minecraft.world.level.GameRules;

/**
 * Gamerules that tune the mod.
 */
public final class ModGameRules {
    /**
     * Whether creature species names are shown. Off by default.
     */
    public static GameRules.Key<GameRules.BooleanValue> SHOW_CREATURE_NAMES;

    private ModGameRules() {}

    /**
     * Must be called once during setup; registering the same rule name twice is not allowed.
     */
    public static void register() {
        SHOW_CREATURE_NAMES = GameRules.register("prismaticShowCreatureNames",
                GameRules.Category.MISC, GameRules.BooleanValue.create(false));
    }
}
