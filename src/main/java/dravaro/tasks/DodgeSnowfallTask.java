/*
 * Keeps the player out of falling snow. Each run rebuilds the list of world tiles under snowfall
 * graphics, walks south when the player stands on one, and otherwise blocks only while the brazier
 * tile is hit. getSnowPoints exposes this same list, so readers see the tiles from the latest run.
 */
package dravaro.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDescriptor(name = "Dodging snowfall damage", priority = 5, blocking = true)
public class DodgeSnowfallTask extends Task {

   // Graphics object id of the falling snow
   private static final int SNOWFALL_GRAPHIC = 502;

   private final DravaroContext context;
   /**
    * Rebuilt from scratch on every run and shared by reference through getSnowPoints.
    */
   private final List<WorldPoint> snowPoints = new ArrayList<>();

   @Inject
   public DodgeSnowfallTask(DravaroContext context) {
      this.context = context;
   }

   @Override
   public boolean run() {
      WorldPoint player = Players.getLocal().getWorldLocation();
      Client client = Static.getClient();
      snowPoints.clear();
      for (GraphicsObject graphicsObject : client.getGraphicsObjects()) {
         if (graphicsObject == null) {
            continue;
         }
         if (graphicsObject.getId() != SNOWFALL_GRAPHIC) {
            continue;
         }
         LocalPoint localPoint = graphicsObject.getLocation();
         if (localPoint == null) {
            continue;
         }

         // Local points are turned into world points so they compare equal to the player and
         // brazier locations.
         snowPoints.add(WorldPoint.fromLocal(client, localPoint));
      }

      // Not standing in snow: only block while the brazier position is hit
      if (!snowPoints.contains(player)) {
         return snowPoints.contains(context.getBrazierArea().getLocation());
      }

      // Walk to the first tile south of us without snow, stepping over at most five snowy ones
      WorldPoint south = player.dy(-1);
      // Trace: if y-1 and y-2 are snowy and y-3 is clear, the target is y-3; if y-1 to y-6 are all
      // snowy, the loop stops at i=5 and walks to y-6 anyway.
      for (int i = 0; snowPoints.contains(south) && i < 5; i++) {
         south = south.dy(-1);
      }
      Movement.walk(south);
      return true;
   }

   public List<WorldPoint> getSnowPoints() {
      return snowPoints;
   }
}
