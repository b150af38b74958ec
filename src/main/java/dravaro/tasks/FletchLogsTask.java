/*
 * Uses a log on a knife from the inventory when the game is active and idle, the player is near
 * the brazier area or still moving, and the context's points are below a threshold that shrinks
 * with each log already held. Item ids, threshold terms, distance and the animation id all come
 * from constants, which the static initializer builds once before copying constants[7] into
 * FLETCHING_ANIMATION. After the use action it calls sleepWhile on the local player's animation,
 * then tells the context through onFletchingStarted. run returns constants[1] != 0 (true) then,
 * and constants[0] != 0 on each skip.
 */
package dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.dravaro.SquireDravaroConfig;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Fletching Logs", priority = 1, blocking = true)
public class FletchLogsTask extends Task {
    private final DravaroContext context;
    private final SquireDravaroConfig config;
    private static int[] constants;
    /**
     * Assigned from constants[7] in the static block, so it is only valid after initConstants.
     */
    private static final int FLETCHING_ANIMATION;

    // Builds the item ids, point threshold, distance and animation id used by this task
    private static void initConstants() {
        (constants = new int[8])[0] = (87 + 80 - 27 + 53 ^ 82 + 151 - 109 + 28) & (0x62 ^ 0x26 ^ (0x42 ^ 0x5f) ^ -" ".length());
        FletchLogsTask.constants[1] = " ".length();
        FletchLogsTask.constants[2] = ~0x2708 & 0x77df;
        FletchLogsTask.constants[3] = ~0xa & 0x1fe;
        FletchLogsTask.constants[4] = 0x7b ^ 0x18 ^ (0x74 ^ 0x1d);
        FletchLogsTask.constants[5] = "  ".length();
        FletchLogsTask.constants[6] = -(~0x4420 & 0x7c66) & (~0x4408 & 0x7fff);
        FletchLogsTask.constants[7] = -(~0x1729 & 0x572b) & (~0x1000 & 0x54e1);
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
    }

    static {
        initConstants();
        // Must follow initConstants, since constants is null until then.
        FLETCHING_ANIMATION = FletchLogsTask.constants[7];
    }

    private static boolean isGreater(final int first, final int second) {
        return first > second;
    }

    private static boolean isAtLeast(final int first, final int second) {
        return first >= second;
    }

    private static boolean isTrue(final int value) {
        return value != 0;
    }

    private static boolean isEqual(final int first, final int second) {
        return first == second;
    }

    @Inject
    public FletchLogsTask(final DravaroContext context, final SquireDravaroConfig config) {
        this.context = context;
        this.config = config;
    }

    private static boolean isFalse(final int value) {
        return value == 0;
    }

    @Override
    public boolean run() {
        if (this.isFalse(this.context.isGameActive() ? 1 : 0) || this.isTrue(this.context.isBusy() ? 1 : 0) || isTrue(this.context.isPaused() ? 1 : 0)) {
            return FletchLogsTask.constants[0] != 0;
        }
        // A one-element id array (constants[1] is one) holding only the log id constants[2].
        final int[] logIds = new int[FletchLogsTask.constants[1]];
        logIds[FletchLogsTask.constants[0]] = FletchLogsTask.constants[2];
        final int logCount = Inventory.getCount(logIds);
        // The threshold is constants[3] minus constants[4] per log held. Each log lowers it, so
        // with more logs in hand the task stops at fewer points.
        if (isAtLeast(this.context.getPoints(), FletchLogsTask.constants[3] - logCount * FletchLogsTask.constants[4])) {
            return FletchLogsTask.constants[0] != 0;
        }
        final Player local = Players.getLocal();
        // Skips only when the player is both more than two tiles away (constants[5] is two) and
        // standing still. A moving player passes this check even when far.
        if (isGreater(this.context.getBrazierArea().getLocation().distanceTo(local), FletchLogsTask.constants[5]) && isFalse(local.isMoving() ? 1 : 0)) {
            return FletchLogsTask.constants[0] != 0;
        }
        // A fresh array with the same log id, this time for getFirst.
        final int[] firstLogIds = new int[FletchLogsTask.constants[1]];
        firstLogIds[FletchLogsTask.constants[0]] = FletchLogsTask.constants[2];
        final Item log = Inventory.getFirst(firstLogIds);
        final int[] knifeIds = new int[FletchLogsTask.constants[1]];
        knifeIds[FletchLogsTask.constants[0]] = FletchLogsTask.constants[6];
        final Item knife = Inventory.getFirst(knifeIds);
        // Both items are required. If either one is missing, nothing is used and run skips.
        if (!isNotNull(log) || isNull(knife)) {
            return FletchLogsTask.constants[0] != 0;
        }
        log.useOn(knife);
        // The condition calls Players.getLocal() on each evaluation, so it tracks the current
        // animation, not the one captured earlier in local.
        this.sleepWhile(FletchLogsTask.constants[5], () -> isEqual(Players.getLocal().getAnimation(), FLETCHING_ANIMATION));
        // Reached only after useOn, so the context is notified only when an attempt was made.
        this.context.onFletchingStarted();
        return FletchLogsTask.constants[1] != 0;
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }
}
