/*
 * Tests the prisma chest global loot modifier in two ways: directly with scripted random values,
 * and through opening a chest in a console world. The rolls helper builds a RandomSource fed from
 * a queue, so each chance check takes a chosen float and every count takes its top value. The bits
 * helper applies a modifier to two bread and returns the list's text for exact comparison.
 */
package net.galdetor.gateways;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.galdetor.gateways.loot.PrismaChestModifier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifierManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LootTest {
    @TempDir Path world;

    /** Gives the floats in turn; nextInt gives the largest value below its bound. */
    private static RandomSource rolls(float... floats) {
        // pop throws once the queue is empty, so asking for more floats than were given fails the
        // test; this pins how many chance checks the modifier makes.
        Deque<Float> next = new ArrayDeque<>();
        for (float f : floats) next.add(f);
        return new RandomSource() {
            public int nextInt(int bound) { return bound - 1; }
            public float nextFloat() { return next.pop(); }
            // Every other draw throws AssertionError, so the modifier must use only nextInt and
            // nextFloat.
            public double nextDouble() { throw new AssertionError(); }
            public boolean nextBoolean() { throw new AssertionError(); }
            public double nextGaussian() { throw new AssertionError(); }
            public long nextLong() { throw new AssertionError(); }
        };
    }

    private static String bits(IGlobalLootModifier modifier, String table, RandomSource random) {
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>(List.of(new ItemStack(Items.BREAD, 2)));
        // The context carries only the random source and the table id; the id decides whether the
        // modifier applies.
        return modifier.apply(loot, new LootContext(random, ResourceLocation.parse(table))).toString();
    }

    @Test
    void prismaChestModifierAddsBitsByItsRuleToTheChestTablesOnly() {
        Main.load();
        List<IGlobalLootModifier> modifiers = LootModifierManager.getAllLootMods();
        // Exactly one global loot modifier must be loaded, and it must be the prisma one.
        assertEquals(1, modifiers.size());
        IGlobalLootModifier prisma = modifiers.get(0);
        assertTrue(prisma instanceof PrismaChestModifier);
        String tier1 = "prismatic_gateways:chests/tier_1";
        // Traced thresholds: 0.0099 passes the first check (below 0.01) and gives the top count,
        // 12. With 0.01 that check fails and 0.0499 passes the second (below 0.05) for 3. With
        // 0.05 both fail and nothing is added.
        assertEquals("[2 minecraft:bread, 12 prismatic_gateways:prisma_bit]", bits(prisma, tier1, rolls(0.0099F)));
        assertEquals("[2 minecraft:bread, 3 prismatic_gateways:prisma_bit]", bits(prisma, tier1, rolls(0.01F, 0.0499F)));
        assertEquals("[2 minecraft:bread]", bits(prisma, tier1, rolls(0.01F, 0.05F)));
        for (String table : List.of("prismatic_gateways:chests/tier_2", "prismatic_gateways:chests/tier_3")) {
            assertEquals("[2 minecraft:bread, 12 prismatic_gateways:prisma_bit]", bits(prisma, table, rolls(0F)));
        }
        // Vanilla tables and tier 4 get nothing, even with a roll of 0.
        for (String table : List.of("minecraft:chests/simple_dungeon", "prismatic_gateways:chests/tier_4")) {
            assertEquals("[2 minecraft:bread]", bits(prisma, table, rolls(0F)));
        }
    }

    @Test
    void openingAChestRollsItsTableOnceThenTheModifier() {
        try (Console console = new Console(world)) {
            ResourceKey<LootTable> tier1 =
                ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.parse("prismatic_gateways:chests/tier_1"));
            // The table gives at most 3 bits a stack; a larger stack comes from the modifier's 1% roll.
            int seed = 0;
            // Tries seeds until one chest shows a stack of more than 3 bits, capped at 2000 tries.
            for (boolean handful = false; !handful; seed++) {
                assertTrue(seed < 2000);
                // Clearing to air first replaces the chest's block entity, so each seed opens an
                // unlooted chest.
                console.run("setblock 2 -60 0 minecraft:air", "setblock 2 -60 0 minecraft:chest");
                ((RandomizableContainerBlockEntity) console.session.player.level().getBlockEntity(new BlockPos(2, -60, 0))).setLootTable(tier1, seed);
                String shown = console.run("use 2 -60 0");
                assertTrue(shown.startsWith("[chest] "), shown);
                Matcher bits = Pattern.compile("(\\d+) prismatic_gateways:prisma_bit").matcher(shown);
                while (bits.find()) handful |= Integer.parseInt(bits.group(1)) > 3;
                // Opening again must show the same contents, so the table and modifier run only on
                // the first open.
                assertEquals(shown, console.run("use 2 -60 0"));
            }
        }
    }
}
