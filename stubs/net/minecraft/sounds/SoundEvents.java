// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public final class SoundEvents {
    /**
     * Plain names, not sound event objects.
     */
    public static final String ITEM_PICKUP = "entity.item.pickup";
    public static final String CAMPFIRE_CRACKLE = "block.campfire.crackle";
    public static final String FLINTANDSTEEL_USE = "item.flintandsteel.use";
    public static final String WOOD_PLACE = "block.wood.place";
}
