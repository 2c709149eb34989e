// Stand-in for Minecraft's InteractionResult.
package net.minecraft.world;

/**
 * Minecraft's also has FAIL and CONSUME.
 */
public interface InteractionResult {
    InteractionResult SUCCESS = () -> true;
    InteractionResult PASS = () -> false;

    boolean consumesAction();
}
