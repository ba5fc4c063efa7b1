// Stand-in for Minecraft (not the game's code): what hurt an entity.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {

    private final Entity directEntity;

    public DamageSource(Entity directEntity) { this.directEntity = directEntity; }

    public Entity m_7640_() { return directEntity; }
}
