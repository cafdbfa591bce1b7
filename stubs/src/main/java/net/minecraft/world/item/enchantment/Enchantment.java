// Stand-in for Minecraft's Enchantment: in 1.21 an enchantment is data, here its parsed JSON file.
package net.minecraft.world.item.enchantment;

import com.electronwill.nightconfig.core.Config;

public record Enchantment(Config definition) {
}
