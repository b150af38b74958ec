/*
 * Base for plug-ins built from prioritised tasks. On start-up the injector builds each class from
 * tasks(). Each task is put on the event bus when its descriptor asks, then added to the manager,
 * and onStart runs last. Each game tick runs one manager pass. Shut-down calls onStop first, then
 * takes every task off the bus and empties the manager.
 */
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.plugins.fw.TaskManager;

import lombok.Getter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
	@Inject private Injector injector;

	@Inject private EventBus eventBus;

	@Getter
	private final TaskManager manager = new TaskManager();

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	@Override
	protected void startUp()
	{
		for (Class<?> type : tasks())
		{
			Task task = (Task) injector.getInstance(type);
			// Every task class must carry @TaskDescriptor; without it getAnnotation gives null and
			// start-up throws here.
			if (type.getAnnotation(TaskDescriptor.class).register())
			{
				eventBus.register(task);
			}
			manager.add(task);
		}
		onStart();
	}

	@Override
	protected void shutDown()
	{
		onStop();
		manager.getTasks().forEach(eventBus::unregister);
		manager.clear();
	}

	@Subscribe
	public void onGameTick(GameTick gameTick)
	{
		manager.run();
	}
}
