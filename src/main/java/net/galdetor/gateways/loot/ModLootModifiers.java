/*
 * Registers the codec of the prisma chest loot modifier in NeoForge's global loot modifier
 * serializer registry, under the mod's namespace. A loot modifier JSON that names the type
 * "prisma_chest" is then decoded into a PrismaChestModifier. The entry exists only once register
 * has attached MODIFIERS to the mod event bus.
 */
package net.galdetor.gateways.loot;

import com.mojang.serialization.MapCodec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.galdetor.gateways.PrismaticGateways;

public final class ModLootModifiers {
    private ModLootModifiers() {}

    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> MODIFIERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
                    PrismaticGateways.MODID);

    /**
     * The registry id is "prisma_chest". The supplier hands back the shared static CODEC.
     */
    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<PrismaChestModifier>> PRISMA_CHEST =
            MODIFIERS.register("prisma_chest", () -> PrismaChestModifier.CODEC);

    /**
     * Call this once with the mod event bus during mod construction.
     */
    public static void register(IEventBus bus) {
        MODIFIERS.register(bus);
    }
}
