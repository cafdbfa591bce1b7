// Stand-in for Minecraft's Player: the main hand is hotbar slot 0.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Inventory inventory = new Inventory();

    public Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        // The main hand is always slot 0 here; Minecraft uses the selected hotbar slot.
        return inventory.getItem(hand == InteractionHand.MAIN_HAND ? 0 : Inventory.SLOT_OFFHAND);
    }
}
