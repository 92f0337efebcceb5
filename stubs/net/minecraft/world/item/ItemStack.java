// Stand-in of the game's net.minecraft.world.item.ItemStack for running the mod here.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

/** A number of one item. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0, true);

    @Nullable
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item.asItem(), count, true);
    }

    private ItemStack(@Nullable Item item, int count, boolean unused) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item item) {
        return getItem() == item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
