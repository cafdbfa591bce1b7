// Stand-in for Minecraft's CropBlock: ages 0-7; its item is its seed.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
    public static final IntegerProperty AGE = new IntegerProperty("age", 0, 7);
    private final Item produce;

    public CropBlock(Item seed, Item produce) {
        super(seed);
        this.produce = produce;
    }

    public IntegerProperty getAgeProperty() {
        return AGE;
    }

    public int getMaxAge() {
        return AGE.max();
    }

    // A fully grown crop drops one produce and one seed, a younger one a seed.
    @Override
    protected List<ItemStack> getDrops(BlockState state) {
        if (state.getValue(AGE) == getMaxAge()) {
            return List.of(new ItemStack(produce), new ItemStack(asItem()));
        }
        return List.of(new ItemStack(asItem()));
    }
}
