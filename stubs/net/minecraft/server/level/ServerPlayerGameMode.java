// Stand-in for Minecraft's ServerPlayerGameMode: applies the mixin in Mixin's place.
package net.minecraft.server.level;

import com.example.examplemod.mixin.ServerPlayerGameModeMixin;
import java.lang.reflect.Method;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class ServerPlayerGameMode {
    private final ServerPlayerGameModeMixin mixin = new ServerPlayerGameModeMixin() {};

    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hitResult) throws Exception {
        Object[] args = {player, level, stack, hand, hitResult, null};
        inject("HEAD", args, null);
        InteractionResult result = InteractionResult.PASS;
        // Unlike Minecraft's, any BlockItem is consumed with success, without placing a block or
        // checking the level.
        if (stack.getItem() instanceof BlockItem) {
            stack.shrink(1);
            result = InteractionResult.SUCCESS;
        }
        inject("RETURN", args, result);
        return result;
    }

    private void inject(String at, Object[] args, InteractionResult result) throws Exception {
        args[5] = new CallbackInfoReturnable<>("useItemOn", false, result);
        // Invokes each mixin method injected at this point by reflection, where Mixin would weave
        // the calls into the class.
        for (Method method : ServerPlayerGameModeMixin.class.getDeclaredMethods()) {
            Inject inject = method.getAnnotation(Inject.class);
            if (inject != null && inject.at()[0].value().equals(at)) {
                method.setAccessible(true);
                method.invoke(mixin, args);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        ServerPlayer player = new ServerPlayer();
        ItemStack stone = new ItemStack(new BlockItem(), 1);
        player.getInventory().setItem(0, stone);
        player.getInventory().setItem(20, new ItemStack(stone.getItem(), 64));
        new ServerPlayerGameMode().useItemOn(player, new Level(false), stone, InteractionHand.MAIN_HAND, new BlockHitResult());
        System.out.println(player.getInventory().getItem(0).getCount() + " " + player.getInventory().getItem(20).getCount());
    }
}
