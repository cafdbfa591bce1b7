// Stand-in for Minecraft's Inventory: slots 0-35, 0-8 the hotbar, then the off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class Inventory {
    /**
     * Here 36 with no armour slots; in Minecraft it is 40, after four armour slots.
     */
    public static final int SLOT_OFFHAND = 36;
    private final List<ItemStack> items = new ArrayList<>();

    public Inventory() {
        for (int i = 0; i <= SLOT_OFFHAND; i++) {
            items.add(new ItemStack(Blocks.AIR.asItem()));
        }
    }

    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    public int getContainerSize() {
        return items.size();
    }
}
