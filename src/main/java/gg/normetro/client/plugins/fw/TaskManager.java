package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

public class TaskManager
{
	@Getter
	private final List<Task> tasks = new ArrayList<>();

	/**
	 * The name of the task that acted last.
	 */
	@Getter
	private String currentTask;

	public void add(Task task)
	{
		tasks.add(task);
		// The sort is descending by priority. List.sort is stable, so tasks with equal priority
		// keep the order they were added in.
		tasks.sort(Comparator.comparingInt(t -> -descriptor(t).priority()));
	}

	public void clear()
	{
		tasks.clear();
	}

	/**
	 * One pass down the tasks, highest priority first: sleeping tasks are skipped,
	 * and a blocking task that acts ends the pass.
	 */
	public void run()
	{
		boolean blocked = false;
		for (Task task : tasks)
		{
			// isSleeping is evaluated first, so sleeps count down even on ticks where an earlier
			// blocking task acted.
			if (!task.isSleeping() && !blocked && task.run())
			{
				// When no task acts, the name of the last task that did act is kept.
				currentTask = descriptor(task).name();
				blocked = descriptor(task).blocking();
			}
		}
	}

	private static TaskDescriptor descriptor(Task task)
	{
		return task.getClass().getAnnotation(TaskDescriptor.class);
	}
}
