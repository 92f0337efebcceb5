/*
 * On use, shows the player a chat readout of the recipe behind the dimension they are standing in.
 * The client side returns success at once, and the server looks up the recipe by dimension key and
 * prints a bold heading followed by labelled lines built through send. A dimension with no recipe
 * gets one translated gray message instead. The tooltip adds a single translated description line.
 */
package net.galdetor.gateways.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.galdetor.gateways.dimension.DimensionRecipe;
import net.galdetor.gateways.dimension.DynamicDimensionManager;

/** Reads out the recipe of the dimension the player is in. */
public class SurveySlateItem extends Item {

    public SurveySlateItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The readout is built only on the server, so the player receives it once.
        if (level.isClientSide) return InteractionResultHolder.success(stack);

        DimensionRecipe recipe = DynamicDimensionManager.recipeFor(level.dimension());
        if (recipe == null) {
            // False sends to chat rather than the action bar, as all messages here do.
            player.displayClientMessage(Component.translatable("message.prismatic_gateways.slate_no_reading")
                    .withStyle(ChatFormatting.GRAY), false);
            return InteractionResultHolder.success(stack);
        }

        player.displayClientMessage(Component.literal(recipe.displayName())
                .withStyle(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD), false);
        // Archetype name, followed by " / " and the subtype name only when a subtype is present.
        send(player, "Class", recipe.archetype().getSerializedName()
                + recipe.celestialSubtype().map(s -> " / " + s.getSerializedName()).orElse(""));
        // Two decimals with an "x" suffix: gravity 1.5 prints "1.50x".
        send(player, "Gravity", String.format("%.2fx", recipe.gravity()));
        send(player, "Envelope", recipe.dimensionType().location().getPath());
        send(player, "Biomes", String.valueOf(recipe.biomes().size()));
        // Species count only when the dimension is inhabited; otherwise "no".
        send(player, "Inhabited", recipe.inhabited() ? recipe.creatures().size() + " species" : "no");
        send(player, "Structures", String.valueOf(recipe.structures().size()));
        send(player, "Terrain", String.format("stretch %.2f / squash %.2f / bands %d",
                recipe.terrain().verticalStretch(), recipe.terrain().squashFactor(), recipe.terrain().bandCount()));
        // A pattern id of "none" hides the line entirely.
        if (!"none".equals(recipe.terrain().patternId())) {
            send(player, "Pattern", recipe.terrain().patternId());
        }
        return InteractionResultHolder.success(stack);
    }

    private static void send(Player player, String label, String value) {
        // Two-space indent, dark gray label and gray value, so lines read as children of the
        // heading.
        player.displayClientMessage(
                Component.literal("  " + label + ": ").withStyle(ChatFormatting.DARK_GRAY)
                        .append(Component.literal(value).withStyle(ChatFormatting.GRAY)), false);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("item.prismatic_gateways.survey_slate.desc")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
