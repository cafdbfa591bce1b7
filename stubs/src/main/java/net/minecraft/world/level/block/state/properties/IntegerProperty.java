// Stand-in for Minecraft's IntegerProperty: a named block state value from min to max.
package net.minecraft.world.level.block.state.properties;

public record IntegerProperty(String name, int min, int max) {
}
