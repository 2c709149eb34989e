// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Needs no server, level or profile, unlike Minecraft's.
 */
public class ServerPlayer {
    public AbstractContainerMenu containerMenu = new AbstractContainerMenu();
    private final Inventory inventory = new Inventory();

    public Inventory getInventory() {
        return inventory;
    }
}
