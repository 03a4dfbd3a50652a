/*
 * Draws the pinecone item model at each position the scanner last found, once per rendered frame.
 * Leaf pinecones take offset, yaw, pitch and scale from their spot. Decoration blocks use a fixed
 * placement where only the yaw varies. Both loops submit the same resolved render state.
 */
package com.alex.dynamicpinecones.client;

import com.alex.dynamicpinecones.DynamicPineconesMod;
import com.alex.dynamicpinecones.PineconeSpot;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public final class PineconeLeafRenderer {
    // Packed light value (block and sky light) used for every rendered pinecone
    private static final int SOFT_LIGHT = 0x00C000C0;
    /**
     * One shared stack and render state serve every pinecone; the state is refilled at the start
     * of each render call.
     */
    private static final ItemStack PINECONE_STACK = new ItemStack(DynamicPineconesMod.PINECONE);
    private static final ItemStackRenderState PINECONE_RENDER_STATE = new ItemStackRenderState();

    private PineconeLeafRenderer() {
    }

    public static void render(LevelRenderContext context) {
        Minecraft minecraft = Minecraft.getInstance();
        ClientLevel level = minecraft.level;
        if (level == null || minecraft.player == null) {
            return;
        }

        // Resolving the model once, before both loops, lets every submission below reuse it
        // instead of resolving per pinecone.
        minecraft.getItemModelResolver().updateForTopItem(PINECONE_RENDER_STATE, PINECONE_STACK, ItemDisplayContext.FIXED, level, null, 0);

        PoseStack poseStack = context.poseStack();
        Vec3 camera = context.levelState().cameraRenderState.pos;

        for (PineconeLeafScanner.VisiblePinecone pinecone : PineconeLeafScanner.visiblePinecones()) {
            PineconeSpot spot = pinecone.spot();
            // Spot offsets are added to the block's minimum corner; for example, block x 10 with
            // spot x 0.25 places the cone at 10.25.
            double x = pinecone.x() + spot.x();
            double y = pinecone.y() + spot.y();
            double z = pinecone.z() + spot.z();

            poseStack.pushPose();
            // The translation is the world position minus the camera position, since positions are
            // given relative to the camera.
            poseStack.translate(x - camera.x, y - camera.y, z - camera.z);
            poseStack.mulPose(Axis.YP.rotationDegrees(spot.yaw()));
            poseStack.mulPose(Axis.XP.rotationDegrees(spot.pitch()));
            poseStack.scale(spot.scale(), spot.scale(), spot.scale());
            PINECONE_RENDER_STATE.submit(poseStack, context.submitNodeCollector(), SOFT_LIGHT, OverlayTexture.NO_OVERLAY, 0);
            // Popping restores the pose for the next pinecone, so transforms never build up across
            // iterations.
            poseStack.popPose();
        }

        for (PineconeLeafScanner.VisibleDecoration decoration : PineconeLeafScanner.visibleDecorations()) {
            poseStack.pushPose();
            // Decorations sit centred in the block at x+0.5 and z+0.5, just 0.08 above its bottom
            // face.
            poseStack.translate(decoration.x() + 0.5 - camera.x, decoration.y() + 0.08 - camera.y, decoration.z() + 0.5 - camera.z);
            poseStack.mulPose(Axis.YP.rotationDegrees(decoration.yaw()));
            // After the yaw from decorationYaw, every decoration gets the same 90-degree turn
            // about X and a 0.46 scale.
            poseStack.mulPose(Axis.XP.rotationDegrees(90.0F));
            poseStack.scale(0.46F, 0.46F, 0.46F);
            PINECONE_RENDER_STATE.submit(poseStack, context.submitNodeCollector(), SOFT_LIGHT, OverlayTexture.NO_OVERLAY, 0);
            poseStack.popPose();
        }
    }
}
