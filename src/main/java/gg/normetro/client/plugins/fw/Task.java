package gg.normetro.client.plugins.fw;

import java.util.function.BooleanSupplier;

public abstract class Task
{
	private int sleepTicks;
	private BooleanSupplier sleepCondition;

	/**
	 * @return true when the task acted this tick
	 */
	public abstract boolean run();

	/**
	 * Skips the task for that many game ticks; 0 wakes it.
	 */
	public void sleep(int ticks)
	{
		sleepWhile(ticks, null);
	}

	/**
	 * Skips the task for that many game ticks, then for as long as the condition holds.
	 */
	public void sleepWhile(int ticks, BooleanSupplier condition)
	{
		sleepTicks = ticks;
		sleepCondition = condition;
	}

	/**
	 * Called once a game tick: counts the sleep down.
	 */
	boolean isSleeping()
	{
		// For example, sleep(2) skips the next two ticks, and the task runs again on the third.
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return true;
		}
		// The condition is checked only once the tick count has reached 0.
		if (sleepCondition != null && sleepCondition.getAsBoolean())
		{
			return true;
		}
		// The condition is dropped once it fails, so a later tick does not consult it again.
		sleepCondition = null;
		return false;
	}
}
