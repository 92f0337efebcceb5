// Stand-in of the game's net.neoforged.neoforge.common.loot.LootModifierManager for running the mod here.
package net.neoforged.neoforge.common.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

// The global loot modifiers (read on first use): the entries named in data/neoforge/loot_modifiers/
// global_loot_modifiers.json, in order, each file decoded with the codec registered for its "type".
public final class LootModifierManager {
    private static List<IGlobalLootModifier> modifiers;

    public static synchronized List<IGlobalLootModifier> getAllLootMods() {
        if (modifiers == null) {
            Map<ResourceLocation, JsonElement> files = Main.dataFiles("loot_modifiers");
            JsonElement global = files.get(ResourceLocation.fromNamespaceAndPath("neoforge", "global_loot_modifiers"));
            List<IGlobalLootModifier> found = new ArrayList<>();
            for (JsonElement name : global == null ? List.<JsonElement>of() : global.getAsJsonObject().getAsJsonArray("entries")) {
                JsonObject json = files.get(ResourceLocation.parse(name.getAsString())).getAsJsonObject();
                MapCodec<? extends IGlobalLootModifier> codec =
                        NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(ResourceLocation.parse(json.get("type").getAsString()));
                if (codec == null) throw new IllegalStateException("Unknown loot modifier type in " + name);
                found.add(codec.codec().parse(JsonOps.INSTANCE, json).result().orElseThrow(() ->
                        new IllegalStateException("Bad loot modifier " + name + ": " + codec.codec().parse(JsonOps.INSTANCE, json).error().orElse(""))));
            }
            modifiers = found;
        }
        return modifiers;
    }

    // Each modifier in turn (its conditions decide whether it changes anything).
    public static ObjectArrayList<ItemStack> modifyLoot(ObjectArrayList<ItemStack> loot, LootContext context) {
        for (IGlobalLootModifier modifier : getAllLootMods()) loot = modifier.apply(loot, context);
        return loot;
    }
}
