// Stand-in for Minecraft's ItemStack: an item, a count and enchantment levels.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Blocks;

public class ItemStack {
    private final Item item;
    private int count;
    private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    // An empty stack holds air.
    public Item getItem() {
        return isEmpty() ? Blocks.AIR.asItem() : item;
    }

    public boolean isEmpty() {
        return count <= 0 || item == Blocks.AIR.asItem();
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    /**
     * Replaces any stored level here; Minecraft's enchant ignores levels of 0 or less and keeps
     * the higher of the old and new level.
     */
    public void enchant(Holder<Enchantment> enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public int getEnchantmentLevel(Holder<Enchantment> enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem()));
        enchantments.forEach((enchantment, level) -> text.append(" ").append(enchantment.id()).append(" ").append(level));
        return text.toString();
    }
}
