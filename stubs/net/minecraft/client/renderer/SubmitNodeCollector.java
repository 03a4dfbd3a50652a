// Stand-in for Minecraft's SubmitNodeCollector.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

/**
 * A plain list here; Minecraft's is an interface.
 */
public class SubmitNodeCollector {
    public final List<Submitted> submitted = new ArrayList<>();

    public record Submitted(Matrix4f pose, ItemStack stack, int light, int overlay) {
    }
}
