// Stand-in for the game client: something the player can use one of its actions on.
package net.unethicalite.api;

import java.util.Arrays;
import java.util.List;

import lombok.RequiredArgsConstructor;

import net.unethicalite.client.Static;

@RequiredArgsConstructor
public abstract class Interactable
{
	private final List<String> actions;

	public boolean hasAction(String... asked)
	{
		return Arrays.stream(asked).anyMatch(actions::contains);
	}

	/**
	 * Uses the first of the asked actions that this has; with none, prints that and does nothing.
	 */
	public void interact(String... asked)
	{
		Arrays.stream(asked).filter(actions::contains).findFirst().ifPresentOrElse(
			action -> Static.getClient().act(action + " " + this),
			() -> System.out.println("  " + this + " has none of the actions " + Arrays.toString(asked)));
	}
}
