/*
 * Refills the selected hotbar slot on the server when placing a block item from the main hand uses
 * up its stack. A HEAD injection into useItemOn records the held block item and the selected slot
 * in two instance fields. A RETURN injection on the same call reads and clears those fields. If
 * the use consumed the action and the slot is now empty, it moves a matching stack into that slot.
 * The two injections work as a pair around each call, with the fields carrying state from one to
 * the other.
 */
package com.example.examplemod.mixin;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayerGameMode.class)
public abstract class ServerPlayerGameModeMixin {
    @Unique
    private static final int HOTBAR_SIZE = 9;

    @Unique
    private static final int MAIN_INVENTORY_FIRST_SLOT = 9;

    @Unique
    private Item bottomlessStack$pendingItem;

    /**
     * A value of -1 means nothing was captured; both hooks reset it, so a capture from an earlier
     * call is never reused.
     */
    @Unique
    private int bottomlessStack$pendingSlot = -1;

    @Inject(method = "useItemOn", at = @At("HEAD"))
    private void bottomlessStack$captureItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hitResult, CallbackInfoReturnable<InteractionResult> cir) {
        // Cleared before the early returns, so an off-hand or client-side call leaves nothing
        // pending.
        bottomlessStack$pendingItem = null;
        bottomlessStack$pendingSlot = -1;

        if (hand != InteractionHand.MAIN_HAND || level.isClientSide()) {
            return;
        }

        if (!stack.isEmpty() && stack.getItem() instanceof BlockItem) {
            bottomlessStack$pendingItem = stack.getItem();
            // The slot is saved so the RETURN hook can check that the player still has the same
            // slot selected.
            bottomlessStack$pendingSlot = player.getInventory().getSelectedSlot();
        }
    }

    @Inject(method = "useItemOn", at = @At("RETURN"))
    private void bottomlessStack$refillAfterPlacement(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hitResult, CallbackInfoReturnable<InteractionResult> cir) {
        // Copied to locals and then cleared, so every exit path below leaves the fields reset.
        Item item = bottomlessStack$pendingItem;
        int selectedSlot = bottomlessStack$pendingSlot;

        bottomlessStack$pendingItem = null;
        bottomlessStack$pendingSlot = -1;

        if (item == null || hand != InteractionHand.MAIN_HAND || level.isClientSide()) {
            return;
        }

        InteractionResult result = cir.getReturnValue();
        // A use that does nothing, such as a pass result, triggers no refill.
        if (result == null || !result.consumesAction()) {
            return;
        }

        Inventory inventory = player.getInventory();
        if (inventory.getSelectedSlot() != selectedSlot) {
            return;
        }

        // A refill happens only when the placement used up the last item; a stack that drops from
        // 5 to 4 is left alone.
        if (!inventory.getItem(selectedSlot).isEmpty()) {
            return;
        }

        int sourceSlot = bottomlessStack$findMatchingStack(inventory, item, selectedSlot);
        if (sourceSlot < 0) {
            return;
        }

        ItemStack sourceStack = inventory.getItem(sourceSlot);
        // The whole source stack is moved rather than split, and its old slot is emptied;
        // broadcastChanges then syncs both slots to the client's open menu.
        inventory.setItem(selectedSlot, sourceStack);
        inventory.setItem(sourceSlot, ItemStack.EMPTY);
        inventory.setChanged();
        player.containerMenu.broadcastChanges();
    }

    // Looks in the main inventory first, then in the other hotbar slots.
    @Unique
    private static int bottomlessStack$findMatchingStack(Inventory inventory, Item item, int selectedSlot) {
        // The lowest matching index wins, searching from slot 9 to the end of the non-equipment
        // list.
        for (int slot = MAIN_INVENTORY_FIRST_SLOT; slot < inventory.getNonEquipmentItems().size(); slot++) {
            if (bottomlessStack$matches(inventory.getItem(slot), item)) {
                return slot;
            }
        }

        for (int slot = 0; slot < HOTBAR_SIZE; slot++) {
            if (slot != selectedSlot && bottomlessStack$matches(inventory.getItem(slot), item)) {
                return slot;
            }
        }

        return -1;
    }

    @Unique
    private static boolean bottomlessStack$matches(ItemStack stack, Item item) {
        // Only the Item is compared, so stacks of the same item with different data also count as
        // a match.
        return !stack.isEmpty() && stack.getItem() == item;
    }
}
