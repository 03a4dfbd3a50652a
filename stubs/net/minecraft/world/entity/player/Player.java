// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();

    protected Player(Level level, double x, double y, double z) {
        super(level, x, y, z);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(slot(hand));
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(slot(hand), stack);
    }

    private int slot(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.SLOT_OFFHAND;
    }
}
