// Stand-in of the game's net.neoforged.neoforge.common.loot.LootTableIdCondition for running the mod here.
package net.neoforged.neoforge.common.loot;

import java.util.Map;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

// Holds when the table being rolled is the given one.
public class LootTableIdCondition implements LootItemCondition {
    public static final String TYPE = "neoforge:loot_table_id";
    // The fields beside "condition": {"loot_table_id": "ns:path"}.
    public static final MapCodec<LootTableIdCondition> CODEC = new MapCodec<>() {
        private final MapCodec<ResourceLocation> id = ResourceLocation.CODEC.fieldOf("loot_table_id");

        @Override
        public <T> DataResult<LootTableIdCondition> decode(DynamicOps<T> ops, Map<String, T> input) {
            return id.decode(ops, input).map(LootTableIdCondition::new);
        }

        @Override
        public <T> DataResult<Map<String, T>> encode(LootTableIdCondition input, DynamicOps<T> ops, Map<String, T> out) {
            return id.encode(input.targetLootTableId, ops, out);
        }
    };

    private final ResourceLocation targetLootTableId;

    public LootTableIdCondition(ResourceLocation targetLootTableId) {
        this.targetLootTableId = targetLootTableId;
    }

    @Override
    public boolean test(LootContext context) {
        return this.targetLootTableId.equals(context.getQueriedLootTableId());
    }
}
