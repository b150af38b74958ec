/*
 * Names the two brazier sides; each holds the tile walked to for the brazier and the tile walked
 * to before chopping roots.
 */
package dravaro.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;

@Getter
@RequiredArgsConstructor
public enum BrazierArea {
	EAST(new WorldPoint(1638, 3998, 0), new WorldPoint(1638, 3988, 0)),
	WEST(new WorldPoint(1621, 3998, 0), new WorldPoint(1622, 3988, 0));

	private final WorldPoint location;
	private final WorldPoint chopLocation;
}
