// Stand-in of the game's net.minecraft.world.level.storage.loot.predicates.AnyOfCondition for running the mod here.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.List;

import net.minecraft.world.level.storage.loot.LootContext;

// minecraft:any_of: holds when one of its "terms" holds.
public record AnyOfCondition(List<LootItemCondition> terms) implements LootItemCondition {
    public static final String TYPE = "minecraft:any_of";

    @Override
    public boolean test(LootContext context) {
        return terms.stream().anyMatch(term -> term.test(context));
    }
}
