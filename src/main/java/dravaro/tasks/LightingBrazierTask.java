/*
 * Drives one step of a brazier-lighting routine each time run is called, reading shared game state
 * from DravaroContext. When the context's resource count is at or above a threshold, run only
 * walks back toward the brazier area; below it, and close to the area, run looks for an NPC with
 * BRAZIER_NPC_ID and then for a nearby tile object to interact with. A counter of checks that find
 * no NPC moves the context to another brazier once it passes a limit. The static block must fill
 * intConstants before stringConstants and BRAZIER_NPC_ID, since both index into it. A chat
 * listener pauses the task when certain messages arrive.
 */
package dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(
        name = "Lighting Brazier",
        priority = 2,
        blocking = true,
        register = true
)
public class LightingBrazierTask extends Task
{
    /**
     * Shared numeric table: every index, threshold, sleep argument and array size in the class is
     * read from here, so it must be built first.
     */
    private static int[] intConstants;
    /**
     * Counts run calls that found no NPC while the player stood within intConstants[5] (10) tiles
     * of the area; it is reset on interaction or on switching brazier.
     */
    private int interactCount;
    private final DravaroContext context;
    /**
     * Strings used as chat filters, object-name filter and interaction actions, filled once by
     * initStringConstants at slots 0, 1, 2, 3 and 4.
     */
    private static String[] stringConstants;
    public static final int BRAZIER_NPC_ID;
    private final SquireDravaroConfig config;

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        String message = event.getMessage();
        // Pauses when the message contains either stringConstants[1] or stringConstants[2]; the
        // isZero negation reads as a plain contains test.
        if (!isZero(message.contains(stringConstants[intConstants[2]]) ? 1 : 0) || isNonZero(message.contains(stringConstants[intConstants[6]]) ? 1 : 0)) {
            this.sleep(intConstants[0]);
        }

    }

    /**
     * Worked values: slot 0 is 1 & (1 ^ -1) = 0, slot 2 is 1, slot 6 is 2, slot 3 is 3, slot 1 is
     * 4, slot 5 is 10, slot 4 is 8, slot 8 is 5.
     */
    private static void initIntConstants() {
        intConstants = new int[9];
        intConstants[0] = " ".length() & (" ".length() ^ -" ".length());
        intConstants[1] = 0x66 ^ 0x62;
        intConstants[2] = " ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0xae ^ 0xb4 ^ (0x16 ^ 4);
        intConstants[5] = 0xa7 ^ 0xad;
        intConstants[6] = "  ".length();
        intConstants[7] = -(~0x4d8 & 0x65fd) & (~0 & 0x7def);
        intConstants[8] = 0xd ^ 0x36 ^ (0xb9 ^ 0x87);
    }

    private static void initStringConstants() {
        // Size intConstants[8] = 5 matches the five slots written below.
        stringConstants = new String[intConstants[8]];
        stringConstants[intConstants[0]] = decodeXorString("", "");
        stringConstants[intConstants[2]] = decryptDesWithDigestKey("", "");
        stringConstants[intConstants[6]] = decryptDesWithEmptyKey("", "");
        stringConstants[intConstants[3]] = decodeXorString("", "");
        stringConstants[intConstants[1]] = decryptDesWithEmptyKey("", "");
    }

    private static String decodeXorString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] encodedChars = encoded.toCharArray();
        int length = encodedChars.length;
        int index = intConstants[0];

        while(isLess(index, length)) {
            char current = encodedChars[index];
            // The key index wraps with the modulo, so a key shorter than the text repeats.
            result.append((char) (current ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }

        return String.valueOf(result);
    }

    private static String decryptDesWithDigestKey(String encoded, String key) {
        try {
            // The digest is cut down to intConstants[4] = 8 bytes, the key length DES takes.
            byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode intConstants[6] = 2 equals Cipher.DECRYPT_MODE.
            cipher.init(intConstants[6], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptDesWithEmptyKey(String encoded, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[6], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isLessOrEqual(int left, int right) {
        return left <= right;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static boolean isGreaterOrEqual(int left, int right) {
        return left >= right;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isGreater(int left, int right) {
        return left > right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    static {
        initIntConstants();
        initStringConstants();
        BRAZIER_NPC_ID = intConstants[7];
    }

    @Inject
    public LightingBrazierTask(DravaroContext context, SquireDravaroConfig config) {
        this.interactCount = intConstants[0];
        this.context = context;
        this.config = config;
    }

    public boolean run() {
        // Returns false while the context reports the game inactive.
        if (isZero(this.context.isGameActive() ? 1 : 0)) {
            return intConstants[0] != 0;
        } else {
            BrazierArea area = this.context.getBrazierArea();
            Player local = Players.getLocal();
            // At intConstants[1] = 4 or more resources, the task only makes sure the player heads
            // back to the area and returns false once it is close.
            if (isGreaterOrEqual(this.context.getResourceCount(), intConstants[1])) {
                if (isNonZero(this.context.isBusy() ? 1 : 0)) {
                    return intConstants[2] != 0;
                }

                // Walks only when standing still and at least 3 tiles away, so a walk already in
                // progress is not reissued.
                if (isZero(local.isMoving() ? 1 : 0) && !isLess(area.getLocation().distanceTo(local), intConstants[3])) {
                    Movement.walk(area.getLocation());
                    return intConstants[2] != 0;
                }

                return intConstants[0] != 0;
            }

            // More than 3 tiles away with fewer resources: nothing to do here, return false.
            if (isGreater(area.getLocation().distanceTo(local), intConstants[3])) {
                return intConstants[0] != 0;
            }

            if (isNull(NPCs.getNearest(area.getLocation(), (npc) -> {
                int matches;
                // The NPC must carry BRAZIER_NPC_ID and stand within 10 tiles of the area
                // location.
                if (isEqual(npc.getId(), BRAZIER_NPC_ID) && isLessOrEqual(npc.distanceTo(area.getLocation()), intConstants[5])) {
                    matches = intConstants[2];
                } else {
                    matches = intConstants[0];
                }

                return (matches & 1) != 0;
            }))) {
                // After too many checks without the NPC nearby, move on to another brazier
                if (isGreater(this.interactCount, intConstants[4])) {
                    this.context.switchBrazier();
                    this.interactCount = intConstants[0];
                    return intConstants[0] != 0;
                }

                // Counts a miss only when the player is within 10 tiles; misses farther away leave
                // the counter unchanged.
                if (isLess(area.getLocation().distanceTo(Players.getLocal()), intConstants[5])) {
                    this.interactCount += intConstants[2];
                }

                return intConstants[0] != 0;
            }

            TileObject brazier = TileObjects.getNearest(area.getLocation(), (object) -> {
                int matches;
                // Needs a non-null name containing stringConstants[3] in lower case, the action
                // stringConstants[1], and a distance of at most 3 tiles from the area.
                if (isNotNull(object.getName()) && isNonZero(object.getName().toLowerCase(Locale.ROOT).contains(stringConstants[intConstants[3]]) ? 1 : 0) && isNonZero(object.hasAction(stringConstants[intConstants[1]]) ? 1 : 0) && isLessOrEqual(area.getLocation().distanceTo(object), intConstants[3])) {
                    matches = intConstants[2];
                } else {
                    matches = intConstants[0];
                }

                return (matches & 1) != 0;
            });
            if (isNull(brazier)) {
                return intConstants[0] != 0;
            } else {
                // A successful find resets the miss counter so switching only follows consecutive
                // misses.
                this.interactCount = intConstants[0];
                brazier.interact(stringConstants[intConstants[0]]);
                // Interacts with action stringConstants[0], sleeps with argument 2, and returns
                // true.
                this.sleep(intConstants[6]);
                return intConstants[2] != 0;
            }
        }
    }
}
