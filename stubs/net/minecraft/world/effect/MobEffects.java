// Stand-in of the game's net.minecraft.world.effect.MobEffects for running the mod here.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** The vanilla effects the mod uses. The stand-in has no effect registry: each holder carries its minecraft: key. */
public final class MobEffects {
    private static final ResourceKey<Registry<MobEffect>> REGISTRY =
            ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("minecraft", "mob_effect"));

    public static final Holder<MobEffect> CONFUSION = register("nausea", new MobEffect());
    public static final Holder<MobEffect> DARKNESS = register("darkness", new MobEffect());

    private static Holder<MobEffect> register(String name, MobEffect effect) {
        return new Holder.Reference<>(
                ResourceKey.create(REGISTRY, ResourceLocation.fromNamespaceAndPath("minecraft", name)), effect);
    }
}
