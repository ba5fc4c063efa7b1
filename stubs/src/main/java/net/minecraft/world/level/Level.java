// Stand-in for Minecraft (not the game's code): a level: its entities and game rules.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level {

    public static final ResourceLocation f_46428_ = new ResourceLocation("minecraft", "overworld");

    public final boolean f_46443_;
    private final ResourceLocation dimension;
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();

    protected Level(boolean clientSide, ResourceLocation dimension) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
    }

    public ResourceLocation m_46472_() { return dimension; }

    public GameRules m_46469_() { return gameRules; }

    public boolean m_7967_(Entity entity) { return entities.add(entity); }

    /**
     * Plays nothing here, unlike Minecraft, where the level plays the sound to nearby players
     * other than the one passed.
     */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { }

    public List<Entity> entities() { return entities; }
}
