// Stand-in for Minecraft's BlockState: a block and, for a crop, its age.
package net.minecraft.world.level.block.state;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public record BlockState(Block block, int age) {

    public Block getBlock() {
        return block;
    }

    /**
     * getValue ignores the property and returns the age, unlike Minecraft, which throws for a
     * property the state lacks.
     */
    public Integer getValue(IntegerProperty property) {
        return age;
    }

    public BlockState setValue(IntegerProperty property, int value) {
        if (!(block instanceof CropBlock) || value < property.min() || value > property.max()) {
            throw new IllegalArgumentException("cannot set " + property.name() + " " + value + " on " + this);
        }
        return new BlockState(block, value);
    }

    @Override
    public String toString() {
        return BuiltInRegistries.BLOCK.getKey(block) + (block instanceof CropBlock ? "[age=" + age + "]" : "");
    }
}
