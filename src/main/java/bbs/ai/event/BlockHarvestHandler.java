/*
 * Gives extra experience when a player breaks a fully grown crop that GeneralUtils.isCropAllowed
 * accepts. One base orb is always spawned, and a bonus orb follows with a 25% chance per level of
 * the Agrarian Insight enchantment on the main-hand item. AgrarianInsight registers this handler
 * in its constructor, so it runs whether or not easyHarvest is on; the XP ranges per crop come
 * from GeneralUtils.
 */
package bbs.ai.event;

import bbs.ai.util.GeneralUtils;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class BlockHarvestHandler {

    private static final Random rand = new Random();

    @SubscribeEvent(priority = EventPriority.HIGH)
    public void handleCropHarvest(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        Level         level  = player.level();
        BlockPos      pos    = event.getPos();
        BlockState    state  = level.getBlockState(pos);
        ItemStack     stack  = player.getMainHandItem();

        // Only a crop at its maximum age qualifies; breaking a growing crop spawns nothing.
        if (state.getBlock() instanceof CropBlock cropBlock && state.getValue(cropBlock.getAgeProperty()) == cropBlock.getMaxAge()) {

            if (GeneralUtils.isCropAllowed(state.getBlock())) {
                Holder<Enchantment> enchantment = GeneralUtils.getEnchantmentHolder(ResourceLocation.fromNamespaceAndPath("agrarian_insight", "agrarian_insight"), level);
                int      levelOfEnchantment  = stack.getEnchantmentLevel(enchantment);
                // nextInt(max - min + 1) + min gives a value from min to max. With the defaults 1
                // and 1 it is always 1; with min 2 and max 3 it is 2 or 3.
                int      experience          = rand.nextInt(GeneralUtils.getBaseXpMaxForCrop(state.getBlock()) - GeneralUtils.getBaseXpMinForCrop(state.getBlock()) + 1) + GeneralUtils.getBaseXpMinForCrop(state.getBlock());
                // Both rolls happen before the client check below, and the bonus amount is rolled
                // even when no bonus orb follows.
                int      bonusExperience     = rand.nextInt(GeneralUtils.getBonusXpMaxForCrop(state.getBlock()) - GeneralUtils.getBonusXpMinForCrop(state.getBlock()) + 1) + GeneralUtils.getBonusXpMinForCrop(state.getBlock());

                if (level.isClientSide()) {
                    return;
                }
                level.addFreshEntity(new ExperienceOrb(level, pos.getX(), pos.getY(), pos.getZ(), experience));
                // nextInt(100) + 1 gives a value from 1 to 100. At level 1 the roll must be 25 or
                // less, a 25% chance; level 3 gives 75%, level 4 or more always passes, and level
                // 0 never does.
                if (rand.nextInt(100) + 1 <= (levelOfEnchantment * 25)) {
                    level.addFreshEntity(new ExperienceOrb(level, pos.getX(), pos.getY(), pos.getZ(), bonusExperience));
                }
            }
        }
    }

}
