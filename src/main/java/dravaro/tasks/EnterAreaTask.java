/*
 * Gets the player into the area once banking is enabled and the inventory matches its setup. It
 * first closes any open input dialog. It then walks toward a fixed entry point when no entry
 * object is found, or interacts with the entry if one is. Only the interaction returns true, so a
 * walk step reports no action.
 */
package dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(
    name = "Entering Dravaro Area",
    priority = 1
)
public class EnterAreaTask extends Task {
  private final DravaroContext context;
  private final SquireDravaroConfig config;

  private static final String interactOption = decryptDes("lnntJeHTYD0=", "vJavl");
  private static final int entryId = 29322;
  private static final WorldPoint entryPoint = new WorldPoint(1630, 3963, 0);
  
  @Inject
  public EnterAreaTask(DravaroContext context, SquireDravaroConfig config) {
    this.context = context;
    this.config = config;
  }

  @Override public boolean run() {
    if (!config.bank()) {
      return false;
    }
    
    // An open enter-input prompt is closed first, even when the task goes on to do nothing this
    // run.
    if (Dialog.isEnterInputOpen()) {
      Dialog.close();
    }

    // Entry is tried only when Movement.shouldWalk() allows it and the context reports the player
    // outside the area.
    if (Movement.shouldWalk() && !context.isInsideArea()) {
      InventorySetup inventorySetup = context.getInventorySetup();
      // The area is entered only with the inventory matching its setup, otherwise the task returns
      // false and waits.
      if (!inventorySetup.matchesInventory()) {
        return false;
      }

      TileObject entry = TileObjects.getNearest(entryId);
      if (entry == null) {
        // Walking to the fixed point brings the entry object within range for a later run, yet
        // false is returned even though a walk was issued.
        Movement.walk(entryPoint);
        sleep(1);
        return false;
      } else {
        entry.interact(interactOption);
        sleep(2);
        return true;
      }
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
}
