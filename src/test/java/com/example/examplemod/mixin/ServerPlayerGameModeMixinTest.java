/*
 * Checks, through the stub game mode, that using up the selected hotbar stack refills that slot
 * from another stack of the same item. Each placement goes through place, which puts a fresh stack
 * in slot 4, selects it, runs useItemOn and returns what slot 4 then holds. The fields are shared
 * by all placements within one test.
 */
package com.example.examplemod.mixin;

import static org.junit.Assert.assertSame;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.Test;

public class ServerPlayerGameModeMixinTest {
    private final ServerPlayer player = new ServerPlayer();
    private final Inventory inventory = player.getInventory();
    private final BlockItem stone = new BlockItem();
    private final ItemStack main = new ItemStack(stone, 64);

    private ItemStack place(int count, InteractionHand hand, boolean clientSide) throws Exception {
        inventory.setSelectedSlot(4);
        inventory.setItem(4, new ItemStack(stone, count));
        new ServerPlayerGameMode().useItemOn(player, new Level(clientSide), inventory.getItem(4), hand, new BlockHitResult());
        return inventory.getItem(4);
    }

    @Test
    public void refillsFromMainInventoryThenHotbar() throws Exception {
        ItemStack hotbar = new ItemStack(stone, 5);
        inventory.setItem(2, hotbar);
        // This BlockItem is a different instance, so the test expects it skipped as a different
        // item.
        inventory.setItem(9, new ItemStack(new BlockItem(), 7));
        inventory.setItem(30, main);
        assertSame(main, place(1, InteractionHand.MAIN_HAND, false));
        assertSame(ItemStack.EMPTY, inventory.getItem(30));
        // Slot 30 is now empty, so the test expects the refill to come from the hotbar stack in
        // slot 2.
        assertSame(hotbar, place(1, InteractionHand.MAIN_HAND, false));
    }

    @Test
    public void movesNothingUnlessServerMainHandUsesUpSlot() throws Exception {
        inventory.setItem(30, main);
        // Each placement leaves slot 30 alone: two items leave one behind, then off hand, then
        // client side.
        place(2, InteractionHand.MAIN_HAND, false);
        place(1, InteractionHand.OFF_HAND, false);
        place(1, InteractionHand.MAIN_HAND, true);
        assertSame(main, inventory.getItem(30));
    }
}
