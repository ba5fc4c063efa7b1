// Stand-in for Minecraft (not the game's code): makes the renderer of one kind of entity.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {

    EntityRenderer<T> create(Context context);

    class Context { }
}
