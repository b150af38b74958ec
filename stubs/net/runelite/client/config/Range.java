// Stand-in for the game client: the bounds the settings panel offers for a number.
package net.runelite.client.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Range
{
	int min();

	int max();
}
