// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /**
     * Plain names, not particle type objects.
     */
    public static final String CAMPFIRE_COSY_SMOKE = "campfire_cosy_smoke";
    public static final String LARGE_SMOKE = "large_smoke";
}
