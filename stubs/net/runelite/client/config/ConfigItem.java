// Stand-in for the game client: one setting as the settings panel shows it.
package net.runelite.client.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigItem
{
	String keyName();

	String name();

	String description();

	int position() default -1;

	boolean hidden() default false;

	String unhide() default "";

	String unhideValue() default "";
}
