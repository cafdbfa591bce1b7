/*
 * Defines a very rare main-hand enchantment in the DIGGER category. At the enchanting table it
 * applies only to hoes or to items that GeneralUtils.additionalHoes accepts. It has three levels,
 * and it cannot combine with Enchantments.f_44962_.
 */
package bbs.ai.enchantment;

import bbs.ai.util.GeneralUtils;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

public class AgrarianInsightEnchantment extends Enchantment {

    public AgrarianInsightEnchantment() {
        super(Rarity.VERY_RARE, EnchantmentCategory.DIGGER, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6183_(int pLevel) {
        // Rises 9 per level from 15: level 1 gives 15, level 2 gives 24 and level 3 gives 33.
        return 15 + (pLevel - 1) * 9;
    }

    @Override
    public int m_6175_(int pLevel) {
        // Calls the parent's m_6183_, not the override above, and adds 50.
        return super.m_6183_(pLevel) + 50;
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    @Override
    public boolean m_5975_(Enchantment pEnch) {
        // Keeps the parent's compatibility check and also rejects f_44962_.
        return super.m_5975_(pEnch) && pEnch != Enchantments.f_44962_;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return stack.m_41720_() instanceof HoeItem || GeneralUtils.additionalHoes(stack.m_41720_());
    }

}
