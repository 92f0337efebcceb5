/*
 * A global loot modifier that may append one stack of prisma bits to the loot it is applied to.
 * The conditions decoded by CODEC decide which loot tables it applies to. doApply rolls for a rare
 * large stack first and tries a smaller roll only when the first one misses.
 */
package net.galdetor.gateways.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;
import net.galdetor.gateways.registry.ModItems;

import org.jetbrains.annotations.NotNull;

/**
 * Adds prisma bits to matching chest loot: a rare large handful, otherwise a small chance of a
 * few.
 */
public class PrismaChestModifier extends LootModifier {
    /**
     * Decodes only the base LootModifier conditions. The modifier has no other configurable
     * fields.
     */
    public static final MapCodec<PrismaChestModifier> CODEC = RecordCodecBuilder.mapCodec(instance ->
            LootModifier.codecStart(instance).apply(instance, PrismaChestModifier::new));

    public PrismaChestModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    protected @NotNull ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> loot, LootContext context) {
        RandomSource random = context.getRandom();
        // About 1% of rolls succeed here. 1 + nextInt(12) gives a stack of 1 to 12 bits.
        if (random.nextFloat() < 0.01f) {
            loot.add(new ItemStack(ModItems.PRISMA_BIT.get(), 1 + random.nextInt(12)));
        } else if (random.nextFloat() < 0.05f) {
            loot.add(new ItemStack(ModItems.PRISMA_BIT.get(), 1 + random.nextInt(3)));
        }
        // The incoming list itself is modified and returned.
        return loot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
