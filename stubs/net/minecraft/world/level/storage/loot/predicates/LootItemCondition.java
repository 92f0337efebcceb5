// Stand-in of the game's net.minecraft.world.level.storage.loot.predicates.LootItemCondition for running the mod here.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;

public interface LootItemCondition {
    // A condition object {"condition": "<type>", ...fields of that type}. Only the types
    // neoforge:loot_table_id and minecraft:any_of are known to the stand-in; any other type decodes to an error result.
    Codec<LootItemCondition> DIRECT_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<LootItemCondition> parse(DynamicOps<T> ops, T input) {
            if (input == null) {
                return DataResult.error(() -> "Missing loot condition");
            }
            return ops.getMap(input).flatMap(map -> Codec.STRING.fieldOf("condition").decode(ops, map).flatMap(type -> {
                if (type.equals(LootTableIdCondition.TYPE)) {
                    return LootTableIdCondition.CODEC.decode(ops, map).map(condition -> (LootItemCondition) condition);
                }
                if (type.equals(AnyOfCondition.TYPE)) {
                    return this.listOf().fieldOf("terms").decode(ops, map).map(AnyOfCondition::new);
                }
                return DataResult.error(() -> "stand-in: loot condition type " + type + " is not supported");
            }));
        }

        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, LootItemCondition input) {
            // Only loot_table_id conditions encode here; an any_of condition decoded above gives
            // an error result, whereas the game's codec encodes each registered condition type.
            if (!(input instanceof LootTableIdCondition condition)) {
                return DataResult.error(() -> "stand-in: loot condition " + input + " cannot be encoded");
            }
            Map<String, T> fields = new LinkedHashMap<>();
            fields.put("condition", ops.createString(LootTableIdCondition.TYPE));
            return LootTableIdCondition.CODEC.encode(condition, ops, fields).map(map -> {
                Map<T, T> entries = new LinkedHashMap<>();
                map.forEach((key, value) -> entries.put(ops.createString(key), value));
                return ops.createMap(entries);
            });
        }
    };

    boolean test(LootContext context);
}
