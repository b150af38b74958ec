/*
 * Uses the brazier near the area held by the shared DravaroContext. Each run finds a matching
 * object within three tiles of that location, walks into melee range if needed, and then interacts
 * with it. A retry counter spaces out interactions: it is set when the brazier lacks the needed
 * action or the player is already in the burn animation, it is counted down on later runs, and
 * onChatMessage clears it when a matching chat line arrives. The action names, the name fragment
 * and the message texts come from a string table that is filled once when the class loads.
 */
package dravaro.tasks;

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
import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Burning at brazier", register = true)
public class BurnBrazierTask extends Task {

   private static final int burnAnimation = 832;
   private static final int chopAnimation = 1248;
   private static final String[] strings = new String[6];
   private final DravaroContext context;
   private final SquireDravaroConfig config;
   /**
    * Number of upcoming eligible runs that return true without interacting; 0 means the next
    * eligible run interacts.
    */
   private int retryCount = 0;

   static {
      // The table is filled once when the class loads; decryptDes and decryptLegacy return null on
      // any failure, so an entry can be null.
      strings[0] = decodeXor("", "");
      strings[1] = decryptDes("", "");
      strings[2] = decryptDes("", "");
      strings[3] = decryptDes("", "");
      strings[4] = decodeXor("", "");
      strings[5] = decryptLegacy("", "");
   }

   @Inject
   public BurnBrazierTask(SquireDravaroConfig config, DravaroContext context) {
      this.config = config;
      this.context = context;
   }

   @Subscribe
   public void onChatMessage(ChatMessage chatMessage) {
      String message = chatMessage.getMessage();
      // Either message clears the countdown, so the next eligible run interacts at once instead of
      // waiting.
      if (message.contains(strings[2]) || message.contains(strings[3])) {
         retryCount = 0;
      }
   }

   @Override
   public boolean run() {
      // Returns false without acting while the context reports the game inactive, busy or paused.
      if (!context.isGameActive() || context.isBusy() || context.isPaused()) {
         return false;
      }

      Player player = Players.getLocal();

      BrazierArea area = context.getBrazierArea();
      // The filter needs a non-null name containing the lowercase fragment, the action in
      // strings[5], and a distance of at most 3 tiles from the area location, so a brazier
      // elsewhere is ignored.
      TileObject brazier = TileObjects.getNearest(area.getLocation(), tileObject ->
         tileObject.getName() != null
            && tileObject.getName().toLowerCase(Locale.ROOT).contains(strings[4])
            && tileObject.hasAction(strings[5])
            && area.getLocation().distanceTo(tileObject) <= 3);

      if (brazier != null && !player.isMoving()) {
         // The cast assumes the match is a GameObject, whose world area is needed for the
         // melee-distance test.
         GameObject obj = (GameObject) brazier;
         if (!obj.getWorldArea().isInMeleeDistance(player.getWorldLocation())) {
            Movement.walk(area.getLocation());
            return true;
         }

         // Returns false while the player shows chopAnimation, so that animation is left
         // uninterrupted.
         if (Players.getLocal().getAnimation() == chopAnimation) {
            return false;
         }

         if (!obj.hasAction(strings[0])
           || Players.getLocal().getAnimation() == burnAnimation) {
            // Already burning or the brazier can't be used: delay the next interaction
            retryCount = 3;
            return false;
         }

         // Example: after retryCount is set to 3, the next three eligible runs return true here,
         // leaving counts 2, 1 and 0, and the fourth run interacts.
         if (retryCount > 0) {
            retryCount--;
            return true;
         }

         obj.interact(strings[1]);
         return true;
      }

      return false;
   }

   /**
    * Base64-decodes the input as UTF-8, then XORs each character with the key character at the
    * same position modulo the key length; with a three-character key, character 4 uses key[1].
    */
   private static String decodeXor(String in, String k) {
      in = new String(Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder out = new StringBuilder();
      char[] key = k.toCharArray();
      int j = 0;
      char[] chars = in.toCharArray();
      int length = chars.length;
      for (int index = 0; index < length; ++index) {
         char c = chars[index];
         char p = (char) (c ^ key[j % key.length]);
         out.append(p);
         ++j;
      }

      return String.valueOf(out);
   }

   /**
    * Hashes the key text with the digest algorithm given in the call and keeps the first 8 bytes
    * as the DES key, then decrypts the Base64 payload and reads it as UTF-8; any exception is
    * printed and null is returned.
    */
   private static String decryptDes(String in, String _k) {
      try {
         SecretKeySpec key = new SecretKeySpec(
           Arrays.copyOf(MessageDigest.getInstance("").digest(_k.getBytes(StandardCharsets.UTF_8)), 8),
           "DES");

         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(Cipher.DECRYPT_MODE, key);
         return new String(cipher.doFinal(Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);

      } catch (Exception e) {

         e.printStackTrace();
         return null;
      }
   }

   /**
    * Works like decryptDes but uses the full digest as the key with the algorithm and cipher given
    * in the call; a failure prints the stack trace and yields null.
    */
   private static String decryptLegacy(String in, String _k) {
      try {
         SecretKeySpec key = new SecretKeySpec(
           MessageDigest.getInstance("").digest(_k.getBytes(StandardCharsets.UTF_8)),
           "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(Cipher.DECRYPT_MODE, key);
         return new String(cipher.doFinal(Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      }

      catch (Exception e) {

         e.printStackTrace();
         return null;
      }
   }

}
