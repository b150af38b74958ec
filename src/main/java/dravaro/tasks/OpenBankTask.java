/*
 * Opens the bank while the player is outside the area and the inventory does not match its setup.
 * When crate opening is enabled, it first uses any crate item found in the inventory. Otherwise it
 * interacts with the nearest chest if that chest is interactable, or walks toward a fixed point.
 * True is returned only for a crate or chest interaction, and once the bank is open BankTask takes
 * over the withdrawal.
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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDescriptor(
    name = "Opening bank",
    priority = 5,
    blocking = true
)
public class OpenBankTask extends Task {
  private final DravaroContext context;
  private final SquireDravaroConfig config;
  
  private static final String crateAction = decryptDes("zmma4FohiQ4=", "rvjRK");
  private static final String chestAction = decryptBlowfish("Q5WLuXH6kV4=", "XrGsx");
  private static final int chestId = 29321;

  @Inject
  public OpenBankTask(DravaroContext context, SquireDravaroConfig config) {
    this.context = context;
    this.config = config;
  }
  
  @Override public boolean run() {
    if (!config.bank()) {
      return false;
    }
    
    // Once the bank is open, every path through this task does nothing, which leaves withdrawing
    // to BankTask.
    if (!Bank.isOpen()) {
      // Banking is only tried outside the area, and inside it the task yields.
      if (context.isInsideArea()) {
        return false;
      }

      if (context.getInventorySetup().matchesInventory()) {
        return false;
      }

      if (config.openCrates()) {
        // Either item ID counts as a crate, and the first one found is opened before any chest
        // interaction, one crate per run.
        Item crate = Inventory.getFirst(20703, 24884);
        if (crate != null) {
          crate.interact(crateAction);
          return true;
        }
      }
      
      TileObject chest = TileObjects.getNearest(chestId);
      
      if (chest != null) {
        // A chest that is found but not interactable falls through to the walk below, the same as
        // finding no chest at all.
        if (Reachable.isInteractable(chest)) {
          chest.interact(chestAction);
          sleep(2);
          return true;
        }  
      }

      // The walk returns false, so the task reports no action until the chest can be clicked.
      Movement.walkTo(new WorldPoint(1635, 3944, 0));
      return false;
    }
    return false;
  }

  // Decodes an obfuscated string literal (DES, key derived from MD5 of the password).
  private static String decryptDes(String encoded, String password) {
    try {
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
}
