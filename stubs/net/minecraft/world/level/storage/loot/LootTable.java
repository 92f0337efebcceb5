// Stand-in of the game's net.minecraft.world.level.storage.loot.LootTable for running the mod here.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.loot.LootModifierManager;

// A table of the data pack (data/<ns>/loot_table/<path>.json, read on first use): pools, each rolled "rolls" times,
// a roll picking one of its minecraft:item entries by weight, which gives a stack of that item (minecraft:set_count
// sets the count). A missing table is empty.
public class LootTable {
    private static Map<ResourceLocation, JsonObject> tables;

    private final ResourceLocation id;
    private final JsonObject json;

    private LootTable(ResourceLocation id, JsonObject json) {
        this.id = id;
        this.json = json;
    }

    public static synchronized LootTable get(ResourceKey<LootTable> key) {
        if (tables == null) {
            tables = new HashMap<>();
            Main.dataFiles("loot_table").forEach((id, json) -> tables.put(id, json.getAsJsonObject()));
        }
        return new LootTable(key.location(), tables.getOrDefault(key.location(), new JsonObject()));
    }

    // The rolled stacks, then changed by the global loot modifiers.
    public ObjectArrayList<ItemStack> getRandomItems(RandomSource random) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
        // The stub reads only each pool's "rolls" and "entries", unlike the game, which also
        // checks pool and entry "conditions", adds "bonus_rolls" scaled by luck and applies a
        // pool's own "functions" to each item it gives.
        for (JsonElement element : json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray()) {
            JsonObject pool = element.getAsJsonObject();
            int total = 0;
            for (JsonElement entry : pool.getAsJsonArray("entries")) total += weight(entry.getAsJsonObject());
            for (int rolls = number(pool.get("rolls"), random); rolls > 0; rolls--) {
                // A pool whose entries weigh 0 in total, or have no entries, makes nextInt throw
                // here, whereas the game's pool then adds nothing.
                int pick = random.nextInt(total);
                for (JsonElement e : pool.getAsJsonArray("entries")) {
                    JsonObject entry = e.getAsJsonObject();
                    if ((pick -= weight(entry)) < 0) {
                        loot.add(stack(entry, random));
                        break;
                    }
                }
            }
        }
        return LootModifierManager.modifyLoot(loot, new LootContext(random, id));
    }

    private static int weight(JsonObject entry) {
        return entry.has("weight") ? entry.get("weight").getAsInt() : 1;
    }

    private static ItemStack stack(JsonObject entry, RandomSource random) {
        // Only minecraft:item entries can be rolled here; other entry types the game accepts, such
        // as minecraft:empty or minecraft:tag, throw in this stub.
        if (!"minecraft:item".equals(entry.get("type").getAsString())) {
            throw new UnsupportedOperationException("stand-in: loot entry type " + entry.get("type"));
        }
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.get("name").getAsString()));
        if (item == null) throw new IllegalStateException("Unknown item in a loot table: " + entry.get("name"));
        int count = 1;
        for (JsonElement f : entry.has("functions") ? entry.getAsJsonArray("functions") : new JsonArray()) {
            JsonObject function = f.getAsJsonObject();
            // Only minecraft:set_count is applied here; any other item function throws, while the
            // game runs every registered function.
            if (!"minecraft:set_count".equals(function.get("function").getAsString())) {
                throw new UnsupportedOperationException("stand-in: loot function " + function.get("function"));
            }
            count = number(function.get("count"), random);
        }
        return new ItemStack(item, count);
    }

    // A constant, or {"type": "minecraft:uniform", "min", "max"}: a whole number from min to max.
    private static int number(JsonElement provider, RandomSource random) {
        if (provider.isJsonPrimitive()) return provider.getAsInt();
        JsonObject uniform = provider.getAsJsonObject();
        if (!"minecraft:uniform".equals(uniform.get("type").getAsString())) {
            throw new UnsupportedOperationException("stand-in: number provider " + uniform.get("type"));
        }
        int min = (int) Math.floor(uniform.get("min").getAsFloat());
        return min + random.nextInt((int) Math.floor(uniform.get("max").getAsFloat()) - min + 1);
    }
}
