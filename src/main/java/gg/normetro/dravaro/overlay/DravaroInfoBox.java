package gg.normetro.dravaro.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.dravaro.SquireDravaro;
import gg.normetro.dravaro.SquireDravaroConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

import dravaro.tasks.DravaroContext;

public class DravaroInfoBox extends OverlayPanel
{
	private static String[] strings;

	private final DravaroContext state;
	private final TaskManager taskManager;
	private final SquireDravaroConfig config;

	// Overlay labels are stored encoded and decoded once when the class loads
	static
	{
		strings = new String[8];
		strings[0] = decryptXor("", "");
		strings[1] = decryptCipher("", "");
		strings[2] = decryptXor("", "");
		strings[3] = decryptDes("", "");
		strings[4] = decryptCipher("", "");
		strings[5] = decryptDes("", "");
		strings[6] = decryptXor("", "");
		strings[7] = decryptXor("", "");
	}

	@Inject
	public DravaroInfoBox(SquireDravaroConfig config, SquireDravaro plugin, DravaroContext ctx)
	{
		this.config = config;
		this.taskManager = plugin.getManager();
		this.state = ctx;
		setPosition(OverlayPosition.ABOVE_CHATBOX_RIGHT);
		setLayer(OverlayLayer.ALWAYS_ON_TOP);
		setPriority(OverlayPriority.MED);
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		panelComponent.setBorder(new Rectangle(10, 10, 10, 10));

		panelComponent.getChildren().add(
			TitleComponent.builder()
				.color(ColorScheme.BRAND_ORANGE)
				.text(strings[0])
				.build());

		panelComponent.setPreferredSize(new Dimension(278, 0));

		panelComponent.getChildren().add(
			LineComponent.builder()
				.left(strings[1])
				.right(strings[2])
				.build());

		panelComponent.getChildren().add(
			LineComponent.builder()
				.left(strings[3])
				.right(taskManager.getCurrentTask())
				.build());

		panelComponent.getChildren().add(
			LineComponent.builder()
				.left(strings[4])
				.right(String.valueOf(state.isGameActive()))
				.build());

		if (state.isGameActive())
		{
			panelComponent.getChildren().add(
				LineComponent.builder()
					.left(strings[5])
					.right(String.valueOf(state.getPoints()))
					.build());

			panelComponent.getChildren().add(
				LineComponent.builder()
					.left(strings[6])
					.right(String.format(strings[7], state.getFoodCount(),
						config.foodAmount()))
					.build());
		}

		return super.render(graphics);
	}

	private static String decryptCipher(String data, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(String data, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptXor(String data, String key)
	{
		data = new String(Base64.getDecoder()
			.decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : data.toCharArray())
		{
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
	}
}
