// Stand-in for Minecraft's Inventory: slots 0 to 35 main, 36 to 39 armour, 40 the off hand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int SLOT_OFFHAND = 40;
    private final ItemStack[] items = new ItemStack[41];
    private int timesChanged;
    public int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public void setChanged() {
        timesChanged++;
    }
}
