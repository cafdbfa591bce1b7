// Stand-in for Minecraft's Block: a block with its item; it drops that item when broken.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final Item item;

    public Block(Item item) {
        this.item = item;
    }

    public Item asItem() {
        return item;
    }

    public BlockState defaultBlockState() {
        return new BlockState(this, 0);
    }

    protected List<ItemStack> getDrops(BlockState state) {
        return this == Blocks.AIR ? List.of() : List.of(new ItemStack(item));
    }

    // Spawns the state's drops as item entities at the block.
    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        for (ItemStack drop : state.getBlock().getDrops(state)) {
            level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, drop));
        }
    }
}
