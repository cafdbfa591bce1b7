/*
 * Puts the mod's enchantments in a deferred register under the namespace "agrarian_insight". It
 * creates them when Forge fires registry events on the given bus.
 */
package bbs.ai.init;

import bbs.ai.enchantment.AgrarianInsightEnchantment;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEnchantments {

    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "agrarian_insight");

    /**
     * The supplier builds one AgrarianInsightEnchantment at registration, with the id
     * agrarian_insight:agrarian_insight.
     */
    public static final RegistryObject<Enchantment> AGRARIAN_INSIGHT =
            ENCHANTMENTS.register("agrarian_insight", AgrarianInsightEnchantment::new);

    /**
     * Call this once with the mod event bus during setup, or the entries are never registered.
     */
    public static void init(IEventBus eventBus) {
        ENCHANTMENTS.register(eventBus);
    }

}
