// Stand-in for Minecraft's Holder: a registry entry, its id and its value.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public record Holder<T>(ResourceLocation id, T value) {
}
