/*
 * Opens the frame editor on the client and works its widgets against the server's frame. Sneaking
 * with the main hand on a frame opens the screen. The width and height sliders then resize the
 * frame, and the server applies a change only when the client's player is an op, which the last
 * test checks by switching CLIENT.player.
 */
package com.galdavio.etherimagen.gui;

import com.galdavio.etherimagen.HostFixture;
import com.galdavio.etherimagen.config.EtherConfig;
import com.galdavio.etherimagen.entities.ImageFrameEntity;
import com.galdavio.etherimagen.net.NetworkHandler;
import com.galdavio.etherimagen.net.packets.OpenFrameGuiPacket;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class EditorScreenTest extends HostFixture {

    private static final int LEFT = 263, RIGHT = 262;

    private ImageFrameScreen open(ImageFrameEntity frame) {
        op.setShiftKeyDown(true);
        assertEquals(InteractionResult.CONSUME, frame.m_6096_(op, InteractionHand.MAIN_HAND));
        return assertInstanceOf(ImageFrameScreen.class, CLIENT.screen);
    }

    @Test
    void sneakRightClickOpensTheEditorWithTextsFromTheLangFile() throws Exception {
        ImageFrameEntity frame = place(op, Direction.NORTH);
        // Without sneaking, or sneaking with the off hand, the interaction returns PASS and opens
        // nothing.
        assertEquals(InteractionResult.PASS, frame.m_6096_(op, InteractionHand.MAIN_HAND));
        op.setShiftKeyDown(true);
        assertEquals(InteractionResult.PASS, frame.m_6096_(op, InteractionHand.OFF_HAND));
        assertNull(CLIENT.screen);

        ImageFrameScreen screen = open(frame);
        assertEquals("Image Frame Editor", screen.getTitle().getString());
        List<String> texts = new ArrayList<>();
        for (AbstractWidget widget : screen.widgets) {
            // Sliders hand their text to the m_168797_ callback, and other widgets give it through
            // getMessage. The texts come from the lang file in widget order: width, height,
            // upload, close.
            if (widget instanceof FrameSizeSlider slider) slider.m_168797_((type, text) -> texts.add(text.getString()));
            else texts.add(widget.getMessage().getString());
        }
        assertEquals(List.of("Width 1", "Height 1", "Upload Image", "Close"), texts);

        BufferedImage image = new BufferedImage(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT, BufferedImage.TYPE_INT_ARGB);
        screen.m_88315_(new GuiGraphics(image), 0, 0, 0);
        // Renders the screen into an image of the GUI size, writes it to target/editor-screen.png,
        // and checks one pixel below and left of the centre against a fixed colour.
        ImageIO.write(image, "png", new File("target/editor-screen.png"));
        assertEquals(0xFF131320, image.getRGB(Minecraft.GUI_WIDTH / 2 - 105, Minecraft.GUI_HEIGHT / 2 + 85));

        Button close = (Button) screen.widgets.get(3);
        // A click one pixel inside the Close button's top-left corner closes the screen.
        screen.m_6375_(close.m_252754_() + 1, close.m_252907_() + 1, 0);
        assertNull(CLIENT.screen);
    }

    @Test
    void editorIsRefusedWithoutPermissionAndOpenedByRequestForOpsOnly() {
        ImageFrameEntity frame = place(op, Direction.NORTH);
        EtherConfig.REQUIRE_OP_TO_INTERACT.set(true);
        ServerPlayer guest = server.m_6846_().login("Guest", false);
        guest.setShiftKeyDown(true);
        assertEquals(InteractionResult.FAIL, frame.m_6096_(guest, InteractionHand.MAIN_HAND));
        assertEquals("message.etherimage.no_permission", guest.messages.get(0).key);

        // The open request goes out as the client's player and opens the screen only once that
        // player is the op, with the op-only setting on.
        NetworkHandler.CHANNEL.sendToServer(new OpenFrameGuiPacket(frame.m_20148_()));
        assertNull(CLIENT.screen);
        CLIENT.player = op;
        NetworkHandler.CHANNEL.sendToServer(new OpenFrameGuiPacket(frame.m_20148_()));
        assertInstanceOf(ImageFrameScreen.class, CLIENT.screen);
    }

    @Test
    void slidersResizeTheServerFrameOneMessagePerStepWithinOneToEight() {
        ImageFrameEntity frame = place(op, Direction.NORTH);
        ImageFrameScreen screen = open(frame);
        FrameSizeSlider width = (FrameSizeSlider) screen.widgets.get(0);
        // The test presses 4 pixels below the slider's top and takes a seventh of its width as one
        // step, since 1 and 8 are seven values apart.
        int x = width.m_252754_(), y = width.m_252907_() + 4, step = width.m_5711_() / 7;

        assertTrue(screen.m_6375_(x + 1, y, 0));
        // Pressing at the left end, then dragging two steps right, sets width 3, and the frame's
        // box becomes 3 wide.
        assertTrue(screen.m_7979_(x + 2 * step, y, 0, 2 * step, 0));
        assertEquals(3, frame.getFrameWidth());
        assertEquals(3.0, frame.m_20191_().maxX - frame.m_20191_().minX);

        screen.m_7933_(RIGHT, 0, 0);
        assertEquals(4, frame.getFrameWidth());
        screen.m_7933_(LEFT, 0, 0);
        assertEquals(3, frame.getFrameWidth());

        // Dragging far past either end and then pressing the arrow key further keeps the width at
        // 8 and at 1.
        screen.m_7979_(x + 20 * step, y, 0, 0, 0);
        screen.m_7933_(RIGHT, 0, 0);
        assertEquals(8, frame.getFrameWidth());
        screen.m_7979_(x - 20 * step, y, 0, 0, 0);
        screen.m_7933_(LEFT, 0, 0);
        assertEquals(1, frame.getFrameWidth());
        screen.m_6348_(x, y, 0);

        FrameSizeSlider height = (FrameSizeSlider) screen.widgets.get(1);
        // With a non-op as the client's player, a press near the height slider's right end leaves
        // the height and the box at 1, even though the op-only setting is false.
        CLIENT.player = server.m_6846_().login("Guest", false);
        screen.m_6375_(height.m_252754_() + height.m_5711_() - 1, height.m_252907_() + 4, 0);
        assertEquals(1, frame.getFrameHeight());
        assertEquals(1.0, frame.m_20191_().maxY - frame.m_20191_().minY);
    }
}
