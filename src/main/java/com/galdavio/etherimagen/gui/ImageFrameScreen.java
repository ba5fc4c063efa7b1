/*
 * Shows a centred editing panel for one image frame entity, with width and height sliders, an
 * upload button and a close button. The screen keeps its own width and height, seeded from the
 * entity, and the sliders read these. Each slider change updates that copy and sends one resize
 * packet per unit of change, marked grow or shrink. Upload opens a native file dialog on a
 * separate thread and gives the chosen file and the frame's id to the upload helper. Rendering
 * draws the panel first and the widgets last, through the superclass call.
 */
package com.galdavio.etherimagen.gui;

import com.galdavio.etherimagen.EtherImagen;
import com.galdavio.etherimagen.client.ImageUploadHelper;
import com.galdavio.etherimagen.entities.ImageFrameEntity;
import com.galdavio.etherimagen.net.NetworkHandler;
import com.galdavio.etherimagen.net.packets.ResizeFrameC2SPacket;

import java.io.File;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.PointerBuffer;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.util.tinyfd.TinyFileDialogs;

// ---------------------------------------------------------------------------
//  Client Screen — compact floating panel for editing an image frame
// ---------------------------------------------------------------------------

@OnlyIn(Dist.CLIENT)
public class ImageFrameScreen extends Screen {

    /**
     * Kept for its id, which goes into every resize packet and upload; its sizes are read only in
     * the constructor.
     */
    private final ImageFrameEntity frame;
    /**
     * The sliders show these copies, not the entity, so the thumb moves as soon as a resize packet
     * is sent.
     */
    private int localWidth;
    private int localHeight;

    // Panel dimensions
    private static final int PANEL_W  = 220;
    /**
     * Init and render both centre the panel with the same formula, so changing PANEL_W or PANEL_H
     * moves the drawn panel and the widgets together.
     */
    private static final int PANEL_H  = 180;
    private static final int SLIDER_W = 180;
    private static final int SLIDER_H = 16;
    private static final int BTN_W    = 160;
    private static final int BTN_H    = 20;

    public ImageFrameScreen(ImageFrameEntity frame) {
        super(Component.m_237115_("gui.etherimage.frame_editor"));
        this.frame       = frame;
        this.localWidth  = frame.getFrameWidth();
        this.localHeight = frame.getFrameHeight();
    }

