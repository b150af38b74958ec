// Stand-in for the game client's part, the example start: reads a scene file, starts the plug-in as the
// client does, plays the scene's ticks, draws the overlays into overlay.png and stops the plug-in.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.dravaro.SquireDravaro;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;

@Getter
public class ExampleClient
{
	private final Client client;
	private final Injector injector;
	private final SquireDravaro plugin = new SquireDravaro();
	private final EventBus eventBus;

	/**
	 * Starts the plug-in in the world of the scene's lines, its settings set first.
	 */
	public ExampleClient(String... scene) throws Exception
	{
		client = new Client(scene);
		Static.setClient(client);
		ConfigManager configManager = new ConfigManager();
		String group = SquireDravaroConfig.class.getAnnotation(ConfigGroup.class).value();
		client.getConfig().forEach((key, value) -> configManager.setConfiguration(group, key, value));
		injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(SquireDravaro.class).toInstance(plugin);
			binder.install(plugin);
		});
		eventBus = injector.getInstance(EventBus.class);
		((Plugin) plugin).startUp();
		eventBus.register(plugin);
	}

	/**
	 * Posts the tick's chat lines, then the game tick.
	 */
	public void tick(int tick)
	{
		System.out.println("Tick " + tick);
		client.getChat().getOrDefault(tick, List.of()).forEach(text -> eventBus.post(new ChatMessage(text)));
		eventBus.post(new GameTick());
		System.out.println("  current task: " + plugin.getManager().getCurrentTask());
	}

	public void stop() throws Exception
	{
		eventBus.unregister(plugin);
		((Plugin) plugin).shutDown();
	}

	public static void main(String[] args) throws Exception
	{
		ExampleClient example = new ExampleClient(Files.readAllLines(Path.of(args[0])).toArray(new String[0]));
		for (int tick = 1; tick <= example.client.getTicks(); tick++)
		{
			example.tick(tick);
		}
		BufferedImage image = new BufferedImage(300, 140, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		for (Overlay overlay : example.injector.getInstance(OverlayManager.class).getOverlays())
		{
			overlay.render(graphics);
			((OverlayPanel) overlay).getLines().forEach(System.out::println);
		}
		ImageIO.write(image, "png", new File("overlay.png"));
		System.out.println("Overlays drawn into overlay.png");
		example.stop();
	}
}
