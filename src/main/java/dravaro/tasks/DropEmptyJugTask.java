/*
 * Drops one empty jug per run. When the inventory holds item 1935, it interacts with the first
 * such item using the action from its string table and returns true; otherwise it returns false.
 */
package dravaro.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Dropping empty jug")
public class DropEmptyJugTask extends Task {

   private static final int EMPTY_JUG = 1935;
   private static final String[] strings = new String[1];

   static {
      strings[0] = decodeXor("", "");
   }

   @Override
   public boolean run() {
      if (!Inventory.contains(EMPTY_JUG)) {
         return false;
      }

      Inventory.getFirst(EMPTY_JUG).interact(strings[0]);
      return true;
   }

   /**
    * Base64-decodes the input, then XORs each character with the key cycled by position; the
    * single table entry is set once at class load.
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
}