    @Override
    protected void m_7856_() {
        int px = (f_96543_ - PANEL_W) / 2;
        int py = (f_96544_ - PANEL_H) / 2;
        // Centres the sliders in the panel: (220 - 180) / 2 = 20 pixels in from the panel's left
        // edge.
        int sliderX = px + (PANEL_W - SLIDER_W) / 2;

        // Width slider
        int sy1 = py + 32;
        // The entity's MIN_SIZE and MAX_SIZE bound the slider, so the callback never gets a value
        // outside them.
        m_142416_(new FrameSizeSlider(
                sliderX, sy1, SLIDER_W, SLIDER_H,
                Component.m_237115_("gui.etherimage.width").getString(),
                ImageFrameEntity.MIN_SIZE, ImageFrameEntity.MAX_SIZE, () -> localWidth,
                newVal -> {
                    // Delta is taken before the copy is overwritten; going from 3 to 6 sends GROW
                    // three times, and going from 6 to 4 sends SHRINK twice. The slider calls only
                    // on a change, so delta is never zero.
                    int delta = newVal - localWidth;
                    localWidth = newVal;
                    sendResize(ResizeFrameC2SPacket.Axis.WIDTH,
                            delta > 0 ? ResizeFrameC2SPacket.Op.GROW
                                    : ResizeFrameC2SPacket.Op.SHRINK,
                            Math.abs(delta));
                }
        ));

        // Height slider
        int sy2 = sy1 + SLIDER_H + 32;
        m_142416_(new FrameSizeSlider(
                sliderX, sy2, SLIDER_W, SLIDER_H,
                Component.m_237115_("gui.etherimage.height").getString(),
                ImageFrameEntity.MIN_SIZE, ImageFrameEntity.MAX_SIZE, () -> localHeight,
                newVal -> {
                    // Same scheme as width, using the height copy and the HEIGHT axis.
                    int delta = newVal - localHeight;
                    localHeight = newVal;
                    sendResize(ResizeFrameC2SPacket.Axis.HEIGHT,
                            delta > 0 ? ResizeFrameC2SPacket.Op.GROW
                                    : ResizeFrameC2SPacket.Op.SHRINK,
                            Math.abs(delta));
                }
        ));

        // Upload button
        int btnX = px + (PANEL_W - BTN_W) / 2;
        // Layout from the panel top: width slider at +32, height slider at +80, upload at +116,
        // close at +142, ending at +162 inside the 180-pixel panel.
        int btnY1 = sy2 + SLIDER_H + 20;
        m_142416_(Button.m_253074_(
                Component.m_237115_("gui.etherimage.upload_image"),
                btn -> openFileChooser()
        ).m_252987_(btnX, btnY1, BTN_W, BTN_H).m_253136_());

        // Close button
        m_142416_(Button.m_253074_(
                Component.m_237115_("gui.etherimage.close"),
                btn -> m_7379_()
        ).m_252987_(btnX, btnY1 + BTN_H + 6, BTN_W, BTN_H).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partial) {
        // Background
        m_280273_(g);

        // Uses the same centring as init, so the drawn panel lines up with the widgets placed
        // there.
        int px = (f_96543_ - PANEL_W) / 2;
        int py = (f_96544_ - PANEL_H) / 2;

        // Panel shadow
        g.m_280509_(px - 5, py - 5, px + PANEL_W + 5, py + PANEL_H + 5, 0xCC000000);
        // Panel body
        g.m_280509_(px - 4, py - 4, px + PANEL_W + 4, py + PANEL_H + 4, 0xFF131320);
        // Panel border
        g.m_280656_(px - 5, px + PANEL_W + 4, py - 5,            0xFF4477CC);
        // The shadow fill extends 5 pixels out and the body fill 4, and these border lines run
        // along that outer 5-pixel edge.
        g.m_280656_(px - 5, px + PANEL_W + 4, py + PANEL_H + 4,  0xFF4477CC);
        g.m_280315_(px - 5,                   py - 5,  py + PANEL_H + 4, 0xFF4477CC);
        g.m_280315_(px + PANEL_W + 4,         py - 5,  py + PANEL_H + 4, 0xFF4477CC);

        // Title
        g.m_280653_(f_96547_, f_96539_, f_96543_ / 2, py + 6, 0xFF99CCFF);

        // Divider
        g.m_280656_(px + 8, px + PANEL_W - 8, py + 18, 0xFF2A3A5A);

        // Called after the panel is drawn, so the widgets appear on top of it.
        super.m_88315_(g, mx, my, partial);
    }

    @Override
    public boolean m_7043_() { return false; }

    private void openFileChooser() {
        // The blocking dialog call runs on its own named thread, so the button handler returns at
        // once.
        new Thread(() -> {
            try (MemoryStack stack = MemoryStack.stackPush()) {
                // Three filter patterns; flip sets the buffer limit, so the dialog reads exactly
                // those three.
                PointerBuffer filters = stack.mallocPointer(3);
                filters.put(stack.UTF8("*.png"));
                filters.put(stack.UTF8("*.jpg"));
                filters.put(stack.UTF8("*.jpeg"));
                filters.flip();

                // The final false allows selecting only one file.
                String path = TinyFileDialogs.tinyfd_openFileDialog(
                        "Select Image",
                        System.getProperty("user.home") + File.separator,
                        filters,
                        "Images (*.png, *.jpg, *.jpeg)",
                        false);

                // A cancelled dialog gives null, and nothing is uploaded.
                if (path == null) return;
                File file = new File(path);
                // A path that does not exist or is a directory is dropped silently.
                if (!file.exists() || file.isDirectory()) return;

                // The upload helper is called on this background thread, not the thread that
                // opened the dialog.
                ImageUploadHelper.uploadImage(frame.m_20148_(), file);
            } catch (Exception e) {
                // Any failure on this thread ends here, with only its message logged.
                EtherImagen.LOGGER.error("File chooser error: {}", e.getMessage());
            }
        }, "EtherImage-FileChooser").start();
    }

    private void sendResize(ResizeFrameC2SPacket.Axis axis,
                            ResizeFrameC2SPacket.Op op, int times) {
        // A packet carries only the frame id, axis and operation, with no amount, so a change of n
        // units is sent as n separate packets.
        for (int i = 0; i < times; i++) {
            NetworkHandler.CHANNEL.sendToServer(
                    new ResizeFrameC2SPacket(frame.m_20148_(), axis, op));
        }
    }
}
