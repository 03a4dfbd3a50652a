// Stand-in for Fabric API's LevelRenderContext.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.phys.Vec3;

public record LevelRenderContext(PoseStack poseStack, LevelState levelState, SubmitNodeCollector submitNodeCollector) {
    public static final class LevelState {
        public final CameraState cameraRenderState;

        public LevelState(Vec3 cameraPos) {
            cameraRenderState = new CameraState(cameraPos);
        }
    }

    public static final class CameraState {
        public final Vec3 pos;

        CameraState(Vec3 pos) {
            this.pos = pos;
        }
    }
}
