// Stand-in of the game's net.minecraft.world.item.Item for running the mod here.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

/** A kind of item. */
public class Item implements ItemLike {
    public Item(Item.Properties properties) {
    }

    @Override
    public Item asItem() {
        return this;
    }

    /** Using the item in the air: a plain item does nothing. */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents,
                                TooltipFlag tooltipFlag) {
    }

    @Override
    public String toString() {
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(this);
        return key != null ? key.toString() : "Item[unregistered]";
    }

    public static class Properties {
        /**
         * The size is ignored here; the game's Properties sets it as the item's maximum stack
         * size.
         */
        public Item.Properties stacksTo(int maxStackSize) {
            return this;
        }
    }

    /** What a tooltip is shown in (the stand-in has no such context). */
    public interface TooltipContext {
    }
}
