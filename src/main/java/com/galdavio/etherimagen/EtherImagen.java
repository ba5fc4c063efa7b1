/*
 * Entry point that puts the image-frame item and entity into deferred registries, registers the
 * server config, and hooks the setup, creative-tab and command events. The constructor attaches
 * the registers and two listeners to the mod event bus. It also puts the instance on the global
 * Forge bus so the command listener fires there. Network channels are registered later, during
 * common setup, and commands go to the dispatcher through EtherCommands each time the command
 * event fires.
 */
package com.galdavio.etherimagen;

import com.galdavio.etherimagen.command.EtherCommands;
import com.galdavio.etherimagen.config.EtherConfig;
import com.galdavio.etherimagen.entities.ImageFrameEntity;
import com.galdavio.etherimagen.items.ImageFrameItem;
import com.galdavio.etherimagen.net.NetworkHandler;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(EtherImagen.MODID)
public class EtherImagen {

    /**
     * Shared namespace for the registries, the logger, the entity id and the texture locations
     * built in TextureCache, so changing it renames every registered object.
     */
    public static final String MODID = "etherimage";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    /**
     * Uses the same path "image_frame" as the entity type below; the two live in separate
     * registries, so the names do not clash.
     */
    public static final RegistryObject<ImageFrameItem> IMAGE_FRAME_ITEM =
            ITEMS.register("image_frame", ImageFrameItem::new);

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
    /**
     * The entity type is built lazily when the registry fires, with a 0.5 by 0.5 size, tracking
     * range 256, update interval 10 and no velocity updates; ImageFrameEntity::new matches its
     * (EntityType, Level) constructor.
     */
    public static final RegistryObject<EntityType<ImageFrameEntity>> IMAGE_FRAME_ENTITY =
            ENTITIES.register("image_frame", () ->
                    EntityType.Builder.<ImageFrameEntity>m_20704_(ImageFrameEntity::new, MobCategory.MISC)
                            .m_20699_(0.5f, 0.5f)
                            .setTrackingRange(256)
                            .setUpdateInterval(10)
                            .setShouldReceiveVelocityUpdates(false)
                            .m_20712_(new ResourceLocation(MODID, "image_frame").toString()));

    public EtherImagen() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The config is of server type, so the require-op flag read by the command and the entity
        // comes from etherimage-server.toml.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, EtherConfig.SPEC, "etherimage-server.toml");
        modBus.addListener(this::commonSetup);
        modBus.addListener(this::addCreative);
        // Deferred registers must be attached to the mod bus here, before registry events fire, or
        // the RegistryObject get calls made later would fail.
        ITEMS.register(modBus);
        ENTITIES.register(modBus);
        // Registering the instance puts onRegisterCommands, the only @SubscribeEvent method here,
        // on the Forge game bus, while commonSetup and addCreative stay on the mod bus.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        NetworkHandler.register();
    }

    private void addCreative(final BuildCreativeModeTabContentsEvent event) {
        // Only this one creative tab receives the frame item; every other tab key is skipped.
        if (event.getTabKey().equals(CreativeModeTabs.f_256869_))
            event.m_246326_(IMAGE_FRAME_ITEM.get());
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        EtherCommands.register(event.getDispatcher());
    }
}
