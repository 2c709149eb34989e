// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final NonNullList<ItemStack> items = new NonNullList<>(36, ItemStack.EMPTY);
    private int selected;

    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    public int getSelectedSlot() {
        return selected;
    }

    public void setSelectedSlot(int slot) {
        selected = slot;
    }

    public NonNullList<ItemStack> getNonEquipmentItems() {
        return items;
    }

    /**
     * Empty here; Minecraft's counts the change.
     */
    public void setChanged() {
    }
}
