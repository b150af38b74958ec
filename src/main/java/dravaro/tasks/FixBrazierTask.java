/*
 * Finds and interacts with a nearby object once the game is active, the context is neither busy
 * nor paused, and the player is close to the context's brazier area. Each text it matches or sends
 * sits in the static strings array, which the decrypt helpers fill once in the static initializer.
 * The array size, its indices and the cipher mode all come from constants, so constants must be
 * built first. run returns constants[3] != 0 (true) only after an interaction, and each earlier
 * exit returns constants[0] != 0.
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
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDescriptor(name = "Fixing brazier", priority = 2, blocking = true, register = true)
public class FixBrazierTask extends Task {
    /**
     * Supplies the game-active, busy and paused flags and the brazier area read by run.
     */
    private final DravaroContext context;
    private final SquireDravaroConfig config;
    /**
     * Filled once by initStrings and read only through constants indices, never by literal
     * positions.
     */
    private static String[] strings;
    private static int[] constants;

    // Builds the small integer constants used as indices, distances and sleep times
    private static void initConstants() {
        (constants = new int[7])[0] = (0xcb ^ 0xa8 ^ (0x30 ^ 0x41)) & (0x46 ^ 6 ^ (0x96 ^ 0xc4) ^ -" ".length());
        constants[1] = "   ".length();
        constants[2] = "  ".length();
        constants[3] = " ".length();
        constants[4] = 0xc8 ^ 0xaa ^ (0x1f ^ 0x79);
        constants[5] = 0x89 ^ 0x8c;
        constants[6] = 0xc9 ^ 0xc1;
    }

    // Decodes the chat, object name and action strings
    private static void initStrings() {
        (strings = new String[constants[5]])[constants[0]] = desDecrypt("", "");
        strings[constants[3]] = digestDecrypt("", "");
        strings[constants[2]] = xorDecrypt("", "");
        strings[constants[1]] = xorDecrypt("", "");
        strings[constants[4]] = desDecrypt("", "");
    }

    private static boolean isLess(final int first, final int second) {
        return first < second;
    }

    @Subscribe
    public void onChatMessage(final ChatMessage event) {
        final String message = event.getMessage();
        // The double negation reduces to one test: the message contains strings[constants[3]] or
        // strings[constants[2]].
        if (!this.isFalse(message.contains(strings[constants[3]]) ? 1 : 0) || this.isTrue(message.contains(strings[constants[2]]) ? 1 : 0)) {
            this.sleep(constants[0]);
        }
    }

    private static boolean isTrue(final int value) {
        return value != 0;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecrypt(String encoded, final String key) {
        // The Base64 bytes are turned back into UTF-8 text before XORing, so the key applies per
        // char, not per byte.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder result = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int index = constants[0];
        while (isLess(index, length)) {
            final char current = chars[index];
            // The key repeats by modulo. With a three-char key, chars 0, 1, 2, 3 use key chars 0,
            // 1, 2, 0. An empty key makes the modulo throw ArithmeticException.
            result.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++index;
            "".length();
            if (null != null) {
                return null;
            }
        }
        return String.valueOf(result);
    }

    private static boolean isFalse(final int value) {
        return value == 0;
    }

    // Decrypts with a key taken from a digest of the key text
    private static String digestDecrypt(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // constants[2] is two, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // On any failure the caller's strings slot is set to null, not to an empty string.
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
    }

    static {
        // initConstants must come first, because initStrings and every decrypt helper index into
        // constants.
        initConstants();
        initStrings();
    }

    // Decrypts with DES, using the first bytes of a digest of the key text
    private static String desDecrypt(final String encoded, final String key) {
        try {
            // Arrays.copyOf cuts the digest to constants[6] bytes, or pads it with zero bytes if
            // the digest is shorter.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Inject
    public FixBrazierTask(final DravaroContext context, final SquireDravaroConfig config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public boolean run() {
        // Goes on only when the game is active, the context is not busy and it is not paused.
        if (!(this.isTrue(this.context.isGameActive() ? 1 : 0) && this.isFalse(this.context.isBusy() ? 1 : 0) && !this.isTrue(this.context.isPaused() ? 1 : 0))) {
            return constants[0] != 0;
        }
        final BrazierArea brazierArea = this.context.getBrazierArea();
        final Player local = Players.getLocal();
        // constants[1] is three. At a distance of 4 from the area location the task skips, and at
        // 3 it goes on.
        if (isGreater(brazierArea.getLocation().distanceTo(local), constants[1])) {
            return constants[0] != 0;
        }
        // The filter needs four things: a non-null name, that name lowercased under Locale.ROOT
        // containing strings[constants[1]], a distance from the area location within three, and
        // the action strings[constants[4]].
        final TileObject brazier = TileObjects.getNearest(brazierArea.getLocation(), object -> {
            if (this.isNotNull(object.getName())) {
                if (this.isTrue(object.getName().toLowerCase(Locale.ROOT).contains(strings[constants[1]]) ? 1 : 0)) {
                    if (this.isAtMost(brazierArea.getLocation().distanceTo(object), constants[1])) {
                        // A one-element action list, since constants[3] is one.
                        final String[] actions = new String[constants[3]];
                        actions[constants[0]] = strings[constants[4]];
                        return this.isTrue(object.hasAction(actions) ? 1 : 0);
                    }
                }
            }
            return constants[0] != 0;
        });
        if (this.isNull(brazier)) {
            return constants[0] != 0;
        }
        // The interaction uses strings[constants[0]], which is a separate slot from the action the
        // filter checked.
        brazier.interact(strings[constants[0]]);
        // Sleeps with constants[2] (two) before reporting that work was done.
        this.sleep(constants[2]);
        return constants[3] != 0;
    }

    private static boolean isGreater(final int first, final int second) {
        return first > second;
    }

    private static boolean isAtMost(final int first, final int second) {
        return first <= second;
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }
}
