package gg.normetro.dravaro;

import com.google.inject.Inject;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.dravaro.overlay.DravaroInfoBox;

import lombok.extern.slf4j.Slf4j;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import dravaro.tasks.DravaroContext;
import dravaro.tasks.BankTask;
import dravaro.tasks.EnterAreaTask;
import dravaro.tasks.OpenBankTask;
import dravaro.tasks.ChopTreeTask;
import dravaro.tasks.BurnBrazierTask;
import dravaro.tasks.DodgeSnowfallTask;
import dravaro.tasks.DropEmptyJugTask;
import dravaro.tasks.FixBrazierTask;
import dravaro.tasks.FletchLogsTask;
import dravaro.tasks.EatFoodTask;
import dravaro.tasks.LightingBrazierTask;

@Slf4j
@Singleton
@PluginDescriptor(name = "Squire Dravaro")
public class SquireDravaro extends SquirePlugin
{
	@Inject private OverlayManager overlayManager;

	@Inject private EventBus eventBus;

	@Inject private DravaroInfoBox infoBox;

	@Inject private DravaroContext eventSubscriber;

	@Override
	protected Class<?>[] tasks()
	{
		return new Class[] {
			ChopTreeTask.class,
			BurnBrazierTask.class,
			LightingBrazierTask.class,
			FletchLogsTask.class,
			FixBrazierTask.class,
			EatFoodTask.class,
			DodgeSnowfallTask.class,
			DropEmptyJugTask.class,
			BankTask.class,
			OpenBankTask.class,
			EnterAreaTask.class
		};
	}

	@Provides
	SquireDravaroConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireDravaroConfig.class);
	}

	@Override
	protected void onStart()
	{
		eventBus.register(eventSubscriber);
		overlayManager.add(infoBox);
	}

	@Override
	protected void onStop()
	{
		eventBus.unregister(eventSubscriber);
		overlayManager.remove(infoBox);
	}
}
