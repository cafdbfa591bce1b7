/*
 * Turns right-clicking a fully grown crop that passes the filter into a harvest. On the server it
 * spawns base XP and possibly a bonus orb, replants or clears the block through seedReplantMode,
 * and then drops the crop's loot; on both sides it cancels the event as a success. AgrarianInsight
 * registers this handler during common setup only when easyHarvest is true. The bonus orb depends
 * on allowEnchantmentWithEasyHarvest and uses the higher enchantment level of the two hands.
 */
package bbs.ai.event;

import bbs.ai.AgrarianConfig;
import bbs.ai.util.GeneralUtils;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class RightClickHarvestHandler {

    private static final Random rand = new Random();

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void handleRightClickHarvest(PlayerInteractEvent.RightClickBlock event) {
        Level      world         = event.getLevel();
        BlockPos   position      = event.getPos();
        BlockState blockState    = world.getBlockState(position);

        if (blockState.getBlock() instanceof CropBlock cropBlock && blockState.getValue(cropBlock.getAgeProperty()) == cropBlock.getMaxAge()) {
            if (GeneralUtils.isCropAllowed(blockState.getBlock())) {
                Player    player              = event.getEntity();
                ItemStack mainHandItem        = player.getItemInHand(InteractionHand.MAIN_HAND);
                ItemStack offHandItem         = player.getItemInHand(InteractionHand.OFF_HAND);

                Holder<Enchantment> enchantment = GeneralUtils.getEnchantmentHolder(ResourceLocation.fromNamespaceAndPath("agrarian_insight", "agrarian_insight"), world);

                if (!world.isClientSide()) {
                    // Takes the higher level of the two hands, so main hand 0 and off hand 3 gives
                    // 3, which is a 75% bonus chance below; the break handler looks at the main
                    // hand only.
                    int enchantmentLevel = Math.max(mainHandItem.getEnchantmentLevel(enchantment), offHandItem.getEnchantmentLevel(enchantment));
                    int experience = rand.nextInt(GeneralUtils.getBaseXpMaxForCrop(blockState.getBlock()) - GeneralUtils.getBaseXpMinForCrop(blockState.getBlock()) + 1) + GeneralUtils.getBaseXpMinForCrop(blockState.getBlock());
                    world.addFreshEntity(new ExperienceOrb(world, position.getX(), position.getY(), position.getZ(), experience));
                    if (AgrarianConfig.CONFIG.allowEnchantmentWithEasyHarvest.get()) {
                        if (rand.nextInt(100) + 1 <= (enchantmentLevel * 25)) {
                            // The bonus amount is rolled only once the chance succeeds, using the
                            // same min-to-max formula as the base amount.
                            int bonusExperience = rand.nextInt(GeneralUtils.getBonusXpMaxForCrop(blockState.getBlock()) - GeneralUtils.getBonusXpMinForCrop(blockState.getBlock()) + 1) + GeneralUtils.getBonusXpMinForCrop(blockState.getBlock());
                            world.addFreshEntity(new ExperienceOrb(world, position.getX(), position.getY(), position.getZ(), bonusExperience));
                        }
                    }
                    // Because replanting runs first, its seed comes from what the player already
                    // holds and never from the drops spawned next. dropResources still gets the
                    // blockState read at the start, so the loot is that of the mature crop even
                    // though the block has been replaced.
                    seedReplantMode(cropBlock, mainHandItem, offHandItem, world, position, player);
                    Block.dropResources(blockState, world, position, null, player, mainHandItem);
                }
                // Set on client and server alike, so neither side goes on with the normal use of
                // the block or the held item.
                event.setCancellationResult(InteractionResult.SUCCESS);
                event.setCanceled(true);
            }
        }
    }

    /**
     * Starts from air, so NO_REPLANT and any mode that finds no seed leave the spot empty; a
     * successful mode swaps in the crop's default state, which is age 0. At most one item is taken
     * from one stack. The block is always written at the end with flag 3, which updates neighbours
     * and notifies clients.
     */
    public void seedReplantMode(CropBlock cropBlock, ItemStack mainHandItem, ItemStack offHandItem, Level world, BlockPos position, Player player) {
        AgrarianConfig.autoReplantModeEnum mode = AgrarianConfig.getAutoReplantMode();
        BlockState newState = Blocks.AIR.defaultBlockState();
        ItemStack seedItem = new ItemStack(cropBlock.asItem());
        boolean hasSeed = mainHandItem.getItem() == seedItem.getItem() || offHandItem.getItem() == seedItem.getItem();
        switch (mode) {
            case REPLANT_FROM_HANDS:
                if (hasSeed) {
                    // When both hands hold the seed, the seed is taken from the main hand.
                    if (mainHandItem.getItem() == seedItem.getItem()) {
                        mainHandItem.shrink(1);
                    } else {
                        offHandItem.shrink(1);
                    }
                    newState = cropBlock.defaultBlockState();
                }
                break;
            case REPLANT_WITHOUT_SEEDS: // no requirement for a seed droplet
                newState = cropBlock.defaultBlockState();
                break;
            case REPLANT_FROM_HOTBAR: // loops through the hotbar to find a seed droplet and consumes it if there is one
                // Slots 0 to 8 of the player inventory are the hotbar; only the first matching
                // slot is used.
                for (int i = 0; i < 9; i++) {
                    ItemStack itemStack = player.getInventory().getItem(i);
                    if (itemStack.getItem() == cropBlock.asItem()) {
                        itemStack.shrink(1);
                        newState = cropBlock.defaultBlockState();
                        break;
                    }
                }
                break;
            case REPLANT_FROM_INVENTORY: // loops through players entire inventory to find a seed droplet and consumes it if there is one
                // Scans every slot the inventory reports, in slot order, and takes one item from
                // the first match.
                for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                    ItemStack itemStack = player.getInventory().getItem(i);
                    if (itemStack.getItem() == cropBlock.asItem()) {
                        itemStack.shrink(1);
                        newState = cropBlock.defaultBlockState();
                        break;
                    }
                }
                break;
            case NO_REPLANT:
                // the harvested crop is left as air
                break;
        }
        world.setBlock(position, newState, 3);
    }
}
