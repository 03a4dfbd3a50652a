// Stand-in for Minecraft's ItemStackRenderState.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

public class ItemStackRenderState {
    ItemStack stack = ItemStack.EMPTY;

    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
        // Records one entry and ignores the outline colour, instead of submitting model layers.
        collector.submitted.add(new SubmitNodeCollector.Submitted(new Matrix4f(poseStack.pose()), stack, light, overlay));
    }
}
