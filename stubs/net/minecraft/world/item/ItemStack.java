// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public boolean is(Item item) {
        return !isEmpty() && this.item == item;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public int getMaxStackSize() {
        // Always 64 here, whatever the item's own limit.
        return 64;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }
}
