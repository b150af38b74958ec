// Stand-in for the game client: its world is read from a scene file and holds no game rules.
// Every action the plug-in asks for is printed and kept, in order, in the action list.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

@Getter
public class Client
{
	private final List<String> actions = new ArrayList<>();
	private final Player localPlayer = new Player();
	private final List<GameObject> objects = new ArrayList<>();
	private final List<NPC> npcs = new ArrayList<>();
	private final List<GraphicsObject> graphicsObjects = new ArrayList<>();
	private final List<Item> items = new ArrayList<>();
	private final Map<Integer, Integer> bank = new HashMap<>();
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final Map<Integer, Widget> widgets = new HashMap<>();
	private final Map<String, String> config = new LinkedHashMap<>();
	private final Map<Integer, List<String>> chat = new HashMap<>();
	private int hitpoints = 99;
	private int runEnergy = 100;
	private boolean runEnabled;
	private int specEnergy = 100;
	private boolean bankOpen;
	private boolean enterInputOpen;
	private int ticks = 1;

	/**
	 * @param scene the lines of a scene file; names use _ for spaces
	 */
	public Client(String... scene)
	{
		for (String line : scene)
		{
			String[] w = line.replaceFirst("#.*", "").trim().split("\\s+");
			switch (w[0])
			{
				case "player" -> localPlayer.setWorldLocation(point(w, 1));
				case "animation" -> localPlayer.setAnimation(Integer.parseInt(w[1]));
				case "moving" -> localPlayer.setMoving(Boolean.parseBoolean(w[1]));
				case "hp" -> hitpoints = Integer.parseInt(w[1]);
				case "run" ->
				{
					runEnergy = Integer.parseInt(w[1]);
					runEnabled = w[2].equals("on");
				}
				case "spec" -> specEnergy = Integer.parseInt(w[1]);
				case "varbit" -> varbits.put(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
				case "widget" -> widgets.put(Integer.parseInt(w[1]) << 16 | Integer.parseInt(w[2]), new Widget(String.join(" ", words(w, 3))));
				case "item" -> items.add(new Item(Integer.parseInt(w[1]), Integer.parseInt(w[2]), words(w, 3)));
				case "bank" -> bank.merge(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer::sum);
				case "bankopen" -> bankOpen = true;
				case "enterinput" -> enterInputOpen = true;
				case "object" -> objects.add(new GameObject(Integer.parseInt(w[1]), w[2].replace('_', ' '), point(w, 3), words(w, 6)));
				case "npc" -> npcs.add(new NPC(Integer.parseInt(w[1]), point(w, 2)));
				case "graphic" -> graphicsObjects.add(new GraphicsObject(Integer.parseInt(w[1]), point(w, 2)));
				case "config" -> config.put(w[1], w[2]);
				case "chat" -> chat.computeIfAbsent(Integer.parseInt(w[1]), tick -> new ArrayList<>()).add(String.join(" ", words(w, 2)));
				case "ticks" -> ticks = Integer.parseInt(w[1]);
				case "" ->
				{
				}
				default -> throw new IllegalArgumentException("Unknown scene line: " + line);
			}
		}
	}

	private static WorldPoint point(String[] w, int from)
	{
		return new WorldPoint(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}

	private static List<String> words(String[] w, int from)
	{
		return Arrays.stream(w, from, w.length).map(word -> word.replace('_', ' ')).collect(Collectors.toList());
	}

	/**
	 * Prints an action the plug-in asked for and keeps it in the action list.
	 */
	public void act(String action)
	{
		System.out.println("  " + action);
		actions.add(action);
	}

	/**
	 * The loaded scene begins 52 tiles south-west of the player.
	 */
	public int getBaseX()
	{
		return localPlayer.getWorldLocation().getX() - 52;
	}

	public int getBaseY()
	{
		return localPlayer.getWorldLocation().getY() - 52;
	}

	public int getPlane()
	{
		return localPlayer.getWorldLocation().getPlane();
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public Widget getWidget(int group, int child)
	{
		return widgets.get(group << 16 | child);
	}

	/**
	 * Hitpoints are the only skill the scene holds.
	 */
	public int getBoostedSkillLevel(Skill skill)
	{
		// Returns the scene's hitpoints for any skill asked, unlike RuneLite, which keeps a level
		// for each skill.
		return hitpoints;
	}
}
