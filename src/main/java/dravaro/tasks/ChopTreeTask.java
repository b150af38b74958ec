/*
 * Walks the player to the brazier area's chop location and interacts with the nearest tree there,
 * using string literals decrypted once when the class loads. Each run is gated on DravaroContext
 * state: inside the area, should chop, and not told to stop. It acts only while the player is idle
 * and returns true when it issues a walk or a tree interaction.
 */
package dravaro.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(
    name = "Chopping bruma tree"
)
public class ChopTreeTask extends Task {
  private final DravaroContext context;
  private final SquireDravaroConfig config;

  /**
   * These static fields are decrypted during class initialization, and a failed decryption leaves
   * the field null instead of throwing.
   */
  private static final String treeName = decryptDes("p+6OILdh2mjYrRSFEzZznA==", "TKtiO");
  private static final String treeAction = decryptBlowfish("Au4RMFi3UK0=", "BRpuE");
  public static final String label = decryptBlowfish("H9pRPJ9QnFH4kMJ61sEY/w==", "vZduu");

  @Inject
  public ChopTreeTask(SquireDravaroConfig config, DravaroContext context) {
    this.config = config;
    this.context = context;
  }

  @Override public boolean run() {
    if (!context.isInsideArea() || !context.shouldChop() ||
        context.shouldStopChopping()) {
      return false;
    }

    BrazierArea area = context.getBrazierArea();

    // A null result means no matching tree is near the chop location, so the task yields this run.
    TileObject tree = TileObjects.getNearest(area.getChopLocation(), treeName);
    if (tree == null) {
      return false;
    }

    Player local = Players.getLocal();
    // Acting only when the player is neither animating nor moving avoids clicking the tree again
    // mid-chop or cutting a walk short.
    if (!local.isAnimating() && !local.isMoving()) {
      // Run is switched on only above 25 energy, so at 25 or less the walk goes at walking pace.
      if (!Movement.isRunEnabled() && Movement.getRunEnergy() > 25) {
        Movement.toggleRun();
      }
      // The walk returns true before the tree is clicked, and the click comes on a later run once
      // the player stands exactly on the chop tile.
      if (!local.getWorldLocation().equals(area.getChopLocation())) {
        Movement.walk(area.getChopLocation());
        return true;
      }

      // The special attack is toggled only when the spec option is set, the dragon axe is chosen
      // and energy is a full 100.
      if (config.spec() && config.axe() == AxeType.DRAGON && Combat.getSpecEnergy() == 100) {
        Combat.toggleSpec();
      }
      tree.interact(treeAction);
      return true;
    }
    return false;
  }

  // Decodes an obfuscated string literal (Blowfish, key is the MD5 of the password).
  private static String decryptBlowfish(String encoded, String password) {
    try {
      SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
          .digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
      Cipher cipher = Cipher.getInstance("Blowfish");
      cipher.init(Cipher.DECRYPT_MODE, keySpec);
      return new String(cipher.doFinal(Base64.getDecoder()
          .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception exception) {
      exception.printStackTrace();
      return null;
    }
  }

  // Decodes an obfuscated string literal (DES, key derived from MD5 of the password).
  private static String decryptDes(String encoded, String password) {
    try {
      // DES takes an 8-byte key, so the 16-byte MD5 digest is cut to its first 8 bytes.
      SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
          .digest(password.getBytes(StandardCharsets.UTF_8)), 8), "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(Cipher.DECRYPT_MODE, keySpec);
      return new String(cipher.doFinal(Base64.getDecoder()
          .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception exception) {
      exception.printStackTrace();
      return null;
    }
  }
}
